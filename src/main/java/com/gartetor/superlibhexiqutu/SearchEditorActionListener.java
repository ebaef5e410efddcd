/*
 * Triggers the activity's search for the keyboard's search, done or next action or a released
 * Enter key, and always reports the event as handled.
 */
package com.gartetor.superlibhexiqutu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final HXSubscriptionActivity activity;
	
	SearchEditorActionListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (isSearchAction(actionId, event)) {
			activity.search();
		}
		return true;
	}

	static boolean isSearchAction(int actionId, KeyEvent event) {
		// Checking ACTION_UP makes a hardware Enter press trigger once, on release, and not on key
		// down as well.
		return actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| (event != null
						&& (event.getAction() == KeyEvent.ACTION_UP) && (event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER));
	}
}
