/*
 * Lists the names of the collections the DAO returns for the stored unit and user ids and the
 * current keyword, and shows a progress footer while loading. setKeyword only stores the filter;
 * it takes effect on the next reload, which rebuilds the whole adapter.
 */
package com.gartetor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.gartetor.dao.RssCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SchoolPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's subscriptions, filtered by the search keyword when one is set.
 */
public class SubscriptionListView extends ListView {
	private final ProgressBar loadingFooter;
	private String keyword;

	public SubscriptionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadingFooter = new ProgressBar(context);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setLoading(boolean loading) {
		// Removing first means repeated setLoading(true) calls leave a single footer rather than
		// stacking copies.
		removeFooterView(loadingFooter);
		if (loading) {
			addFooterView(loadingFooter);
		}
	}

	public void reload() {
		List<String> names = new ArrayList<String>();
		for (RssCollectionsInfo info : RssCollectionsDao.getInstance(getContext()).getCollections(
				SchoolPreferences.getUnitId(getContext()), SchoolPreferences.getUserId(getContext()), keyword)) {
			names.add(info.name);
		}
		// A new adapter on every reload, so the list holds only the latest query's rows and
		// nothing from an earlier keyword.
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
	}
}
