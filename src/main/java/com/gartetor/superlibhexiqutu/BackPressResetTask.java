/*
 * TimerTask that sets the back-press count of HeXiQuMainActivity to zero when it fires.
 */
package com.gartetor.superlibhexiqutu;

import java.util.TimerTask;

class BackPressResetTask extends TimerTask {
	final HeXiQuMainActivity activity;
	
	BackPressResetTask(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Runs on the Timer's own thread, not on the main thread.
		activity.backPressCount = 0;
	}
}
