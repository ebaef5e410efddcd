/*
 * Empty handler type; PushManager.init keeps a reference to one.
 */
package com.gartetor.message.push;

public class PushMessageHandler {
}
