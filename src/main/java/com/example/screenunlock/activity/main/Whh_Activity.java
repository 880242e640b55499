/*
 * Shows four paged lists as swipeable pages of a ViewPager. Each page has its own XListView,
 * backing list, adapter and pair of page counters (current and max). Picking a page by swiping or
 * by tapping a title recolours the titles, empties that page and requests page 1. Loading more
 * asks for the next page while the current one is below the max. httpGetList parses each response
 * into the list chosen by its flag, then onLoad stops that list's loading indicators. NOWPAGE is
 * the state shared by the listener callbacks: it tells onRefresh and onLoadMore which page and
 * endpoint to use.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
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
import com.example.screenunlock.adapter.GmlsAdapater;
import com.example.screenunlock.adapter.HfAdapater;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.Whh_GmlsParser;
import com.example.screenunlock.json.Whh_HfParser;
import com.example.screenunlock.mode.GmlsInfoMode;
import com.example.screenunlock.mode.HfInfoMode;
import com.example.screenunlock.view.XListView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * As the XListView listener for all four lists, onRefresh and onLoadMore get no list argument, so
 * they act on whichever page NOWPAGE names.
 */
public class Whh_Activity extends BaseActivity implements XListView.IXListViewListener {
	private LinearLayout moreLyt;
	private ViewPager viewPager;  
	private LinearLayout hfLyt, dzqLyt, llLyt, gmlsLyt;// 各页面的布局
	private LinearLayout hfTitleLyt, dzqTitleLyt, llTitleLyt, gmlsTitleLyt;// 标题的布局
	private XListView myListView_hf, myListView_ll, myListView_dzq,myListView_gmls;  
	private List<HfInfoMode> hfList = new ArrayList<HfInfoMode>();  
	private List<HfInfoMode> llList = new ArrayList<HfInfoMode>();
	private List<HfInfoMode> dzqList = new ArrayList<HfInfoMode>();  
	private List<GmlsInfoMode> gmlsList = new ArrayList<GmlsInfoMode>();
	private HfAdapater hfAdapter = null;  
	private HfAdapater llAdapter = null; 
	private HfAdapater dzqAdapter = null;
	private GmlsAdapater gmlsAdapter = null;
	private List<View> views = new ArrayList<View>();  
	
	/**
	 * These constants serve as ViewPager positions, the index into views, and the flag that routes
	 * an HTTP response, so the same numbers must hold in all three places.
	 */
	private final static int HFPAGE = 0;
	private final static int LLPAGE = 1;
	private final static int DZQPAGE = 2;
	private final static int GMLSPAGE = 3;
	
	/**
	 * Updated by both onPageSelected and MyOnClick; it starts at HFPAGE to match the pager's first
	 * item.
	 */
	private int NOWPAGE = HFPAGE;
	/**
	 * Passed to httpGetList as its pageNum argument, so every request sends this value under the
	 * "pageNum" key.
	 */
	private final String maxCount ="10";
	/**
	 * Both counters start at 1, so onLoadMore reports the last page until a response has set the
	 * real maximum.
	 */
	private int hfpage = 1,hfpage_max = 1;  //当前页,最大页数
	private int llpage = 1,llpage_max = 1;  
	private int dzqpage = 1,dzqpage_max = 1;  
	private int gmlspage = 1,gmlspage_max = 1;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whh);
		// The title layouts must be found before any changeTitleBg call, and every page layout
		// must be inflated before initViewPager adds them to views.
		initView();
		initHFLayout();
		initLLLayout();
		initDZQLayout();
		initGMLSLayout();
		initMoreLayout();
		initViewPager();
	}
	
	@Override
	protected void onResume() {
		// No page-change callback fires for the first page at start-up, so HFPAGE's first request
		// comes from here; the other pages load only when selected.
		super.onResume();
		// The bill tab is reloaded from page 1 on every resume, including the first one after
		// onCreate; clearing first (and telling the list) drops the old rows while it loads.
		if (hfList != null) {
			hfAdapter.clearDatasNotify();
			hfpage =1;
		}
		httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
				"http://203.0.113.10:9000/fertileFlower/bill.action",
				hfpage+"", maxCount, HFPAGE);  
	}
	
	private void initView(){
		initTitle("沃会花", 4);
		hfTitleLyt =(LinearLayout)findViewById(R.id.id_hfLyt);
		llTitleLyt =(LinearLayout)findViewById(R.id.id_llLyt);
		dzqTitleLyt =(LinearLayout)findViewById(R.id.id_dzqLyt);
		gmlsTitleLyt =(LinearLayout)findViewById(R.id.id_gmlsLyt);
	}
	
	private void initMoreLayout(){
		// Inflated but never added to views, so it is not one of the pager's pages.
		moreLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_more, null);
	}
	
	private void initHFLayout(){		
		hfLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_huafei, null);
		myListView_hf =(XListView)hfLyt.findViewById(R.id.id_myLv);
		// Only load-more is enabled on each list; pull-to-refresh is switched off on all four.
		myListView_hf.setPullLoadEnable(true);
		myListView_hf.setPullRefreshEnable(false);
		myListView_hf.setXListViewListener(this);
		hfAdapter = new HfAdapater(this, hfList);// 第一个界面的数据  
		myListView_hf.setAdapter(hfAdapter);
		// A named listener is used here; the other three pages use anonymous ones with the same
		// shape.
		myListView_hf.setOnItemClickListener(new ItemClickEvent());
	}
	
	private void initLLLayout(){		
		llLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_liuliang, null);
		myListView_ll =(XListView)llLyt.findViewById(R.id.id_myLv);
		llAdapter = new HfAdapater(this, llList);// 第二个界面的数据 
		myListView_ll.setAdapter(llAdapter);
		myListView_ll.setPullLoadEnable(true);
		myListView_ll.setPullRefreshEnable(false);
		myListView_ll.setXListViewListener(this);
		myListView_ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(Whh_Activity.this, Spxq_Activity.class);
				Bundle bundle=new Bundle();
				// The clicked position is shifted down by one before it indexes the backing list,
				// so position 1 opens llList.get(0).
				bundle.putSerializable("spInfo", llList.get(position-1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	private void initDZQLayout(){		
		dzqLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_dianziquan, null);
		myListView_dzq =(XListView)dzqLyt.findViewById(R.id.id_myLv);
		dzqAdapter = new HfAdapater(this, dzqList);// 第三个界面的数据 
		myListView_dzq.setAdapter(dzqAdapter);
		myListView_dzq.setPullLoadEnable(true);
		myListView_dzq.setPullRefreshEnable(false);
		myListView_dzq.setXListViewListener(this);
		myListView_dzq.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(Whh_Activity.this, Spxq_Activity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("spInfo", dzqList.get(position-1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	private void initGMLSLayout(){		
		gmlsLyt = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_goumailishi, null);
		myListView_gmls =(XListView)gmlsLyt.findViewById(R.id.id_myLv);
		gmlsAdapter = new GmlsAdapater(this, gmlsList);// 第四个界面的数据 
		myListView_gmls.setAdapter(gmlsAdapter);
		myListView_gmls.setPullLoadEnable(true);
		myListView_gmls.setPullRefreshEnable(false);
		myListView_gmls.setXListViewListener(this);
		myListView_gmls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(Whh_Activity.this, Spxq_Activity.class);
				Bundle bundle=new Bundle();
				// Copies the fields of the purchase-history row into an HfInfoMode, so
				// Spxq_Activity receives the same type under "spInfo" from all four pages. The
				// unit price getOnePrice becomes SpPrice.
				HfInfoMode fo=new HfInfoMode();
				fo.setSpIconUrl(gmlsList.get(position-1).getSpIconUrl());
				fo.setSpId(gmlsList.get(position-1).getSpId());
				fo.setSpIsguhua(gmlsList.get(position-1).getSpIsguhua());
				fo.setSpkc(gmlsList.get(position-1).getSpkc());
				fo.setSpName(gmlsList.get(position-1).getSpName());
				fo.setSpPhotoUrl(gmlsList.get(position-1).getSpPhotoUrl());
				fo.setSpPrice(gmlsList.get(position-1).getOnePrice());
				fo.setSpType(gmlsList.get(position-1).getSpType());
				fo.setSpys(gmlsList.get(position-1).getSpys());
				bundle.putSerializable("spInfo", fo);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 初始化ViewPager  
	 */
	private void initViewPager(){		
		viewPager = (ViewPager)findViewById(R.id.whz_viewPager); 
		views.add(hfLyt);
		views.add(llLyt);
		views.add(dzqLyt);
		views.add(gmlsLyt);
		// The order of adds fixes the pager positions: hfLyt is 0, llLyt 1, dzqLyt 2 and gmlsLyt
		// 3, matching the page constants.
		viewPager.setAdapter(new CustomViewPagerAdapter(this,views));  
		viewPager.setCurrentItem(HFPAGE);  
		// The listener is attached after setCurrentItem(HFPAGE), so the initial selection does not
		// trigger a load.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());  
	}

    /**
     * ViewPager切换监听
     */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {  

        @Override  
        public void onPageSelected(int arg0) {  
            // Each case repaints the titles and reloads the selected page from page 1, so every
            // swipe to a page discards its earlier rows.
            switch (arg0) {  
            case HFPAGE:
            	changeTitleBg(HFPAGE);  
            	ChangeAdapter(HFPAGE);
            	NOWPAGE =HFPAGE;
                break;  
            case LLPAGE:
            	changeTitleBg(LLPAGE);  
            	ChangeAdapter(LLPAGE);
            	NOWPAGE =LLPAGE;
                break;  
            case DZQPAGE:
            	changeTitleBg(DZQPAGE);  
            	ChangeAdapter(DZQPAGE);
            	NOWPAGE =DZQPAGE;
                break;  
            case GMLSPAGE:  
            	changeTitleBg(GMLSPAGE);  
            	ChangeAdapter(GMLSPAGE);
            	NOWPAGE =GMLSPAGE;
                break;  
            }  
        }  
        @Override  
        public void onPageScrolled(int paramInt1, float paramFloat,  
                int paramInt2) {  
        }  
        @Override  
        public void onPageScrollStateChanged(int paramInt) {  
        }  
    }  
	
    /**
     * Exactly one title gets its "_r" background and the other three get "_g". Any page value
     * outside the four constants leaves the titles unchanged.
     */
    private void changeTitleBg(int page){
    	switch (page) {
		case HFPAGE:
			hfTitleLyt.setBackgroundResource(R.drawable.t_huafei_r);
			llTitleLyt.setBackgroundResource(R.drawable.t_liuliang_g);
			gmlsTitleLyt.setBackgroundResource(R.drawable.t_gmls_g);
			dzqTitleLyt.setBackgroundResource(R.drawable.t_dzq_g);
			break;

		case LLPAGE:
			hfTitleLyt.setBackgroundResource(R.drawable.t_huafei_g);
			llTitleLyt.setBackgroundResource(R.drawable.t_liuliang_r);
			gmlsTitleLyt.setBackgroundResource(R.drawable.t_gmls_g);
			dzqTitleLyt.setBackgroundResource(R.drawable.t_dzq_g);
			break;
			
		case DZQPAGE:
			hfTitleLyt.setBackgroundResource(R.drawable.t_huafei_g);
			llTitleLyt.setBackgroundResource(R.drawable.t_liuliang_g);
			gmlsTitleLyt.setBackgroundResource(R.drawable.t_gmls_g);
			dzqTitleLyt.setBackgroundResource(R.drawable.t_dzq_r);
			break;
			
		case GMLSPAGE:
			hfTitleLyt.setBackgroundResource(R.drawable.t_huafei_g);
			llTitleLyt.setBackgroundResource(R.drawable.t_liuliang_g);
			dzqTitleLyt.setBackgroundResource(R.drawable.t_dzq_g);
			gmlsTitleLyt.setBackgroundResource(R.drawable.t_gmls_r);
			break;
		}
    }  
	
	/**
	 * 标题栏的响应事件
	 * @param v
	 */
    public void MyOnClick(View v){
		// Tapping a title only recolours and moves the pager; the data reload comes from
		// onPageSelected, which the ViewPager calls only when the item actually changes. Tapping
		// the title of the page already showing therefore does not reload it.
		switch (v.getId()) {
		case R.id.id_hfLyt:
			changeTitleBg(HFPAGE);
			viewPager.setCurrentItem(HFPAGE);
			NOWPAGE =HFPAGE;
			break;
		
		case R.id.id_llLyt:
			changeTitleBg(LLPAGE);
			viewPager.setCurrentItem(LLPAGE);
			NOWPAGE =LLPAGE;
			break;
			
		case R.id.id_dzqLyt:
			changeTitleBg(DZQPAGE);
			viewPager.setCurrentItem(DZQPAGE);
			NOWPAGE =DZQPAGE;
			break;
			
		case R.id.id_gmlsLyt:
			changeTitleBg(GMLSPAGE);
			viewPager.setCurrentItem(GMLSPAGE);
			NOWPAGE =GMLSPAGE;
			break;
		}
	}
	
	/**
	 * Used only by the HFPAGE list; it applies the same one-position shift as the other item
	 * handlers.
	 */
	private class ItemClickEvent implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, 
				long id) {
			Intent intent = new Intent();
			intent.setClass(Whh_Activity.this, Spxq_Activity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("spInfo", hfList.get(position-1));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	/**
	 * Empties the tab's list (telling its adapter) and resets its page to 1 before requesting.
	 */
	public void ChangeAdapter(int flag){
		switch (flag) {
		case HFPAGE:
			if (hfList != null) {
				hfAdapter.clearDatasNotify();
				hfpage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/bill.action", hfpage+"", maxCount, HFPAGE);  
			break;
			
		case LLPAGE:
			// llList is emptied directly and then again through its adapter, which also notifies
			// the list.
			llList.clear();
			if (llList != null) {
				llAdapter.clearDatasNotify();
				llpage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
				"http://203.0.113.10:9000/fertileFlower/flow.action", llpage+"", maxCount, LLPAGE); 
			break;
			
		case DZQPAGE:
			if (dzqList != null) {
				dzqAdapter.clearDatasNotify();
				dzqpage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
				"http://203.0.113.10:9000/fertileFlower/ticket.action", dzqpage+"", maxCount, DZQPAGE); 
			break;
			
		case GMLSPAGE:
			if (gmlsList != null) {
				gmlsAdapter.clearDatasNotify();
				gmlspage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
				"http://203.0.113.10:9000/fertileFlower/buy_history.action", gmlspage+"", maxCount, GMLSPAGE); 
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Each case mirrors ChangeAdapter for the current page: clear, reset to page 1, then
		// request page 1.
		switch (NOWPAGE) {
		case HFPAGE:
			if (hfList != null) {
				hfAdapter.clearDatasNotify();
				hfpage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/bill.action", hfpage+"", maxCount, HFPAGE);  
			break;
			
		case LLPAGE:
			if (llList != null) {
				llAdapter.clearDatasNotify();
				llpage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/flow.action", llpage+"", maxCount, LLPAGE);  
			break;
			
		case DZQPAGE:
			if (dzqList != null) {
				dzqAdapter.clearDatasNotify();
				dzqpage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/ticket.action", dzqpage+"", maxCount, DZQPAGE);  
			break;
			
		case GMLSPAGE:
			if (gmlsList != null) {
				gmlsAdapter.clearDatasNotify();
				gmlspage =1;
			}
			httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/buy_history.action", gmlspage+"", maxCount, GMLSPAGE);  
			break;
		}
	}

	@Override
	public void onLoadMore() {
		switch (NOWPAGE) {
		case HFPAGE:
			// The next page number is computed but not stored. hfpage only advances when the
			// response arrives in onPostResult. For example, with hfpage 2 and hfpage_max 5, the
			// request is for page 3.
			if (hfpage < hfpage_max ) {
				httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
						"http://203.0.113.10:9000/fertileFlower/bill.action", (hfpage + 1)+"", maxCount, HFPAGE);  
			}else{
				// onLoad is still needed here so the list's load-more indicator stops even though
				// nothing was requested.
				Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				onLoad(HFPAGE);
			}
			break;
		
		case LLPAGE:
			if (llpage < llpage_max ) {
				httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
						"http://203.0.113.10:9000/fertileFlower/flow.action", (llpage + 1)+"", maxCount, LLPAGE);  
			}else{
				Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				onLoad(LLPAGE);
			}
			break;
		
		case DZQPAGE:
			if (dzqpage < dzqpage_max ) {
				httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/ticket.action", (dzqpage + 1)+"", maxCount, DZQPAGE); 
			}else{
				Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				onLoad(DZQPAGE);
			}
			break;
		
		case GMLSPAGE:
			if (gmlspage < gmlspage_max ) {
				httpGetList(this,MyApplication.getInstance().getLoginUserId(), 
					"http://203.0.113.10:9000/fertileFlower/buy_history.action", (gmlspage + 1)+"", maxCount, GMLSPAGE); 
			}else{
				Toast.makeText(this, "已经是最后一页", Toast.LENGTH_SHORT).show();
				onLoad(GMLSPAGE);
			}
			break;
		}
		
	}
	
	/**
	 * flag selects both the parser (GMLSPAGE = purchase history, else the shared Hf parser) and the list
	 * that receives the results, so it must match the URL. Each page request asks for 10 items.
	 */
	public void httpGetList(Context context,String userId,String url,String pageSize,String pageNum,final int flag) {
		// The response handler picks its parser and target list from flag. Any flag other than
		// GMLSPAGE is parsed by Whh_HfParser.
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				Whh_HfParser temp = null;
				Whh_GmlsParser gmlsTemp = null;
				if (flag == GMLSPAGE) {
					gmlsTemp = new Whh_GmlsParser();
				}else{
					temp = new Whh_HfParser();
				}
				
				// When there is no content, an error toast is shown and the counters stay as they
				// were. The final onLoad still stops the indicators.
				if (result_content != null) {
					Log.e("HOME", result_content.toString());
					if (flag == GMLSPAGE) {
						gmlsTemp.parse(result_content);	
						// A code other than 1 counts as failure: the parser's message is shown and
						// the method returns early. It calls onLoad first, because the shared
						// onLoad at the end is skipped by the return.
						if (gmlsTemp.code != 1) {
							Toast.makeText(Whh_Activity.this, gmlsTemp.message, Toast.LENGTH_SHORT).show();
							onLoad(flag);
							return;
						}
					}else{
						temp.parse(result_content);
						if (temp.code != 1) {
							Toast.makeText(Whh_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
							onLoad(flag);
							return;
						}
					}

					switch (flag) {
					case HFPAGE:
						// A further page is appended; a first page replaces the rows, so two
						// overlapping reloads do not show them twice. An empty list after the
						// append hides the view; the purchase-history list is never hidden.
						if (temp.currentPage == 1)
							hfList.clear();
						hfList.addAll(temp.spInfos);
						hfAdapter.notifyDataSetChanged();
						if (hfList.size() == 0) {
							myListView_hf.setVisibility(View.GONE);
						}else{
							myListView_hf.setVisibility(View.VISIBLE);
						}
						// Counters are taken from the server's reply rather than the requested
						// number. The next onLoadMore compares them, so a reply with currentPage 3
						// and totalPage 3 ends paging.
						hfpage = temp.currentPage;
						hfpage_max = temp.totalPage;
						break;
						
					case LLPAGE:
						if (temp.currentPage == 1)
							llList.clear();
						llList.addAll(temp.spInfos);
						llAdapter.notifyDataSetChanged();
						if (llList.size() == 0) {
							myListView_ll.setVisibility(View.GONE);
						}else{
							myListView_ll.setVisibility(View.VISIBLE);
						}
						llpage = temp.currentPage;
						llpage_max = temp.totalPage;
						break;
						
					case DZQPAGE:
						if (temp.currentPage == 1)
							dzqList.clear();
						dzqList.addAll(temp.spInfos);
						dzqAdapter.notifyDataSetChanged();
						if (dzqList.size() == 0) {
							myListView_dzq.setVisibility(View.GONE);
						}else{
							myListView_dzq.setVisibility(View.VISIBLE);
						}
						dzqpage = temp.currentPage;
						dzqpage_max = temp.totalPage;
						break;
					
					// Unlike the other three pages, an empty result here leaves the list's
					// visibility untouched.
					case GMLSPAGE:	
						if (gmlsTemp.currentPage == 1)
							gmlsList.clear();
						gmlsList.addAll(gmlsTemp.spInfos);						
						gmlsAdapter.notifyDataSetChanged();
						gmlspage = gmlsTemp.currentPage;
						gmlspage_max = gmlsTemp.totalPage;
						break;
					}
				}else{
					Toast.makeText(Whh_Activity.this, "出错啦！", Toast.LENGTH_SHORT).show();
				}
				onLoad(flag);
			}
		};
		
		// pageSize and pageNum go out under keys of the same names, alongside the user and device
		// identifiers from MyApplication.
		myTesk.Url = url;
		// 调用方在 pageSize 中传页码，在 pageNum 中传每页条数
		myTesk.addParam("userId", userId);
		myTesk.addParam("pageSize", pageSize);
		myTesk.addParam("pageNum", pageNum);
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		// Each call builds its own cached thread pool to run the task, so requests from different
		// pages are not queued behind one another.
		myTesk.executeOnExecutor(Executors.newCachedThreadPool());
	}
	
	/**
	 * Must run after every request outcome and after a refused load-more. Otherwise the XListView
	 * keeps its refresh or load-more state on screen.
	 */
	private void onLoad(int flag) {
		XListView listView =null;
		switch (flag) {
		case HFPAGE:
			listView = myListView_hf;
			break;

		case LLPAGE:
			listView = myListView_ll;
			break;
			
		case DZQPAGE:
			listView = myListView_dzq;
			break;
			
		case GMLSPAGE:
			listView = myListView_gmls;
			break;
		}
		
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh time is the moment loading stopped, whether it succeeded or not. It is
		// formatted with the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String dateText = formatter.format(curDate);
		listView.setRefreshTime(dateText);
	}
	
}
