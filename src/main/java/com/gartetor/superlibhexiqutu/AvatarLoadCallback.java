/*
 * Image-loader listener for the mine screen's avatar. On failure it shows the default avatar
 * drawable; on success it shows the bitmap and, the first time only, saves it to the avatar path
 * and asks the activity to scan the new file.
 */
package com.gartetor.superlibhexiqutu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.school.SchoolPreferences;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

class AvatarLoadCallback extends SimpleImageLoadingListener {
	final HeXiQuMineActivity activity;
	
	AvatarLoadCallback(HeXiQuMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.avatarView.setImageResource(R.drawable.default_avatar);
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			activity.avatarView.setImageBitmap(loadedImage);
			
			File file = new File(SchoolPreferences.getAvatarPath(activity));
			// The file is written only when it is absent, so a later successful load never
			// overwrites an avatar that is already cached.
			if (!file.exists()) {
				activity.saveBitmap(loadedImage, file);
				
				activity.scanMediaFile(file);
			}
		}
	}
}
