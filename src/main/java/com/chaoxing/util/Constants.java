/*
 * Mutable static settings shared across the app: mode flags, directory, channel, component and
 * service names, the root directory and content Uris. Every field is false or null until something
 * assigns it.
 */
package com.chaoxing.util;

import android.net.Uri;

import java.io.File;

public class Constants {
	public static boolean libraryMode, isPirated, isShared;
	/**
	 * UserInfoHelper.getAvatarLocalPath joins usersDir directly to a user id, so usersDir needs a
	 * trailing separator.
	 */
	public static String rootDirName, ssoChannel, resourceChannel, daoAuthority, readerActivity, packageName,
			pathRequestActivity, bookShelfActivity, httpAsyncService, bookDownloadService, bookUploadService,
			homeActivity, rssDownloadService, usersDir;
	public static File rootDir;
	public static Uri booksUri, bookUri, bookPathUri, bookMd5Uri, shelfSimpleBooksUri, shelfSimpleBookUri,
			shelfBooksUri, shelfBookUri;
}
