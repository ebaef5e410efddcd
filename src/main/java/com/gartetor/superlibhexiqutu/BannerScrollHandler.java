package com.gartetor.superlibhexiqutu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles the banner auto-rotation tick (what == 1). Each tick moves to the next page of the pager
 * and wraps to the first after the last one, as a banner whose image fails to load has no page.
 */
class BannerScrollHandler extends Handler {
	final HXSubscriptionActivity activity;
	
	BannerScrollHandler(HXSubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// No message is posted from here. The next tick is scheduled by
			// BannerPageChangeListener when the selected page changes.
			int currentItem = activity.currentBannerIndex + 1;
			if (currentItem < activity.bannerViews.size()) {
				View dot = activity.dotIndicator.getContainer().getChildAt(currentItem);
				activity.dotIndicator.selectDot(dot);
				activity.bannerPager.setCurrentItem(currentItem, true);
				activity.currentBannerIndex = currentItem;
			} else {
				// Past the end the index wraps to 0. If the dot container has no child at 0,
				// getChildAt returns null.
				View dot = activity.dotIndicator.getContainer().getChildAt(0);
				activity.dotIndicator.selectDot(dot);
				activity.bannerPager.setCurrentItem(0, true);
				activity.currentBannerIndex = 0;
			}
			break;
		}
	}
}
