/*
 * Dialog button handler that asks the subscription activity to start its login flow, whichever
 * button it is attached to.
 */
package com.gartetor.superlibhexiqutu;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final HXSubscriptionActivity activity;
	
	LoginDialogClickListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startLogin();
	}
}
