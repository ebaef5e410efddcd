package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.gartetor.util.NetUtil;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads a bitmap from an http(s) URL or a file path off the main thread and reports the result on
 * the main thread.
 */
public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();
	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static ImageLoader getInstance() {
		return instance;
	}

	public void loadImage(final String uri, final DisplayOptions options, final ImageLoadingListener listener) {
		listener.onStarted(uri, null);
		if (memoryCache.containsKey(uri)) {
			listener.onComplete(uri, null, memoryCache.get(uri));
			return;
		}
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				Exception error = null;
				try {
					bitmap = uri.startsWith("http://") || uri.startsWith("https://")
							? BitmapFactory.decodeStream(new java.io.ByteArrayInputStream(NetUtil.readAll(new URL(uri).openStream())))
							: BitmapFactory.decodeFile(uri);
					if (bitmap == null) {
						error = new IOException("cannot decode " + uri);
					}
				} catch (Exception e) {
					error = e;
				}
				final Bitmap result = bitmap;
				final FailReason reason = error == null ? null : new FailReason(error);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (reason != null) {
							listener.onFailed(uri, null, reason);
							return;
						}
						if (options.cacheInMemory) {
							memoryCache.put(uri, result);
						}
						listener.onComplete(uri, null, result);
					}
				});
			}
		}.start();
	}
}
