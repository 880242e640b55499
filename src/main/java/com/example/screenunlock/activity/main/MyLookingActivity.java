/*
 * Shows the user's booking history as a paged list that loads more rows when the user pulls up,
 * filled from a server request. onResume empties the adapter and requests page 1. Each successful
 * response stores the server's currentPage and totalPage in page and page_max. Page 1 replaces the
 * contents of allList, and later pages are appended to it. onLoadMore asks for page + 1 until page
 * reaches page_max. unLoading stops the list's loading indicators after every response and at the
 * end of the list.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.adapter.MyLookingAdapater;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.BookingListParser;
import com.example.screenunlock.mode.LookingInfoMode;
import com.example.screenunlock.view.XListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MyLookingActivity extends BaseActivity implements XListView.IXListViewListener {

	private XListView listview;
	private MyLookingAdapater adapter;

	/**
	 * Last page number reported by the server, reset to 1 on create and on every resume.
	 */
	private int page;
	/**
	 * Fixed value sent as the "pageNum" parameter on every request.
	 */
	private String PAGENUM = "20";
	/**
	 * Stays 0 until the first successful response, so a load-more before then goes straight to the
	 * last-page toast.
	 */
	private int page_max = 0;//最大页数
	/**
	 * Passed to the adapter. The response handler changes this list in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<LookingInfoMode> allList = new ArrayList<LookingInfoMode>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylooking);
		page = 1;
		initTitle("预约历史", 1);

		listview = (XListView) findViewById(R.id.listView_booking);
		listview.setPullLoadEnable(true);
		// Pull-to-refresh is off, which is why onRefresh does nothing. Reloading happens through
		// onResume instead.
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		adapter = new MyLookingAdapater(MyLookingActivity.this, allList);
		listview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// allList is set when the object is built and never reassigned here, so every resume
		// reloads from page 1.
		if (allList != null) {
			adapter.clearDatasNotify();
			page = 1;
			httpGetMyBookingList(MyLookingActivity.this, page);
		}
	}

	// 请求我的预约全部
	public void httpGetMyBookingList(Context context, int pageSize) {
		// The pageSize argument is the page number to fetch. It is sent under the "pageSize" key.
		HttpTask myTesk = new HttpTask(context, true) {

			@Override
			public void onPostResult() {
				// Runs before parsing, so the indicators stop on failure as well as on success.
				unLoading(listview);
				BookingListParser temp = new BookingListParser();
				if (result_content != null) {
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					if (temp.code != 1) {
						Toast.makeText(MyLookingActivity.this, temp.message, Toast.LENGTH_SHORT).show();
					} else {
						// Example: the response for page 2 of 5 sets page = 2 and page_max = 5, so
						// the next onLoadMore requests page 3.
						page = temp.currentPage;
						page_max = temp.totalPage;
						if (page == 1) // a first page replaces the rows of an overlapping reload
							allList.clear();
						allList.addAll(temp.LookingInfos);
						adapter.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(MyLookingActivity.this, "出错啦！", Toast.LENGTH_SHORT).show();
				}
			}

		};

		myTesk.Url = "http://203.0.113.10:9000/appment/historylist.action";

		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTesk.addParam("pageSize", pageSize + "");
		myTesk.addParam("pageNum", PAGENUM);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Example: with page = 5 and page_max = 5, no request is made and only the toast and
		// unLoading run.
		if (page < page_max) {
			httpGetMyBookingList(MyLookingActivity.this, page + 1);
		} else {
			Toast.makeText(MyLookingActivity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
			unLoading(listview);
		}
	}

	/**
	 * Stops both the refresh and load-more animations, then shows the current local time as the
	 * list's refresh time.
	 */
	private void unLoading(XListView listView) {
		// 停止刷新
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

}
