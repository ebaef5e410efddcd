/*
 * Contract for an application that can close itself; BaseApplication implements it.
 */
package com.gartetor;

public interface ExitableApplication {
	void exit();
}
