/*
 * Forwards subscription change events: start clears the list's loading flag, and each change
 * refreshes the activity's subscriptions.
 */
package com.gartetor.superlibhexiqutu;

import com.gartetor.logic.SubscriptionChangeListener;

class SubscriptionStateListener implements SubscriptionChangeListener {
	final HXSubscriptionActivity activity;
	
	SubscriptionStateListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.listView.setLoading(false);
	}

	@Override
	public void onChanged() {
		activity.refreshSubscriptions();
	}
}
