/*
 * Settings screen with three on/off switches and six navigation rows. Each switch shows the value
 * of a static flag in All at creation, and a click flips that flag, stores it in MyApplication.sp
 * under a short key and swaps the on/off background. Row clicks open the matching screen; the
 * update row instead runs a CheckUpDataTask, and the logout row clears the login flag and finishes
 * this activity after opening the login screen.
 */
package com.example.screenunlock.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.screenunlock.All;
import com.example.screenunlock.CheckUpDataTask;
import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;

/**
 * 更多设置
 */
public class MoreSet_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moresteing);
		initTitle("更多设置", 1);

		// The background reflects each flag only as it is at creation time.
		initSwitch(R.id.button_qdts, All.isOpenQdts);
		initSwitch(R.id.button_sllsz, All.isOpenSll);
		initSwitch(R.id.button_qlazb, All.isOpenZdql);
		int[] rows = { R.id.LinearLayout_spsj, R.id.LinearLayout_spmm, R.id.LinearLayout_wdzh,
				R.id.LinearLayout_jcgx, R.id.LinearLayout_gywhs, R.id.LinearLayout_tcdl };
		for (int id : rows) {
			findViewById(id).setOnClickListener(rowClick);
		}
	}

	/**
	 * Sets the drawable for the current state and attaches the shared switchClick, which tells the
	 * switches apart by view id.
	 */
	private void initSwitch(int id, boolean on) {
		Button btn = (Button) findViewById(id);
		btn.setBackgroundResource(on ? R.drawable.timeset_on : R.drawable.timeset_off);
		btn.setOnClickListener(switchClick);
	}

	/**
	 * commit writes the preference synchronously before the background changes, so the stored
	 * value and the shown state agree.
	 */
	private void save(View v, String key, boolean on) {
		MyApplication.sp.edit().putBoolean(key, on).commit();
		v.setBackgroundResource(on ? R.drawable.timeset_on : R.drawable.timeset_off);
	}

	/**
	 * Flips the in-memory flag first and then saves the new value, so All and the preference hold
	 * the same value after each click.
	 */
	private View.OnClickListener switchClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_qdts:// 签到提示
				All.isOpenQdts = !All.isOpenQdts;
				save(v, "Qdts", All.isOpenQdts);
				break;
			case R.id.button_sllsz:// 省流量
				All.isOpenSll = !All.isOpenSll;
				save(v, "Sll", All.isOpenSll);
				break;
			case R.id.button_qlazb:// 自动清理安装包
				All.isOpenZdql = !All.isOpenZdql;
				save(v, "Zdql", All.isOpenZdql);
				break;
			}
		}
	};

	private View.OnClickListener rowClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.LinearLayout_spsj:// 锁屏时间
				intent.setClass(MoreSet_Activity.this, TimeSet_Activity.class);
				break;
			case R.id.LinearLayout_spmm:// 锁屏密码
				// With a stored lock password the row opens LockPass_Activity, otherwise
				// LockPassSet_Activity.
				if (MyApplication.getInstance().getLockPass() != null) {
					intent.setClass(MoreSet_Activity.this, LockPass_Activity.class);
				} else {
					intent.setClass(MoreSet_Activity.this, LockPassSet_Activity.class);
				}
				break;
			case R.id.LinearLayout_wdzh:// 我的账户
				intent.setClass(MoreSet_Activity.this, MyAccount_Activity.class);
				break;
			case R.id.LinearLayout_jcgx:// 检查更新
				// Returns early because no activity is started for this row.
				new CheckUpDataTask(MoreSet_Activity.this).execute();
				return;
			case R.id.LinearLayout_gywhs:// 关于
				intent.setClass(MoreSet_Activity.this, GyWhs_Activity.class);
				break;
			case R.id.LinearLayout_tcdl:// 退出登录
				// The login flag is cleared before leaving, and finish removes this screen from
				// the back stack.
				MyApplication.getInstance().setLoginFlag(false);
				intent.setClass(MoreSet_Activity.this, LoginActivity.class);
				startActivity(intent);
				finish();
				return;
			}
			// Reached only by the rows that just set a target class.
			startActivity(intent);
		}
	};
}
