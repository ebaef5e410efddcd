/*
 * Acts as the app's home screen. onCreate binds the login and audio-player services, starts an
 * optional session monitor, sets up push handling and the scholarship callback, and processes any
 * scanned code carried by the launching intent. Taps open the web news lists, the subscription and
 * personal screens, the resource channel, borrowing info, the barcode scanner or the ISBN search
 * panel; every tap is ignored while the activity is paused. Launches that may need a login go
 * through loginChecker with request code 992 and wait in pendingLaunch or pendingBorrowIntent
 * until onActivityResult replays them. onActivityResult first offers each result to
 * ActivityResultHandler, then handles scanner (991), login (992) and scan-to-borrow (993) results
 * itself.
 */
package com.gartetor.superlibhexiqutu;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.core.BaseActivity;
import com.chaoxing.core.util.StringUtil;
import com.chaoxing.core.widget.DialogBuilder;
import com.chaoxing.util.GlobalConfig;
import com.chaoxing.video.player.AudioPlayerController;
import com.chaoxing.video.player.AudioPlayerService;
import com.gartetor.AppConfig;
import com.gartetor.BaseApplication;
import com.gartetor.ExitableApplication;
import com.gartetor.data.SyncPreferences;
import com.gartetor.document.WebViewerParams;
import com.gartetor.message.push.PushMessageHandler;
import com.gartetor.push.PushManager;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginService;
import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.ui.ActivityResultHandler;
import com.gartetor.ui.ActivityTransition;
import com.gartetor.ui.BorrowingInformationLoading;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.ScholarshipCallback;
import com.gartetor.ui.SessionMonitor;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.CodeUtil;
import com.gartetor.util.LogUtil;
import com.gartetor.util.StatisticsUtil;
import com.gartetor.util.TextUtil;
import com.gartetor.util.ToastUtil;
import com.google.zxing.client.android.CaptureActivity2;

import java.net.URLDecoder;
import java.util.Timer;

public class HeXiQuMainActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView homeIcon,readerServiceIcon,subscriptionIcon,mineIcon;
	private LinearLayout homeLayout,resourceLayout,scanLayout,borrowLayout;
	
	private View searchPanel;
	private Button closeSearchButton;
	private Button searchButton;
	EditText isbnInput;
	private TextView searchCancelText,searchHintText;
	
	AudioPlayerController audioPlayer;
	/**
	 * Gates the resource, borrowing and scanned-ISBN launches; while it is null, each of those
	 * launches at once without any login request.
	 */
	LoginHelper loginChecker;
	Activity activity;
	
	private AudioPlayerConnection audioConnection;
	private ServiceConnection loginConnection;
	
	private BaseApplication application;
	private SessionMonitor sessionMonitor;
	
	/**
	 * Set true in onPause and false in onResume, and mirrored into sessionMonitor; onClick drops
	 * every tap while it is true.
	 */
	private boolean paused;
	/**
	 * Both list URLs start with a fixed host:port that updateNewsUrls replaces with the stored
	 * school domain when one exists.
	 */
	private String newsListUrl="http://203.0.113.35:8080/sms/opac/news/showNewsList.action?type=1&xc=3&pageSize=100";//首页
	private String readerNewsUrl="http://203.0.113.35:8080/sms/opac/news/showNewsList.action?type=2&xc=3&pageSize=100";//读者服务
	
	private ActivityResultHandler activityResultHandler;
	
	/**
	 * Replaced after each cancel in onBackPressed, because a cancelled java.util.Timer cannot
	 * schedule new tasks.
	 */
	private Timer backPressTimer=new Timer();
	/**
	 * Counts back presses; the second press exits the app, and the first schedules
	 * BackPressResetTask 2000 ms later.
	 */
	int backPressCount=0;
	
	/**
	 * Both pending fields hold a launch parked while a login with request code 992 is running.
	 * onActivityResult starts them only on RESULT_OK and clears them in every 992 case.
	 */
	private Intent pendingBorrowIntent=null;
	private ActivityTransition pendingLaunch=null;
	
	private long lastSyncTime=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903071);
		
		activity=this;
		
		initViews();
		
		application=(BaseApplication)getApplication();
		loginConnection=new LoginConnection(this);
		// BIND_AUTO_CREATE creates LoginService if it is not running. The audio binding below
		// passes flag 0, so it only connects once something else has started AudioPlayerService.
		bindService(new Intent(this, LoginService.class), loginConnection, BIND_AUTO_CREATE);
		application.registerService(LoginService.SERVICE_NAME);
		// The session monitor exists only when both login and session monitoring are enabled, so
		// later calls guard it with a null check.
		if (AppConfig.enableLogin&&AppConfig.enableSessionMonitor) {
			sessionMonitor=new SessionMonitor(this);
			sessionMonitor.start();
		}
		audioConnection=new AudioPlayerConnection(this);
		bindService(new Intent(this, AudioPlayerService.class), audioConnection, 0);
		application.registerService(AudioPlayerService.SERVICE_NAME);
		ScholarshipManager.getInstance().setCallback(new ScholarshipCallback(this));
		initActivityResultHandler();
		PushManager.getInstance().init(getApplicationContext(),new PushMessageHandler());
		// Handles a CaptureIsbn extra on the launch intent the same way as a scanner result, so a
		// code passed in at start-up is processed immediately.
		handleCaptureIntent(activity.getIntent());
		updateNewsUrls();
	}

	private void updateNewsUrls() {
		String domain=SchoolInfoDao.getInstance(activity.getApplicationContext()).getSchool(Integer.parseInt(getString(2131493734))).getDomain();
		domain=URLDecoder.decode(domain);
		if(!TextUtil.isEmpty(domain)){
			newsListUrl=newsListUrl.replace("203.0.113.35:8080", domain);
			readerNewsUrl=readerNewsUrl.replace("203.0.113.35:8080", domain);
		}
	}
	
	protected void initActivityResultHandler() {
		activityResultHandler=new ActivityResultHandler(this);
		activityResultHandler.init();
	}
	
	@Override
	protected void onDestroy() {
		// Playing audio is stopped before the audio service is unbound, and both bindings made in
		// onCreate are released before super.onDestroy.
		unbindService(loginConnection);
		if (audioPlayer!=null&&audioPlayer.isPlaying()) {
			audioPlayer.stop();
		}
		unbindService(audioConnection);
		super.onDestroy();
	}

	private void initViews() {
		homeIcon=findViewById(R.id.homeImage);
		readerServiceIcon=findViewById(R.id.readerServiceImage);
		subscriptionIcon=findViewById(R.id.subscriptionImage);
		mineIcon=findViewById(R.id.mineImage);
		homeLayout=findViewById(R.id.homeLayout);
		resourceLayout=findViewById(R.id.resourceLayout);
		scanLayout=findViewById(R.id.scanLayout);
		borrowLayout=findViewById(R.id.borrowLayout);
		homeIcon.setOnClickListener(this);
		readerServiceIcon.setOnClickListener(this);
		subscriptionIcon.setOnClickListener(this);
		mineIcon.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		resourceLayout.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		borrowLayout.setOnClickListener(this);
		searchPanel=findViewById(R.id.searchPanel);
		isbnInput=searchPanel.findViewById(R.id.isbnInput);
		closeSearchButton=searchPanel.findViewById(R.id.close);
		searchButton=searchPanel.findViewById(R.id.btnSearch);
		searchCancelText=searchPanel.findViewById(R.id.cancel);
		searchHintText=searchPanel.findViewById(R.id.searchHint);
		closeSearchButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchCancelText.setOnClickListener(this);
		searchHintText.setOnClickListener(this);
		isbnInput.setOnEditorActionListener(new IsbnInputActionListener(this));
	}

	@Override
	public void onClick(View v) {
		// One listener serves all tabs and search-panel controls, dispatching on the view id.
		if (!paused) {
			switch (v.getId()) {
			case R.id.homeImage:
				startActivity(buildWebViewerIntent(this, newsListUrl, "首页"));
				overridePendingTransition(2130968626, 2130968608);
				break;
			case R.id.readerServiceImage:
				startActivity(buildWebViewerIntent(this, readerNewsUrl, "读者服务"));
				overridePendingTransition(2130968626, 2130968608);
				break;
			case R.id.subscriptionImage:
				startActivity(new Intent(this,HXSubscriptionActivity.class));
				overridePendingTransition(2130968626, 2130968608);
				break;
			case R.id.mineImage:
				startActivity(new Intent(this,HeXiQuMineActivity.class));
				overridePendingTransition(2130968626, 2130968608);
				break;
				
			case R.id.resourceLayout:
				ActivityTransition resourceTransition = new ActivityTransition(
						new Intent(activity, ResourceChannelActivity.class), 2130968626, 2130968608);
				// A true result from requestLoginIfNeeded parks the transition until the 992
				// result arrives; false, or no checker, launches it now.
				if (loginChecker==null||!loginChecker.requestLoginIfNeeded(activity, 992)) {
					launchTransition(resourceTransition);
				}else {
					pendingLaunch=resourceTransition;
				}
				break;
			case R.id.scanLayout:
				startCaptureActivity();
				break;
			case R.id.borrowLayout:
				Intent borrowingIntent=new Intent(activity, BorrowingInformationLoading.class);
				// Same login gate as the resource tab, but the borrowing screen is started for a
				// result with request code 500, both directly and when replayed after login.
				if (loginChecker==null||!loginChecker.requestLoginIfNeeded(activity, 992)) {
					activity.startActivityForResult(borrowingIntent, 500);
				}else {
					pendingBorrowIntent=borrowingIntent;
				}
				break;
			case R.id.close:
				setSearchPanelVisible(false);
				break;
				
			case R.id.btnSearch:
				searchIsbn();
				break;
			case R.id.cancel:
				setSearchPanelVisible(false);
				break;
			case R.id.searchHint:
				setSearchPanelVisible(false);
				break;
			}
		}
	}

	/**
	 * Opens the barcode scanner; its result returns under request code 991 and is routed through
	 * handleCaptureIntent in onActivityResult.
	 */
	protected void startCaptureActivity() {
		Intent intent = new Intent(activity, CaptureActivity2.class);
		intent.putExtra("use_defualt_isbn_activity", true);
		activity.startActivityForResult(intent, 991);
		activity.overridePendingTransition(2130968623, 2130968579);
	}
	
	/**
	 * Blank input only shows a toast. Otherwise the panel is hidden first, which also dismisses
	 * the keyboard, and the text is sent as the same CaptureIsbn extra that scanned codes use.
	 */
	final void searchIsbn() {
		String isbn = isbnInput.getText().toString();
		if (StringUtil.isEmpty(isbn)) {
			ToastUtil.showToast(activity, 2131493726);
		} else {
			setSearchPanelVisible(false);
			Intent intent = new Intent(activity, CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", isbn);
			startActivity(intent);
		}
	}
	
	/**
	 * Builds a WebAppViewerActivity intent whose WebViewerParams carry the URL, a visible title
	 * bar with the given title, and client-tool use set to 1.
	 */
	public Intent buildWebViewerIntent(Context context,String url,String title) {
		Intent webViewIntent = new Intent(context, WebAppViewerActivity.class);
		WebViewerParams params = new WebViewerParams();
		params.setUseClientTool(1);
		params.setUrl(url);
		params.setShowTitleBar(true);
		params.setTitle(title);
		webViewIntent.putExtra("webViewerParams", params);
		return webViewIntent;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ActivityResultHandler gets each result first; only results it does not claim reach the
		// request-code checks below.
		if (!activityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
			// A scanner result is always passed to handleCaptureIntent. When its inputIsbn flag is
			// true, the search panel is also opened, cleared, focused and the keyboard shown after
			// a delay.
			if (requestCode==991 && data!=null) {
				boolean inputIsbn = data.getBooleanExtra("inputIsbn", false);
				handleCaptureIntent(data);
				if (inputIsbn) {
					setSearchPanelVisible(true);
					isbnInput.setText("");
					isbnInput.requestFocus();
					scheduleShowKeyboard();
					StatisticsUtil.onInputIsbn(activity);
				}
			}else if (requestCode==992) {
				// Whatever the outcome, both pending fields end up null after a 992 result, so a
				// failed or cancelled login drops the parked launches.
				if (pendingLaunch!=null && resultCode==Activity.RESULT_OK) {
					launchTransition(pendingLaunch);
					pendingLaunch=null;
				}else {
					pendingLaunch=null;
				}
				
				if (pendingBorrowIntent!=null && resultCode==Activity.RESULT_OK) {
					activity.startActivityForResult(pendingBorrowIntent, 500);
					pendingBorrowIntent=null;
				}else {
					pendingBorrowIntent=null;
				}
			}else if (requestCode==993 && resultCode==1) {
				showConfirmDialog();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		paused=false;
		if (sessionMonitor!=null) {
			sessionMonitor.setPaused(paused);
		}
		long currSyncTime=SyncPreferences.getSyncTime(this);
		if (currSyncTime!=lastSyncTime) {
			lastSyncTime=currSyncTime;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		paused=true;
		if (sessionMonitor!=null) {
			sessionMonitor.setPaused(paused);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Worked case: the first press makes the count 1, shows a toast and schedules a reset in
		// 2000 ms. A second press before the reset makes it 2, exits the application, zeroes the
		// count and cancels the app's notification.
		backPressCount ++;
		if (backPressCount>=2) {
			((ExitableApplication)getApplication()).exit();
			backPressCount=0;
			cancelNotification();
		}else {
			Toast.makeText(this, 2131493403, Toast.LENGTH_SHORT).show();
			// Cancelling the old timer drops any reset still pending from an earlier press, so
			// only the newest press's 2000 ms window applies.
			backPressTimer.cancel();
			backPressTimer=new Timer();
			backPressTimer.schedule(new BackPressResetTask(this), 2000);
		}
	}
	
	private void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(2130838627);
	}
	
	/**
	 * Shown only after a 993 result of 1. The negative button gets ConfirmDialogListener and the
	 * positive button gets CancelDialogListener.
	 */
	public void showConfirmDialog() {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setMessage(2131493123)
				.setNegativeButton(2131493397, new ConfirmDialogListener(this))
				.setPositiveButton(2131493280, new CancelDialogListener(this)).show();
	}
	
	/**
	 * A configured GlobalConfig.bookShelfAction takes precedence over the BookShelf class.
	 * FLAG_ACTIVITY_CLEAR_TOP reuses an existing shelf instance in the task and removes activities
	 * above it.
	 */
	protected void openBookShelf() {
		Intent intent;
		if (GlobalConfig.bookShelfAction!=null) {
			intent=new Intent(GlobalConfig.bookShelfAction);
		}else {
			intent=new Intent(activity.getApplicationContext(), BookShelf.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		
		activity.overridePendingTransition(2130968626, 2130968608);
	}
	
	public void scheduleShowKeyboard() {
		// The task runs on the new Timer's own background thread after 300 ms, not on the UI
		// thread.
		new Timer().schedule(new ShowIsbnKeyboardTask(this), 300);
	}
	
	/**
	 * Each animation is loaded on first use and then cached in the fields below. Hiding also
	 * dismisses the soft keyboard tied to isbnInput's window when the input method is active.
	 */
	public void setSearchPanelVisible(boolean visible) {
		if (visible) {
			if (showAnimation==null) {
				showAnimation=AnimationUtils.loadAnimation(activity, 2130968578);
			}
			searchPanel.setVisibility(View.VISIBLE);
			searchPanel.startAnimation(showAnimation);
		} else {
			if (hideAnimation==null) {
				hideAnimation=AnimationUtils.loadAnimation(activity, 2130968579);
			}
			searchPanel.setVisibility(View.GONE);
			searchPanel.startAnimation(hideAnimation);
			InputMethodManager inputMethodManager=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputMethodManager.isActive()){ 
				inputMethodManager.hideSoftInputFromWindow(isbnInput.getWindowToken(),0);
			}
		}
	}
	
	private Animation showAnimation=null;
	private Animation hideAnimation=null;
	
	/**
	 * Branches are checked in order: scan-to-borrow markers, then URLs, then parseable ISBNs, and
	 * otherwise a toast. A code containing "GEDE:" therefore goes to the 993 flow even if it is
	 * also a URL. Intents without the extra are ignored.
	 */
	protected void handleCaptureIntent(Intent intent) {
		String captureIsbn = intent.getStringExtra("CaptureIsbn");
        if (captureIsbn!=null) {
        	LogUtil.log("CaptureIsbn : " + captureIsbn);
        	StatisticsUtil.onCaptureIsbn(activity);
        	Intent data=new Intent(activity,CaptureISBNLoading.class);
        	data.putExtra("CaptureIsbn", captureIsbn);
        	if (captureIsbn.contains("BORROWMACHINE:")||captureIsbn.contains("GEDE:")) {
        		//处理扫码借还的情况
				activity.startActivityForResult(data, 993);
			}else if (CodeUtil.isUrl(captureIsbn)) {
				//网络URL
				Intent viewIntent=new Intent(Intent.ACTION_VIEW);
				// The URL is handed to any app that can view it via ACTION_VIEW.
				viewIntent.setData(Uri.parse(captureIsbn));
				startActivity(viewIntent);
			}else if(CodeUtil.parseIsbn(captureIsbn)!=null){
				// Animation ids of 0 make overridePendingTransition play no animation for this
				// launch.
				ActivityTransition transition = new ActivityTransition(
						data, 0, 0);
				pendingLaunch=transition;
				// As in the click handlers, a null loginChecker or a false result launches at once.
				// Otherwise the transition waits in pendingLaunch until a 992 RESULT_OK replays it.
				if (loginChecker==null||!loginChecker.requestLoginIfNeeded(activity, 992)) {
					launchTransition(transition);
				}
			}else {
				ToastUtil.showToast(activity, 2131493727);
			}
        }
	}

	/**
	 * Clears pendingLaunch after starting, so a launch parked by another tap is dropped too.
	 */
	protected void launchTransition(ActivityTransition transition){
		startActivity(transition.getIntent());
		activity.overridePendingTransition(transition.getEnterAnim(),
				transition.getExitAnim());
		pendingLaunch = null;
	}
	
}
