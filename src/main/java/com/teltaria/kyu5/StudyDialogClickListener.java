/*
 * Handles a dialog button press for a Study screen by reading its dialogType: type 1 calls
 * nextQuestion, type 2 calls finish, and any other value is ignored.
 */
package com.teltaria.kyu5;

import android.content.DialogInterface;

class StudyDialogClickListener implements DialogInterface.OnClickListener {

	final Study study;

	StudyDialogClickListener (Study study) {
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
