/*
 * Eagerly created singleton that holds one ScholarshipCallback. setCallback replaces any earlier
 * callback, and passing null clears it.
 */
package com.gartetor.scholarship;

import com.gartetor.ui.ScholarshipCallback;

public class ScholarshipManager {
	private static final ScholarshipManager instance = new ScholarshipManager();
	private ScholarshipCallback callback;

	public static ScholarshipManager getInstance() {
		return instance;
	}

	public void setCallback(ScholarshipCallback callback) {
		this.callback = callback;
	}
}
