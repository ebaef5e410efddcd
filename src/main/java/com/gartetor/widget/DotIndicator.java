/*
 * Keeps one selected child among the views in a container, so exactly one dot shows as current and
 * every other dot is cleared.
 */
package com.gartetor.widget;

import android.view.ViewGroup;
import android.view.View;

/**
 * A row of dots, one a page; the selected dot marks the current page.
 */
public class DotIndicator {
	private final ViewGroup container;

	public DotIndicator(ViewGroup container) {
		this.container = container;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public void selectDot(View dot) {
		for (int i = 0; i < container.getChildCount(); i++) {
			// Compares by identity, so a view that is not one of the children leaves every dot
			// unselected.
			container.getChildAt(i).setSelected(container.getChildAt(i) == dot);
		}
	}
}
