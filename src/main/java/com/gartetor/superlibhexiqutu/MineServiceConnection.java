/*
 * Receives the login service binder for the mine screen and stores it on the activity. If
 * preferences record a logged-in state, it logs in again at once with the flag false.
 */
package com.gartetor.superlibhexiqutu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.gartetor.school.LoginServiceBinder;
import com.gartetor.school.SchoolPreferences;

class MineServiceConnection implements ServiceConnection {
	final HeXiQuMineActivity activity;
	
	MineServiceConnection(HeXiQuMineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder is cast to LoginServiceBinder, so the bound service must return that type.
		activity.loginManager = (LoginServiceBinder) service;
		
		if (SchoolPreferences.getLoginState(activity) == SchoolPreferences.LOGIN_STATE_LOGGED_IN) {
			activity.loginManager.login(activity, false);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
