/*
 * Reads and replaces the rss_collections rows of one unit and user pair, and sends start and
 * change events to listeners kept in a static list. getInstance returns a new object on every
 * call, but all of them share the helper from DatabaseHelper.getInstance. Every query goes through
 * one private method that turns each row into an RssCollectionsInfo in rowid order. replace() does
 * not call the notify methods, so callers decide when listeners hear of a change.
 */
package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.logic.SubscriptionChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The users' subscriptions, and the listeners told when they change.
 */
public class RssCollectionsDao {
	/**
	 * Static, so registrations outlive any DAO instance. A listener stays until it is
	 * unregistered, and adding it twice makes it called twice.
	 */
	private static final List<SubscriptionChangeListener> listeners = new ArrayList<SubscriptionChangeListener>();
	private final DatabaseHelper helper;

	private RssCollectionsDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
	}

	public static RssCollectionsDao getInstance(Context context) {
		return new RssCollectionsDao(context);
	}

	/**
	 * When several rows share the three ids, this returns the first by rowid; when none match, it
	 * returns null.
	 */
	public RssCollectionsInfo getCollection(String channelId, String unitId, String userId) {
		List<RssCollectionsInfo> found = query("channelId = ? AND unitId = ? AND userId = ?",
				new String[] { channelId, unitId, userId });
		return found.isEmpty() ? null : found.get(0);
	}

	/** The user's subscriptions, those whose name holds the keyword when one is given. */
	public List<RssCollectionsInfo> getCollections(String unitId, String userId, String keyword) {
		// A null keyword becomes "%%", which matches every non-null name, but rows whose name is
		// NULL never match LIKE. A keyword "news" becomes "%news%". Any % or _ inside the keyword
		// acts as a wildcard.
		return query("unitId = ? AND userId = ? AND name LIKE ?",
				new String[] { unitId, userId, "%" + (keyword == null ? "" : keyword) + "%" });
	}

	private List<RssCollectionsInfo> query(String where, String[] args) {
		List<RssCollectionsInfo> list = new ArrayList<RssCollectionsInfo>();
		// Ordering by rowid returns rows in the order replace() inserted them, so the list keeps
		// the order it was given.
		Cursor c = helper.getReadableDatabase().query("rss_collections",
				new String[] { "channelId", "unitId", "userId", "name", "url" }, where, args, null, null, "rowid");
		while (c.moveToNext()) {
			list.add(new RssCollectionsInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
		}
		c.close();
		return list;
	}

	/** Replaces the user's subscriptions with the given list. */
	public void replace(String unitId, String userId, List<RssCollectionsInfo> collections) {
		// The delete and the inserts share one transaction. If any step throws,
		// setTransactionSuccessful is skipped and endTransaction rolls everything back, leaving
		// the old list intact.
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("rss_collections", "unitId = ? AND userId = ?", new String[] { unitId, userId });
			for (RssCollectionsInfo info : collections) {
				ContentValues v = new ContentValues();
				v.put("channelId", info.channelId);
				// unitId and userId come from the arguments, not from each info, so every inserted
				// row belongs to the pair that was just deleted.
				v.put("unitId", unitId);
				v.put("userId", userId);
				v.put("name", info.name);
				v.put("url", info.url);
				db.insert("rss_collections", null, v);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static void registerListener(SubscriptionChangeListener listener) {
		listeners.add(listener);
	}

	public static void unregisterListener(SubscriptionChangeListener listener) {
		listeners.remove(listener);
	}

	public static void notifyStart() {
		// Iterates a copy, so a listener may register or unregister during its own callback; the
		// same holds in notifyChanged.
		for (SubscriptionChangeListener l : new ArrayList<SubscriptionChangeListener>(listeners)) {
			l.onStart();
		}
	}

	public static void notifyChanged() {
		for (SubscriptionChangeListener l : new ArrayList<SubscriptionChangeListener>(listeners)) {
			l.onChanged();
		}
	}
}
