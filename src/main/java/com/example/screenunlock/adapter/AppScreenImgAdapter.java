/*
 * Feeds a grid with one ImageView per url in the given array, loading each image asynchronously at
 * 150 by 250 dp into the shared photo cache.
 */
package com.example.screenunlock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.screenunlock.Constant;
import com.example.screenunlock.R;
import com.example.screenunlock.utils.Util;

import java.io.File;

/**
 * Adapter for the screenshot GridView of AppInfoActivity: one image per url.
 */
public class AppScreenImgAdapter extends BaseAdapter {

	private String[] mUrls;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * The array is kept as passed, so its length fixes the item count.
	 */
	public AppScreenImgAdapter(Context context, String[] urls) {
		mContext = context;
		mUrls = urls;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mUrls.length;
	}

	public Object getItem(int position) {
		return mUrls[position];
	}

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A given convertView is reused and a new item view is inflated only otherwise; the image
		// load runs on every call, for new and reused views alike.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_app_screenimg, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.img);
		Util.asyncloadImage(imageView, mUrls[position], Util.dip2px(mContext, 150),
				Util.dip2px(mContext, 250), false, new File(Constant.PHOTO_CAHE));
		return convertView;
	}
}
