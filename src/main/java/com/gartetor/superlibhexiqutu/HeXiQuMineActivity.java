/*
 * Shows the user's personal page: login state, name, details and avatar are read from
 * UserInfoHelper on creation and again on every resume. Menu taps open records, portfolio,
 * borrowing, favorites, messages, settings and feedback screens. Entries that need a login call
 * checkLoggedIn, which shows a login dialog when logged out; the wanted intent is kept in
 * pendingIntent or pendingBorrowIntent. When a login started with request code 992 returns
 * RESULT_OK, onActivityResult launches the kept intent, after ActivityResultHandler has had the
 * first chance at the result. LoginService stays bound from onCreate until onDestroy.
 */
package com.gartetor.superlibhexiqutu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.core.BaseActivity;
import com.chaoxing.core.widget.DialogBuilder;
import com.gartetor.AppConfig;
import com.gartetor.BaseApplication;
import com.gartetor.Urls;
import com.gartetor.bookstore.util.BookstoreUtil;
import com.gartetor.messagecenter.MessageCenterActivity;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginService;
import com.gartetor.school.UserInfoHelper;
import com.gartetor.ui.ActivityResultHandler;
import com.gartetor.ui.BorrowingInformationLoading;
import com.gartetor.ui.LoginActivity;
import com.gartetor.ui.settings.FeedbackActivity;
import com.gartetor.ui.settings.LearningPortfolio;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.ui.settings.RssFavoriteActivity;
import com.gartetor.ui.settings.ScannedRecordsActivity;
import com.gartetor.ui.settings.SettingsActivity;
import com.gartetor.util.AppInfo;
import com.gartetor.util.StatisticsUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

public class HeXiQuMineActivity extends BaseActivity implements View.OnClickListener{
	
	ImageView avatarView;
	
	private View avatarItem;
	private TextView loginPromptView;
	private View userInfoView;
	private TextView userNameView;
	private TextView userDetailView;
	private View scannedRecordsItem;
	private View learningPortfolioItem;
	private View borrowingItem;
	private View messageCenterItem;
	private View settingsItem;
	
	/**
	 * Holds the most recent bitmap decoded from a local avatar file; it stays null for URL
	 * avatars.
	 */
	private Bitmap avatarBitmap;
	
	protected MineServiceConnection loginConnection;
	protected LoginHelper loginManager;
	
	private BaseApplication application;
	
	private ActivityResultHandler activityResultHandler;
	

	/**
	 * Parked target for the scanned-records and portfolio entries; the replay after login starts
	 * it without requesting a result.
	 */
	protected Intent pendingIntent=null;
	/**
	 * Parked borrowing intent; it is always started with request code 500.
	 */
	private Intent pendingBorrowIntent;
	/**
	 * Shared ImageLoader singleton used for downloading URL avatars.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	private View rssFavoriteItem;
	
	private View feedbackItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903072);
		initViews();
		application=(BaseApplication)getApplication();
		loginConnection=new MineServiceConnection(this);
		bindService(new Intent(this, LoginService.class), loginConnection, BIND_AUTO_CREATE);
		application.registerService(LoginService.SERVICE_NAME);
		initActivityResultHandler();
	}
	
	protected void initActivityResultHandler() {
		activityResultHandler=new ActivityResultHandler(this);
		activityResultHandler.init();
	}
	
	private void initViews() {
		avatarView=findViewById(R.id.avatar);
		loginPromptView=findViewById(R.id.prompt_login);
		userInfoView=findViewById(R.id.user_info_layout);
		avatarItem=findViewById(R.id.avatar_item);
		userNameView=userInfoView.findViewById(R.id.tv_nick_name);
		userDetailView=userInfoView.findViewById(R.id.tv_user_detail);
		scannedRecordsItem=findViewById(R.id.scanned_records_item);
		learningPortfolioItem=findViewById(R.id.learning_portfolio_item);
		borrowingItem=findViewById(R.id.borrowing_item);
		messageCenterItem=findViewById(R.id.message_center);
		settingsItem=findViewById(R.id.settings);
		rssFavoriteItem=findViewById(R.id.rss_favorite_item);
		feedbackItem=findViewById(R.id.feedback_item);
		
		// Logged in shows the name block and hides the login prompt; any other state does the
		// reverse.
		if (UserInfoHelper.getLoginState(this)==UserInfoHelper.STATE_LOGGED_IN) {
			userInfoView.setVisibility(View.VISIBLE);
			loginPromptView.setVisibility(View.GONE);
			//设置用户名相关信息
			String userDetail=UserInfoHelper.getUserDetail(this);
			String userName=UserInfoHelper.getUserName(this);
			userNameView.setText(userName);
			userDetailView.setText(userDetail);
		}else {
			userInfoView.setVisibility(View.GONE);
			loginPromptView.setVisibility(View.VISIBLE);
		}
		
		loadAvatar();
		
		scannedRecordsItem.setOnClickListener(this);
		learningPortfolioItem.setOnClickListener(this);
		borrowingItem.setOnClickListener(this);
		rssFavoriteItem.setOnClickListener(this);
		messageCenterItem.setOnClickListener(this);
		settingsItem.setOnClickListener(this);
		avatarItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Repeats the login-state refresh so that a login or logout done on another screen shows
		// when this page returns.
		if (UserInfoHelper.getLoginState(this)==UserInfoHelper.STATE_LOGGED_IN) {
			userInfoView.setVisibility(View.VISIBLE);
			loginPromptView.setVisibility(View.GONE);
			//设置用户名相关信息
			String userDetail=UserInfoHelper.getUserDetail(this);
			String userName=UserInfoHelper.getUserName(this);
			userNameView.setText(userName);
			userDetailView.setText(userDetail);
		}else {
			userInfoView.setVisibility(View.GONE);
			loginPromptView.setVisibility(View.VISIBLE);
		}
		loadAvatar();
	}
	
	/**
	 * Avatar lookup falls back in order: the cache file if it exists, then the local file if it
	 * exists, then the stored avatar path, then the avatar URL when that path is blank. A
	 * logged-out state, a blank final value or an undecodable file shows the default image.
	 */
	private void loadAvatar() {
		if (UserInfoHelper.getLoginState(this)==UserInfoHelper.STATE_LOGGED_OUT) {
			avatarView.setImageResource(2130838595);
		}else {
			String avatarFilePath = UserInfoHelper.getAvatarCachePath(this);
			File avatarFile = new File(avatarFilePath);
			if (!avatarFile.exists()) {
				avatarFilePath = UserInfoHelper.getAvatarLocalPath(this);
				avatarFile = new File(avatarFilePath);
				if (!avatarFile.exists()) {
					avatarFilePath = UserInfoHelper.getAvatarPath(this);
					if (avatarFilePath == null || avatarFilePath.trim().equals("")) {
						avatarFilePath = UserInfoHelper.getAvatarUrl(this);
					}
				}
			}
			if (avatarFilePath == null || avatarFilePath.trim().equals("")) {
				avatarView.setImageResource(2130838595);
			} else {
				// Any value starting with "http", including https, is downloaded; everything else
				// is decoded as a file path.
				if (!avatarFilePath.startsWith("http")) {
					// 如果头像为本地文件
					avatarBitmap = BitmapFactory.decodeFile(avatarFilePath);
					if (avatarBitmap != null) {
						avatarView.setImageBitmap(avatarBitmap);
					} else {
						avatarView.setImageResource(2130838595);
					}
				} else {
					// 如果头像为网络URL
					DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(false)
						.cacheOnDisk(false)
						.build();
					// With memory and disk caching off, each call downloads the image again;
					// AvatarLoadCallback receives the loaded result.
					imageLoader.loadImage(avatarFilePath, options, new AvatarLoadCallback(this));
				}
			}
		}
	}
	
	/**
	 * Returns false when either argument is null or writing throws. On success the bitmap is
	 * written as JPEG at quality 100 and the file is passed to the media scanner before true is
	 * returned.
	 */
	public boolean saveBitmap(Bitmap b, File f) {
		if (b != null && f != null) {
			boolean result = false;
			try (FileOutputStream out = new FileOutputStream(f)) {
				b.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				scanMediaFile(f);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		return false;
	}
	
	/**
	 * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri so the system media index
	 * picks up the file; a null file does nothing.
	 */
	protected void scanMediaFile(File f) {
		if (f != null) {
			Uri uri = Uri.fromFile(f);
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_item:
			openLoginInfo();
			break;
		case R.id.rss_favorite_item:
			startActivity(new Intent(this, RssFavoriteActivity.class));
			overridePendingTransition(2130968623, 2130968593);
			StatisticsUtil.onRssFavorite(this);
			break;
		case R.id.scanned_records_item:
			Intent intent=new Intent(this,ScannedRecordsActivity.class);
			// checkLoggedIn has already shown the login dialog, so the intent is only parked here
			// and the tap ends without launching.
			if (!checkLoggedIn()) {
				pendingIntent=intent;
				return;
			}
			startActivity(intent);
			overridePendingTransition(2130968623, 2130968593);
			StatisticsUtil.onScannedRecords(this);
			break;
		case R.id.learning_portfolio_item:
			// The portfolio URL is a format string whose placeholder is filled with
			// AppInfo.productId.
			String url = Urls.LEARNING_PORTFOLIO_URL;
			url = String.format(url, AppInfo.productId);
			Intent portfolioIntent=new Intent(this,LearningPortfolio.class);
			portfolioIntent.putExtra("title", "学习历程");
			portfolioIntent.putExtra("useClientTool", 1);
			portfolioIntent.putExtra("url",url);
			if (!checkLoggedIn()) {
				pendingIntent=portfolioIntent;
				return;
			}
			startActivity(portfolioIntent);
			overridePendingTransition(2130968623, 2130968593);
			break;
		case R.id.borrowing_item:
			// A direct launch clears it, so only a login started from here replays it.
			pendingBorrowIntent=new Intent(this,BorrowingInformationLoading.class);
			if (checkLoggedIn()) {
				startActivityForResult(pendingBorrowIntent, 500);
				pendingBorrowIntent=null;
				overridePendingTransition(2130968578, 2130968593);
				StatisticsUtil.onBorrowingInfo(this);
			}
			break;
		case R.id.message_center:
			startActivity(new Intent(this, MessageCenterActivity.class));
			overridePendingTransition(2130968623, 2130968593);
			break;
		case R.id.settings:
			startActivity(new Intent(this,SettingsActivity.class));
			overridePendingTransition(2130968623, 2130968593);
			break;
		case R.id.feedback_item:
			startActivity(new Intent(this, FeedbackActivity.class));
			overridePendingTransition(2130968623, 2130968593);
			break;
		default:
			break;
		}
	}

	/**
	 * Only STATE_LOGGED_OUT counts as logged out; any other state returns true. When logged out,
	 * the positive button's LoginChoiceListener is given the dialog and the negative button has no
	 * listener.
	 */
	public boolean checkLoggedIn() {
		boolean logged=false;
		if (UserInfoHelper.getLoginState(this)==UserInfoHelper.STATE_LOGGED_OUT) {
			DialogBuilder builder=new DialogBuilder(this);
			builder.setMessage(2131493668)
			.setPositiveButton(2131493079, new LoginChoiceListener(this))
			.setNegativeButton(2131493012, null)
			.show();
		}else {
			logged=true;
		}
		return logged;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindService(loginConnection);
		// Runs after unbinding LoginService, and stores blank credentials through
		// BookstoreUtil.saveAccount every time this page is destroyed.
		BookstoreUtil.saveAccount(this, "", "");
	}
	
	protected void openLoginInfo() {
		// Any state other than STATE_LOGGED_OUT opens the account details. Otherwise a configured
		// AppConfig.loginAction wins over LoginActivity, and the login result comes back with
		// request code 992.
		if (UserInfoHelper.getLoginState(this)!=UserInfoHelper.STATE_LOGGED_OUT) {
			startActivity(new Intent(this, LoginInfoActivity.class));
			overridePendingTransition(2130968623, 2130968593);
		}else {
			Intent intent=new Intent();
			if (AppConfig.loginAction!=null) {
				intent.setAction(AppConfig.loginAction);
			}else {
				intent.setClass(this, LoginActivity.class);
			}
			startActivityForResult(intent, 992);
			overridePendingTransition(2130968626, 2130968608);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!activityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
			if (requestCode==992) {
				// pendingIntent is checked first. If both are set, only it launches on RESULT_OK,
				// and pendingBorrowIntent stays kept for a later login. Any other 992 result
				// clears both.
				if (pendingIntent!=null && resultCode==RESULT_OK) {
					startActivity(pendingIntent);
					overridePendingTransition(2130968593, 2130968628);
					pendingIntent=null;
				}else if (pendingBorrowIntent!=null && resultCode==RESULT_OK) {
					startActivityForResult(pendingBorrowIntent, 500);
					overridePendingTransition(2130968578, 2130968593);
					StatisticsUtil.onBorrowingInfo(this);
					pendingBorrowIntent=null;
				}else {
					pendingIntent=null;
					pendingBorrowIntent=null;
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(2130968607,2130968631);
	}
}
