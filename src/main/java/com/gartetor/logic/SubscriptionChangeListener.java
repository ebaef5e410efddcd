/*
 * Callbacks that RssCollectionsDao.notifyStart and notifyChanged call on every registered
 * listener.
 */
package com.gartetor.logic;

public interface SubscriptionChangeListener {
	void onStart();

	void onChanged();
}
