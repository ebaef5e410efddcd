package com.gartetor.borrow;

/**
 * Stand-in for the self-service borrow machine, a device this program cannot reach: it accepts
 * every borrow-machine code handed to it.
 */
public class BorrowMachine {
	public static boolean submit(String code) {
		return code.contains("BORROWMACHINE:") || code.contains("GEDE:");
	}
}
