package com.gartetor.ui;

import android.app.Activity;

public class ScholarshipCallback {
	final Activity activity;

	public ScholarshipCallback(Activity activity) {
		this.activity = activity;
	}
}
