/*
 * Task listener that hides the activity's loading view when the background task posts its result,
 * whatever that result is.
 */
package com.gartetor.superlibhexiqutu;

import com.gartetor.task.AsyncTaskListenerAdapter;

class LoadingTaskCallback extends AsyncTaskListenerAdapter {
	final HXSubscriptionActivity activity;
	
	LoadingTaskCallback(HXSubscriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPostExecute(Object result) {
		activity.loadingView.hide();
	}
}
