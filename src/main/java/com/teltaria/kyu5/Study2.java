package com.teltaria.kyu5;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Video quiz: Study's quiz, but the question is the technique's video, looping, and the titles
 * answer to a touch.
 */
public class Study2 extends Study {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((myVideoView) findViewById(R.id.video))
				.setOnCompletionListener(new ReplayOnCompletionListener2(this));
		for (TextView answer : answers) {
			answer.setOnTouchListener(new StudyTouchListener(this));
		}
	}

	@Override
	int layout() {
		return R.layout.study2;
	}

	@Override
	void ask(Technique technique) {
		myVideoView video = (myVideoView) findViewById(R.id.video);
		video.setVideoURI(Player.videoUri(this, technique.fileName));
		video.start();
	}

	@Override
	DialogInterface.OnClickListener dialogListener() {
		return new Study2DialogClickListener(this);
	}

	public void Click2(View view) {
		Click(view);
	}
}
