package com.teltaria.kyu5;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store. It sells nothing here and unlocks nothing.
 */
class TechList2BuyClickListener implements DialogInterface.OnClickListener {
	final TechList2 techList;

	TechList2BuyClickListener(TechList2 techList) {
		this.techList = techList;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		techList.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + techList.getPackageName())));
	}
}
