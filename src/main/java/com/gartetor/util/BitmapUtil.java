package com.gartetor.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {
	/** Writes the bitmap as a JPEG, making the parent folders; false when that fails. */
	public static boolean save(Bitmap bitmap, String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
