/*
 * Login screen whose system back press and goBack both finish the activity with the same custom
 * transition and then set RESULT_CANCELED.
 */
package com.gartetor.superlibhexiqutu;

import android.app.Activity;

import com.gartetor.ui.LoginActivity;

public class HeXiQuLoginActivity extends LoginActivity{
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(2130968607,2130968631);
		setResult(Activity.RESULT_CANCELED);
	}
	
	@Override
	public void goBack() {
		finish();
		overridePendingTransition(2130968607,2130968631);
		setResult(Activity.RESULT_CANCELED);
	}
	
}
