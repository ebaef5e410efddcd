/*
 * ServiceConnection that gives the audioPlayer field of HeXiQuMainActivity the bound player
 * controller and clears it on disconnect. That field is therefore null whenever the service is not
 * connected.
 */
package com.gartetor.superlibhexiqutu;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.chaoxing.video.player.AudioPlayerController;

class AudioPlayerConnection implements ServiceConnection {
	final HeXiQuMainActivity activity;
	
	AudioPlayerConnection(HeXiQuMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds when the service's binder implements AudioPlayerController, as the
		// PlayerBinder of AudioPlayerService does within the same process.
		activity.audioPlayer = (AudioPlayerController) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.audioPlayer = null;
	}
}
