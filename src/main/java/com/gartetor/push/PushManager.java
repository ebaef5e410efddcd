/*
 * Process-wide push manager, created eagerly and reached through getInstance. init stores a
 * context and a message handler. bindUser sets the alias to the user id from SchoolPreferences and
 * logs it.
 */
package com.gartetor.push;

import android.content.Context;

import com.gartetor.message.push.PushMessageHandler;
import com.gartetor.school.SchoolPreferences;
import com.gartetor.util.LogUtil;

/**
 * Stand-in for the push service: it keeps the handler and records the alias; nothing is sent.
 */
public class PushManager {
	private static final PushManager instance = new PushManager();
	private Context context;
	private PushMessageHandler handler;
	private String alias;

	public static PushManager getInstance() {
		return instance;
	}

	public void init(Context context, PushMessageHandler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void bindUser(Context context) {
		// getUserId defaults to "", so the alias is empty when no user is stored. Every call
		// overwrites the alias.
		alias = SchoolPreferences.getUserId(context);
		LogUtil.log("push alias " + alias);
	}
}
