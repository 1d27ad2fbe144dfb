/*
 * Runs both quizzes under Robolectric as a user would. Each question's shown titles are checked
 * against Study's choices and correct fields, then answered through the real click or touch path.
 * Each resulting dialog is closed with its OK button, which brings the next question or, after the
 * last one, the score. pickerRules drives TechniquePicker alone to check level filtering, one ask
 * per technique, and the -1 that ends a quiz or marks an empty one.
 */
package com.teltaria.kyu5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

	// Answers a question as a user does: a click on Study's buttons, a touch on Study2's titles
	private AlertDialog answer(Study study, int slot) {
		TextView title = study.answers[slot];
		if (study instanceof Study2) {
			// Study2's titles answer through the touch listener set in its onCreate, so a down
			// event is sent rather than a click.
			title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		} else {
			title.performClick();
		}
		// Idling the main looper runs any posted work, so the dialog the answer shows exists
		// before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void close(AlertDialog dialog) {
		// After an answer, the positive button asks the next question; after the score, it
		// finishes the activity, as the end of quiz checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Asserts four different titles, one the asked technique's
	private void assertChoices(Technique[] choices, Technique asked) {
		Set<String> titles = new HashSet<>();
		for (Technique choice : choices) {
			titles.add(choice.title);
		}
		assertEquals(4, titles.size());
		assertTrue(titles.contains(asked.title));
	}

	// Runs the whole quiz: the second question is answered wrong, the others right
	private void quiz(Study study, Consumer<Technique> assertAsked) {
		// Each pass consumes one question, so after count passes pickChoices returns -1 and the
		// score dialog is shown.
		int count = study.picker.getCount();
		Set<String> asked = new HashSet<>();
		for (int question = 0; question < count; question++) {
			Technique technique = study.choices[study.correct];
			assertAsked.accept(technique);
			for (int i = 0; i < 4; i++) {
				assertEquals(study.choices[i].title, study.answers[i].getText().toString());
			}
			assertChoices(study.choices, technique);
			// add returns false on a repeat, so this proves that no technique is asked twice.
			assertTrue(asked.add(technique.title));

			boolean wrong = question == 1;
			// (correct + 1) % 4 is always another slot: with correct 3 it wraps to 0.
			AlertDialog dialog = answer(study, wrong ? (study.correct + 1) % 4 : study.correct);
			assertEquals(wrong ? "Wrong: it is " + technique.title : "Right!",
					shadowOf(dialog).getMessage());
			close(dialog);
		}
		AlertDialog score = ShadowAlertDialog.getLatestAlertDialog();
		// With 8 questions and one wrong answer, this reads "7 of 8 right".
		assertEquals((count - 1) + " of " + count + " right", shadowOf(score).getMessage());
		// Showing the score does not finish the activity; only its OK button does.
		assertFalse(study.isFinishing());
		close(score);
		assertTrue(study.isFinishing());
	}

	@Test
	public void nameQuiz() {
		Study study = Robolectric.buildActivity(Study.class).setup().get();
		// 8 matches catalogRules: of the 10 techniques, the 8 with a video file are asked.
		assertEquals(8, study.picker.getCount());
		TextView question = (TextView) study.findViewById(R.id.question);
		quiz(study, technique -> assertEquals(technique.japaneseName, question.getText().toString()));
	}

	@Test
	public void videoQuiz() {
		Study2 study = Robolectric.buildActivity(Study2.class).setup().get();
		ShadowVideoView video = shadowOf((VideoView) study.findViewById(R.id.video));

		// The clip starts again when it ends
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer clip = MediaPlayer.create(study, R.raw.shomenuchi_ikkyo);
		shadowOf(clip).setState(ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
		// Calling the view's completion listener with a finished player checks that playback
		// restarts, so the question clip loops.
		video.getOnCompletionListener().onCompletion(clip);
		assertTrue(clip.isPlaying());

		quiz(study, technique -> {
			assertEquals("android.resource://com.teltaria.kyu5/raw/" + technique.fileName,
					video.getVideoURIString());
			// START shows that Study2.ask called start() after setting the URI.
			assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		});
	}

	@Test
	public void pickerRules() {
		TechniquePicker picker = new TechniquePicker();
		Technique[] choices = new Technique[4];

		// Only 5 Kyu on: its three techniques with a file are asked, each once
		assertTrue(picker.loadTechniques(RuntimeEnvironment.getApplication(),
				new boolean[] { true, false, false, false, false, false }));
		assertEquals(3, picker.getCount());
		Set<String> asked = new HashSet<>();
		for (int question = 0; question < 3; question++) {
			int correct = picker.pickChoices(choices);
			Technique technique = choices[correct];
			assertEquals(5, technique.level);
			assertFalse(technique.fileName.isEmpty());
			assertChoices(choices, technique);
			assertTrue(asked.add(technique.title));
			picker.advance();
		}
		// All three have been advanced past, so no question is left.
		assertEquals(-1, picker.pickChoices(choices));

		// No level on: nothing to ask
		assertFalse(picker.loadTechniques(RuntimeEnvironment.getApplication(), new boolean[6]));
		assertEquals("No technique to ask", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, picker.pickChoices(choices));
	}
}
