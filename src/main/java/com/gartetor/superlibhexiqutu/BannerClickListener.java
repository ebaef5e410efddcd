/*
 * Click handler for one banner page. With no network it only shows a toast. Otherwise a banner
 * with a URL opens in the in-app web viewer, and a banner with no URL but with a channel id opens
 * the matching stored channel, looked up for the current unit and user.
 */
package com.gartetor.superlibhexiqutu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gartetor.document.BannerInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.RssInfoConverter;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.SchoolPreferences;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastUtil;

class BannerClickListener implements View.OnClickListener {
	final HXSubscriptionActivity activity;
	final BannerInfo bannerInfo;
	
	BannerClickListener(HXSubscriptionActivity activity,
			BannerInfo bannerInfo) {
		this.activity = activity;
		this.bannerInfo = bannerInfo;
	}
	
	@Override
	public void onClick(View view) {
		if (!NetUtil
				.isNetworkAvailable(activity.hostActivity)) {
			// The toast asks the user to check the network connection.
			ToastUtil
					.show(activity.hostActivity,
							"请检查您的网络连接");
			return;
		}
		
		String routerUrl = bannerInfo.getUrl();
		String channelId = bannerInfo.getChannelId();
		// A non-empty URL takes precedence, and the channel id is consulted only when the URL is
		// null or empty; for example, URL "" with channel id set takes the channel route, and both
		// empty does nothing.
		if (TextUtils.isEmpty(routerUrl)) {
			if (!TextUtils.isEmpty(channelId)) {
				RssCollectionsInfo rssCollectionsInfo = activity.rssDao
						.getCollection(channelId, SchoolPreferences.getUnitId(activity.hostActivity),
								SchoolPreferences.getUserId(activity.hostActivity));
				// When no collection is stored for this channel, unit and user, the click does
				// nothing.
				if (rssCollectionsInfo != null) {
					RssChannelInfo rssChannelInfo = RssInfoConverter
							.toChannelInfo(rssCollectionsInfo);
					activity.openChannel(rssChannelInfo);
				}
			}
		} else {
			Intent intent = new Intent(activity.hostActivity, WebAppViewerActivity.class);
			WebViewerParams params = new WebViewerParams();
			params.setUrl(routerUrl);
			params.setTitle(bannerInfo.getTitle());
			params.setShowTitleBar(true);
			params.setWebType(bannerInfo.getWebType());
			intent.putExtra("webViewerParams", params);
			// The activity starts the viewer, while the host activity sets the fade transition
			// right after, which replaces the default animation for this start.
			activity.startActivity(intent);
			activity.hostActivity.overridePendingTransition(R.anim.shade_fade_in,
					R.anim.shade_fade_out);
		}
	}
}
