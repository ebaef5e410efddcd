package com.gartetor.superlibhexiqutu;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final HeXiQuMainActivity activity;
	
	ConfirmDialogListener(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openBookShelf();
	}
}
