/*
 * Displays the page whose address arrives in the "url" extra inside a WebView with JavaScript
 * enabled.
 */
package com.example.screenunlock.activity.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.screenunlock.R;

/**
 * 显示传入的网页（extra "url"）
 */
public class Wdd_Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wdd);
		initTitle("沃划算", 1);
		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView rather than opening a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
