package com.gartetor.superlibhexiqutu;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaoxing.core.BaseActivity;
import com.chaoxing.core.widget.DialogBuilder;
import com.gartetor.dao.RssCollectionsDao;
import com.gartetor.data.SyncPreferences;
import com.gartetor.document.BannerInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginServiceBinder;
import com.gartetor.school.SchoolPreferences;
import com.gartetor.school.UserInfoHelper;
import com.gartetor.task.BaseAsyncTask;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.BitmapUtil;
import com.gartetor.util.NetUtil;
import com.gartetor.widget.DotIndicator;
import com.gartetor.widget.SubscriptionListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscription screen: banners from the server, the user's subscriptions, search and sync.
 */
public class HXSubscriptionActivity extends BaseActivity implements ServiceConnection {
	static final String BANNER_URL = "http://api.app.example/apis/subscribe/banners.jspx?unitId=%s";
	static final String SUBSCRIPTIONS_URL = "http://api.app.example/apis/subscribe/userRss.jspx?unitId=%s&userId=%s";

	HXSubscriptionActivity hostActivity;
	BannerScrollHandler bannerHandler;
	ProgressDialog loadingView;
	SubscriptionListView listView;
	View bannerView, overlayView;
	EditText searchEditText;
	ImageView avatarImageView;
	private TextView userNameView;
	ViewPager bannerPager;
	DotIndicator dotIndicator;
	List<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();
	List<View> bannerViews = new ArrayList<View>();
	PagerAdapter bannerAdapter;
	int currentBannerIndex;
	RssCollectionsDao rssDao;

	private LoginServiceBinder loginBinder;
	private SubscriptionEventListener eventListener;
	private SubscriptionStateListener stateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscription);
		hostActivity = this;
		bannerHandler = new BannerScrollHandler(this);
		loadingView = new ProgressDialog(this);
		rssDao = RssCollectionsDao.getInstance(this);
		listView = findViewById(R.id.list);
		bannerView = findViewById(R.id.banner);
		overlayView = findViewById(R.id.overlay);
		searchEditText = findViewById(R.id.searchInput);
		avatarImageView = findViewById(R.id.avatar);
		userNameView = findViewById(R.id.tv_nick_name);
		bannerPager = findViewById(R.id.bannerPager);
		dotIndicator = new DotIndicator(findViewById(R.id.dots));
		bannerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return bannerViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(bannerViews.get(position));
				return bannerViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		};
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					overlayView.setVisibility(View.VISIBLE);
					new Timer().schedule(new ShowKeyboardTask(hostActivity), 300);
				}
			}
		});
		findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});

		eventListener = new SubscriptionEventListener(this);
		bindService(new Intent(this, LoginService.class), this, BIND_AUTO_CREATE);
		stateListener = new SubscriptionStateListener(this);
		RssCollectionsDao.registerListener(stateListener);
		updateUserInfo();
		refreshSubscriptions();
		retryLoad();
		if (UserInfoHelper.getLoginState(this) == UserInfoHelper.STATE_LOGGED_OUT) {
			new DialogBuilder(this).setMessage(R.string.login_first)
					.setPositiveButton(R.string.login, new LoginDialogClickListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

	@Override
	protected void onDestroy() {
		if (loginBinder != null) {
			loginBinder.removeLoginListener(eventListener);
		}
		unbindService(this);
		RssCollectionsDao.unregisterListener(stateListener);
		bannerHandler.removeMessages(1);
		loadingView.dismiss();
		super.onDestroy();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		loginBinder = (LoginServiceBinder) service;
		loginBinder.addLoginListener(eventListener);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		loginBinder = null;
	}

	void retryLoad() {
		if (!NetUtil.isNetworkAvailable(this)) {
			RefreshDialogClickListener refresh = new RefreshDialogClickListener(this);
			new DialogBuilder(this).setMessage("请检查您的网络连接").setPositiveButton("刷新", refresh)
					.setNegativeButton("重试", refresh).show();
			return;
		}
		BaseAsyncTask task = new BaseAsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				return NetUtil.getContent((String) params[0]);
			}
		};
		task.setAsyncTaskListener(new BannerLoadCallback(this));
		task.start(String.format(BANNER_URL, SchoolPreferences.getUnitId(this)));
	}

	List<BannerInfo> parseBanners(String json) {
		List<BannerInfo> banners = new ArrayList<BannerInfo>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				banners.add(new BannerInfo(obj.optString("title"), obj.optString("imageUrl"), obj.optString("url"),
						obj.optString("channelId"), obj.optInt("webType")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return banners;
	}

	void showBanners() {
		ViewGroup dots = dotIndicator.getContainer();
		dots.removeAllViews();
		bannerViews.clear();
		bannerAdapter.notifyDataSetChanged();
		currentBannerIndex = 0;
		if (bannerInfos.isEmpty()) {
			Animation hide = AnimationUtils.loadAnimation(this, R.anim.shade_fade_out);
			hide.setAnimationListener(new HideBannerAnimListener(this));
			bannerView.startAnimation(hide);
			return;
		}
		for (BannerInfo info : bannerInfos) {
			View dot = new View(this);
			dot.setBackgroundResource(R.drawable.dot);
			dots.addView(dot, new LinearLayout.LayoutParams(16, 16));
			String imagePath = new File(getCacheDir(), "banner_" + info.getImageUrl().hashCode() + ".jpg").getPath();
			ImageLoader.getInstance().loadImage(new File(imagePath).exists() ? ImageDownloader.Scheme.FILE.wrap(imagePath) : info.getImageUrl(),
					new DisplayImageOptions.Builder().cacheInMemory(true).build(),
					new BannerImageLoadListener(this, imagePath, info));
		}
		dotIndicator.selectDot(dots.getChildAt(0));
	}

	void startBannerScroll() {
		new AutoScrollThread(this).start();
	}

	View createBannerView(Bitmap bitmap, BannerInfo info) {
		ImageView imageView = new ImageView(this);
		if (bitmap == null) {
			imageView.setImageResource(R.drawable.defaultbanner);
		} else {
			imageView.setImageBitmap(bitmap);
		}
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setOnClickListener(new BannerClickListener(this, info));
		return imageView;
	}

	void startLogin() {
		LoginServiceBinder.startLogin(this, 992);
	}

	void refreshSubscriptions() {
		listView.reload();
	}

	void updateUserInfo() {
		if (UserInfoHelper.getLoginState(this) == UserInfoHelper.STATE_LOGGED_IN) {
			userNameView.setText(UserInfoHelper.getUserName(this));
			ImageLoader.getInstance().loadImage(UserInfoHelper.getAvatarUrl(this),
					new DisplayImageOptions.Builder().build(), new SubscriptionAvatarCallback(this));
		} else {
			userNameView.setText("");
			avatarImageView.setImageResource(R.drawable.default_avatar);
		}
	}

	void syncSubscriptions() {
		if (UserInfoHelper.getLoginState(this) != UserInfoHelper.STATE_LOGGED_IN) {
			return;
		}
		loadingView.show();
		final String unitId = SchoolPreferences.getUnitId(this);
		final String userId = SchoolPreferences.getUserId(this);
		BaseAsyncTask task = new BaseAsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				String json = NetUtil.getContent(String.format(SUBSCRIPTIONS_URL, Uri.encode(unitId), Uri.encode(userId)));
				if (json == null) {
					return null;
				}
				List<RssCollectionsInfo> collections = new ArrayList<RssCollectionsInfo>();
				try {
					JSONArray array = new JSONArray(json);
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.getJSONObject(i);
						collections.add(new RssCollectionsInfo(obj.optString("channelId"), unitId, userId,
								obj.optString("name"), obj.optString("url")));
					}
				} catch (JSONException e) {
					return null;
				}
				rssDao.replace(unitId, userId, collections);
				SyncPreferences.setSyncTime(hostActivity, System.currentTimeMillis());
				return collections;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				if (result != null) {
					RssCollectionsDao.notifyChanged();
				}
			}
		};
		task.setAsyncTaskListener(new LoadingTaskCallback(this));
		RssCollectionsDao.notifyStart();
		task.start();
	}

	void search() {
		Animation hide = AnimationUtils.loadAnimation(this, R.anim.shade_fade_out);
		hide.setAnimationListener(new HideOverlayAnimListener(this));
		overlayView.startAnimation(hide);
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		listView.setKeyword(searchEditText.getText().toString().trim());
		listView.reload();
	}

	void openChannel(RssChannelInfo channel) {
		WebViewerParams params = new WebViewerParams();
		params.setUrl(channel.url);
		params.setTitle(channel.name);
		params.setShowTitleBar(true);
		startActivity(new Intent(this, WebAppViewerActivity.class).putExtra("webViewerParams", params));
	}

	boolean saveBitmap(Bitmap bitmap, File file) {
		if (bitmap == null || file == null || !BitmapUtil.save(bitmap, file.getPath())) {
			return false;
		}
		scanMediaFile(file);
		return true;
	}

	void scanMediaFile(File file) {
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}
}
