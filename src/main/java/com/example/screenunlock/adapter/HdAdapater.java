/*
 * Shows HdInfoMode entries as rows with a description, a date range and a large banner image
 * loaded from a fixed server. The add and clear methods edit the caller's list directly. Only
 * addDatas and clearDatasNotify refresh the view. Rows are recycled through a tagged ViewHolder.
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
import com.example.screenunlock.mode.HdInfoMode;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.List;

public class HdAdapater extends BaseAdapter {
	private Context context;
	private List<HdInfoMode> list;
	private LayoutInflater inflater;
	public HdAdapater(Context context,List<HdInfoMode> list){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends and refreshes at once. addData and clearDatas below change the list without
	 * notifying.
	 */
	public void addDatas(List<HdInfoMode> datas) {   
		list.addAll(datas);   
	    this.notifyDataSetChanged(); 
	}
	public void addData(HdInfoMode data) {   
		list.add(data);   
	}
	public void clearDatas(){
		list.clear();
	}
	public void clearDatasNotify(){
		clearDatas();
		this.notifyDataSetChanged();
	}
	/**
	 * Creates and tags a holder only when no recycled view is supplied. Otherwise it reuses the
	 * tagged one.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		ViewHodler view=null;
		if(convertView==null){
			view=new ViewHodler();
			convertView=inflater.inflate(R.layout.item_hd, null);
			view.imageView_pic=(ImageView)convertView.findViewById(R.id.imageView_pic);
			view.textView_Info=(TextView)convertView.findViewById(R.id.textView_info_hd);
			view.textView_Time=(TextView)convertView.findViewById(R.id.textView_time);	
			convertView.setTag(view);
		}else{
			view=(ViewHodler)convertView.getTag();
		}
		HdInfoMode vo=list.get(position);
		view.textView_Info.setText(vo.getInfo());
		// Reads BeginTime and EndTime fields directly. Values A and B render as "活动日期:A至 B".
		view.textView_Time.setText("活动日期:"+vo.BeginTime+"至 "+vo.EndTime);
		// The placeholder is set before the asynchronous load so a recycled row does not briefly
		// show another item's banner.
		view.imageView_pic.setImageResource(R.drawable.timeset_bg);
		// Requested at 500 by 170 dp-converted pixels and cached in Constant.WHS_LOCK_BG_CAHE, not
		// in the photo cache the other adapters use.
		Util.asyncloadImage(view.imageView_pic,
				"http://203.0.113.10:9000" + vo.getPicUrl(), Util.dip2px(context,500),
				Util.dip2px(context,170), false, new File(Constant.WHS_LOCK_BG_CAHE));
		return convertView;
	}

	public class ViewHodler{
		TextView textView_Info;
		TextView textView_Time;
		ImageView imageView_pic;
	}

}
