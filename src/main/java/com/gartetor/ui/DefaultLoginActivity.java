package com.gartetor.ui;

public class DefaultLoginActivity extends LoginActivity {
}
