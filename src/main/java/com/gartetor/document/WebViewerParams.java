/*
 * Mutable bundle of web viewer settings: URL, title, a title-bar flag and two int options. It
 * implements Serializable, so a filled instance can travel as an Intent extra; all of its fields
 * are strings, booleans or ints.
 */
package com.gartetor.document;

import java.io.Serializable;

public class WebViewerParams implements Serializable {
	private String url, title;
	private boolean showTitleBar;
	/**
	 * Both ints are 0 until their setters run.
	 */
	private int useClientTool, webType;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isShowTitleBar() {
		return showTitleBar;
	}

	public void setShowTitleBar(boolean showTitleBar) {
		this.showTitleBar = showTitleBar;
	}

	public void setUseClientTool(int useClientTool) {
		this.useClientTool = useClientTool;
	}

	public void setWebType(int webType) {
		this.webType = webType;
	}
}
