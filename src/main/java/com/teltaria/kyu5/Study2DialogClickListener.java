/*
 * Handles a dialog button press for a Study2 screen by reading its dialogType: type 1 moves on
 * with nextQuestion, type 2 calls finish, and any other value does nothing.
 */
package com.teltaria.kyu5;

import android.content.DialogInterface;

class Study2DialogClickListener implements DialogInterface.OnClickListener {

	final Study2 study;

	Study2DialogClickListener (Study2 study) {
		this.study = study;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do something when the button is clicked
		if (study.dialogType == 1)
			study.nextQuestion();
		else if (study.dialogType == 2) {
			study.finish();
		}
	}
}
