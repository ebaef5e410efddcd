package com.gartetor.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.gartetor.school.LoginService;
import com.gartetor.school.LoginServiceBinder;
import com.gartetor.school.UserInfoHelper;

/**
 * While not paused, renews a logged-in session through the login service every ten minutes.
 */
public class SessionMonitor implements ServiceConnection, Runnable {
	final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoginServiceBinder loginBinder;
	private boolean paused;

	public SessionMonitor(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		activity.bindService(new Intent(activity, LoginService.class), this, Context.BIND_AUTO_CREATE);
		handler.postDelayed(this, 600000);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void run() {
		if (!paused && loginBinder != null
				&& UserInfoHelper.getLoginState(activity) == UserInfoHelper.STATE_LOGGED_IN) {
			loginBinder.login(activity, false);
		}
		handler.postDelayed(this, 600000);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		loginBinder = (LoginServiceBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		loginBinder = null;
	}
}
