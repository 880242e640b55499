/*
 * Renders AppInfoMode items as rows with an icon, a name, a raw price, a state image and a
 * background that depends on the read flag. setList replaces the list and redraws. Rows are
 * recycled through a ViewHolder stored in each view's tag, so every branch in getView resets the
 * fields it touches.
 */
package com.example.screenunlock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.screenunlock.Constant;
import com.example.screenunlock.R;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.List;

public class TjAppAdapater extends BaseAdapter {

	private List<AppInfoMode> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	public TjAppAdapater(Context context, List<AppInfoMode> urlList) {
		mDatas = urlList;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Swaps the backing reference and notifies, so the rows rebind against the new list.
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
	 * The holder is created with the row on first inflation and reused from the tag after that.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_app_tuijian, null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.item_appIconIv);
			viewHolder.appName = (TextView) convertView
					.findViewById(R.id.item_appNameTv);
			viewHolder.stateIv = (ImageView) convertView
					.findViewById(R.id.item_appStateIv);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.textView_price);
			viewHolder.relativeLayout1 = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//显示默认图标
		viewHolder.imageView.setImageResource(R.drawable.icon_w4g);
		viewHolder.appName.setText("");
		// Requests a 50 dp square icon cached under Constant.PHOTO_CAHE.
		Util.asyncloadImage(viewHolder.imageView, mDatas.get(position)
				.getAppIconUrl(), Util.dip2px(mContext,50), Util.dip2px(mContext,50), false, new File(Constant.PHOTO_CAHE));
		viewHolder.appName.setText(" "
				+ mDatas.get(position).getAppName());
		// The price is shown as returned, without the fentoyuan3 conversion that AppAdapater
		// applies.
		viewHolder.price.setText(""
				+ mDatas.get(position).getAppPrice());
		// Only types "2" and "1" set a state image. Other values keep the recycled one.
		if ("2".equals(mDatas.get(position).getType())) {
			viewHolder.stateIv.setBackgroundResource(R.drawable.down2);
		} else if ("1".equals(mDatas.get(position).getType())) {
			viewHolder.stateIv.setBackgroundResource(R.drawable.look2);
		}
		// An item whose isRead is "1" gets the alternate background and its price text is
		// overwritten with "0". Every other item, including one with a null flag, gets the default
		// background. Both branches set the background, so recycled rows never keep the wrong one.
		if(mDatas.get(position).getIsRead()!=null&&"1".equals(mDatas.get(position).getIsRead())){
			viewHolder.relativeLayout1.setBackgroundResource(R.drawable.rtbgbl);
			viewHolder.price.setText("0");
		}else{
			viewHolder.relativeLayout1.setBackgroundResource(R.drawable.rtbg);
		}
		return convertView;
	}

	private class ViewHolder {

		ImageView imageView;
		TextView appName;
		TextView price;
		ImageView stateIv;
		RelativeLayout relativeLayout1;

	}
}
