/*
 * Empty activity type that inherits everything from BaseActivity.
 */
package com.gartetor.messagecenter;

import com.chaoxing.core.BaseActivity;

public class MessageCenterActivity extends BaseActivity {
}
