/*
 * Shows one product's details, passed in through the launching Intent, lets the user pick a
 * quantity, and sends a purchase request after a confirmation dialog. onCreate binds the views and
 * wires the listeners in getMyResourcesId, then fills the texts and the stock limit in Ref, then
 * decides whether a landline number must be typed. The quantity Num_count, unit price Num_danjia,
 * total Num_heji and stock Num_kucun are fields shared by the plus and minus buttons, the quantity
 * text watcher and the buy button. The buttons change the quantity by rewriting the text field,
 * and the watcher then recomputes the total. httpBuy sends the chosen quantity and phone number to
 * an endpoint picked by the product type.
 */
package com.example.screenunlock.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.screenunlock.Constant;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;
import com.example.screenunlock.dialog.MyDialog;
import com.example.screenunlock.http.HttpTask;
import com.example.screenunlock.json.JsonParser;
import com.example.screenunlock.mode.GmlsInfoMode;
import com.example.screenunlock.mode.HfInfoMode;
import com.example.screenunlock.utils.StringUtils;
import com.example.screenunlock.utils.Util;

import java.io.File;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Spxq_Activity extends BaseActivity {

	private TextView Text_spmc, Text_jg, Text_kc, Text_ys, Text_hj, Text_info;
	private Button Btn_add, Btn_sub, Btn_qdgm;
	private EditText Edt_Num;
	public EditText Edit_phoneNum;
	private ImageView Image_iocn;
	/**
	 * Quantity starts at 1. The plus button and the text watcher cap it at Num_kucun, which stays
	 * 0 until Ref reads the stock, and the minus button keeps it from going below 0. Num_heji is
	 * recomputed from Num_danjia and Num_count each time the watcher runs.
	 */
	public int Num_count = 1, Num_danjia =  0, Num_heji, Num_kucun = 0;
	public HfInfoMode spInfo;
	public GmlsInfoMode spInfo1;
	public String spId,phoneNum;
	private LinearLayout LL_dianhua;
	/**
	 * True when the phone entry row is shown and the buyer must type an 8-character number. False
	 * when the product's flag is "2", in which case the number held by MyApplication is used
	 * instead.
	 */
	public boolean isguhao =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangpin);
		spInfo = (HfInfoMode) getIntent().getExtras().getSerializable(
				"spInfo");
		spInfo1 = (GmlsInfoMode) getIntent().getExtras().getSerializable(
				"spinfo");
		initTitle("商品详情", 1);
		// getMyResourcesId must run before Ref, because Ref writes into the TextViews and
		// ImageView that it looks up.
		getMyResourcesId();
		Ref();
		// Any value other than "2", including null, shows the phone row.
		if("2".equals(spInfo.getSpIsguhua())){
			LL_dianhua.setVisibility(View.GONE);
			isguhao = false;
		}else{
			LL_dianhua.setVisibility(View.VISIBLE);
			isguhao = true;
		}
	}

	public void Ref() {
		if (spInfo != null) {
			Text_spmc.setText(spInfo.getSpName());
			Text_jg.setText(StringUtils.fentoyuan3(spInfo.getSpPrice()));
			Text_kc.setText(spInfo.getSpkc() + "件");
			// An empty stock string leaves Num_kucun at 0, so neither the buttons nor the field
			// can raise the quantity above 0.
			if (!"".equals(spInfo.getSpkc()))
				Num_kucun = Integer.valueOf(spInfo.getSpkc());
			Text_ys.setText(spInfo.getSpys() + "件");
			Text_info.setText(spInfo.getSpInfo());
			// Loads the product image from the server path into a 100 dp square, using
			// Constant.PHOTO_CAHE as the cache directory.
			Util.asyncloadImage(Image_iocn, "http://203.0.113.10:9000" + spInfo.getSpPhotoUrl(),
					Util.dip2px(this, 100) , Util.dip2px(this, 100) ,false,new File(Constant.PHOTO_CAHE));
		}

	}

	public void getMyResourcesId() {
		Image_iocn = (ImageView) findViewById(R.id.imageView1);
		Text_spmc = (TextView) findViewById(R.id.textView_name);
		Text_jg = (TextView) findViewById(R.id.textView_n_shoujia);
		Text_kc = (TextView) findViewById(R.id.textView_n_kucun);
		Text_ys = (TextView) findViewById(R.id.textView_n_yishou);
		Text_hj = (TextView) findViewById(R.id.textView_heji);
		Text_info = (TextView) findViewById(R.id.textView_spInfo);
		Edit_phoneNum = (EditText) findViewById(R.id.editText_phone);
		LL_dianhua = (LinearLayout) findViewById(R.id.ll_shurudianhuahao);
		
		// The price must be a plain integer string, since Integer.parseInt throws otherwise. With
		// spPrice "500" and the starting quantity 1, Num_heji is 500 and the total reads "500金币".
		// Text_jg shows the same price passed through StringUtils.fentoyuan3.
		String price = spInfo.getSpPrice();
		Num_danjia =Integer.parseInt(price);	
		spId = spInfo.getSpId();
		Num_heji = Num_count * Num_danjia;
		Text_hj.setText(Num_heji + "金币");

		Btn_add = (Button) findViewById(R.id.button_jia);
		Btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Num_count++;
				// With stock 3 and quantity 3, a click makes 4, which is pulled back to 3. setText
				// then fires the watcher, which recomputes the total.
				if (Num_count > Num_kucun) {
					Log.e("AAA","Num_count=" + Num_count + "\r\nNum_kucun=" +Num_kucun );
					Num_count = Num_kucun;
				}
				Edt_Num.setText(Num_count + "");
			}
		});

		Btn_sub = (Button) findViewById(R.id.button_jian);
		Btn_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Num_count--;
				// Going from 0 to -1 resets the count to 0 without touching the field, so the
				// shown text and total stay as they were.
				if (Num_count >= 0) {					
					Edt_Num.setText(Num_count + "");
				}else{
					Num_count =0;
				}

			}
		});
		
		Btn_qdgm = (Button)findViewById(R.id.button_quedinggoumai); 
		
		// The field is looked up after the two button listeners are created; this works because
		// they read Edt_Num only when clicked. The initial text is set before the watcher is
		// attached, so it does not trigger a recalculation.
		Edt_Num = (EditText) findViewById(R.id.editText1);
		Edt_Num.clearFocus();
		Edt_Num.setText(Num_count + "");
		Edt_Num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty field means quantity 0 and total 0. A number beyond int range is beyond
				// the stock too.
				String num = Edt_Num.getText().toString();
				if (num.length() == 0) {
					Num_count = 0;
				} else {
					try {
						Num_count = Integer.parseInt(Edt_Num.getText().toString());
					} catch (NumberFormatException e) {
						Num_count = Num_kucun;
					}
					if (Num_count > Num_kucun) {
						Num_count = Num_kucun;
					}
				}
				// Example: a price of 500 and a quantity of 2 give "1000金币".
				Num_heji = Num_danjia * Num_count;
				Text_hj.setText(Num_heji + "金币");

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		
		Btn_qdgm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(isguhao){
					// With the phone row shown, the number must be 8 characters long.
					// getMobileType checks the same length again, so both failing branches give
					// the same message.
					if(Edit_phoneNum.getText().toString().length()!=8){
						Toast.makeText(Spxq_Activity.this, "请输入联通固话号码", Toast.LENGTH_SHORT).show();
						return;
					}else if(!getMobileType(Edit_phoneNum.getText().toString())){
						Toast.makeText(Spxq_Activity.this, "请输入联通固话号码", Toast.LENGTH_SHORT).show();
						return;
					}else{
						phoneNum = Edit_phoneNum.getText().toString();
					}
				
				}else{
					phoneNum = MyApplication.getInstance().getPhoneNumber();
				}
				// The quantity is checked after the phone number, so a phone error is reported
				// first. A count of 0, from an emptied field or from the minus button, stops here.
				if(Num_count <1){
					Toast.makeText(Spxq_Activity.this, "购买数量最少为1", Toast.LENGTH_SHORT).show();
				}else{					
				final MyDialog dlg = new MyDialog(Spxq_Activity.this, "温馨提示","充值号码:"+ phoneNum +"\r\n" + "单价:   "+ Num_danjia+"金币" + "\r\n" + "数量:   "+ Num_count +"\r\n" + 
						"总计:   "+ Num_heji +"金币" ,"确认购买","取消购买");
				dlg.show();
				dlg.setClicklistener(new MyDialog.ClickListenerInterface()
				{
					@Override
					public void doConfirm()
					{
						// The product type picks the endpoint inside httpBuy. The dialog closes as
						// soon as the request is started, not when the response arrives.
						httpBuy(Spxq_Activity.this,spInfo.getSpType());
						dlg.dismiss();
					}

					@Override
					public void doCancel()
					{						
						dlg.dismiss();
					}
				});
				}
			}
			
		});
	}
	//验证固话号码合法性
	public static boolean getMobileType(String mobile) {
		// Only the length is checked: any 8-character string passes, whether or not it is digits,
		// and a null argument would throw.
		boolean rightFlag = false;
		if (mobile.length() != 8 ) {
			rightFlag = false;
		} else {
			rightFlag = true;
		}
		return rightFlag;
	}
	
	
/**
 * 网络请求	充值接口
 */
	public void httpBuy(Context context,String leixing) {
		HttpTask myTask = new HttpTask(context, true) {
			@Override
			public void onPostResult() {
				// The reply is parsed by a JsonParser whose parseData does nothing, so only the
				// parsed code and message are read here. Both outcomes show the message.
				JsonParser temp = new JsonParser() {
					@Override
					protected void parseData(JSONObject json) throws Exception {
					}
				};

				Log.e("httpSign", result_content.toString());
				temp.parse(result_content);
				if (temp.code !=1) {
					Toast.makeText(Spxq_Activity.this,  temp.message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Spxq_Activity.this, temp.message, Toast.LENGTH_SHORT).show();
				}
			}
		};
		// Types "1", "2" and "3" each select a purchase endpoint. Any other value shows a toast
		// and leaves Url as this method found it, while the parameters below are still added and
		// the task still executes.
		if ("1".equals(leixing)) {
			myTask.Url = "http://203.0.113.10:9000/fertileFlower/buy_bill.action";
		} else if ("2".equals(leixing)) {
			myTask.Url = "http://203.0.113.10:9000/fertileFlower/buy_flow.action";
		} else if ("3".equals(leixing)) {
			myTask.Url = "http://203.0.113.10:9000/fertileFlower/buy_ticket.action";
		} else {
			Toast.makeText(this, "没有购买类型", Toast.LENGTH_SHORT).show();
		}
		myTask.addParam("userId", MyApplication.getInstance().getLoginUserId());
		myTask.addParam("spId", spId);
		// spcount is Num_count at confirm time, and phoneId is the number chosen by the buy
		// button.
		myTask.addParam("spcount", Num_count + "");
		myTask.addParam("phoneId", phoneNum);
		myTask.addParam("deviceCode", MyApplication.PHONE_DEVICEID);
		myTask.addParam("deviceType", MyApplication.PHONE_MODEL);
		// Each call creates a new cached thread pool to run the task.
		myTask.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
