/*
 * Timer task that asks the input method manager to show the soft keyboard for the search field; it
 * runs on the timer's thread.
 */
package com.gartetor.superlibhexiqutu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final HXSubscriptionActivity activity;
	
	ShowKeyboardTask(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((InputMethodManager) activity.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
		.showSoftInput(activity.searchEditText, 0);
	}
}
