/*
 * Listener for loading one banner image. When loading completes it saves any bitmap to the given
 * path, appends a page view built for this banner to the activity's banner list and refreshes the
 * pager adapter.
 */
package com.gartetor.superlibhexiqutu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.document.BannerInfo;
import com.gartetor.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerImageLoadListener implements ImageLoadingListener {
	final HXSubscriptionActivity activity;
	final String imagePath;
	final BannerInfo bannerInfo;
	
	BannerImageLoadListener(HXSubscriptionActivity activity,
			String imagePath, BannerInfo bannerInfo) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.bannerInfo = bannerInfo;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap still yields a page, built with a null image; only the save is skipped.
		if (loadedImage != null) {
			BitmapUtil
					.save(loadedImage, imagePath);

			// Pages are appended in the order the loads finish, which can differ from the order of
			// the banner infos.
			activity.bannerViews.add(activity.createBannerView(loadedImage, bannerInfo));
			activity.bannerAdapter.notifyDataSetChanged();
		} else {
			activity.bannerViews.add(activity.createBannerView(null, bannerInfo));
			activity.bannerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
