package com.gartetor.image.loader;

public class FailReason {
	private final Throwable cause;

	public FailReason(Throwable cause) {
		this.cause = cause;
	}

	public Throwable getCause() {
		return cause;
	}
}
