/*
 * Background thread whose run only queues one delayed banner-rotation tick, what 1, on the
 * activity's banner handler.
 */
package com.gartetor.superlibhexiqutu;

class AutoScrollThread extends Thread {
	final HXSubscriptionActivity activity;
	
	AutoScrollThread(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.bannerHandler.sendEmptyMessageDelayed(1, 4500);
	}
}
