/*
 * Applies a level chosen with a radio button to TechList2. The checked id maps to a minimum level
 * (radio0 to radio5 give 0 to 5), which is stored in the static TechList2.selectedLevel. The
 * catalog is then reloaded with that minimum and no file requirement. Finally the title is updated
 * with the new count and the adapter is set again so the list redraws.
 */
package com.teltaria.kyu5;

import android.widget.RadioGroup;

// ----------------------------------------------------------------------- 
// >>>> Override OnCheckedChangeListener       
// ----------------------------------------------------------------------- 
public class TechList2RadioListener implements RadioGroup.OnCheckedChangeListener { 

	final TechList2 techList;

	public TechList2RadioListener(TechList2 techList2) {
		this.techList = techList2;
	}

	// ------------------------------ 
	// >>> onCheckedChanged 
	// ------------------------------ 
	@Override
	public void onCheckedChanged( 
			RadioGroup group, int checkedId) { 
		// An id outside these six leaves selectedLevel unchanged, so the reload repeats the
		// previous filter.
		switch (checkedId) { 
		case R.id.radio3: 
			TechList2.selectedLevel = 3; 
			break; 
		case R.id.radio1: 
			TechList2.selectedLevel = 1; 
			break; 
		case R.id.radio2: 
			TechList2.selectedLevel = 2; 
			break; 
		case R.id.radio0: 
			TechList2.selectedLevel = 0; 
			break; 
		case R.id.radio4: 
			TechList2.selectedLevel = 4; 
			break; 
		case R.id.radio5: 
			TechList2.selectedLevel = 5; 
			break; }

		// Level 0 turns filtering off in load; level 3 keeps only techniques at level 3 or higher.
		techList.techData.load(techList.getApplicationContext(), 
				TechList2.selectedLevel, false);
		techList.setTitle(techList.techData.techniqueCount
				+ " Aikido techniques");
		// Without a list view the catalog and title are still updated.
		if (techList.listView != null) { 
			techList.listView.setAdapter(techList.adapter);
		} 
	} 
} 
// -----------------------------------------------------------------------
