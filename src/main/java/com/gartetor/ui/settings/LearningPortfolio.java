package com.gartetor.ui.settings;

import android.os.Bundle;
import android.webkit.WebView;

import com.chaoxing.core.BaseActivity;

public class LearningPortfolio extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
