/*
 * Shows an about screen with the version from All.versionCode, a fixed description and a service
 * phone line. Tapping that line opens the dialer with the number filled in.
 */
package com.example.screenunlock.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.screenunlock.All;
import com.example.screenunlock.R;
import com.example.screenunlock.utils.StringUtils;

public class GyWhs_Activity extends BaseActivity {

	private TextView versionTv;
	private TextView Info;
	private TextView phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gywhs);
		initTitle("关于沃划算", 1);

		versionTv = (TextView) findViewById(R.id.textView_info);
		versionTv.setText("沃划算V" + All.versionCode);

		Info = (TextView) findViewById(R.id.textView_info2);
		phone = (TextView) findViewById(R.id.textView_info3);

		Info.setText("        沃划算是哈尔滨市联通公司最新推出的手机锁屏返利APP，为手机用户提供精美锁屏功能的同时，也让手机用户通过日常解锁操作，浏览推荐信息或下载手机应用，参与不定时活动，赚取收益，通过赚取的收益可在APP内兑换各类商品，如：电子券、话费和上网流量等。");

		phone.setText(Html
				.fromHtml("<font size=\"3\" color=\"#333333\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务电话：</font><font size=\"3\" color=\"blue\">0000-55550100</font>"));
		phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// getText yields the rendered text, label included, not the HTML source. It passes
				// through StringUtils.getNum before the tel: URI is built.
				String callnum = phone.getText().toString();
				// ACTION_DIAL only opens the dialer with the number entered; the user still places
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + StringUtils.getNum(callnum)));
				startActivity(intent);
			}
		});

	}

}
