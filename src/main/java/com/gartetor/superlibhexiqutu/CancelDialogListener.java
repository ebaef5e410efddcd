package com.gartetor.superlibhexiqutu;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final HeXiQuMainActivity activity;
	
	CancelDialogListener(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
