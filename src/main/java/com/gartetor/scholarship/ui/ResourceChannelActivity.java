package com.gartetor.scholarship.ui;

import com.chaoxing.core.BaseActivity;

public class ResourceChannelActivity extends BaseActivity {
}
