/*
 * AsyncTask listener that reloads the banner list of HXSubscriptionActivity. It stops banner
 * messages before the load and, when a result arrives, rebuilds the list, redraws it and starts
 * rotation again.
 */
package com.gartetor.superlibhexiqutu;

import com.gartetor.task.AsyncTaskListener;

class BannerLoadCallback implements AsyncTaskListener {
	final HXSubscriptionActivity activity;
	
	BannerLoadCallback(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPreExecute() {
		// Rotation is paused while banners reload.
		activity.bannerHandler.removeMessages(1);
	}

	@Override
	public void onPostExecute(Object result) {
		// A null result keeps the old banners and leaves rotation paused.
		if (result != null) {
			activity.bannerInfos.clear();
			// The result must be a String, or the cast throws ClassCastException. The list is
			// cleared first, so parsed banners replace the old ones instead of being appended.
			activity.bannerInfos.addAll(activity.parseBanners((String) result));
			activity.showBanners();
			// Called after showBanners, so rotation starts over the new list.
			activity.startBannerScroll();
		}
	}

	@Override
	public void onUpdateProgress(Object params) {
	}
}
