package com.gartetor.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.chaoxing.core.BaseActivity;
import com.gartetor.borrow.BorrowMachine;

/**
 * Shows a scanned code. A borrow-machine code goes to the borrow machine, and the screen finishes
 * with result code 1.
 */
public class CaptureISBNLoading extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String code = getIntent().getStringExtra("CaptureIsbn");
		if (BorrowMachine.submit(code)) {
			setResult(1);
			finish();
			return;
		}
		TextView codeView = new TextView(this);
		codeView.setText(code);
		setContentView(codeView);
	}
}
