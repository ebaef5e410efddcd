package com.gartetor.superlibhexiqutu;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class IsbnInputActionListener implements TextView.OnEditorActionListener {
	final HeXiQuMainActivity activity;
	
	IsbnInputActionListener(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Search, Done, Next, or an Enter key-up searches; key-down is ignored.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| (event != null
						&& (event.getAction() == KeyEvent.ACTION_UP) && (event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
			activity.searchIsbn();
		}
		return true;
	}
}
