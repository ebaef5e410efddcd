/*
 * AlertDialog.Builder subclass that only passes its context to the parent.
 */
package com.chaoxing.core.widget;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilder extends AlertDialog.Builder {
	public DialogBuilder(Context context) {
		super(context);
	}
}
