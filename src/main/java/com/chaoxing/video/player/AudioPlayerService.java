/*
 * Bound service that owns one MediaPlayer for its whole lifetime and exposes it through a binder.
 * Each bind gets a fresh PlayerBinder, but every binder reaches the same player, and onDestroy
 * releases that player.
 */
package com.chaoxing.video.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class AudioPlayerService extends Service {
	public static final String SERVICE_NAME = AudioPlayerService.class.getName();

	final MediaPlayer player = new MediaPlayer();

	@Override
	public IBinder onBind(Intent intent) {
		return new PlayerBinder();
	}

	@Override
	public void onDestroy() {
		player.release();
		super.onDestroy();
	}

	/**
	 * Being an inner class, it reaches the enclosing service's player directly.
	 * AudioPlayerConnection obtains it through a cast to AudioPlayerController.
	 */
	class PlayerBinder extends Binder implements AudioPlayerController {
		@Override
		public boolean isPlaying() {
			return player.isPlaying();
		}

		@Override
		public void stop() {
			player.stop();
		}
	}
}
