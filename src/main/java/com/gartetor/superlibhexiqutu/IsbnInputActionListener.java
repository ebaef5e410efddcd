package com.gartetor.superlibhexiqutu;

import android.view.KeyEvent;
import android.widget.TextView;

class IsbnInputActionListener implements TextView.OnEditorActionListener {
	final HeXiQuMainActivity activity;
	
	IsbnInputActionListener(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The same actions as on the subscription screen's search field start the search.
		if (SearchEditorActionListener.isSearchAction(actionId, event)) {
			activity.searchIsbn();
		}
		return true;
	}
}
