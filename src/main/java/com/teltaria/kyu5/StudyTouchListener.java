/*
 * Calls Study2.Click2 with the touched view when a first pointer goes down, and leaves the event
 * unconsumed.
 */
package com.teltaria.kyu5;

import android.view.MotionEvent;
import android.view.View;

class StudyTouchListener implements View.OnTouchListener {
	final Study2 study;

	StudyTouchListener(Study2 study) {
		this.study = study;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int action = event.getAction();
		// Masking removes the pointer-index bits, so only the action code is compared.
		final int eventcode = action & MotionEvent.ACTION_MASK;

		if (eventcode == MotionEvent.ACTION_DOWN) {
			study.Click2(v);
		}

		// Returning false lets the view's own touch and click handling run as well.
		return false;
	}
}
