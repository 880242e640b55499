/*
 * Dialog in the MyDialog style that shows one image, loaded asynchronously from the given url at
 * 200 by 200 dp into the shared photo cache.
 */
package com.example.screenunlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.screenunlock.Constant;
import com.example.screenunlock.R;
import com.example.screenunlock.utils.Util;

import java.io.File;

/**
 * 显示邀请二维码图片的对话框
 */
public class EwmDialog extends Dialog {

	private Context context;
	private String url;

	public EwmDialog(Context context, String url) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with the stored context, and the image load starts only when the
		// dialog is created.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_ewm, null);
		setContentView(view);
		ImageView ewmImg = (ImageView) view.findViewById(R.id.ewm_img);
		Util.asyncloadImage(ewmImg, url, Util.dip2px(context, 200),
				Util.dip2px(context, 200), false, new File(Constant.PHOTO_CAHE));
	}
}
