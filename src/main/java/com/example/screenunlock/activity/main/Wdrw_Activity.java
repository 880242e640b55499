/*
 * Shows the logged-in user's tasks as a paged list. Each load sends a task.action request, and its
 * reply is parsed by WhzTjParser into AppInfoMode rows. The activity and MyTaskDataAdapter share
 * one list instance, so filling that list and calling notifyDataSetChanged is enough to redraw the
 * rows. Each onResume or onRefresh clears the rows and fetches page 1 again. onLoadMore asks for
 * the next page until the server's totalPage is reached. onLoad stops the XListView loading
 * indicators after each reply.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.WhzTjParser;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;
import com.example.screenunlock.view.XListView;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 我的任务
 */

public class Wdrw_Activity extends BaseActivity implements XListView.IXListViewListener {

	/**
	 * Only pull-up loading is enabled in onCreate, so extra rows arrive through onLoadMore.
	 */
	private XListView listView;

	/** 任务数据 */
	private List<AppInfoMode> list = new ArrayList<AppInfoMode>();
	/** 当前页码 */
	private int page = 1;
	/** 最大页码 */
	private int page_max;
	/** 每页数据条数 */
	private static final String PAGENUM = "10";

	/**
	 * Built over the same list object as the field above, so rows added to list appear after
	 * notifyDataSetChanged.
	 */
	private MyTaskDataAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wdrw);
		initTitle("我的任务", 1);
		listView = (XListView) findViewById(R.id.listView_wdrw);
		
		 // This activity is the XListView listener, so onRefresh and onLoadMore below handle the
		 // list's gestures.
		 listView.setPullLoadEnable(true);
	     listView.setPullRefreshEnable(false); 
	     listView.setXListViewListener(this);  
		
		adapter = new MyTaskDataAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is offset by one for the list header
				if ("2".equals(list.get(position-1).getType())) {
					// Only rows of type "2" open AppInfoActivity, with the whole AppInfoMode
					// passed as a Serializable extra under "appInfo".
					Intent intent = new Intent(Wdrw_Activity.this, AppInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("appInfo", list.get(position-1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so rows from earlier pages are discarded and page 1
		// is requested again.
		if (list != null) {
			adapter.clearDatasNotify();
			page = 1;
			httpGetWdrwData(this,page);
		}
	}
	
	

	/**
	 * The pageSize argument carries the page number and is sent under "pageSize", while the fixed
	 * PAGENUM of 10 goes under "pageNum". Each request runs on a newly created cached thread pool,
	 * and onPostResult applies the reply.
	 */
	public void httpGetWdrwData(Context context,int pageSize) {
		HttpTask myTask = new HttpTask(context,true) {

			@Override
			public void onPostResult() {
				WhzTjParser temp = new WhzTjParser();
				Log.e("HOME", this.result_content.toString());
				temp.parse(result_content);
				
				// Called before the result code is checked, so the loading indicators stop on
				// error replies too.
				onLoad(listView);
				if (temp.code != 1) {
					Toast.makeText(Wdrw_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {

					// The page comes from the server reply, not the requested number, so
					// onLoadMore always asks for the page after the last one received.
					page = temp.currentPage;
					page_max = temp.totalPage;
					if (page == 1) // a first page replaces the rows of an overlapping reload
						list.clear();
					// Pages after the first are appended to the rows already shown.
					list.addAll(temp.appInfos);
					adapter.notifyDataSetChanged();
				}
			}

		};

		myTask.Url = "http://203.0.113.10:9000/webMember/task.action";
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("pageSize", pageSize+"");
		myTask.addParam("pageNum", PAGENUM);
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Rows come from the list reference passed in, not from a copy.
	 */
	public class MyTaskDataAdapter extends BaseAdapter {
		private Context context;
		private List<AppInfoMode> list;
		private LayoutInflater inflater;

		public MyTaskDataAdapter(Context context, List<AppInfoMode> list) {
			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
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

		public void addDatas(List<AppInfoMode> datas) {
			list.addAll(datas);
			notifyDataSetChanged();
		}

		/**
		 * Unlike addDatas, this does not notify the list view, so the caller must call
		 * notifyDataSetChanged.
		 */
		public void addData(AppInfoMode data) {
			list.add(data);
		}

		public void clearDatas() {
			this.list.clear();
		}

		public void clearDatasNotify() {
			this.clearDatas();
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler view;
			// A recycled row keeps its ViewHodler in its tag, so the child views are looked up
			// only when a row is first inflated.
			if (convertView == null) {
				view = new ViewHodler();
				convertView = inflater.inflate(R.layout.item_wdrw, null);
				view.imageView_icon = (ImageView) convertView
						.findViewById(R.id.imageView_icon);
				view.textView_AppName = (TextView) convertView
						.findViewById(R.id.textView_appname);
				view.textView_State = (TextView) convertView
						.findViewById(R.id.textViewstate);
				view.textView_Money = (TextView) convertView
						.findViewById(R.id.textView_Money);
				convertView.setTag(view);
			} else {
				view = (ViewHodler) convertView.getTag();
			}
			AppInfoMode vo = list.get(position);
			view.textView_AppName.setText(vo.getAppName().toString());
			view.textView_State.setText("点击按提示完成");
			// The price is converted by StringUtils.fentoyuan3 before display.
			String money = StringUtils.fentoyuan3(vo.getAppPrice());
			view.textView_Money.setText(money);
			// The icon loads asynchronously at 60dp square, converted to pixels for this device,
			// and is cached under Constant.PHOTO_CAHE.
			Util.asyncloadImage(view.imageView_icon, vo.getAppIconUrl(),
					Util.dip2px(context, 60), Util.dip2px(context, 60), false,
					new File(Constant.PHOTO_CAHE));
			return convertView;
		}
	}

	public class ViewHodler {
		ImageView imageView_icon;
		TextView textView_AppName;
		TextView textView_State;
		TextView textView_Money;
	}

	@Override
	public void onRefresh() {
		if (list != null) {
			adapter.clearDatasNotify();
			page = 1;
			httpGetWdrwData(this,page);
		}
		
	}

	@Override
	public void onLoadMore() {
		// page_max is 0 until the first reply, so an early load-more only shows the last-page
		// toast. With page 2 and page_max 3, page 3 is requested.
		if (page < page_max) {
			httpGetWdrwData(this,page + 1);
		} else {
			Toast.makeText(Wdrw_Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
			onLoad(listView);
		}
	}

	/**
	 * Ends both the refresh and the load-more states and stamps the list with the current time in
	 * the pattern below.
	 */
	private void onLoad(XListView listView) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// 格式化时间
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss ");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间   
				String    str     =     formatter.format(curDate);
		listView.setRefreshTime(str);
	}
}
