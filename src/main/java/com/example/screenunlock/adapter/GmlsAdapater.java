/*
 * Adapts a list of GmlsInfoMode records to rows showing name, prices, count, time and an icon
 * fetched from a fixed server. The list passed to the constructor is mutated in place by the add
 * and clear methods, so the caller's list changes too. Rows are recycled through a ViewHolder kept
 * in each view's tag.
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
import com.example.screenunlock.mode.GmlsInfoMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.List;

public class GmlsAdapater extends BaseAdapter {
	private Context context;
	/**
	 * Same instance the caller supplied. A null list makes getCount throw.
	 */
	private List<GmlsInfoMode> list;
	private LayoutInflater inflater;
	public GmlsAdapater(Context context,List<GmlsInfoMode> appList){
		this.context = context;
		this.list = appList;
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
	 * Appends every item and notifies, so the view refreshes immediately.
	 */
	public void addDatas(List<GmlsInfoMode> datas) {   
		list.addAll(datas);   
	    this.notifyDataSetChanged(); 
	}
	/**
	 * Does not notify. Callers adding one item at a time must call notifyDataSetChanged themselves
	 * afterwards.
	 */
	public void addData(GmlsInfoMode data) {   
		list.add(data);   
	}
	/**
	 * Does not notify either. Use clearDatasNotify when the view must update right away.
	 */
	public void clearDatas(){
		list.clear();
	}
	public void clearDatasNotify(){
		clearDatas();
		this.notifyDataSetChanged();
	}
	/**
	 * Binds the item at position into a new or recycled row. The holder is created only on first
	 * inflation.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		ViewHodler view=null;
		if(convertView==null){
			view=new ViewHodler();
			convertView=inflater.inflate(R.layout.item_gmls, null);
			view.imageView_icon=(ImageView)convertView.findViewById(R.id.imageView_icon);
			view.textView_Info=(TextView)convertView.findViewById(R.id.textView_info);
			view.textView_Money=(TextView)convertView.findViewById(R.id.textView_Money);
			view.textView_Num=(TextView)convertView.findViewById(R.id.textView_num);
			view.textView_time=(TextView)convertView.findViewById(R.id.textView_time);
			view.textView_dMoney=(TextView)convertView.findViewById(R.id.textView_dMoney);
			convertView.setTag(view);
		}else{
			view=(ViewHodler)convertView.getTag();
		}
		GmlsInfoMode vo=list.get(position);
		// getSpName() and getOnePrice() are dereferenced with toString(), so a null value in
		// either throws here.
		view.textView_Info.setText(vo.getSpName().toString());
		view.textView_dMoney.setText(vo.getSpPrice());
		view.textView_Num.setText(vo.getBuy_num());
		view.textView_time.setText(vo.getCreateTime());
		// The per-unit price goes through StringUtils.fentoyuan3 before display. The other price
		// and number fields are shown as returned.
		view.textView_Money.setText(StringUtils.fentoyuan3(vo.getOnePrice().toString()));
		
		// The icon URL is a fixed host and port with the item's relative icon path appended. The
		// image is requested as a square of Util.dip2px(context, 60) on each side and cached under
		// Constant.PHOTO_CAHE.
		Util.asyncloadImage(view.imageView_icon,"http://203.0.113.10:9000" + vo.getSpIconUrl(), Util.dip2px(context,60),Util.dip2px(context,60), false, new File(Constant.PHOTO_CAHE));
		return convertView;
	}

	public class ViewHodler{
		TextView textView_Info;
		TextView textView_Money;
		TextView textView_Num;
		TextView textView_time;
		TextView textView_dMoney;
		ImageView imageView_icon;
	}

}
