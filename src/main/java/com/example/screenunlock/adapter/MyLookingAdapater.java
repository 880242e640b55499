/*
 * Lists LookingInfoMode records as text rows with a call id, a name and a time span. Data lives in
 * the caller's list, and the add and clear helpers change it directly. getCount alone tolerates a
 * null list.
 */
package com.example.screenunlock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.screenunlock.R;
import com.example.screenunlock.mode.LookingInfoMode;

import java.util.List;

public class MyLookingAdapater extends BaseAdapter {
	private Context context;
	private List<LookingInfoMode> list;
	private LayoutInflater inflater;
	public MyLookingAdapater(Context context,List<LookingInfoMode> appList){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = appList;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows. getItem and the add and clear helpers would still throw
		// on null.
		return list == null ? 0 : list.size();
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
	 * Notifies after appending. addData and clearDatas do not, so pair them with a manual
	 * notifyDataSetChanged.
	 */
	public void addDatas(List<LookingInfoMode> datas) {   
		list.addAll(datas);   
	    this.notifyDataSetChanged(); 
	}
	public void addData(LookingInfoMode data) {   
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
	 * Row views are inflated once, and their TextViews are cached in a tagged ViewHolder for
	 * reuse.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		ViewHodler view=null;
		if(convertView==null){
			view=new ViewHodler();
			convertView=inflater.inflate(R.layout.item_mylooking, null);
			view.textview_strCallid=(TextView)convertView.findViewById(R.id.textView_callid);
			view.textview_CallId=(TextView)convertView.findViewById(R.id.textViewcallid);
			view.textView_Name=(TextView)convertView.findViewById(R.id.textView_yyt);
			view.textView_Time=(TextView)convertView.findViewById(R.id.textView_time);			
			convertView.setTag(view);
		}else{
			view=(ViewHodler)convertView.getTag();
		}
		LookingInfoMode vo=list.get(position);
		view.textview_CallId.setText(vo.getCallid());
		view.textView_Name.setText(vo.getName());
		// Joins the date with the begin and end values, each followed by ":00". For example, time
		// "T", begin 9 and end 18 render as "T 9:00至18:00".
		view.textView_Time.setText(vo.getTime()+" "+vo.getBeginTime()+":00至"+vo.getEndTime()+":00");
		return convertView;
	}

	public class ViewHodler{
		TextView textview_strCallid;
		TextView textview_CallId;
		TextView textView_Name;
		TextView textView_Time;
		
	}

}
