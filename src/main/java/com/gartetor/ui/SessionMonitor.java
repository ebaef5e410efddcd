package com.gartetor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.gartetor.school.LoginService;
import com.gartetor.school.LoginServiceConnection;
import com.gartetor.school.UserInfoHelper;

/**
 * While not paused, renews a logged-in session through the login service every ten minutes.
 */
public class SessionMonitor implements Runnable {
	final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LoginServiceConnection loginConnection = new LoginServiceConnection();
	private boolean paused;

	public SessionMonitor(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		activity.bindService(new Intent(activity, LoginService.class), loginConnection, Context.BIND_AUTO_CREATE);
		handler.postDelayed(this, 600000);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	@Override
	public void run() {
		if (!paused && loginConnection.binder != null
				&& UserInfoHelper.getLoginState(activity) == UserInfoHelper.STATE_LOGGED_IN) {
			loginConnection.binder.login(activity, false);
		}
		handler.postDelayed(this, 600000);
	}
}
