/*
 * Image-loader listener for the subscription screen's avatar. On failure it shows the default
 * banner drawable; on success it shows the bitmap and, the first time only, saves it to the avatar
 * path and asks the activity to scan the file.
 */
package com.gartetor.superlibhexiqutu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.school.SchoolPreferences;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class SubscriptionAvatarCallback extends SimpleImageLoadingListener {
	final HXSubscriptionActivity activity;
	
	SubscriptionAvatarCallback(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.avatarImageView.setImageResource(R.drawable.defaultbanner);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			activity.avatarImageView.setImageBitmap(loadedImage);
			
			// The cache path comes from the host activity's preferences. An existing file is kept,
			// so only the first successful load is written and scanned.
			File file = new File(SchoolPreferences.getAvatarPath(activity.hostActivity));
			if (!file.exists()) {
				activity.saveBitmap(loadedImage, file);
				
				activity.scanMediaFile(file);
			}
		}
	}
}
