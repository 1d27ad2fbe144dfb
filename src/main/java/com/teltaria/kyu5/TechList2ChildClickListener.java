/*
 * Responds to a tap on a technique row in TechList2's expandable list. The row's attribute map is
 * looked up in techData.groupItems by group and child position. An empty file name means there is
 * no video, so it shows a dialog with a buy button and a dismiss button instead. Otherwise it
 * calls playSnd for the same position and starts the Player activity with the file name and full
 * name as extras. Either way the click is reported as handled.
 */
package com.teltaria.kyu5;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Map;

// ----------------------------------------------------------------------- 
// >>>> Override OnChildClickListener       
// ----------------------------------------------------------------------- 
public class TechList2ChildClickListener implements ExpandableListView.OnChildClickListener { 
	// ------------------------------ 
	// >>> onChildClick 
	// ------------------------------ 
	@Override
	public boolean onChildClick(ExpandableListView parent, 
			View v, int groupPosition, int childPosition, long id) { 
		// groupItems is a list of per-group lists of attribute maps, so these positions must match
		// the order the catalog was last loaded in.
		Map ifo = 
			(Map)((List)techList.techData.groupItems.get(groupPosition))
					.get(childPosition);

		String filename = (String)ifo.get(TechniqueCatalog.KEY_FILENAME);

		if (filename.equals("")) {
			// No video for this technique: show the buy dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(techList);
			builder.setMessage(R.string.NoViewMessage);
			builder.setPositiveButton(R.string.BuyBottonText1, new TechList2BuyClickListener(techList));
			builder.setNegativeButton(R.string.BuyBottonText2, new TechList2DialogClickListener(techList));
			builder.show();
			return true;
		}
		
		Intent intent = new Intent(techList, Player.class);
		intent.putExtra("filename", filename);
		String fname = (String)ifo.get(TechniqueCatalog.KEY_FNAME);
		intent.putExtra("name", fname);

		techList.playSnd(groupPosition, childPosition);

		techList.startActivity(intent);

      return(true);
	}
	
	/**
	 * Owning screen, used as the context for the dialog and the intent and as the source of the
	 * catalog data.
	 */
	final TechList2 techList;

	public TechList2ChildClickListener(TechList2 techList2) {
		this.techList = techList2;
	}
	
	
}

// -----------------------------------------------------------------------
