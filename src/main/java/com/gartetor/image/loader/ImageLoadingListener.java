package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
	void onStarted(String imageUri, View view);

	void onFailed(String imageUri, View view, FailReason failReason);

	void onComplete(String imageUri, View view, Bitmap loadedImage);

	void onCancelled(String imageUri, View view);
}
