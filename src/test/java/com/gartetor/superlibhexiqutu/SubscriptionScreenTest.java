/*
 * Tests the subscription screen with ApiServer as proxy, the login binder bound and a seeded
 * school. The After method destroys the last controller and stops the server, so every test builds
 * the screen through build or open. open waits until two banner views exist, which means the
 * banner request has finished. The tests cover banner caching and rotation, banner clicks, logging
 * in from the screen's dialog, keyword search over the synced list, and retrying after a failed
 * load.
 */
package com.gartetor.superlibhexiqutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartetor.data.SyncPreferences;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginServiceBinder;
import com.gartetor.stub.ApiServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {
	ApiServer server;
	LoginServiceBinder login;
	ActivityController<HXSubscriptionActivity> controller;

	@Before
	public void start() throws Exception {
		server = new ApiServer().useAsProxy();
		login = Host.bindLoginService();
		Host.seedSchool("");
	}

	@After
	public void stop() {
		controller.destroy();
		server.stop();
	}

	HXSubscriptionActivity open() throws Exception {
		HXSubscriptionActivity screen = build();
		assertTrue(Host.waitFor(() -> screen.bannerViews.size() == 2));
		return screen;
	}

	HXSubscriptionActivity build() {
		controller = Robolectric.buildActivity(HXSubscriptionActivity.class).setup();
		return controller.get();
	}

	void network(NetworkInfo info) {
		// null leaves the app with no active network for its connectivity checks.
		shadowOf((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	void clickLatestDialog() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannersLoadAndTurn() throws Exception {
		HXSubscriptionActivity screen = open();
		assertEquals(3, screen.dotIndicator.getContainer().getChildCount());
		// Both banner images are cached under banner_ names in the cache directory.
		assertEquals(2, screen.getCacheDir().list((dir, name) -> name.startsWith("banner_")).length);
		// Waits until bannerHandler has a message with what 1 queued before advancing time.
		assertTrue(Host.waitFor(() -> screen.bannerHandler.hasMessages(1)));
		// Each 4.5-second idle fires one turn, from index 0 to 1 and then back to 0, moving the
		// pager and the selected dot with it.
		for (int index : new int[] { 1, 0 }) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
			assertEquals(index, screen.currentBannerIndex);
			assertEquals(index, screen.bannerPager.getCurrentItem());
			assertTrue(screen.dotIndicator.getContainer().getChildAt(index).isSelected());
		}
	}

	@Test
	public void bannerClickOpensItsPageOrChannel() throws Exception {
		login.login(Host.app(), "reader01", "pw");
		HXSubscriptionActivity screen = open();
		// Stores a subscription to ch2 for unit 17079 and reader01, so one banner opens that
		// channel's page.
		screen.rssDao.replace("17079", "reader01", Arrays.asList(new RssCollectionsInfo("ch2", "17079", "reader01", "讲座预告", "http://api.app.example/rss/ch2")));
		Set<String> opened = new HashSet<String>();
		for (View banner : screen.bannerViews) {
			banner.performClick();
			opened.add(((WebViewerParams) shadowOf(screen).getNextStartedActivity().getSerializableExtra("webViewerParams")).getUrl());
		}
		// A set, because the test does not assert the order in which banners open pages.
		assertEquals(new HashSet<String>(Arrays.asList("http://api.app.example/news/1", "http://api.app.example/rss/ch2")), opened);
		// With no network the click only shows a toast and starts nothing.
		network(null);
		screen.bannerViews.get(0).performClick();
		assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void loginFromTheDialogSyncsTheSubscriptions() throws Exception {
		HXSubscriptionActivity screen = open();
		// When logged out the screen shows a dialog; its positive button asks for login with 992.
		clickLatestDialog();
		assertEquals(992, shadowOf(screen).getNextStartedActivityForResult().requestCode);
		login.login(screen, "reader01", "pw");
		// After login the screen syncs subscriptions in the background. Two items mean the sync
		// finished, with a sync time stored and the loading view closed.
		assertTrue(Host.waitFor(() -> screen.listView.getAdapter().getCount() == 2));
		assertEquals("reader01", ((TextView) screen.findViewById(R.id.tv_nick_name)).getText().toString());
		assertTrue(SyncPreferences.getSyncTime(screen) > 0);
		assertFalse(screen.loadingView.isShowing());
	}

	@Test
	public void searchFiltersTheList() throws Exception {
		HXSubscriptionActivity screen = open();
		login.login(screen, "reader01", "pw");
		assertTrue(Host.waitFor(() -> screen.listView.getAdapter().getCount() == 2));
		// Focusing the search field shows the overlay.
		screen.searchEditText.requestFocus();
		assertEquals(View.VISIBLE, screen.overlayView.getVisibility());
		screen.searchEditText.setText("讲座");
		screen.findViewById(R.id.btnSearch).performClick();
		// The search narrows the list to the one name that contains the keyword.
		assertEquals(1, screen.listView.getAdapter().getCount());
		assertEquals("讲座预告", screen.listView.getAdapter().getItem(0));
	}

	@Test
	public void refreshDialogRetriesTheLoad() throws Exception {
		// Keeps the default network info so it can be restored after the screen is built offline.
		NetworkInfo connected = ((ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		network(null);
		login.login(Host.app(), "reader01", "pw");
		// Built offline, the load fails and a dialog appears; restoring the network and pressing
		// its positive button retries, and the banners arrive.
		HXSubscriptionActivity screen = build();
		network(connected);
		clickLatestDialog();
		assertTrue(Host.waitFor(() -> screen.bannerViews.size() == 2));
	}
}
