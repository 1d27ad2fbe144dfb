/*
 * Shows one technique's video: the intent's "name" extra becomes the screen title, and its
 * "filename" extra, turned into a raw-resource URI by videoUri, starts playing at once with
 * playback controls.
 */
package com.teltaria.kyu5;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;

/**
 * Plays the video of one technique, res/raw/<filename>, under its full name.
 */
public class Player extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		setTitle(getIntent().getStringExtra("name"));

		myVideoView video = (myVideoView) findViewById(R.id.video);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(videoUri(this, getIntent().getStringExtra("filename")));
		video.start();
	}

	static Uri videoUri(Context context, String fileName) {
		return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + fileName);
	}
}
