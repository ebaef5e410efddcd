/*
 * Animation listener that sets the activity's overlay view to GONE once the hide animation ends,
 * so it no longer takes layout space.
 */
package com.gartetor.superlibhexiqutu;

import android.view.View;
import android.view.animation.Animation;

import com.gartetor.widget.AnimationListenerAdapter;

class HideOverlayAnimListener extends AnimationListenerAdapter {
	final HXSubscriptionActivity activity;
	
	HideOverlayAnimListener(HXSubscriptionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.overlayView.setVisibility(View.GONE);
	}
}
