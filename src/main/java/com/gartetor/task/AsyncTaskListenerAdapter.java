package com.gartetor.task;

public class AsyncTaskListenerAdapter implements AsyncTaskListener {
	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(Object result) {
	}

	@Override
	public void onUpdateProgress(Object progress) {
	}
}
