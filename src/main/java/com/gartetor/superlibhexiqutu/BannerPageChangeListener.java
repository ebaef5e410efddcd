/*
 * Keeps the dot indicator and the current index in step whenever a banner page is selected, and
 * restarts the rotation countdown.
 */
package com.gartetor.superlibhexiqutu;

import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final HXSubscriptionActivity activity;
	
	BannerPageChangeListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// The index is checked against the size of bannerInfos before it is used as a dot
		// position.
		if (index >= 0 && index < activity.bannerInfos.size()) {
			View dot = activity.dotIndicator.getContainer().getChildAt(index);
			activity.dotIndicator.selectDot(dot);
			activity.currentBannerIndex = index;
			// Removing any pending tick 1 before posting a new one keeps a single countdown, so
			// the next auto-advance comes 4500 ms after this selection.
			activity.bannerHandler.removeMessages(1);
			activity.bannerHandler.sendEmptyMessageDelayed(1, 4500);
		}
	}
}
