/*
 * Exercises HeXiQuMainActivity with the login binder bound and a school whose domain is stored
 * percent-encoded, so the URLs built from it show the decoded host and port.
 * getNextStartedActivityForResult consumes one recorded start per call, so each assertion pairs
 * with exactly one launch. The request codes seen in results are 991 for the scanner, 992 for
 * login, 993 for the borrow machine loading screen and 500 for launched features. The tests cover
 * login-gated actions, scan routing, the ISBN search panel, double back to exit, unbinding on
 * destroy and CodeUtil.parseIsbn.
 */
package com.gartetor.superlibhexiqutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.chaoxing.video.player.AudioPlayerController;
import com.chaoxing.video.player.AudioPlayerService;
import com.gartetor.AppConfig;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginServiceBinder;
import com.gartetor.util.CodeUtil;
import com.google.zxing.client.android.CaptureActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	LoginServiceBinder login;
	HeXiQuMainActivity main;

	@Before
	public void start() {
		login = Host.bindLoginService();
		Host.seedSchool("lib.example%3A8080");
		main = Robolectric.buildActivity(HeXiQuMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns null when nothing was started since the last call.
	 */
	IntentForResult next() {
		return shadowOf(main).getNextStartedActivityForResult();
	}

	IntentForResult click(int id) {
		main.findViewById(id).performClick();
		return next();
	}

	void scanned(String code) {
		// Feeds a scanner result directly as request 991 with the code under CaptureIsbn, without
		// running the scanner activity.
		main.onActivityResult(991, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", code));
	}

	@Test
	public void newsIconsOpenTheWebViewerOnTheSchoolDomain() {
		WebViewerParams home = (WebViewerParams) click(R.id.homeImage).intent.getSerializableExtra("webViewerParams");
		// The domain lib.example%3A8080 decodes to lib.example:8080 in the built URL.
		assertEquals("http://lib.example:8080/sms/opac/news/showNewsList.action?type=1&xc=3&pageSize=100", home.getUrl());
		assertEquals("首页", home.getTitle());
		Intent reader = click(R.id.readerServiceImage).intent;
		assertEquals("com.gartetor.ui.WebAppViewerActivity", reader.getComponent().getClassName());
		assertTrue(((WebViewerParams) reader.getSerializableExtra("webViewerParams")).getUrl().startsWith("http://lib.example:8080/"));
	}

	@Test
	public void subscriptionAndMineIconsOpenTheirScreens() {
		assertEquals(HXSubscriptionActivity.class.getName(), click(R.id.subscriptionImage).intent.getComponent().getClassName());
		assertEquals(HeXiQuMineActivity.class.getName(), click(R.id.mineImage).intent.getComponent().getClassName());
	}

	@Test
	public void loginGatedActionsRunOnlyAfterLogin() {
		// While logged out, a gated click asks for login with 992. A cancelled result drops the
		// pending action, so nothing else starts.
		IntentForResult request = click(R.id.resourceLayout);
		assertEquals(AppConfig.loginActivityAction, request.intent.getAction());
		assertEquals(992, request.requestCode);
		main.onActivityResult(992, Activity.RESULT_CANCELED, null);
		assertNull(next());

		// Two gated clicks before one OK result: the login replays both pending actions, the
		// borrow screen with request 500 and the resource channel.
		click(R.id.resourceLayout);
		click(R.id.borrowLayout);
		main.onActivityResult(992, Activity.RESULT_OK, null);
		assertEquals(500, next().requestCode);
		assertEquals("com.gartetor.scholarship.ui.ResourceChannelActivity", next().intent.getComponent().getClassName());

		// Once logged in, gated clicks start their targets directly, with no login request in
		// between.
		login.login(main, "reader01", "pw");
		IntentForResult borrow = click(R.id.borrowLayout);
		assertEquals("com.gartetor.ui.BorrowingInformationLoading", borrow.intent.getComponent().getClassName());
		assertEquals(500, borrow.requestCode);
		assertEquals("com.gartetor.scholarship.ui.ResourceChannelActivity", click(R.id.resourceLayout).intent.getComponent().getClassName());
	}

	@Test
	public void scanOpensTheScannerAndRoutesItsCode() {
		IntentForResult capture = click(R.id.scanLayout);
		assertEquals(991, capture.requestCode);
		// Runs the real scanner with the intent main started, types a URL, scans, and hands its
		// result back as request 991.
		CaptureActivity2 scanner = Robolectric.buildActivity(CaptureActivity2.class, capture.intent).setup().get();
		scanner.codeInput.setText("https://lib.example/book/1");
		scanner.scanButton.performClick();
		main.onActivityResult(991, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		// A URL code is opened with ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW, next().intent.getAction());
		// A code that is neither a URL nor a valid ISBN starts nothing and only shows a toast.
		scanned("12345");
		assertNull(next());
		assertEquals("无法识别的条码", ShadowToast.getTextOfLatestToast());

		// A valid ISBN while logged out needs login first: request 992, then after OK the replayed
		// start carries the ISBN.
		scanned("9787536692930");
		assertEquals(992, next().requestCode);
		main.onActivityResult(992, Activity.RESULT_OK, null);
		assertEquals("9787536692930", next().intent.getStringExtra("CaptureIsbn"));
		login.login(main, "reader01", "pw");
		// A hyphenated ISBN is accepted; parseIsbn strips the hyphens, as the last test shows.
		scanned("978-7-5366-9293-0");
		assertEquals("com.gartetor.ui.CaptureISBNLoading", next().intent.getComponent().getClassName());
		// With loginChecker null, an ISBN still goes straight to CaptureISBNLoading.
		main.loginChecker = null;
		scanned("9787536692930");
		assertEquals("com.gartetor.ui.CaptureISBNLoading", next().intent.getComponent().getClassName());
	}

	@Test
	public void borrowMachineCodeLeadsToTheBookshelf() {
		// A GEDE code goes to the loading screen under 993 without asking for login, even though
		// no one is logged in here.
		scanned("GEDE:42");
		IntentForResult borrow = next();
		assertEquals(993, borrow.requestCode);
		Activity loading = Robolectric.buildActivity(com.gartetor.ui.CaptureISBNLoading.class, borrow.intent).setup().get();
		// The loading screen finishes during setup. Its result code, fed back as 993, shows a
		// dialog whose negative button leads to the bookshelf.
		assertTrue(loading.isFinishing());
		main.onActivityResult(993, shadowOf(loading).getResultCode(), null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent shelf = next().intent;
		assertEquals("com.chaoxing.bookshelf.BookShelf", shelf.getComponent().getClassName());
		// The flags must equal exactly FLAG_ACTIVITY_CLEAR_TOP, so any added flag fails this.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, shelf.getFlags());
	}

	@Test
	public void inputIsbnOpensTheEmptySearchPanelWithTheKeyboard() throws Exception {
		// Old text is set first to prove that opening the panel clears the input.
		main.isbnInput.setText("old");
		main.onActivityResult(991, Activity.RESULT_OK, new Intent().putExtra("inputIsbn", true));
		assertEquals(View.VISIBLE, main.findViewById(R.id.searchPanel).getVisibility());
		assertEquals("", main.isbnInput.getText().toString());
		assertTrue(main.isbnInput.hasFocus());
		InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is seen as shown only after posted work runs, so waitFor idles the looper
		// until it appears.
		assertTrue(Host.waitFor(() -> shadowOf(imm).isSoftInputVisible()));
	}

	@Test
	public void isbnSearchPanelSearchesTypedText() {
		main.setSearchPanelVisible(true);
		// With empty input the button shows a toast and the panel stays open.
		main.findViewById(R.id.btnSearch).performClick();
		assertEquals("请输入ISBN", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.searchPanel).getVisibility());
		main.isbnInput.setText("7536692935");
		// The IME search action behaves like the button: it starts the search with the typed
		// ISBN-10 unchanged and hides the panel.
		main.isbnInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("7536692935", next().intent.getStringExtra("CaptureIsbn"));
		assertEquals(View.GONE, main.findViewById(R.id.searchPanel).getVisibility());
		// Each of the three controls must hide the panel, so the panel is reopened before every
		// click.
		for (int id : new int[] { R.id.close, R.id.cancel, R.id.searchHint }) {
			main.setSearchPanelVisible(true);
			main.findViewById(id).performClick();
			assertEquals(View.GONE, main.findViewById(R.id.searchPanel).getVisibility());
		}
	}

	@Test
	public void backTwiceExitsTheApp() throws Exception {
		// The first press shows a toast. The counter drops back to zero after a delay, so waitFor
		// idles until then, and the next press counts as a first press again.
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.waitFor(() -> main.backPressCount == 0));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		// Two presses inside the window finish the activity and stop the login service.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertEquals("com.gartetor.school.LoginService", shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void destroyUnbindsAndStopsPlayingAudio() {
		// An array cell lets the local class change state that the test reads afterwards.
		boolean[] state = { true };
		class Player extends Binder implements AudioPlayerController {
			public boolean isPlaying() {
				return state[0];
			}

			public void stop() {
				state[0] = false;
			}
		}
		// Registers the fake player for AudioPlayerService, so the main screen's bind receives it
		// and destroy can call stop on it.
		shadowOf(Host.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(Host.app(), AudioPlayerService.class),
				new ComponentName(Host.app(), AudioPlayerService.class), new Player());
		ActivityController<HeXiQuMainActivity> screen = Robolectric.buildActivity(HeXiQuMainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		screen.destroy();
		assertFalse(state[0]);
		// Two connections are unbound, one for each service registered for binding in this test.
		assertEquals(2, shadowOf(Host.app()).getUnboundServiceConnections().size());
	}

	@Test
	public void parseIsbnChecksTheRules() {
		// Hyphens and spaces are stripped and a lowercase x is upper-cased; a wrong check digit, a
		// 13-digit non-ISBN and plain text all return null.
		assertEquals("9787536692930", CodeUtil.parseIsbn("978-7-5366-9293-0"));
		assertEquals("080442957X", CodeUtil.parseIsbn("0 8044 2957 x"));
		assertNull(CodeUtil.parseIsbn("9787536692931"));
		assertNull(CodeUtil.parseIsbn("1234567890123"));
		assertNull(CodeUtil.parseIsbn("ISBN"));
	}
}
