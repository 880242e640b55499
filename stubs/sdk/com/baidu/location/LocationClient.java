// Stand-in for the Baidu location SDK: start() hands each registered listener the device's last known location (GPS, else network) once.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private Context context;
	private List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Options are dropped in this stub, unlike the Baidu SDK, which applies settings such as scan
	 * span and coordinate type.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (l == null)
			l = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (l == null)
			return;
		BDLocation location = new BDLocation(l.getLatitude(), l.getLongitude());
		for (BDLocationListener listener : listeners)
			listener.onReceiveLocation(location);
	}

	public void stop() {
		started = false;
	}
}
