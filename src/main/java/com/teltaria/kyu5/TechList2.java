package com.teltaria.kyu5;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The technique list: the catalog's groups, each expanding to its techniques, filtered by the
 * level radio buttons.
 */
public class TechList2 extends Activity {

	// Level filter shared by every TechList2: 0 shows all, n drops the levels below n
	static int selectedLevel = 0;

	final TechniqueCatalog techData = new TechniqueCatalog();
	ExpandableListView listView;
	TechListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.techlist2);

		listView = (ExpandableListView) findViewById(R.id.listView);
		adapter = new TechListAdapter(this, this, techData.groupNames,
				android.R.layout.simple_expandable_list_item_1,
				new String[] { TechniqueCatalog.KEY_NAME }, new int[] { android.R.id.text1 },
				techData.groupItems, R.layout.itemstyle1,
				new String[] { TechniqueCatalog.KEY_NAME }, new int[] { R.id.listText1 });
		listView.setOnChildClickListener(new TechList2ChildClickListener(this));

		// The radio buttons stand in level order and none starts checked: checking the one of
		// selectedLevel runs the listener, which loads the catalog, sets the title and the adapter
		RadioGroup levels = (RadioGroup) findViewById(R.id.levels);
		levels.setOnCheckedChangeListener(new TechList2RadioListener(this));
		levels.check(levels.getChildAt(selectedLevel).getId());
	}

	/**
	 * Plays the technique's group sound, then its own.
	 */
	void playSnd(int groupPosition, int childPosition) {
		Map ifo = (Map) ((List) techData.groupItems.get(groupPosition)).get(childPosition);
		playSounds(this, (String) ifo.get(TechniqueCatalog.KEY_SND1),
				(String) ifo.get(TechniqueCatalog.KEY_SND2));
	}

	/**
	 * Plays the named raw sounds one after the other. An empty name, or a sound that no
	 * MediaPlayer can be made for, is skipped.
	 */
	static void playSounds(final Context context, String... names) {
		for (int i = 0; i < names.length; i++) {
			MediaPlayer player = names[i].equals("") ? null : MediaPlayer.create(context,
					context.getResources().getIdentifier(names[i], "raw", context.getPackageName()));
			if (player != null) {
				final String[] rest = Arrays.copyOfRange(names, i + 1, names.length);
				player.setOnCompletionListener(mp -> {
					mp.release();
					playSounds(context, rest);
				});
				player.start();
				return;
			}
		}
	}
}
