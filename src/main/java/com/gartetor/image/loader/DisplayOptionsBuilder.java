package com.gartetor.image.loader;

public class DisplayOptionsBuilder {
	private boolean cacheInMemory, cacheOnDisk;

	public DisplayOptionsBuilder cacheInMemory(boolean cacheInMemory) {
		this.cacheInMemory = cacheInMemory;
		return this;
	}

	public DisplayOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
		this.cacheOnDisk = cacheOnDisk;
		return this;
	}

	public DisplayOptions build() {
		return new DisplayOptions(cacheInMemory, cacheOnDisk);
	}
}
