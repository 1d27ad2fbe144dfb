/*
 * Checks the technique list under Robolectric through its adapter and list view. A TechList2 is
 * built and set up for each test instance, so it opens on the filter held in the static
 * selectedLevel. Tests read rows with assertRow and groupName and change the filter through the
 * radio buttons. They tap rows with tap and follow the result: two chained sounds and the Player
 * activity for a technique with a video, or a store-page dialog for one without. catalogRules
 * loads TechniqueCatalog directly to check decoding, the file filter and the level filter.
 */
package com.teltaria.kyu5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class TechList2Test {

	/**
	 * onCreate checks the radio button at index selectedLevel, so the starting filter is whatever
	 * that static field holds, 0 unless a test changed it.
	 */
	private final TechList2 techList = Robolectric.buildActivity(TechList2.class).setup().get();

	private TextView text(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	private void assertRow(int group, int child, String name, String fullName, String level,
			int icon) {
		// A null convert view makes the adapter build and fill a new row. That row includes
		// listText2, listText3 and the icon, none of which the from/to mapping given in TechList2
		// names.
		View row = techList.adapter.getChildView(group, child, false, null, techList.listView);
		assertEquals(name, text(row, R.id.listText1).getText().toString());
		assertEquals(fullName, text(row, R.id.listText2).getText().toString());
		assertEquals(level, text(row, R.id.listText3).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.icon);
		// The icon is compared by the drawable resource it was decoded from: the player icon on a
		// technique that has a video, nothing on one without.
		assertEquals(icon, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());
	}

	private String groupName(int group) {
		View row = techList.adapter.getGroupView(group, false, null, techList.listView);
		return text(row, android.R.id.text1).getText().toString();
	}

	// Taps a technique in the list as a user does, through the list's own click handling
	private void tap(int group, int child) {
		ExpandableListView list = techList.listView;
		list.expandGroup(group);
		// The flat position counts the group header and, once expanded, its children, so the group
		// is expanded first. Group 0, child 0 gives position 1.
		int position = list.getFlatListPosition(
				ExpandableListView.getPackedPositionForChild(group, child));
		// A click at that position goes through ExpandableListView's own handling, which calls the
		// child click listener set in TechList2.
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsEveryTechniqueByGroup() {
		// The unfiltered catalog holds 10 techniques in 6 groups, and the title shows that count.
		assertEquals("10 Aikido techniques", techList.getTitle().toString());
		assertEquals(6, techList.adapter.getGroupCount());
		assertEquals("Shomen uchi", groupName(0));
		assertEquals("Tanto dori", groupName(5));
		assertEquals(3, techList.adapter.getChildrenCount(0));
		assertEquals(1, techList.adapter.getChildrenCount(5));
		// The level text carries a leading space, as the adapter writes it.
		assertRow(0, 0, "Ikkyo", "Shomen uchi Ikkyo", " 5 Kyu", R.drawable.tasklaunch_media_player);
		assertRow(0, 2, "Nikyo", "Shomen uchi Nikyo", " 3 Kyu", R.drawable.nothing);
		assertRow(5, 0, "Gokyo", "Tanto dori Gokyo", " 1 Dan", R.drawable.tasklaunch_media_player);
	}

	@Test
	public void levelFilterReloadsTheList() {
		// The click runs the radio listener, which stores 5 in selectedLevel and reloads, leaving
		// 3 techniques in 3 groups.
		techList.findViewById(R.id.radio5).performClick();
		assertEquals(5, TechList2.selectedLevel);
		assertEquals("3 Aikido techniques", techList.getTitle().toString());
		ExpandableListView list = techList.listView;
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		assertEquals("Suwari waza", groupName(2));
		assertRow(1, 0, "Shiho nage", "Katate dori Shiho nage", " 5 Kyu",
				R.drawable.tasklaunch_media_player);

		// Clicking radio0 sets selectedLevel back to 0 and reloads the full list of 10.
		techList.findViewById(R.id.radio0).performClick();
		assertEquals("10 Aikido techniques", techList.getTitle().toString());
		assertEquals(6, list.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void techniqueWithVideoPlaysItsSoundsAndVideo() {
		// Each sound lasts 400 ms, so idling for one second lets the first finish and the second
		// start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		List<ShadowMediaPlayer> sounds = new ArrayList<>();
		// Records every MediaPlayer in creation order, so the order of play can be checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));

		tap(0, 0);
		Intent intent = shadowOf(techList).getNextStartedActivity();
		assertEquals(Player.class.getName(), intent.getComponent().getClassName());
		assertEquals("shomenuchi_ikkyo", intent.getStringExtra("filename"));
		assertEquals("Shomen uchi Ikkyo", intent.getStringExtra("name"));

		// The group's sound plays first; the technique's follows when it ends
		assertEquals(1, sounds.size());
		assertEquals(R.raw.shomenuchi, sounds.get(0).getSourceResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, sounds.size());
		assertEquals(R.raw.ikkyo, sounds.get(1).getSourceResId());

		// The started intent is fed to a Player to check the title and the URI built from its
		// extras.
		Player player = Robolectric.buildActivity(Player.class, intent).setup().get();
		assertEquals("Shomen uchi Ikkyo", player.getTitle().toString());
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
		assertEquals("android.resource://com.teltaria.kyu5/raw/shomenuchi_ikkyo",
				video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}

	@Test
	public void techniqueWithoutVideoOffersTheStorePage() {
		// Group 0, child 2 has no video file (its icon is nothing), so the tap shows a dialog and
		// starts nothing.
		tap(0, 2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(techList.getString(R.string.NoViewMessage), shadowOf(dialog).getMessage());
		assertNull(shadowOf(techList).getNextStartedActivity());

		// The positive button runs TechList2BuyClickListener, which opens this package's store
		// page.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(techList).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.teltaria.kyu5", store.getDataString());

		tap(1, 2);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button only dismisses the dialog, and no activity is started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(techList).getNextStartedActivity());
	}

	@Test
	public void catalogRules() {
		TechniqueCatalog catalog = new TechniqueCatalog();
		// Minimum level 0 keeps every level, and false keeps techniques that have no file.
		assertTrue(catalog.load(RuntimeEnvironment.getApplication(), 0, false));
		// Values decode, and a missing Snd reads as empty
		Map kokyuho = (Map) ((List) catalog.groupItems.get(2)).get(0);
		assertEquals("座り技 呼吸法", kokyuho.get(TechniqueCatalog.KEY_JP));
		assertEquals("suwariwaza_kokyuho", kokyuho.get(TechniqueCatalog.KEY_FILENAME));
		assertEquals("", kokyuho.get(TechniqueCatalog.KEY_SND1));
		assertEquals("kokyuho", kokyuho.get(TechniqueCatalog.KEY_SND2));

		// Techniques without a file are left out when a sound is a must
		catalog.load(RuntimeEnvironment.getApplication(), 0, true);
		// Of the 10 techniques, 8 have a file; group 0 keeps 2 of its 3.
		assertEquals(8, catalog.techniqueCount);
		assertEquals(2, ((List) catalog.groupItems.get(0)).size());

		// Levels below the minimum are dropped, and groups left empty with them
		catalog.load(RuntimeEnvironment.getApplication(), 4, false);
		// Minimum 4 keeps 5 techniques and removes groups left empty, so names and items stay the
		// same length for the adapter's group indexes.
		assertEquals(5, catalog.techniqueCount);
		assertEquals(3, catalog.groupNames.size());
		assertEquals(catalog.groupNames.size(), catalog.groupItems.size());
	}
}
