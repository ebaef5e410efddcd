/*
 * Playback query and stop, as implemented by the binder of AudioPlayerService.
 */
package com.chaoxing.video.player;

public interface AudioPlayerController {
	boolean isPlaying();

	void stop();
}
