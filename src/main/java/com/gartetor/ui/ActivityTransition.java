package com.gartetor.ui;

import android.content.Intent;

public class ActivityTransition {
	private final Intent intent;
	private final int enterAnim, exitAnim;

	public ActivityTransition(Intent intent, int enterAnim, int exitAnim) {
		this.intent = intent;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getEnterAnim() {
		return enterAnim;
	}

	public int getExitAnim() {
		return exitAnim;
	}
}
