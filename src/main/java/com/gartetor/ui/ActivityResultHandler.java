package com.gartetor.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Gets the first look at a screen's results; none of this program's results is consumed here.
 */
public class ActivityResultHandler {
	final Activity activity;

	public ActivityResultHandler(Activity activity) {
		this.activity = activity;
	}

	public void init() {
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
