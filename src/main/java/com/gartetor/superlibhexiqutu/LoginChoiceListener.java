/*
 * Dialog button handler that opens the login screen for a result. It uses the configured login
 * action when one is set and the default login activity otherwise, with a fade transition.
 */
package com.gartetor.superlibhexiqutu;

import android.content.DialogInterface;
import android.content.Intent;

import com.gartetor.AppConfig;
import com.gartetor.ui.DefaultLoginActivity;

class LoginChoiceListener implements DialogInterface.OnClickListener {
	final HeXiQuMineActivity activity;
	
	LoginChoiceListener(HeXiQuMineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		if (AppConfig.loginActivityAction != null) {
			intent.setAction(AppConfig.loginActivityAction);
		} else {
			intent.setClass(activity, DefaultLoginActivity.class);
		}
		// Request code 992 marks this login result when it comes back to the activity.
		activity.startActivityForResult(intent, 992);
		activity.overridePendingTransition(R.anim.shade_fade_in,
				R.anim.shade_fade_out);
	}
}
