/*
 * Reacts to login events for the subscription screen. Start refreshes user info; success reloads
 * the list when there is one, refreshes user info, syncs subscriptions and binds the user for
 * push; logout refreshes the subscriptions.
 */
package com.gartetor.superlibhexiqutu;

import com.gartetor.push.PushManager;
import com.gartetor.school.LoginListener;

class SubscriptionEventListener implements LoginListener {
	final HXSubscriptionActivity activity;
	
	SubscriptionEventListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoginStart(int code) {
		activity.updateUserInfo();
	}

	@Override
	public void onLoginSuccess(int code) {
		// listView can be null when this fires, so the reload is guarded.
		if (activity.listView != null) {
			activity.listView.reload();
		}
		activity.updateUserInfo();
		activity.syncSubscriptions();
		// 登录成功后，绑定用户信息
		PushManager.getInstance().bindUser(activity.hostActivity);
	}

	@Override
	public void onLoginFailed(int code, String message) {
	}

	@Override
	public void onLoginCancel(int code) {
	}

	@Override
	public void onLogout(int code) {
		activity.refreshSubscriptions();
	}
}
