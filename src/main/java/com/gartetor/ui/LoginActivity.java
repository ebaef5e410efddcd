package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chaoxing.core.BaseActivity;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginServiceConnection;
import com.gartetor.superlibhexiqutu.R;
import com.gartetor.util.ToastUtil;

/**
 * Signs in through the login service; on success the caller gets RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText accountInput, passwordInput;
	private final LoginServiceConnection loginConnection = new LoginServiceConnection();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		accountInput = findViewById(R.id.account);
		passwordInput = findViewById(R.id.password);
		findViewById(R.id.btnLogin).setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
		bindService(new Intent(this, LoginService.class), loginConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(loginConnection);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			goBack();
			return;
		}
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		if (account.isEmpty() || password.isEmpty()) {
			ToastUtil.show(this, "请输入账号和密码");
		} else if (loginConnection.binder != null && loginConnection.binder.login(this, account, password)) {
			setResult(RESULT_OK);
			finish();
		} else {
			ToastUtil.show(this, "登录失败");
		}
	}

	public void goBack() {
		finish();
	}
}
