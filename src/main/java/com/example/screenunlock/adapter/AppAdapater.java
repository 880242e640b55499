/*
 * Backs a list or grid with AppInfoMode items, showing each item's thumbnail, formatted price and
 * a type badge. The caller's list is held by reference, and setList swaps it and redraws. getView
 * reuses recycled rows through a ViewHolder stored as the view's tag.
 */
package com.example.screenunlock.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.screenunlock.Constant;
import com.example.screenunlock.R;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.List;

public class AppAdapater extends BaseAdapter {

	private List<AppInfoMode> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	public AppAdapater(Context context, List<AppInfoMode> urlList) {
		mDatas = urlList;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the backing list and notifies observers so visible rows are rebound. A null list
	 * makes the next getCount throw.
	 */
	public void setList(List<AppInfoMode> urlList) {
		mDatas = urlList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView already carries its ViewHolder in its tag, so views are looked up
	 * only when a row is first inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_app, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.item_photo_iv);
			viewHolder.priceTv = (TextView) convertView
					.findViewById(R.id.id_priceTv);
			viewHolder.iconTv = (TextView) convertView
					.findViewById(R.id.id_iconTv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Resets the image and price first so a recycled row does not show the previous item while
		// the thumbnail loads.
		viewHolder.imageView.setImageResource(R.drawable.tjbg);
		viewHolder.priceTv.setText("");
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		// Requested width is the screen width minus Util.dip2px(mContext, 30), divided by ten. For
		// example, a width of 1080 and a dip2px result of 90 give (1080 - 90) / 10 = 99. The
		// height is fixed at 240.
		Util.asyncloadImage(viewHolder.imageView, mDatas.get(position)
				.getAppThumbnailUrl(),
				(screenWidth - Util.dip2px(mContext, 30)) / 10,
				240, false, new File(Constant.PHOTO_CAHE));
		viewHolder.priceTv.setText(StringUtils.fentoyuan3(mDatas.get(position)
				.getAppPrice()));
		// Only types "2" and "1" set a badge. Any other type leaves whatever background the
		// recycled iconTv already had.
		if ("2".equals(mDatas.get(position).getType())) {
			viewHolder.iconTv.setBackgroundResource(R.drawable.downloadpicex);
		} else if ("1".equals(mDatas.get(position).getType())) {
			viewHolder.iconTv.setBackgroundResource(R.drawable.lookpicex);
		}
		return convertView;
	}

	private class ViewHolder {

		ImageView imageView;
		TextView priceTv;
		TextView iconTv;

	}
}
