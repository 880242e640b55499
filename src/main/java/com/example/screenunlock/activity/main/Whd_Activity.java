/*
 * Shows a paged list of campaigns in a pull-to-load list, plus a bottom image banner. `onResume`
 * and `onRefresh` clear the adapter and request page 1. `onLoadMore` requests the page after
 * `page` until `page_max` is reached. Each response sets `page` and `page_max` from the parser and
 * appends rows to the list shared with `HdAdapater`; a first page clears it first. A tapped row
 * opens `WhdInfo_Actvity` with a URL, but only when the item's own time strings put it inside its
 * begin–end window.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.baidu.ops.appunion.sdk.banner.BannerType;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.adapter.HdAdapater;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.Whd_Parser;
import com.example.screenunlock.mode.HdInfoMode;
import com.example.screenunlock.utils.TimeUtils;
import com.example.screenunlock.view.XListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class Whd_Activity extends BaseActivity implements XListView.IXListViewListener {
   public XListView listView;
	public HdAdapater adapter;
	/**
	 * Handed to `HdAdapater` in `onCreate`, so `addAll` plus `notifyDataSetChanged` updates the
	 * rows shown.
	 */
	private List<HdInfoMode> List = new ArrayList<HdInfoMode>();
	/**
	 * The last page number reported by the server; `page_max` holds its total page count.
	 */
	private int page = 1;
    private int page_max;
    /**
     * Sent as the `pageNum` parameter on every request.
     */
    private static final String PAGENUM = "10";
    
    BaiduBanner mBaiduBanner_Image;
    BaiduBanner mBaiduBanner_Image_Text;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whd);
		initTitle("沃活动", 4);
		listView = (XListView) findViewById(R.id.listView_hd);
		// Only pull-to-load-more is enabled; the list has no pull-to-refresh gesture.
		listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
		
		adapter = new HdAdapater(this, List);
        listView.setAdapter(adapter);
        
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1：列表带有头部视图
				String endTime = List.get(position-1).getEndTime();
				// The times compared below all come from the item; the device clock is not used.
				String beginTime = List.get(position-1).getBeginTime();
				String nowTime = List.get(position-1).getNowTime();
				if (1== TimeUtils.compare_date(nowTime, beginTime)) {
					Toast.makeText(Whd_Activity.this, "活动没有开始", Toast.LENGTH_SHORT).show();
				} else if(1== TimeUtils.compare_date(endTime, nowTime)) {
					Toast.makeText(Whd_Activity.this, "活动已经结束", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					String url;
					// For type "2", the URL is built from the server base, the item's jump path
					// and its id. Every other type uses the jump URL as-is.
					if ("2".equals(List.get(position-1).getType())) {
						url = "http://203.0.113.10:9000" + List.get(position-1).getJumpUrl() + "?id=" + List.get(position-1).getHdId();
					}else {
						url = List.get(position-1).getJumpUrl();
					}
					intent.putExtra("url", url);
					intent.setClass(Whd_Activity.this, WhdInfo_Actvity.class);
					startActivity(intent);
				}
				
               
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume discards the loaded rows and starts again from page 1.
		if (List != null) {
			adapter.clearDatasNotify();
			page = 1;
    		httpGetHdList(this, page, PAGENUM);
		}
		
		// A new image banner is added only when there is none or the current one has been set to
		// `GONE`. The text banner is hidden and the old image banner is detached first, so only
		// one image banner stays attached.
		if (mBaiduBanner_Image == null || mBaiduBanner_Image.getVisibility() == View.GONE) {
			if (mBaiduBanner_Image_Text != null) {
				mBaiduBanner_Image_Text.setVisibility(View.GONE);
			}
			if (mBaiduBanner_Image != null) { // the hidden one gives way to the new one
				((ViewGroup) mBaiduBanner_Image.getParent()).removeView(mBaiduBanner_Image);
			}
			
			FrameLayout.LayoutParams lytp = new FrameLayout.LayoutParams(  
	                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);  
	        lytp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;  
	  
	        mBaiduBanner_Image = new BaiduBanner(this);  
	        mBaiduBanner_Image.setBannerType(BannerType.IMAGE_ONLY);  
	        
	        this.addContentView(mBaiduBanner_Image, lytp);
		}
	}

	@Override
	public void onRefresh() {
		 if (List != null) {
            	adapter.clearDatasNotify();
	    		page = 1;
	    		httpGetHdList(this, page, PAGENUM);
			}
	}

	@Override
	public void onLoadMore() {
		// For example, with `page` 2 and `page_max` 5, page 3 is requested. `page` itself only
		// advances when the response sets it.
		if (page < page_max) {
    		httpGetHdList(this, page + 1, PAGENUM);
    	} else {
    		Toast.makeText(Whd_Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
    		// Still called without a request so the load-more indicator stops.
    		onLoad(listView);
    	}
	}
	
	 /**
	  * Ends both list indicators and stamps the current time as the refresh time.
	  */
	 private void onLoad(XListView listView) {
	        listView.stopRefresh();
	        listView.stopLoadMore();
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss "); 
	        Date curDate = new Date(System.currentTimeMillis());//获取当前时间     
	        String timeText = formatter.format(curDate);
	        listView.setRefreshTime(timeText);
	    }
	 
	 
	 /* 活动列表获取 */
		public void httpGetHdList(Context context, int pageSize, String pageNum) {
			HttpTask myTesk = new HttpTask(context, true) {
				@Override
				public void onPostResult() {
					Whd_Parser temp = new Whd_Parser();
					if (null != result_content) {
						Log.e("HOME", result_content.toString());
						temp.parse(result_content);
						// Stops the indicators before the result code is checked, so failures also
						// end the loading state.
						onLoad(listView);
						if (temp.code != 1) {
							Toast.makeText(Whd_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
						} else {							
							 	// The page counters follow the server's reply rather than the page
							 	// that was requested.
							 	page = temp.currentPage;
			                    page_max = temp.totalPage;
			                    if (page == 1) // a first page replaces the rows of an overlapping reload
			                    	List.clear();
			                    List.addAll(temp.info);
			                    adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(Whd_Activity.this, "出错啦！", Toast.LENGTH_SHORT).show();
					}
				}
			};

			myTesk.Url = "http://203.0.113.10:9000/activity/fertile_activity.action";
			myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
			myTesk.addParam("pageSize", pageSize + "");
			myTesk.addParam("pageNum", pageNum);
			myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
			myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
			// Each call runs on a new cached thread pool, so a reload and a load-more can be in
			// flight at once.
			myTesk.executeOnExecutor(Executors.newCachedThreadPool());

		}
}
