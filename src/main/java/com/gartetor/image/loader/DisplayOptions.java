package com.gartetor.image.loader;

public class DisplayOptions {
	final boolean cacheInMemory, cacheOnDisk;

	DisplayOptions(boolean cacheInMemory, boolean cacheOnDisk) {
		this.cacheInMemory = cacheInMemory;
		this.cacheOnDisk = cacheOnDisk;
	}
}
