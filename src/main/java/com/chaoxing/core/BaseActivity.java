/*
 * Common activity base; it inherits everything from Activity and adds nothing.
 */
package com.chaoxing.core;

import android.app.Activity;

public class BaseActivity extends Activity {
}
