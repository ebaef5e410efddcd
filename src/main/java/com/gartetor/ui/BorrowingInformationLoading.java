package com.gartetor.ui;

import com.chaoxing.core.BaseActivity;

public class BorrowingInformationLoading extends BaseActivity {
}
