package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the camera scanner (a device this program cannot reach here): the code is typed
 * into a field. "扫描" returns it as the "CaptureIsbn" extra with RESULT_OK; "输入ISBN" returns
 * "inputIsbn" true.
 */
public class CaptureActivity2 extends Activity implements View.OnClickListener {
	public EditText codeInput;
	public Button scanButton, inputButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		codeInput = new EditText(this);
		scanButton = new Button(this);
		scanButton.setText("扫描");
		inputButton = new Button(this);
		inputButton.setText("输入ISBN");
		layout.addView(codeInput);
		layout.addView(scanButton);
		layout.addView(inputButton);
		scanButton.setOnClickListener(this);
		inputButton.setOnClickListener(this);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		if (v == scanButton) {
			data.putExtra("CaptureIsbn", codeInput.getText().toString());
		} else {
			data.putExtra("inputIsbn", true);
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
