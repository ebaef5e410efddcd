package com.gartetor.task;

import android.os.AsyncTask;

/**
 * Runs on the thread pool and reports its stages to one AsyncTaskListener.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {
	private AsyncTaskListener listener;

	public void setAsyncTaskListener(AsyncTaskListener listener) {
		this.listener = listener;
	}

	public void start(Object... params) {
		executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		if (listener != null) {
			listener.onUpdateProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
