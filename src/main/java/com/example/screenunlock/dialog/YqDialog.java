/*
 * Shows a dialog of five tappable rows and forwards each tap to one callback of a caller-supplied
 * ClickListenerInterface. The constructor applies the MyDialog style, onCreate builds the view
 * through init, and one listener class maps the tapped row's id to doWx, doQq, doPyq, doDx or
 * doEwm. setClicklistener must be called before any row is tapped, because onClick calls the
 * interface without a null check.
 */
package com.example.screenunlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.screenunlock.R;

public class YqDialog extends Dialog {
	
	private ClickListenerInterface clickListenerInterface;

	private RelativeLayout Rutwx;
	private RelativeLayout Rutqq;
	private RelativeLayout Rutpyq;
	private RelativeLayout Rutdx;
	private RelativeLayout Rutewm;
	
	private Context context; 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	/**
	 * The layout is built in onCreate rather than here, so the row fields stay null until the
	 * dialog is first shown.
	 */
	public YqDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}

	public void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_yq, null);
		setContentView(view);
		// Views are looked up on the inflated layout, so each id must exist in dialog_yq;
		// otherwise findViewById returns null and setOnClickListener below throws.
		Rutwx = (RelativeLayout) view.findViewById(R.id.Rut_wx);
		Rutqq = (RelativeLayout) view.findViewById(R.id.Rut_qq);
		Rutpyq = (RelativeLayout) view.findViewById(R.id.Rut_pyq);
		Rutdx = (RelativeLayout) view.findViewById(R.id.Rut_dx);
		Rutewm = (RelativeLayout) view.findViewById(R.id.Rut_ewm);
		Rutwx.setOnClickListener(new clickListener());
		Rutqq.setOnClickListener(new clickListener());
		Rutpyq.setOnClickListener(new clickListener());
		Rutdx.setOnClickListener(new clickListener());
		Rutewm.setOnClickListener(new clickListener());
	}
	
	private class clickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// An id outside the five cases falls through without any callback.
			switch (v.getId()) {
				case R.id.Rut_wx:
					clickListenerInterface.doWx();
					break;
				case R.id.Rut_qq:
					clickListenerInterface.doQq();
					break;
				case R.id.Rut_pyq:
					clickListenerInterface.doPyq();
					break;
				case R.id.Rut_dx:
					clickListenerInterface.doDx();
					break;
				case R.id.Rut_ewm:
					clickListenerInterface.doEwm();
					break;
			}
		}
	};

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	/**
	 * The host implements one method per row; each runs on the UI thread from the click handler.
	 */
	public interface ClickListenerInterface {
		
		public void doWx();

		public void doQq();
		
		public void doPyq();
		
		public void doDx();
		
		public void doEwm();
	}

}
