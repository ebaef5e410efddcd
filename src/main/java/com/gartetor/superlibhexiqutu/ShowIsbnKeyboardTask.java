package com.gartetor.superlibhexiqutu;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and asks the input method to show the keyboard for isbnInput.
 */
class ShowIsbnKeyboardTask extends TimerTask {
	final HeXiQuMainActivity activity;
	
	ShowIsbnKeyboardTask(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
		.showSoftInput(activity.isbnInput, 0);
	}
}
