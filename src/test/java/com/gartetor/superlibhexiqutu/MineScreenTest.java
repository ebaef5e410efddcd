/*
 * Tests the mine screen against the login state and avatar loading. Each test binds the login
 * service and seeds a school, and open builds the activity and idles the looper so startup work
 * runs. loginWithAvatar logs in and then writes avatarUrl into the login preferences, so a screen
 * opened afterwards sees both. ApiServer serves avatar requests as proxy; stopping it before
 * opening makes the fetch fail.
 */
package com.gartetor.superlibhexiqutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.gartetor.school.LoginServiceBinder;
import com.gartetor.school.SchoolPreferences;
import com.gartetor.stub.ApiServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MineScreenTest {
	LoginServiceBinder login;

	@Before
	public void bind() {
		login = Host.bindLoginService();
		Host.seedSchool("");
	}

	ActivityController<HeXiQuMineActivity> open() {
		ActivityController<HeXiQuMineActivity> mine = Robolectric.buildActivity(HeXiQuMineActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return mine;
	}

	void loginWithAvatar(String avatarUrl) {
		login.login(Host.app(), "reader01", "pw");
		// commit writes synchronously, so the value is stored before the screen is built.
		Host.app().getSharedPreferences("login", 0).edit().putString("avatarUrl", avatarUrl).commit();
	}

	int shownResource(HeXiQuMineActivity mine) {
		// Resource id the current avatar drawable was created from.
		return shadowOf(mine.avatarView.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void screenFollowsTheLoginState() {
		ActivityController<HeXiQuMineActivity> controller = open();
		HeXiQuMineActivity mine = controller.get();
		assertEquals(View.VISIBLE, mine.findViewById(R.id.prompt_login).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.user_info_layout).getVisibility());
		// The logged-out screen and the failed load both expect this same resource id.
		assertEquals(2130838595, shownResource(mine));

		login.login(mine, "reader01", "pw");
		// Pause then resume makes the screen re-read the login state that changed while it was
		// shown.
		controller.pause().resume();
		assertEquals(View.GONE, mine.findViewById(R.id.prompt_login).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.user_info_layout).getVisibility());
		assertEquals("reader01", ((android.widget.TextView) mine.findViewById(R.id.tv_nick_name)).getText().toString());
	}

	@Test
	public void avatarLoadsFromItsUrlAndIsCached() throws Exception {
		ApiServer server = new ApiServer().useAsProxy();
		loginWithAvatar("http://api.app.example/images/avatar.png");
		HeXiQuMineActivity mine = open().get();
		File cache = new File(SchoolPreferences.getAvatarPath(mine));
		// The fetch runs in the background, so waitFor idles until the cache file appears.
		assertTrue(Host.waitFor(() -> cache.exists()));
		assertTrue(mine.avatarView.getDrawable() instanceof BitmapDrawable);
		server.stop();
		// With the server stopped, a new screen still shows a bitmap, read from the cache written
		// above.
		assertTrue(open().get().avatarView.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void failedAvatarLoadShowsTheDefault() throws Exception {
		// The proxy is set and then stopped, so the avatar request fails.
		new ApiServer().useAsProxy().stop();
		loginWithAvatar("http://api.app.example/images/avatar.png");
		HeXiQuMineActivity mine = open().get();
		// Waits until some drawable is set after the failed load.
		assertTrue(Host.waitFor(() -> mine.avatarView.getDrawable() != null));
		assertEquals(2130838595, shownResource(mine));
	}

	@Test
	public void gatedItemIsReplayedOnlyAfterLogin() {
		HeXiQuMineActivity mine = open().get();
		// Cancel first, then OK: each round clicks the item, confirms the dialog and expects a
		// login request 992.
		for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			mine.findViewById(R.id.scanned_records_item).performClick();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			IntentForResult request = shadowOf(mine).getNextStartedActivityForResult();
			assertEquals(992, request.requestCode);
			// The login intent uses the login activity's class name as its action.
			assertEquals(HeXiQuLoginActivity.class.getName(), request.intent.getAction());
			mine.onActivityResult(992, result, null);
		}
		// Only the OK round replays the records screen, and only once.
		assertEquals("com.gartetor.ui.settings.ScannedRecordsActivity",
				shadowOf(mine).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertNull(shadowOf(mine).getNextStartedActivityForResult());
	}
}
