package com.teltaria.kyu5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Name quiz: asks each technique that has a video once, by its Japanese name and its spoken
 * names; one of four titles is the answer.
 */
public class Study extends Activity {

	// 1: the answer dialog, whose button asks the next question; 2: the score, which finishes
	int dialogType;

	final TechniquePicker picker = new TechniquePicker();
	final Technique[] choices = new Technique[picker.choiceCount];
	// Slot of choices that holds the asked technique
	int correct;
	int rightAnswers;
	TextView[] answers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout());
		answers = new TextView[] { (TextView) findViewById(R.id.answer0),
				(TextView) findViewById(R.id.answer1), (TextView) findViewById(R.id.answer2),
				(TextView) findViewById(R.id.answer3) };

		if (!picker.loadTechniques(this,
				new boolean[] { true, true, true, true, true, true })) {
			finish();
			return;
		}
		nextQuestion();
	}

	int layout() {
		return R.layout.study;
	}

	void nextQuestion() {
		correct = picker.pickChoices(choices);
		if (correct == -1) {
			showMessage(2, getString(R.string.Score, rightAnswers, picker.getCount()));
			return;
		}
		ask(choices[correct]);
		for (int i = 0; i < answers.length; i++) {
			answers[i].setText(choices[i].title);
		}
	}

	void ask(Technique technique) {
		((TextView) findViewById(R.id.question)).setText(technique.japaneseName);
		TechList2.playSounds(this, technique.sound1, technique.sound2);
	}

	public void Click(View view) {
		picker.advance();
		if (view == answers[correct]) {
			rightAnswers++;
			showMessage(1, getString(R.string.Right));
		} else {
			showMessage(1, getString(R.string.Wrong, choices[correct].title));
		}
	}

	void showMessage(int type, String message) {
		dialogType = type;
		new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, dialogListener()).show();
	}

	DialogInterface.OnClickListener dialogListener() {
		return new StudyDialogClickListener(this);
	}
}
