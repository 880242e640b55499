/*
 * Lets the user turn lock-screen password protection on or off and set a six-digit password, both
 * kept through MyApplication. The flag read in onCreate decides the toggle image and whether the
 * entry panel shows. The toggle listener flips that flag and saves it, and the confirm listener
 * checks the two entries before it stores the password and closes the screen.
 */
package com.example.screenunlock.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;

public class LockPassSet_Activity extends BaseActivity
{
	private Button SetPass_Btn,Ok_Btn;
	private RelativeLayout Pass_Lut;
	private EditText pass_1,pass_2;
	private boolean isSetPass=false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setlockpass);
		initTitle("设置锁屏密码", 1);
		// Read before initView, because initView uses it to pick the toggle image and the panel
		// visibility.
		isSetPass=MyApplication.getInstance().getIsSetPass();
		initView();
	};

	public void initView()
	{
		SetPass_Btn = (Button) findViewById(R.id.button_setlockpass);
		Pass_Lut=(RelativeLayout)findViewById(R.id.RelativeLayout_Pass);
		pass_1=(EditText)findViewById(R.id.editText_pass_1);
		pass_2=(EditText)findViewById(R.id.editText_pass_2);
		Ok_Btn=(Button)findViewById(R.id.button_onchange);
		
		SetPass_Btn.setBackgroundResource(isSetPass ? R.drawable.leftpaneflag_on : R.drawable.leftpaneflag_off);
		Pass_Lut.setVisibility(isSetPass ? View.VISIBLE : View.GONE);
		
		SetPass_Btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				isSetPass = !isSetPass;
				SetPass_Btn.setBackgroundResource(isSetPass ? R.drawable.leftpaneflag_on : R.drawable.leftpaneflag_off);			
				Pass_Lut.setVisibility(isSetPass ? View.VISIBLE : View.GONE);
				// Saved at once, so turning protection on records the flag before any password is
				// confirmed; LockScreenActivity also needs a stored password before it asks for
				// one.
				MyApplication.getInstance().setIsSetPass(isSetPass);
				if (!isSetPass) 
				{
					// Turning protection off also drops the stored password, so turning it back on
					// needs a new password.
					MyApplication.getInstance().setLockPass(null);
				}
			}
		});
		Ok_Btn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				String StrPass1=pass_1.getText().toString();
				String StrPass2=pass_2.getText().toString();
				// The checks run in order: empty, then mismatch, then length. "12345" typed twice
				// gets the length message, while "123456" and "123457" get the mismatch message.
				if ((StrPass1 != null) && (!"".equals(StrPass1)))
				{
					if (StrPass1.equals(StrPass2))
					{
						if (StrPass1.length()==6&&StrPass2.length()==6) 
						{
							MyApplication.getInstance().setLockPass(StrPass1);
							finish();
						}
						else 
						{
							Toast.makeText(LockPassSet_Activity.this, "密码必须为6位", Toast.LENGTH_SHORT).show();
						}
					} 
					else 
					{
						Toast.makeText(LockPassSet_Activity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
					}
				}
				else 
				{
					Toast.makeText(LockPassSet_Activity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				}
				
			 }
		});
	}
}
