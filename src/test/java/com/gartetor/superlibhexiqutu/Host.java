/*
 * Shared helpers the Robolectric tests call to set up the host side. bindLoginService must run
 * before any activity binds to LoginService, so that tests and activities share one binder and one
 * login state. seedSchool writes the school row that screens read, waitFor pumps the main looper
 * while background threads finish, and follow turns the last recorded start into a running
 * activity.
 */
package com.gartetor.superlibhexiqutu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gartetor.school.LoginService;
import com.gartetor.school.LoginServiceBinder;
import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.school.document.SchoolInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part under Robolectric: the login service bound with its real binder, started
 * activities followed, and the main looper run while background work finishes.
 */
class Host {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static LoginServiceBinder bindLoginService() {
		// onBind(null) yields the binder the service itself returns; registering it under the
		// service's intent makes every later bindService for LoginService receive this same
		// object.
		LoginServiceBinder binder = (LoginServiceBinder) Robolectric.setupService(LoginService.class).onBind(null);
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), LoginService.class),
				new ComponentName(app(), LoginService.class), binder);
		return binder;
	}

	/** Stores the school as the splash does, with the given domain. */
	static void seedSchool(String domain) {
		// Only the domain differs between callers; every other field is fixed, so all tests see
		// school 7079 with the same name.
		SchoolInfoDao.getInstance(app()).insertSchool(new SchoolInfo(7079, "河西区图书馆", "", "", "", 3210, 17079, "", "", domain, "", 0));
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		// Sleeping between checks lets background threads post their results. The looper is idled
		// before each check so those callbacks run first. On timeout it returns false instead of
		// failing, so callers assert the result.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** Builds the activity that was started last, checking its class. */
	static <T extends Activity> T follow(Class<T> type) {
		// getNextStartedActivity consumes the recorded intent, so each start can be followed once;
		// the class name check fails the test if a different activity was started.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
