/*
 * Turns a stored subscription into a channel record, dropping its unitId and userId.
 */
package com.gartetor.document;

public class RssInfoConverter {
	public static RssChannelInfo toChannelInfo(RssCollectionsInfo info) {
		return new RssChannelInfo(info.channelId, info.name, info.url);
	}
}
