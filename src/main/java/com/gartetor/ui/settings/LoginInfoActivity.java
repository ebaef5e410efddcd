package com.gartetor.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaoxing.core.BaseActivity;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginServiceConnection;
import com.gartetor.school.UserInfoHelper;

/**
 * Shows the user's name and logs out.
 */
public class LoginInfoActivity extends BaseActivity implements View.OnClickListener {
	private final LoginServiceConnection loginConnection = new LoginServiceConnection();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView nameView = new TextView(this);
		nameView.setText(UserInfoHelper.getUserName(this));
		Button logoutButton = new Button(this);
		logoutButton.setText("退出登录");
		logoutButton.setOnClickListener(this);
		layout.addView(nameView);
		layout.addView(logoutButton);
		setContentView(layout);
		bindService(new Intent(this, LoginService.class), loginConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(loginConnection);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (loginConnection.binder != null) {
			loginConnection.binder.logout(this);
			finish();
		}
	}
}
