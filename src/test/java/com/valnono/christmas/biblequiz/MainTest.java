/*
 * Checks the start screen's buttons. Play starts the board after the click sound, or at once when
 * sound is off. Sound and vibration toggle and persist across a restart. Like opens a store
 * search, Reset confirms before restoring the defaults, and Back confirms before finishing.
 */
package com.valnono.christmas.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MainTest extends QuizTestBase {

	@Test
	public void launcherOpensMainWithItsFiveButtons() {
		Main main = openMain();
		List<String> words = new ArrayList<String>();
		for (int id : new int[] { R.id.play, R.id.like, R.id.volume, R.id.vibrate, R.id.reset })
			words.add(text(main, id));
		assertEquals("[Play, Like, Sound, Vibrate, Reset]", words.toString());
		assertEquals(R.drawable.volume, art(main, R.id.volume));
		assertEquals(R.drawable.vibrate, art(main, R.id.vibrate));
	}

	@Test
	public void playOpensTheBoardAfterTheClickSound() {
		Main main = openMain();
		main.findViewById(R.id.play).performClick();
		// Nothing is started at the click itself; 250 ms later, after the tik sound, the board is
		// started.
		assertNull(shadowOf(main).getNextStartedActivity());
		idle(250);
		assertTrue(played(R.raw.tik));
		assertEquals(PlayBoard.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playWithSoundOffOpensTheBoardAtOnce() {
		Main main = openMain();
		main.findViewById(R.id.volume).performClick();
		main.findViewById(R.id.play).performClick();
		assertEquals(PlayBoard.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// sounds records each data source handed to the media player, so an empty list means no
		// sound was loaded.
		assertTrue(sounds.isEmpty());
	}

	@Test
	public void soundAndVibrateFlipAndSurviveARestart() {
		Main main = openMain();
		main.findViewById(R.id.volume).performClick();
		main.findViewById(R.id.vibrate).performClick();
		idle(250);
		assertTrue(sounds.isEmpty());
		// openMain clears Score.instance, so the flipped states must come back from storage.
		main = openMain();
		assertEquals(R.drawable.mute, art(main, R.id.volume));
		assertEquals(R.drawable.vibrateoff, art(main, R.id.vibrate));
		assertFalse(Score.getInstance().getAppState(AppState.VIBRATORSTATE));
		main.findViewById(R.id.volume).performClick();
		main.findViewById(R.id.vibrate).performClick();
		// With sound back on, the taps play the tik sound again.
		assertTrue(played(R.raw.tik));
		assertEquals(R.drawable.volume, art(main, R.id.volume));
		assertEquals(R.drawable.vibrate, art(main, R.id.vibrate));
	}

	@Test
	public void likeOpensTheStoreSearch() {
		Main main = openMain();
		main.findViewById(R.id.like).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Sample Studio", store.getDataString());
	}

	@Test
	public void resetAsksThenPutsEverythingBack() {
		// Sets question index 5. Hint1 then costs 100 of the 500 tokens, leaving 400 for the reset
		// to restore.
		PlayBoard board = openBoard(5);
		board.findViewById(R.id.hint1).performClick();
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		Main main = openMain();
		main.findViewById(R.id.volume).performClick();
		main.findViewById(R.id.vibrate).performClick();

		main.findViewById(R.id.reset).performClick();
		// Declining leaves the question, the tokens and the settings as they were.
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(5, Score.getInstance().getScoreState(ScoreState.QUESTIONCOUNT, main));
		assertEquals(400, tokens());

		main.findViewById(R.id.reset).performClick();
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, Score.getInstance().getScoreState(ScoreState.QUESTIONCOUNT, main));
		assertEquals(500, tokens());
		assertEquals(R.drawable.volume, art(main, R.id.volume));
		assertEquals(R.drawable.vibrate, art(main, R.id.vibrate));
		assertTrue(Score.getInstance().getAppState(AppState.SOUNDSTATE));
		assertTrue(Score.getInstance().getAppState(AppState.VIBRATORSTATE));
		// The default passed is true, so false means hint1_used was stored as false rather than
		// removed.
		assertFalse(app.getSharedPreferences("question_state", 0).getBoolean("hint1_used", true));
	}

	@Test
	public void backAsksBeforeLeaving() {
		Main main = openMain();
		main.onBackPressed();
		// Declining keeps Main open; confirming finishes it.
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}
}
