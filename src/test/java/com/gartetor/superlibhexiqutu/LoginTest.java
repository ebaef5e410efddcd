/*
 * Checks the login flow through the real LoginService binder. A listener registered before each
 * test records start, success, failed and logout in arrival order, and assertions compare that log
 * as a string. The tests drive the login activity resolved from its action, the login info screen,
 * requestLoginIfNeeded, and the automatic sign-in that happens when the mine screen connects to
 * the service with a stored login.
 */
package com.gartetor.superlibhexiqutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartetor.AppConfig;
import com.gartetor.school.LoginListener;
import com.gartetor.school.LoginServiceBinder;
import com.gartetor.school.UserInfoHelper;
import com.gartetor.ui.settings.LoginInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	LoginServiceBinder login;
	/**
	 * onLoginCancel adds nothing to this log, so the back tests check result codes instead.
	 */
	final List<String> heard = new ArrayList<String>();

	@Before
	public void bind() {
		login = Host.bindLoginService();
		login.addLoginListener(new LoginListener() {
			public void onLoginStart(int code) {
				heard.add("start");
			}

			public void onLoginSuccess(int code) {
				heard.add("success");
			}

			public void onLoginFailed(int code, String message) {
				heard.add("failed");
			}

			public void onLoginCancel(int code) {
			}

			public void onLogout(int code) {
				heard.add("logout");
			}
		});
	}

	HeXiQuLoginActivity openLogin() {
		Intent intent = new Intent(AppConfig.loginActivityAction);
		// Resolving through the package manager first makes the test fail if loginActivityAction
		// no longer maps to HeXiQuLoginActivity.
		assertEquals(HeXiQuLoginActivity.class.getName(),
				Host.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		HeXiQuLoginActivity screen = Robolectric.buildActivity(HeXiQuLoginActivity.class, intent).setup().get();
		// Idling runs the work posted during setup, such as the service connection, before the
		// test touches any views.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void signInStoresTheLoginAndRefusesEmptyFields() {
		HeXiQuLoginActivity screen = openLogin();
		((EditText) screen.findViewById(R.id.account)).setText("reader01");
		screen.findViewById(R.id.btnLogin).performClick();
		// With only the account filled, the click shows a toast, keeps the screen open and starts
		// no login, so the listener hears nothing.
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(heard.isEmpty());

		((EditText) screen.findViewById(R.id.password)).setText("pw");
		screen.findViewById(R.id.btnLogin).performClick();
		// With both fields filled, the screen finishes with RESULT_OK after exactly one start
		// followed by one success, and the user name is stored.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		assertEquals("[start, success]", heard.toString());
		assertEquals(UserInfoHelper.STATE_LOGGED_IN, UserInfoHelper.getLoginState(screen));
		assertEquals("reader01", UserInfoHelper.getUserName(screen));
	}

	@Test
	public void backCancelsTheLogin() {
		HeXiQuLoginActivity screen = openLogin();
		screen.findViewById(R.id.btnBack).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		// A fresh activity tests the system back path, which must cancel the same way as the back
		// button.
		screen = openLogin();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}

	@Test
	public void loginInfoLogsOut() {
		login.login(Host.app(), "reader01", "pw");
		LoginInfoActivity screen = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(screen.getWindow().getDecorView()).innerText().contains("reader01"));
		// Passing null still logs out, so the handler does not depend on which view was clicked.
		screen.onClick(null);
		assertTrue(screen.isFinishing());
		// start and success come from the login call above, and logout from the click.
		assertEquals("[start, success, logout]", heard.toString());
		assertEquals(UserInfoHelper.STATE_LOGGED_OUT, UserInfoHelper.getLoginState(screen));
	}

	@Test
	public void requestLoginIfNeededStartsLoginOnlyWhenLoggedOut() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// Logged out, it returns true and starts a login for result carrying the caller's request
		// code 7; after login it returns false and starts nothing.
		assertTrue(login.requestLoginIfNeeded(screen, 7));
		assertEquals(7, shadowOf(screen).getNextStartedActivityForResult().requestCode);
		login.login(screen, "reader01", "pw");
		assertFalse(login.requestLoginIfNeeded(screen, 7));
		assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
	}

	@Test
	public void storedLoginSignsInAgainWhenTheServiceConnects() {
		login.login(Host.app(), "reader01", "pw");
		// Clearing drops the events of the explicit login, so only the sign-in triggered by the
		// mine screen is counted.
		heard.clear();
		// The mine screen needs a stored school row; an empty domain is enough here.
		Host.seedSchool("");
		Robolectric.buildActivity(HeXiQuMineActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[start, success]", heard.toString());
	}
}
