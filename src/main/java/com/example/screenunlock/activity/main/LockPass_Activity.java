/*
 * Asks for the current lock password. On an exact match with the value read from MyApplication, it
 * opens LockPassSet_Activity and finishes itself, so Back does not return to this prompt.
 */
package com.example.screenunlock.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.screenunlock.MyApplication;
import com.example.screenunlock.R;

public class LockPass_Activity extends Activity
{
	private EditText et_lockpass;
	private Button bt_onchange;
	private String LockPass = "";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_pass);
		initView();
	}

	public void initView()
	{
		// The password is read once, when the view is built, so a change saved later is not seen
		// until this activity is created again.
		LockPass= MyApplication.getInstance().getLockPass();
		et_lockpass = (EditText) findViewById(R.id.et_lockpass);
		bt_onchange = (Button) findViewById(R.id.bt_onchange);
		bt_onchange.setOnClickListener(new View.OnClickListener() 
		{
		        // A wrong entry does nothing: no message is shown and the field keeps its text.
		        @Override
		        public void onClick(View v) 
		        {
		               // the stored password may be null when none is set
		               if (et_lockpass.getText().toString().equals(LockPass)) 
		               {
		            	   Intent intent=new Intent(LockPass_Activity.this, LockPassSet_Activity.class);
		      		      	startActivity(intent);
		      		     finish();
		               }
		        }
		});
	}

}
