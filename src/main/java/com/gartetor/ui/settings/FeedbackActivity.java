package com.gartetor.ui.settings;

import com.chaoxing.core.BaseActivity;

public class FeedbackActivity extends BaseActivity {
}
