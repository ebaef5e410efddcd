package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

public class SimpleImageLoadingListener implements ImageLoadingListener {
	@Override
	public void onStarted(String imageUri, View view) {
	}

	@Override
	public void onFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onCancelled(String imageUri, View view) {
	}
}
