/*
 * Application class whose static initializer fills shared configuration fields before any instance
 * exists. It sets the version and client type, storage directories, SSO and resource channels,
 * broadcast actions, activity and service class names, content URIs and feature flags. Several
 * values are built from others set earlier in the same block, so the assignments must keep their
 * order.
 */
package com.gartetor.superlibhexiqutu;

import android.net.Uri;
import android.os.Environment;

import com.chaoxing.core.util.ActivityActionConfig;
import com.chaoxing.share.ShareConfig;
import com.chaoxing.util.Constants;
import com.chaoxing.util.CrashConfig;
import com.chaoxing.video.config.VideoConfig;
import com.gartetor.AppConfig;
import com.gartetor.BaseApplication;
import com.gartetor.push.PushConfig;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.util.AppCrashHandler;
import com.gartetor.util.AppVersion;
import com.gartetor.weibo.UpdateConfig;

import java.io.File;

public class WuHanGarteTorRoboApplication extends BaseApplication {
	static {
		AppVersion.versionName = "6.2.7";// 应用版本号
		AppVersion.versionCode = 234; // 应用版本编码
		AppVersion.clientType = "androidphone";
		AppConfig.signInDisabled = false;
		AppConfig.debugEnabled = false;
		Constants.libraryMode = true;

		/**** 更新地址 ****/
		UpdateConfig.apkUrl = "https://api.app.example/apis/other/apk.jspx?apkid=com.gartetor.superlibhexiqutu";

		Constants.rootDirName = "chaoxing/superlibhexiqutu";
		// rootDir is built from rootDirName, set just above, and usersDir and the video dir are
		// later built from rootDir; moving this line below them would make those lines fail.
		Constants.rootDir = new File(Environment.getExternalStorageDirectory(), Constants.rootDirName);
		/**** sso ****/
		Constants.ssoChannel = "SSREADER/3.9.4.2010_ANDROID_2.6";
		Constants.resourceChannel = "android2.2_SSREADER/4.0.0.0001";
		Constants.daoAuthority = "com.gartetor.superlibhexiqutu.dao";

		/**** 加载下一页 广播 ****/
		AppConfig.loadNextPageEnabled = true;
		AppConfig.loadNextPageAction = "com.gartetor.superlibhexiqutu.loadNextPageAction";
		AppConfig.notifyDataAction = "com.gartetor.superlibhexiqutu.notifyDataAction";
		ScholarshipConfig.enabled = true;

		/**** Activity列表 ****/
		Constants.readerActivity = "com.gartetor.superlibhexiqutu.reader.ReaderEx";
		Constants.packageName = "com.gartetor.superlibhexiqutu";
		Constants.pathRequestActivity = "com.gartetor.superlibhexiqutu.PathRequestActivity";
		Constants.bookShelfActivity = "com.gartetor.superlibhexiqutu.BookShelf";

		/**** Service列表 ****/
		Constants.httpAsyncService = "com.gartetor.superlibhexiqutu.HttpAsyncService";
		Constants.bookDownloadService = "com.gartetor.superlibhexiqutu.SsreaderBookDownloadManager";
		Constants.bookUploadService = "com.gartetor.superlibhexiqutu.SsreaderBookUploadManager";
		// The home activity reuses the bookshelf activity name, so this line must follow that
		// assignment.
		Constants.homeActivity = Constants.bookShelfActivity;
		Constants.rssDownloadService = "com.gartetor.superlibhexiqutu.logic.RssDownloadService";

		/**** uri ****/
		Constants.booksUri = Uri.parse("content://" + Constants.daoAuthority + "/books");
		Constants.bookUri = Uri.parse("content://" + Constants.daoAuthority + "/book/");
		Constants.bookPathUri = Uri.parse("content://" + Constants.daoAuthority + "/bookpath");
		Constants.bookMd5Uri = Uri.parse("content://" + Constants.daoAuthority + "/book/md5/");
		Constants.shelfSimpleBooksUri = Uri.parse("content://" + Constants.daoAuthority + "/shelf/simple/books");
		Constants.shelfSimpleBookUri = Uri.parse("content://" + Constants.daoAuthority + "/shelf/simple/book/");
		Constants.shelfBooksUri = Uri.parse("content://" + Constants.daoAuthority + "/shelf/books");
		Constants.shelfBookUri = Uri.parse("content://" + Constants.daoAuthority + "/shelf/book/");

		// The users dir is the absolute root path plus "/Users/", trailing slash included.
		Constants.usersDir = Constants.rootDir.getAbsolutePath() + "/Users/";

		Constants.isPirated = false;

		Constants.isShared = true;

		/** weixin */
		ShareConfig.weixinAppId = "YOUR_WECHAT_APP_ID";

		/** video **/
		VideoConfig.videoDir = Constants.rootDir.getAbsolutePath() + "/video";

		/** push **/
		PushConfig.mainActivity = "com.gartetor.ui.MainActivity";
		// Because this action is non-null, LoginChoiceListener starts login through it rather than
		// through the default login activity.
		AppConfig.loginActivityAction = "com.gartetor.superlibhexiqutu.HeXiQuLoginActivity";
		CrashConfig.handlerClass = AppCrashHandler.class;

		ActivityActionConfig.startActivityAction = "com.gartetor.superlibhexiqutu.startactivity";
		ActivityActionConfig.stopActivityAction = "com.gartetor.superlibhexiqutu.stopactivity";

		ScholarshipConfig.webAppEnabled = true;
		// Built from packageName, so the action is the package name followed by ".WebAppViewer".
		ScholarshipConfig.webAppViewerAction = Constants.packageName + ".WebAppViewer";
	}

}
