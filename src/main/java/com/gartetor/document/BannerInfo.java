/*
 * Immutable banner entry: a title, image and target URLs, a channel id and an int web type. All
 * are set once in the constructor and read through getters.
 */
package com.gartetor.document;

public class BannerInfo {
	private final String title, imageUrl, url, channelId;
	private final int webType;

	public BannerInfo(String title, String imageUrl, String url, String channelId, int webType) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.url = url;
		this.channelId = channelId;
		this.webType = webType;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getChannelId() {
		return channelId;
	}

	public int getWebType() {
		return webType;
	}
}
