/*
 * Restarts the media player from its own completion callback, so the clip loops until something
 * else stops it.
 */
package com.teltaria.kyu5;

import android.media.MediaPlayer;

class ReplayOnCompletionListener2 implements MediaPlayer.OnCompletionListener {
	final Study2 study;

	ReplayOnCompletionListener2(Study2 study) {
		this.study = study;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.start();
	}
}
