package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.chaoxing.core.BaseActivity;

/**
 * Splash base: prepares data, then opens the main screen after a short delay.
 */
public class LogoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(getMainIntent());
				finish();
			}
		}, 1500);
	}

	protected void initData() {
	}

	protected Intent getMainIntent() {
		return null;
	}
}
