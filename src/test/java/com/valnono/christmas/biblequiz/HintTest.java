/*
 * Checks the four hint buttons on the first question, whose answer is MARY, starting from 500
 * tokens. Each hint charges once, at 100, 200, 300 and 400 tokens for hints 1 to 4. Each marks its
 * art as done and keeps that state across a reopen, and each is refused when the count is too low.
 */
package com.valnono.christmas.biblequiz;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HintTest extends QuizTestBase {

	/**
	 * Index of the current question; it goes from 0 to 1 once the first question is answered.
	 */
	private int question() {
		return Score.getInstance().getScoreState(ScoreState.QUESTIONCOUNT, app);
	}

	@Test
	public void hint1ShowsThePatternAndChargesOnce() {
		PlayBoard board = openBoard();
		board.findViewById(R.id.hint1).performClick();
		assertEquals(app.getString(R.string.hint1Description), message());
		answerDialog(BUTTON_POSITIVE);
		AlertDialog pattern = dialog();
		assertEquals("M _ _ Y", message());
		assertEquals("400", text(board, R.id.coin_count));
		assertEquals(R.drawable.h1_done, art(board, R.id.hint1));
		// Asking again reshows the pattern in a new dialog without a second charge, so 500 - 100
		// stays 400.
		board.findViewById(R.id.hint1).performClick();
		assertNotSame(pattern, dialog());
		assertEquals("M _ _ Y", message());
		assertEquals(400, tokens());
	}

	@Test
	public void hint2LeavesOnlyTheAnswerLettersAndChargesOnce() {
		PlayBoard board = openBoard();
		// Fills two slots first, so the test sees hint2 empty them and give the letters back.
		type(board, "MA");
		board.findViewById(R.id.hint2).performClick();
		answerDialog(BUTTON_POSITIVE);
		// Lets delayed work from the hint run before the keyboard is read.
		idle(1000);
		assertEquals("300", text(board, R.id.coin_count));
		for (Button slot : buttons(board, R.id.answer_characters))
			assertEquals("", slot.getText().toString());
		assertEquals(4, keys(board).length());
		assertTrue(keys(board).matches("[MARY]+"));
		assertTrue(played(R.raw.bom));
		AlertDialog asked = dialog();
		// A used hint2 opens no new dialog, so the latest one is still the earlier dialog.
		board.findViewById(R.id.hint2).performClick();
		assertSame(asked, dialog());

		board = openBoard();
		assertEquals(4, keys(board).length());
		assertEquals(R.drawable.h2__done, art(board, R.id.hint2));
		assertEquals(300, tokens());
	}

	@Test
	public void hint3OffersFourOptionsAndLocksHints2And3() {
		PlayBoard board = openBoard();
		board.findViewById(R.id.hint3).performClick();
		answerDialog(BUTTON_POSITIVE);
		assertEquals("200", text(board, R.id.coin_count));
		assertEquals(R.drawable.h3_done, art(board, R.id.hint3));
		assertEquals(R.drawable.h2__done, art(board, R.id.hint2));
		assertFalse(board.findViewById(R.id.hint2).isClickable());
		assertFalse(board.findViewById(R.id.hint3).isClickable());

		board = openBoard();
		List<Button> options = buttons(board, R.id.answer_characters);
		assertEquals(4, options.size());
		// The first option is wrong: it plays the fail sound, shows a toast, and the question
		// index stays 0. The second is right and moves the index to 1 with no further charge.
		options.get(0).performClick();
		assertTrue(played(R.raw.fail));
		assertEquals(app.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
		assertEquals(0, question());
		options.get(1).performClick();
		assertEquals(1, question());
		assertEquals(200, tokens());
	}

	@Test
	public void skipCountsAsARightAnswer() {
		PlayBoard board = openBoard();
		board.findViewById(R.id.hint4).performClick();
		answerDialog(BUTTON_POSITIVE);
		assertEquals(100, tokens());
		assertEquals(1, question());
		assertEquals(100, Score.getInstance().getScoreState(ScoreState.SCORECOUNT, app));
	}

	@Test
	public void tooFewTokensShowNotEnoughHintsAndTakeNothing() {
		PlayBoard board = openBoardWithTokens(99);
		// 99 is below the cheapest hint, so all four refuse. Each refusal is dismissed so that the
		// next one's message is read.
		for (int hint : new int[] { R.id.hint1, R.id.hint2, R.id.hint3, R.id.hint4 }) {
			board.findViewById(hint).performClick();
			assertEquals("         Not Enought Hints !!!", message());
			dialog().dismiss();
		}
		assertEquals(99, tokens());
	}

	@Test
	public void exactlyEnoughTokensBuyAHint() {
		// The boundary case: 100 tokens pay for hint1 exactly and leave 0.
		PlayBoard board = openBoardWithTokens(100);
		board.findViewById(R.id.hint1).performClick();
		answerDialog(BUTTON_POSITIVE);
		assertEquals("0", text(board, R.id.coin_count));
	}

	@Test
	public void nextQuestionStartsWithEveryHintUnused() {
		PlayBoard board = openBoard();
		board.findViewById(R.id.hint1).performClick();
		answerDialog(BUTTON_POSITIVE);
		// Answers the pattern dialog that hint1's confirmation opened.
		answerDialog(BUTTON_POSITIVE);
		board.findViewById(R.id.hint3).performClick();
		answerDialog(BUTTON_POSITIVE);
		// Picks the second option, the right one, so that the answer panel appears for next().
		buttons(board, R.id.answer_characters).get(1).performClick();
		next(board);
		assertEquals(R.drawable.h1_, art(board, R.id.hint1));
		assertEquals(R.drawable.h2_, art(board, R.id.hint2));
		assertEquals(R.drawable.h3, art(board, R.id.hint3));
		assertEquals(R.drawable.h4, art(board, R.id.hint4));
		assertTrue(board.findViewById(R.id.hint2).isClickable());
		assertTrue(board.findViewById(R.id.hint3).isClickable());
		// The keyboard is back to all 16 letters, and hint1 asks for confirmation again instead of
		// reshowing a pattern.
		assertEquals(16, keys(board).length());
		board.findViewById(R.id.hint1).performClick();
		assertEquals(app.getString(R.string.hint1Description), message());
	}
}
