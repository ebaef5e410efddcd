package com.gartetor.ui;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.chaoxing.core.BaseActivity;
import com.gartetor.document.WebViewerParams;

public class WebAppViewerActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebViewerParams params = (WebViewerParams) getIntent().getSerializableExtra("webViewerParams");
		if (!params.isShowTitleBar()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setTitle(params.getTitle());
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(params.getUrl());
	}
}
