/*
 * Callers read the public binder field, which is null before the connection and after a
 * disconnect, so every use needs a null check.
 */
package com.gartetor.school;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps the login service's binder while the service is bound.
 */
public class LoginServiceConnection implements ServiceConnection {
	public LoginServiceBinder binder;

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds only when the service returns a LoginServiceBinder within the same
		// process, as LoginService does.
		binder = (LoginServiceBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		binder = null;
	}
}
