/*
 * Shows a list of service halls near the device, grouped by area. In `onCreate`, `initLocation`
 * starts the location client. Each fix the listener receives stores the coordinates and posts them
 * through `httpGetYYTList`. A successful response replaces `wfwListMode` and runs `initList`,
 * which builds the area spinner and the row-click handler. Picking a spinner entry fills `list`
 * from the matching group of `wfwListMode` and binds a new `MyAdapter`. Typing in the search box
 * filters the nearest-halls group instead. Tapping a row opens `WfwInfo_Activity` with the hall
 * id. `onStop` unregisters the listener and stops the client.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.WfwListParser;
import com.example.screenunlock.mode.WfwItemMode;
import com.example.screenunlock.mode.WfwListMode;
import com.example.screenunlock.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class Wfw_Activity extends BaseActivity {
	/**
	 * Rows of the currently selected spinner entry; the search watcher falls back to it when the
	 * text is cleared.
	 */
	private List<WfwItemMode> list = new ArrayList<WfwItemMode>();
	private EditText searchEdt;
	private MyAdapter adapter;
	private Spinner MySpinner;
	private List<String> SpinnerList;
	private ArrayAdapter<String> SpinnerAdapter;
	private int quyu = 0;			
	/**
	 * Cap on how many nearest halls the first spinner entry shows.
	 */
	private final int ZJ_COUNT = 3;
	private Button SeeMyLooking_btn;
	private ListView listView;

	// 百度地图相关
	private double mLatitude, mLongtitude;
	private MyLocationConfiguration.LocationMode mode;
	private MyLocationListener mLocationListener;
	/**
	 * Created in `initLocation`; `onStop` checks it for null before stopping it.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wfw);
		listView = (ListView) findViewById(R.id.listView_Business);
		MySpinner = (Spinner) findViewById(R.id.spinner1);
		SeeMyLooking_btn = (Button) findViewById(R.id.button_yyls);
		SeeMyLooking_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Wfw_Activity.this,MyLookingActivity.class);
				startActivity(intent);
			}
		});
		
		searchEdt = (EditText) findViewById(R.id.editText_search);
		searchEdt.addTextChangedListener(new EditChangedListener());
		
		// The list and spinner stay empty until a location fix arrives and the hall request
		// succeeds.
		initLocation();
	}

	
	/**
	 * Runs after each successful hall response, so the spinner adapter and listeners are rebuilt
	 * each time. Its listeners read `wfwListMode` when they fire, so they always see the latest
	 * parsed model.
	 */
	protected void initList() {
		
		SpinnerList = new ArrayList<String>();
		initTitle("沃服务", 1);
		// The positions added here must match the `switch` cases in `onItemSelected`: 0 is the
		// nearest-halls entry and 1 to 9 are the districts, in this order.
		SpinnerList.add(0, "离我最近");
		SpinnerList.add(1, "南岗区");
		SpinnerList.add(2, "道外区");
		SpinnerList.add(3, "道里区");
		SpinnerList.add(4, "香坊区");
		SpinnerList.add(5, "平房区");
		SpinnerList.add(6, "松北区");
		SpinnerList.add(7, "群力新区");
		SpinnerList.add(8, "呼兰区");
		SpinnerList.add(9, "阿城区");

		SpinnerAdapter = new ArrayAdapter<String>(this, R.layout.my_spinner,
				SpinnerList);
		// 设置下拉菜单风格
		SpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		MySpinner.setAdapter(SpinnerAdapter);
		// Spinner点击事件
		MySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				list = new ArrayList<WfwItemMode>();
				list.clear();
				int temp = 0;
				switch (position) {
				case 0: // 离我最近
					temp = ZJ_COUNT;
					// Takes the smaller of `ZJ_COUNT` and the group size: with 5 nearest halls
					// `temp` is 3; with 2 it is 2.
					if (wfwListMode.getZjList().size() <= ZJ_COUNT) {
						temp = wfwListMode.getZjList().size();
					}
					
					for (int i = 0; i < temp; i++) {
						list.add(wfwListMode.getZjList().get(i));
					}
					
					break;
				case 1: // 南岗区
					// From here on, `list` refers to the model's own group list, not a copy; only
					// case 0 builds a fresh list.
					list = wfwListMode.getNgList();
					break;
				case 2:	// 道外区
					list = wfwListMode.getDwList();
					break; 
				case 3: //道里区
					list = wfwListMode.getDlList();
					break;
				case 4: //香坊区
					list = wfwListMode.getXfList();
					break;
				case 5: //平房区
					list = wfwListMode.getPfList();
					break;
				case 6: // 松北区
					list = wfwListMode.getSbList();
					break;
				case 7: //群力新区
					list = wfwListMode.getQlxList();
					break;
				case 8: // 呼兰区
					list = wfwListMode.getHlList();
					break;
					
				case 9:	//阿城区
					list = wfwListMode.getAcList();
					break;
				// An unknown position leaves `list` as the empty list created above.
				default:
					break;
				}
				// A fresh adapter is bound on every selection, replacing any search-result
				// adapter.
				adapter = new MyAdapter(Wfw_Activity.this,list);
				// 设置适配器
				listView.setAdapter(adapter);
				// 刷新List
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		
		/* ListView点击事件 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(Wfw_Activity.this,
						WfwInfo_Activity.class);
				// The item is read through the parent's current adapter, so a tap resolves
				// correctly whether an area list or search results are shown.
				intent.putExtra("YYTID", ((WfwItemMode) parent.getAdapter().getItem(position)).getYytId());
				
				startActivity(intent);
			}
		});


	}
	
	
	/**
	 * Replaced wholesale in `onPostResult` on a successful parse.
	 */
	WfwListMode wfwListMode = new WfwListMode(); // no halls until the list arrives
	/* 营业厅列表获取 */
	private void httpGetYYTList(Context context) {
		HttpTask myTesk = new HttpTask(context, true) {
			@Override
			public void onPostResult() {

				WfwListParser temp = new WfwListParser();
				Log.e("HOME", result_content.toString());
				temp.parse(result_content);
				// A code of 1 means success; any other code shows the server message and keeps the
				// previous model.
				if (temp.code != 1) {
					Toast.makeText(Wfw_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				} else {
					wfwListMode = temp.wfwListMode;
					initList();
				}
			}
		};

		myTesk.Url = "http://203.0.113.10:9000/service/businessHall.action";
		myTesk.addParam("userId", MyApplication.getInstance().getLoginUserId());
		// The coordinates come from the most recent fix and are sent as decimal strings.
		myTesk.addParam("latitude", mLatitude + "");
		myTesk.addParam("longtitude", mLongtitude + "");
		myTesk.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTesk.addParam("deviceType", MyApplication.PHONE_MODEL);
		myTesk.execute();
	}

	/**
	 * A non-empty query is matched only against the nearest-halls group, not against the selected
	 * area. An empty query rebinds `list`.
	 */
	class EditChangedListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			if (!"".equals(s.toString())) {
				List<WfwItemMode> matchList;
				matchList = Util.match(s.toString(), wfwListMode.getZjList());
				adapter = new MyAdapter(Wfw_Activity.this, matchList);
				// 设置适配器
				listView.setAdapter(adapter);
				// 刷新List
				adapter.notifyDataSetChanged();
				
			} else {
				// 设置适配器
				adapter = new MyAdapter(Wfw_Activity.this, list);
				// 设置适配器
				listView.setAdapter(adapter);
				// 刷新List
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	/**
	 * Caches the row's `TextView`, so recycled rows skip `findViewById`.
	 */
	public class ViewHodler {
		TextView textView_Info;
	}

	class MyAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		// 包含的数据
		private List<WfwItemMode> List;

		@Override
		public int getCount() {
			// Assumes the list given to the constructor is non-null.
			return List.size();
		}

		public MyAdapter(Context context, List<WfwItemMode> List) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.List = List;
		}

		@Override
		public Object getItem(int position) {
			return List.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position; items carry no separate numeric id here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler view = null;
			// When there is no recycled view, a new row is inflated and its holder stored as the
			// tag. Otherwise the holder is read back from the tag.
			if (convertView == null) {
				view = new ViewHodler();
				convertView = inflater.inflate(R.layout.item_wfw, null);
				view.textView_Info = (TextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(view);
			} else {
				view = (ViewHodler) convertView.getTag();
			}
			String name = List.get(position).getYytName();
			view.textView_Info.setText(name);

			return convertView;
		}

	}
	
	/**
	 * Each received fix overwrites the stored coordinates and fires a new hall request, so every
	 * fix leads to another network call and another `initList`.
	 */
	public class MyLocationListener implements BDLocationListener {
		  
        @Override  
        public void onReceiveLocation(BDLocation location) {  
          mLatitude = location.getLatitude();
          mLongtitude = location.getLongitude();
          Log.e("pyc", "location:" + location.getLatitude());
          Log.e("pyc", "location:" + location.getLongitude());
          //请求数据
          httpGetYYTList(Wfw_Activity.this);
        }  
    } 
	
	private void initLocation(){  
        mLocationClient = new LocationClient(this);      
        mLocationListener = new MyLocationListener();     
        mLocationClient.registerLocationListener(mLocationListener);    
        
        LocationClientOption option = new LocationClientOption();   
        // Coordinates are requested in the bd09ll system, which are the values sent to the server.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // Asks for a new fix every 1000 ms while the client is started.
        option.setScanSpan(1000);  	
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }   
    
    @Override
    protected void onStop() {  
        super.onStop(); 
        // The listener is unregistered before the client stops, and only if the client was created
        // and is running.
        if (mLocationClient != null && mLocationClient.isStarted()) {  
        	mLocationClient.unRegisterLocationListener(mLocationListener);  
        	mLocationClient.stop();
        }   
    }
	
}
