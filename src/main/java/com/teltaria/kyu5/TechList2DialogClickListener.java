/*
 * Negative-button handler for the no-video dialog; its empty onClick just lets the dialog close.
 */
package com.teltaria.kyu5;

import android.content.DialogInterface;

class TechList2DialogClickListener implements DialogInterface.OnClickListener {
	final TechList2 techList;

	TechList2DialogClickListener(TechList2 techList) {
		this.techList = techList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
