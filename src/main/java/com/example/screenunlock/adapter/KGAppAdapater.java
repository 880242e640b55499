/*
 * Feeds AppInfoMode items to rows showing an icon, the app name and a state image chosen from the
 * item type. setList swaps the whole list and redraws. getView recycles rows through a ViewHolder
 * stored as each view's tag.
 */
package com.example.screenunlock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.screenunlock.Constant;
import com.example.screenunlock.R;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.List;

public class KGAppAdapater extends BaseAdapter {

	private List<AppInfoMode> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	public KGAppAdapater(Context context, List<AppInfoMode> urlList) {
		mDatas = urlList;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the reference rather than copying, so later changes to the caller's list show up
	 * after the next notify.
	 */
	public void setList(List<AppInfoMode> urlList){
		mDatas=urlList;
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
	 * Inflates and tags a holder only for new rows. Recycled rows get theirs from the tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_app_kanguo, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.item_appIconIv);
			viewHolder.appName = (TextView) convertView
					.findViewById(R.id.item_appNameTv);
			viewHolder.stateIv = (ImageView) convertView
					.findViewById(R.id.item_appStateIv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//显示默认图标
		viewHolder.imageView.setImageResource(R.drawable.iconbmp);
		// The name is cleared before rebinding so a recycled row never shows stale text, even
		// briefly.
		viewHolder.appName.setText("");
		// Loads a 50 dp square icon into the cache directory. This adapter passes true as the
		// fifth argument, while the other adapters here pass false.
		Util.asyncloadImage(viewHolder.imageView, mDatas.get(position)
				.getAppIconUrl(), Util.dip2px(mContext,50), Util.dip2px(mContext,50), true, new File(Constant.PHOTO_CAHE));
		// A single leading space is prepended to the name.
		viewHolder.appName.setText(" "
				+ mDatas.get(position).getAppName());
		// Type "2" selects the down image and "1" the look image. Other types keep the recycled
		// row's previous background.
		if ("2".equals(mDatas.get(position).getType())) {
			viewHolder.stateIv.setBackgroundResource(R.drawable.down);
		} else if ("1".equals(mDatas.get(position).getType())) {
			viewHolder.stateIv.setBackgroundResource(R.drawable.look);
		}
		return convertView;
	}

	private class ViewHolder {

		ImageView imageView;
		TextView appName;
		ImageView stateIv;

	}
}
