/*
 * Shows three server-backed, paged app lists (recommended, viewed, favourites) as pages of a
 * ViewPager, each with its own row list, page counter and total. onCreate builds the three list
 * pages and the pager. onResume registers a download-status receiver and reloads the current tab
 * through resetAdapter, and selecting a page updates NOWPAGE and reloads that tab. Every load goes
 * through httpGetAppList: its callback stops the list's loading indicator with onLoad and, on code
 * 1, merges the rows with upDataView. Load-more asks for the next page only while the stored page
 * is below the server's total.
 */
package com.example.screenunlock.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.adapter.CustomViewPagerAdapter;
import com.example.screenunlock.adapter.KGAppAdapater;
import com.example.screenunlock.adapter.TjAppAdapater;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.WhzTjParser;
import com.example.screenunlock.mode.AppInfoMode;
import com.example.screenunlock.view.XListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Hosts three paged lists (recommended, viewed, favourites) in one ViewPager, at positions
 * TUIJIANPAGE, KANGUOPAGE and SHOUCANGPAGE.
 */
public class Whz_Activity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private List<AppInfoMode> appList = new ArrayList<AppInfoMode>();
	private List<View> views = new ArrayList<View>();
	/**
	 * Counters start at 1 and totals at 0, so until a response arrives page < total is false (1 <
	 * 0) and load-more only shows the last-page toast.
	 */
	private int page_tj = 1;
	private int total_page_tj = 0;
	private int page_kg = 1;
	private int total_page_kg = 0;
	private int page_sc = 1;
	private int total_page_sc = 0;
	/**
	 * Passed to httpGetAppList in its pageNum position, while the page index goes in the pageSize
	 * position.
	 */
	private static final String PAGENUM = "10";
	private boolean isFirst = true;
	/**
	 * The adapters are built around these same list objects, so clearing one and calling
	 * notifyDataSetChanged empties its list view at once.
	 */
	private List<AppInfoMode> tjAppList = new ArrayList<AppInfoMode>();
	private List<AppInfoMode> kgAppList = new ArrayList<AppInfoMode>();
	private List<AppInfoMode> scAppList = new ArrayList<AppInfoMode>();
	/**
	 * These values double as ViewPager positions, because initViewPager adds the pages in this
	 * order, and as the page flag for httpGetAppList and onLoad.
	 */
	private static final int TUIJIANPAGE = 0;
	private static final int KANGUOPAGE = 1;
	private static final int SHOUCANGPAGE = 2;
	/**
	 * The selected tab. Item clicks, refresh, load-more and
	 * resetAdapter all route by it rather than by viewPager.
	 */
	private int NOWPAGE = TUIJIANPAGE;
	private ViewPager viewPager;
	/**
	 * changeTitleBg sets the backgrounds of these three tab headers.
	 */
	private LinearLayout tuijianTitleLyt, kanguoTitleLyt, shoucangTitleLyt; // 标题区域

	private LinearLayout tuiJianLyt, kanGuoLyt, shouCangLyt;
	private XListView tjListView, kgListView, scListView;
	private TjAppAdapater tjAdapter;
	private KGAppAdapater kgAdapter;
	private KGAppAdapater scAdapter;
	// 下载广播
	private DownLoadApkReceiver downLoadApkReceiver;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whz);
		// The three init*Layout calls must run before initViewPager, which adds the layouts they
		// inflate to the views list.
		initView();
		initTJLayout();
		initKGLayout();
		initSCLayout();
		initViewPager();
	}

	/**
	 * Appends a further page; a first page replaces the rows, so two overlapping reloads do not
	 * show them twice. Page counters take the server's currentPage and totalPage.
	 */
	private void upDataView(WhzTjParser temp, int page) {
		// For example, a response with currentPage 2 and totalPage 3 appends its rows and sets
		// page_tj to 2, so the next load-more requests page 3. A response with currentPage 1
		// clears the rows first.
		switch (page) {
		case TUIJIANPAGE:
			page_tj = temp.currentPage;
			total_page_tj = temp.totalPage;
			if (temp.currentPage == 1)
				tjAppList.clear();
			tjAppList.addAll(temp.appInfos);
			tjAdapter.setList(tjAppList);
			break;
		case KANGUOPAGE:
			page_kg = temp.currentPage;
			total_page_kg = temp.totalPage;
			if (temp.currentPage == 1)
				kgAppList.clear();
			kgAppList.addAll(temp.appInfos);
			kgAdapter.setList(kgAppList);
			break;
		case SHOUCANGPAGE:
			page_sc = temp.currentPage;
			total_page_sc = temp.totalPage;
			if (temp.currentPage == 1)
				scAppList.clear();
			scAppList.addAll(temp.appInfos);
			scAdapter.setList(scAppList);
			break;
		default:
			break;
		}
	}

	// 广播接收下载状态
	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and unregistered in onPause, so download broadcasts reach the screen
		// only while it is in the foreground.
		downLoadApkReceiver = new DownLoadApkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("DOWNLOAD_ACTION_FAIL");
		filter.addAction("DOWNLOAD_ACTION_PROGRESS");
		filter.addAction("DOWNLOAD_ACTION_SUCCESS");
		registerReceiver(downLoadApkReceiver, filter);
		// Reloads page 1 of whichever tab NOWPAGE names on every resume, including a return from a
		// detail screen, so that tab's rows reflect the server again.
		resetAdapter();
	}

	// 初始化viewPager
	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.whz_viewPager);
		views.add(tuiJianLyt);
		views.add(kanGuoLyt);
		views.add(shouCangLyt);
		// The order of views fixes positions 0, 1 and 2 to match TUIJIANPAGE, KANGUOPAGE and
		// SHOUCANGPAGE.
		viewPager.setAdapter(new CustomViewPagerAdapter(this, views));
		viewPager.setCurrentItem(TUIJIANPAGE);
		// The listener is attached after setCurrentItem, so the initial page triggers no load from
		// here; the first load comes from onResume with NOWPAGE at its default.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	// 推荐
	private void initTJLayout() {
		tuiJianLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_tuijian, null);
		tjListView = (XListView) tuiJianLyt.findViewById(R.id.id_myTj);
		tjListView.setPullLoadEnable(true);
		tjListView.setPullRefreshEnable(false); // 初始化下拉刷新
		tjListView.setXListViewListener(this);
		// The adapter shares tjAppList with the activity, which is why upDataView and resetAdapter
		// can change the list in place.
		tjAdapter = new TjAppAdapater(this, tjAppList);
		tjListView.setAdapter(tjAdapter);
		tjListView.setOnItemClickListener(this);

	}

	// 收藏
	private void initSCLayout() {
		shouCangLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_shoucang, null);
		// This id is looked up inside its own inflated layout, so the viewed page reusing
		// R.id.id_myList does not clash with it.
		scListView = (XListView) shouCangLyt.findViewById(R.id.id_myList);
		scListView.setPullLoadEnable(true);
		scListView.setPullRefreshEnable(false); // 初始化下拉刷新
		scListView.setXListViewListener(this);
		// The favourites list reuses the viewed list's adapter type over its own row list.
		scAdapter = new KGAppAdapater(this, scAppList);
		scListView.setAdapter(scAdapter);
		scListView.setOnItemClickListener(this);

	}

	// 看过
	private void initKGLayout() {
		kanGuoLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_kanguo, null);
		kgListView = (XListView) kanGuoLyt.findViewById(R.id.id_myList);
		kgListView.setPullLoadEnable(true);
		kgListView.setPullRefreshEnable(false); // 初始化下拉刷新
		kgListView.setXListViewListener(this);
		kgAdapter = new KGAppAdapater(this, kgAppList);
		kgListView.setAdapter(kgAdapter);
		kgListView.setOnItemClickListener(this);

	}

	private void initView() {
		initTitle("沃会赚", 4);
		tuijianTitleLyt = (LinearLayout) findViewById(R.id.id_tjLyt);
		kanguoTitleLyt = (LinearLayout) findViewById(R.id.id_kgLyt);
		shoucangTitleLyt = (LinearLayout) findViewById(R.id.id_scLyt);
	}

	// 三个tab点击事件
	public void MyOnClick(View v) {
		// Changing the pager item fires onPageSelected when the item actually changes, and that
		// handler updates the tab header and reloads.
		switch (v.getId()) {
		case R.id.id_tjLyt: // 推荐
			this.viewPager.setCurrentItem(TUIJIANPAGE);
			break;
		case R.id.id_kgLyt: // 看过
			this.viewPager.setCurrentItem(KANGUOPAGE);
			break;
		case R.id.id_scLyt: // 收藏
			this.viewPager.setCurrentItem(SHOUCANGPAGE);
			break;
		default:
			break;
		}
	}

	// 页改变事件
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// Each case goes through changeTitleBg first because it sets NOWPAGE, which
			// resetAdapter then uses to pick the tab to reload.
			switch (index) {
			case TUIJIANPAGE:
				changeTitleBg(TUIJIANPAGE);
				resetAdapter();
				break;
			case KANGUOPAGE:
				changeTitleBg(KANGUOPAGE);
				resetAdapter();
				break;
			case SHOUCANGPAGE:
				changeTitleBg(SHOUCANGPAGE);
				resetAdapter();
				break;
			default:
				break;
			}
		}
	}

	private void changeTitleBg(int nowPage) {
		// NOWPAGE changes only here, so item clicks, refresh and load-more act on the tab last
		// selected through the pager.
		NOWPAGE = nowPage;
		// Each case sets all three header backgrounds, so nothing is left over from the previously
		// selected tab.
		switch (nowPage) {
		case TUIJIANPAGE:
			tuijianTitleLyt.setBackgroundResource(R.drawable.x31);
			kanguoTitleLyt.setBackgroundResource(R.drawable.x1);
			shoucangTitleLyt.setBackgroundResource(R.drawable.x2);
			break;
		case KANGUOPAGE:
			tuijianTitleLyt.setBackgroundResource(R.drawable.x3);
			kanguoTitleLyt.setBackgroundResource(R.drawable.x11);
			shoucangTitleLyt.setBackgroundResource(R.drawable.x2);
			break;
		case SHOUCANGPAGE:
			tuijianTitleLyt.setBackgroundResource(R.drawable.x3);
			kanguoTitleLyt.setBackgroundResource(R.drawable.x1);
			shoucangTitleLyt.setBackgroundResource(R.drawable.x21);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) { // position从1开始
		// Rows are indexed at position - 1, so the first row (position 1) maps to index 0. Type
		// "2" opens AppInfoActivity and type "1" opens LookWebViewActivity, each getting the row
		// under the "appInfo" key. Any other type does nothing.
		switch (NOWPAGE) {
		case TUIJIANPAGE: // 推荐
			if ("2".equals(tjAppList.get(position - 1).getType())) {
				Intent intent = new Intent(Whz_Activity.this, AppInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", tjAppList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			} else if ("1".equals(tjAppList.get(position - 1).getType())) {
				Intent intent = new Intent(Whz_Activity.this, LookWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", tjAppList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case KANGUOPAGE: // 看过
			if ("2".equals(kgAppList.get(position - 1).getType())) {
				Intent intent = new Intent(Whz_Activity.this, AppInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", kgAppList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			} else if ("1".equals(kgAppList.get(position - 1).getType())) {
				Intent intent = new Intent(Whz_Activity.this, LookWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", kgAppList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case SHOUCANGPAGE: // 收藏
			if ("2".equals(scAppList.get(position - 1).getType())) {
				Intent intent = new Intent(Whz_Activity.this, AppInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", scAppList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			} else if ("1".equals(scAppList.get(position - 1).getType())) {
				Intent intent = new Intent(Whz_Activity.this, LookWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("appInfo", scAppList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (downLoadApkReceiver != null) {
			unregisterReceiver(downLoadApkReceiver);
		}
	}

	// 接收下载状态
	class DownLoadApkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every received action is logged before it is dispatched.
			Log.e("pyc", "DownLoadApkReceiver" + ".intent=" + intent.getAction());
			if (intent.getAction().equals("DOWNLOAD_ACTION_PROGRESS")) {

			} else if (intent.getAction().equals("DOWNLOAD_ACTION_FAIL")) {
			} else if (intent.getAction().equals("DOWNLOAD_ACTION_SUCCESS")) {

				// Only a successful download reloads the current tab from page 1. Progress and
				// failure broadcasts do nothing beyond the log line.
				resetAdapter();
			}
		}
	}

	// 网络获取应用列表
	public void httpGetAppList(Context context, String userId, String url, final String pageSize, final String pageNum,
			final int page) {
		// onPostResult reads result_content from the task, and a null value means no usable
		// response.
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				WhzTjParser temp = new WhzTjParser();
				if (result_content != null) {
					// onLoad runs before parsing on both paths, so the list's refresh and
					// load-more indicators stop whatever the server answers.
					onLoad(page);
					Log.e("HOME", result_content.toString());
					temp.parse(result_content);
					// A code other than 1 shows the server's message and leaves the rows and
					// counters unchanged, so a later load-more retries the same next page.
					if (temp.code != 1) {
						Toast.makeText(Whz_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
					} else {
						upDataView(temp, page);
					}
				} else {
					onLoad(page);
					Toast.makeText(Whz_Activity.this, "出错啦！", Toast.LENGTH_SHORT).show();
				}
			}
		};

		// userId, pageSize and pageNum are sent unchanged under those keys, together with the
		// device code and model from MyApplication.
		myTesk.Url = url;
		myTesk.addParam("userId", userId);
		myTesk.addParam("pageSize", pageSize);
		myTesk.addParam("pageNum", pageNum);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		// Each request runs on a newly created cached thread pool.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void onRefresh() { // 下拉刷新
		// The recommended tab does nothing on refresh. The other two reset their counter, clear
		// their rows and request page 1.
		switch (NOWPAGE) {
		case TUIJIANPAGE:
			break;
		case KANGUOPAGE:
			page_kg = 1;
			kgAppList.clear();
			kgAdapter.notifyDataSetChanged();
			httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
					"http://203.0.113.10:9000/rsApp/browse.action", String.valueOf(page_kg), PAGENUM, KANGUOPAGE);
			break;
		case SHOUCANGPAGE:
			page_sc = 1;
			scAppList.clear();
			scAdapter.notifyDataSetChanged();
			httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
					"http://203.0.113.10:9000/rsApp/favorites.action", String.valueOf(page_sc), PAGENUM, SHOUCANGPAGE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoadMore() { // 上拉加载更多
		switch (NOWPAGE) {
		case TUIJIANPAGE:
			// For example, with page_tj 2 and total_page_tj 3 this requests page 3. With both at 3
			// it shows the toast instead.
			if (page_tj < total_page_tj) {
				// The counter advances only on success, when upDataView sets it to the server's
				// currentPage.
				httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
						"http://203.0.113.10:9000/rsApp/recommend.action", String.valueOf(page_tj + 1), PAGENUM, TUIJIANPAGE);
			} else {
				Toast.makeText(Whz_Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				// The list's load-more state is stopped here as well, because no request will
				// arrive to stop it.
				onLoad(TUIJIANPAGE);
			}
			break;
		case KANGUOPAGE:
			if (page_kg < total_page_kg) {
				httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
						"http://203.0.113.10:9000/rsApp/browse.action", String.valueOf(page_kg + 1), PAGENUM, KANGUOPAGE);
			} else {
				Toast.makeText(Whz_Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				onLoad(KANGUOPAGE);
			}
			break;
		case SHOUCANGPAGE:
			if (page_sc < total_page_sc) {
				httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
						"http://203.0.113.10:9000/rsApp/favorites.action", String.valueOf(page_sc + 1), PAGENUM, SHOUCANGPAGE);
			} else {
				Toast.makeText(Whz_Activity.this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				onLoad(SHOUCANGPAGE);
			}
			break;
		default:
			break;
		}
	}

	// 重新设置adapter
	private void resetAdapter() {
		// The rows are cleared before the request so old content disappears at once. The page-1
		// response clears again in upDataView before adding.
		switch (NOWPAGE) {
		case TUIJIANPAGE:
			if (tjAppList != null) {
				tjAppList.clear();
				tjAdapter.notifyDataSetChanged();
			}
			page_tj = 1;
			httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
					"http://203.0.113.10:9000/rsApp/recommend.action", String.valueOf(page_tj), PAGENUM, TUIJIANPAGE);
			break;
		case KANGUOPAGE:
			if (kgAppList != null) {
				kgAppList.clear();
				kgAdapter.notifyDataSetChanged();
			}
			page_kg = 1;
			httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
					"http://203.0.113.10:9000/rsApp/browse.action", String.valueOf(page_kg), PAGENUM, KANGUOPAGE);
			break;
		case SHOUCANGPAGE:
			if (scAppList != null) {
				scAppList.clear();
				scAdapter.notifyDataSetChanged();
			}
			page_sc = 1;
			httpGetAppList(Whz_Activity.this, MyApplication.getInstance().getLoginUserId(),
					"http://203.0.113.10:9000/rsApp/favorites.action", String.valueOf(page_sc), PAGENUM, SHOUCANGPAGE);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新和加载后改变状态
	 * 
	 * @param flag
	 */
	private void onLoad(int flag) {
		// flag is expected to be one of the three page constants, since the calls below use
		// xListView directly.
		XListView xListView = null;
		switch (flag) {
		case TUIJIANPAGE:
			xListView = tjListView;
			break;
		case KANGUOPAGE:
			xListView = kgListView;
			break;
		case SHOUCANGPAGE:
			xListView = scListView;
			break;
		default:
			break;
		}
		// Both states are stopped because the callers do not track whether a refresh or a
		// load-more started the request.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// The formatted current time becomes the list's last-refresh label.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss ");
		Date cur_date = new Date(System.currentTimeMillis());
		String cur_time = formatter.format(cur_date);
		xListView.setRefreshTime(cur_time);
	}

}
