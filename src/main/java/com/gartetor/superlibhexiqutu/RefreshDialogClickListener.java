/*
 * Dialog button handler that asks the subscription activity to retry loading, whichever button it
 * is attached to.
 */
package com.gartetor.superlibhexiqutu;

import android.content.DialogInterface;

class RefreshDialogClickListener implements DialogInterface.OnClickListener {
	final HXSubscriptionActivity activity;
	
	RefreshDialogClickListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.retryLoad();
	}
}
