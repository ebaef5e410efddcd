/*
 * Immutable channel record holding id, name and url in public final fields.
 */
package com.gartetor.document;

public class RssChannelInfo {
	public final String id, name, url;

	public RssChannelInfo(String id, String name, String url) {
		this.id = id;
		this.name = name;
		this.url = url;
	}
}
