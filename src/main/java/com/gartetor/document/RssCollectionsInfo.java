/*
 * Immutable copy of one rss_collections row, built by RssCollectionsDao.query with values in the
 * table's column order.
 */
package com.gartetor.document;

public class RssCollectionsInfo {
	public final String channelId, unitId, userId, name, url;

	public RssCollectionsInfo(String channelId, String unitId, String userId, String name, String url) {
		this.channelId = channelId;
		this.unitId = unitId;
		this.userId = userId;
		this.name = name;
		this.url = url;
	}
}
