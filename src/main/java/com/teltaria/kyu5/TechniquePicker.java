package com.teltaria.kyu5;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Supplies a pseudo-random Technique; push catalog with technique names and
 * files into private variable; pop with technique title and 4 options for
 * answers, one of which to be the name of the technique; don't repeat techs
 * (exclude technique that was already sent);
 */
public class TechniquePicker {
	private Random random;

	// Techniques of the enabled levels still left to pick from
	private List techniques;
	// All techniques (in case need to random choice from full list)
	private List allTechniques;
	private TechniqueCatalog catalog;

	// Number of techniques advanced past so far
	int index;
	// Pointer to previous technique in the techniques array
	private int previous = -1;
	// Pointer to current technique in the techniques array
	private int current = -1;

	/**
	 * Returns the number selected at load time. getRemaining shrinks as advance() removes
	 * techniques.
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Fills distractors[0..choiceCount-1] and returns the slot holding the correct answer. Returns
	 * -1 when no techniques remain.
	 */
	public int pickChoices(Technique[] distractors) {
		if (techniques.isEmpty())
			return -1;
		// Come up with a pseudo-random index into techniques
		// such that we don't just alternate between two of them
		int nextIndex = random.nextInt(techniques.size());
		// This only steps away from the last slot picked. For example, with size 3 and previous 0,
		// a draw of 0 becomes 1, and with previous 2 a draw of 2 becomes 1.
		if (nextIndex == previous && techniques.size() > 1) {
			// previously used this index - either increment or decrement instead
			if (nextIndex > 0)
				nextIndex--;
			else
				nextIndex++;
		}
		previous = nextIndex;
		// Choose correct answer at random
		int correct = random.nextInt(choiceCount);
		// Build choice with correct snd and title
		current = nextIndex;
		Technique ifo = (Technique) techniques.get(nextIndex);
		// Copies are stored, so changes to the returned choices never touch the picker's lists.
		distractors[correct] = new Technique(ifo.title, ifo.fileName, ifo.level, 
					ifo.japaneseName, ifo.sound1, ifo.sound2);

		// Now fill in the distractor choices
		// Make copy of full list so as to randomly pick into it
		ArrayList range = new ArrayList();
		// range needs at least choiceCount entries, because one may be dropped for matching the
		// correct title. nextInt throws on an empty range.
		range.addAll(allTechniques);

		// Select a title at random from the range
		// for each of the remaining choices
		// while ensuring that it hasn't already been chosen
		for (int i = 0; i < choiceCount; ++i) {
			if (i == correct)
				continue;
			// First, find a choice at random
			int index = random.nextInt(range.size());
			Technique catAttr = (Technique) range.get(index);

			// A draw matching the correct title is discarded and redrawn once.
			if (distractors[correct].title.equalsIgnoreCase(catAttr.title)) {
				range.remove(index);
				index = random.nextInt(range.size());
				catAttr = (Technique) range.get(index);
			}

			distractors[i] = new Technique(catAttr.title, catAttr.fileName, catAttr.level, 
					catAttr.japaneseName, catAttr.sound1, catAttr.sound2);
			
			// Remove it from choices so it's not chosen again for another
			// choice slot
			range.remove(index);
		}
		return correct;
	}

	// Flags indicating which levels the picker will select from,
	// indexed by 5 - level
	public boolean[] enabled;
	// Number of techniques selected when loaded
	private int count;
	public int choiceCount = 4;

	/**
	 * Loads only catalog entries that have a file (minLevel 0, mustHaveSound true). enabledLevels
	 * must hold 6 flags, indexed by 5 - level.
	 */
	public boolean loadTechniques(Context context, boolean[] enabledLevels) {

		enabled = enabledLevels;
		catalog = new TechniqueCatalog();
		catalog.load(context, 0, true);

		techniques = new ArrayList();
		allTechniques = new ArrayList();

		// Loop through the entire list of techniques
		for (int iGroup = 0; iGroup < catalog.groupNames.size(); ++iGroup) {
			// For each Group loop through the items - each has
			// attribute Map
			for (int iIndex = 0; iIndex < ((List) (catalog.groupItems.get(iGroup)))
					.size(); ++iIndex) {
				int level;
				// Get level for each technique
				// - level is listed as an attribute in the catalog
				try {
					String sLevel = 
						(String) ((Map) ((List) (catalog.groupItems
								.get(iGroup))).get(iIndex))
								.get(TechniqueCatalog.KEY_LEVEL);
					// A missing or non-numeric level is treated as 0.
					level = Integer.parseInt(sLevel);
				} catch (Exception e) {
					System.out.println(e.getMessage());
					level = 0;
				}

				// Add the technique (title, file, level, Japanese name & sounds)
				techniques.add(new Technique((String) ((Map) ((List) (catalog.groupItems
						.get(iGroup))).get(iIndex))
						.get(TechniqueCatalog.KEY_FNAME),
						(String) ((Map) ((List) (catalog.groupItems
								.get(iGroup))).get(iIndex))
								.get(TechniqueCatalog.KEY_FILENAME), level,
								(String) ((Map) ((List) (catalog.groupItems
										.get(iGroup))).get(iIndex))
										.get(TechniqueCatalog.KEY_JP),
										(String) ((Map) ((List) (catalog.groupItems
												.get(iGroup))).get(iIndex))
												.get(TechniqueCatalog.KEY_SND1),
												(String) ((Map) ((List) (catalog.groupItems
														.get(iGroup))).get(iIndex))
														.get(TechniqueCatalog.KEY_SND2)
						));
			}
		}

		allTechniques.addAll(techniques);

		// Remove all techniques of omitted levels from the array
		int level; 
		for (int i = 0; i < techniques.size(); i++) {
			Technique tech = (Technique)techniques.get(i);
			// Level 5 maps to enabled[0] and level 0 to enabled[5]. Levels outside 0 to 5 are
			// never removed.
			level = 5 - tech.level;
			if (level >= 0 && level <= 5 && enabled[level] == false) {
				techniques.remove(i);
				// Stepping back rechecks the element that shifted into slot i after the removal.
				i--;
			}      
		}

		index = 0;

		// Reset pointer to previous & current
		current = previous = -1;

		// When nothing is enabled, false is returned before random is created. pickChoices still
		// returns -1 first because the list is empty.
		if (techniques.isEmpty()) {
			Toast.makeText(context, context.getString(R.string.NoTechnique),
					Toast.LENGTH_LONG).show();
			return false;
		}

		random = new Random();

		// If there are more techniques in the testlist than choices...
		if (techniques.size() > choiceCount) {
			// ... then change the full list to include only selected techniques
			allTechniques.clear();
			allTechniques.addAll(techniques);
		}

		count = techniques.size();
		return true;
	}

	public int getRemaining() {
		return techniques.size();
	}

	/**
	 * Drops the technique last picked so it is not asked again. index counts advances, even when
	 * nothing was removed.
	 */
	void advance() {

		if (techniques == null) {
			return;
		}

		// Remove current technique from the test list
		if ((current >= 0) && (techniques.size() > current)) {
			techniques.remove(current);
		}
		index++;
	}
}
