package com.gartetor.superlibhexiqutu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginServiceBinder;

class LoginConnection implements ServiceConnection {
	final HeXiQuMainActivity activity;
	
	LoginConnection(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.loginChecker = (LoginServiceBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
