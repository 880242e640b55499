/*
 * Two-button prompt dialog built from a title, content and button labels passed to the
 * constructor. init inflates the layout and applies the texts when the dialog is created; both
 * buttons use one listener class that tells them apart by id and forwards to
 * ClickListenerInterface. The dialog does not dismiss itself, so the callback decides, and
 * setClicklistener has to be called before a button is pressed.
 */
package com.example.screenunlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.screenunlock.R;

public class MyDialog extends Dialog {

	/**
	 * Set through setClicklistener; button clicks go straight to it.
	 */
	private ClickListenerInterface clickListenerInterface;

	private Context context;
	private String title;
	private String content;
	private String confirmButtonText;
	private String cancelButtonText;

	public MyDialog(Context context, String title, String content,
			String confirmButtonText, String cancelButtonText) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.title = title;
		this.content = content;
		this.confirmButtonText = confirmButtonText;
		this.cancelButtonText = cancelButtonText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Public, so calling it again re-inflates and replaces the content view with fresh buttons.
	 */
	public void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
		setContentView(view);
		TextView tvTitle = (TextView) view.findViewById(R.id.textView_title);
		TextView tvContent = (TextView) view.findViewById(R.id.textView_info);
		Button btnConfirm = (Button) view.findViewById(R.id.button_ok);
		Button btnCancel = (Button) view.findViewById(R.id.button_cancel);
		tvTitle.setText(title);
		tvContent.setText(content);
		btnConfirm.setText(confirmButtonText);
		btnCancel.setText(cancelButtonText);
		// Each button gets its own listener instance; both behave the same.
		btnConfirm.setOnClickListener(new clickListener());
		btnCancel.setOnClickListener(new clickListener());
	}

	private class clickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.button_ok:
					clickListenerInterface.doConfirm();
					break;
				case R.id.button_cancel:
					clickListenerInterface.doCancel();
					break;
			}
		}
	};

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	/**
	 * Callbacks for the two buttons: doConfirm for ok, doCancel for cancel.
	 */
	public interface ClickListenerInterface {

		public void doConfirm();

		public void doCancel();
	}

}
