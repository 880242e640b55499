/*
 * Binds HfInfoMode items to rows with a name, a formatted price and an icon downloaded from a
 * fixed server address. The list is shared with the caller and mutated in place. Notification
 * happens only in addDatas and clearDatasNotify, so after addData or clearDatas the caller must
 * refresh the view itself.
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
import com.example.screenunlock.mode.HfInfoMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.List;

public class HfAdapater extends BaseAdapter {
	private Context context;
	private List<HfInfoMode> list;
	private LayoutInflater inflater;
	public HfAdapater(Context context,List<HfInfoMode> list){
		this.context = context;
		this.list =list;
		inflater = LayoutInflater.from(context);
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
	 * Adds all items and refreshes the view in one step.
	 */
	public void addDatas(List<HfInfoMode> datas) {   
		list.addAll(datas);   
	    this.notifyDataSetChanged(); 
	}
	public void addData(HfInfoMode data) {   
		list.add(data);   
	}
	public void clearDatas(){
		list.clear();
	}
	/**
	 * Use this instead of clearDatas when the visible rows must disappear immediately.
	 */
	public void clearDatasNotify(){
		clearDatas();
		this.notifyDataSetChanged();
	}
	/**
	 * The holder is built once per inflated row and then read back from the tag on reuse.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		ViewHodler view=null;
		if(convertView==null){
			view=new ViewHodler();
			convertView=inflater.inflate(R.layout.item_hf, null);
			view.imageView_icon=(ImageView)convertView.findViewById(R.id.imageView_icon);
			view.textView_Info=(TextView)convertView.findViewById(R.id.textView_info);
			view.textView_Money=(TextView)convertView.findViewById(R.id.textView_Money);			
			convertView.setTag(view);
		}else{
			view=(ViewHodler)convertView.getTag();
		}
		HfInfoMode vo=list.get(position);
		// getSpName() and getSpPrice() are dereferenced, so a null name or price throws.
		view.textView_Info.setText(vo.getSpName().toString());
		// The price string is passed through StringUtils.fentoyuan3 before display.
		view.textView_Money.setText(StringUtils.fentoyuan3(vo.getSpPrice().toString()));
		// The icon path is appended to a fixed server prefix and requested as a 60 dp square,
		// cached in Constant.PHOTO_CAHE.
		Util.asyncloadImage(view.imageView_icon,"http://203.0.113.10:9000" + vo.getSpIconUrl(), Util.dip2px(context,60),Util.dip2px(context,60), false, new File(Constant.PHOTO_CAHE));
		return convertView;
	}

	public class ViewHodler{
		TextView textView_Info;
		TextView textView_Money;
		ImageView imageView_icon;
	}

}
