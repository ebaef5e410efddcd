/*
 * Bound service that hands every client the same LoginServiceBinder, so listeners added by one
 * client hear logins started by any client.
 */
package com.gartetor.school;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LoginService extends Service {
	public static final String SERVICE_NAME = LoginService.class.getName();

	private final LoginServiceBinder binder = new LoginServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
