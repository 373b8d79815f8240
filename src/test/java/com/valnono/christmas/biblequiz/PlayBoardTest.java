/*
 * Checks the question board: the saved question and its lettered keyboard, and typing and untyping
 * letters. It covers wrong and right answers with their sound, vibration, score and token effects,
 * and the one-time tutorial. It also covers the rating prompt at every tenth question, the winner
 * screen after the final answer, and progress kept across restarts.
 */
package com.valnono.christmas.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayBoardTest extends QuizTestBase {

	@Test
	public void boardOpensOnTheSavedQuestion() {
		PlayBoard board = openBoard(37);
		// Index 37 is shown as number 38, because the screen numbers questions from 1.
		assertEquals(new QuestionList().questionList[37], text(board, R.id.bible_question));
		assertEquals("38", text(board, R.id.question_number));
		assertEquals("500", text(board, R.id.coin_count));
		// The answer "The devil" lays out one row per word, with 3 and 5 slots.
		ViewGroup rows = (ViewGroup) ((ViewGroup) board.findViewById(R.id.answer_characters)).getChildAt(0);
		assertEquals(2, rows.getChildCount());
		assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());
		assertEquals(5, ((ViewGroup) rows.getChildAt(1)).getChildCount());
		String keys = keys(board);
		assertEquals(16, keys.length());
		// Removing each answer letter once leaves 8 of the 16 keys, so the keyboard holds the
		// answer's letters plus 8 others.
		for (char c : "THEDEVIL".toCharArray())
			keys = keys.replaceFirst("" + c, "");
		assertEquals(8, keys.length());
	}

	@Test
	public void tappedLetterFillsTheFirstEmptySlotAndComesBack() {
		PlayBoard board = openBoard();
		// Y goes to slot 0 and A to slot 1, taking 2 of the 16 keys.
		type(board, "YA");
		List<Button> slots = buttons(board, R.id.answer_characters);
		assertEquals("Y", slots.get(0).getText().toString());
		assertEquals(14, keys(board).length());
		// Tapping a filled slot empties it and returns its letter to the keyboard: 14 + 1 = 15
		// keys.
		slots.get(0).performClick();
		assertEquals("", slots.get(0).getText().toString());
		assertEquals(15, keys(board).length());
		// M takes slot 0, the first empty one, while A stays in slot 1.
		type(board, "M");
		assertEquals("M", slots.get(0).getText().toString());
		assertEquals("A", slots.get(1).getText().toString());
	}

	@Test
	public void wrongAnswerJumpsSoundsVibratesAndCanBeRetyped() {
		PlayBoard board = openBoard();
		// Four letters fill all four slots with a wrong answer, which triggers the checks below at
		// once.
		type(board, "YRAM");
		assertTrue(played(R.raw.wrong));
		assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
		// Emptying every slot returns the letters so that the right answer can be typed.
		for (Button slot : buttons(board, R.id.answer_characters))
			slot.performClick();
		type(board, "MARY");
		assertEquals(1, Score.getInstance().getScoreState(ScoreState.QUESTIONCOUNT, app));
	}

	@Test
	public void wrongAnswerDoesNotVibrateWhenVibrationIsOff() {
		Main main = openMain();
		// Vibration is turned off on Main before the board opens, so the wrong answer leaves the
		// vibrator at 0 ms.
		main.findViewById(R.id.vibrate).performClick();
		PlayBoard board = play(main);
		type(board, "YRAM");
		assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void rightAnswerScoresShowsTheAnswerAndBringsTheNextQuestion() {
		PlayBoard board = openBoard(37);
		type(board, "THEDEVIL");
		assertEquals(100, Score.getInstance().getScoreState(ScoreState.SCORECOUNT, app));
		assertEquals(38, Score.getInstance().getScoreState(ScoreState.QUESTIONCOUNT, app));
		assertTrue(played(R.raw.pass));
		assertEquals(View.VISIBLE, board.findViewById(R.id.dialogButton).getVisibility());
		assertEquals("The devil", text(board, R.id.answer_name));
		assertEquals(new QuestionList().hintDescription2[37], text(board, R.id.answer_discription));
		// The 50-token reward shows after next(): 500 + 50 = 550.
		next(board);
		assertEquals("550", text(board, R.id.coin_count));
		assertEquals("39", text(board, R.id.question_number));
		assertEquals(new QuestionList().questionList[38], text(board, R.id.bible_question));
	}

	@Test
	public void tutorialShowsOnTheFirstBoardOnly() {
		PlayBoard board = openBoard();
		View tutor = board.findViewById(R.id.tutor);
		assertEquals(View.VISIBLE, tutor.getVisibility());
		tutor.performClick();
		assertEquals(View.GONE, tutor.getVisibility());
		// After a restart the tutorial stays hidden, so dismissing it is remembered.
		assertEquals(View.GONE, play(openMain()).findViewById(R.id.tutor).getVisibility());
	}

	@Test
	public void tutorialStaysHiddenOnASecondBoardBeforeARestart() {
		Main main = openMain();
		play(main);
		assertEquals(View.GONE, play(main).findViewById(R.id.tutor).getVisibility());
	}

	@Test
	public void everyTenthQuestionAsksForARatingOnce() {
		// Answering index 8 makes the count 9, and next() then prompts for a rating; confirming
		// opens the app's store page.
		PlayBoard board = openBoard(8);
		answer(board);
		next(board);
		assertTrue(dialog().isShowing());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(board).getNextStartedActivity();
		assertEquals("market://details?id=com.valnono.christmas.biblequiz", store.getDataString());

		DialogInterface asked = dialog();
		board = openBoard(18);
		answer(board);
		next(board);
		// At index 18 no new prompt appears, so the latest dialog is still the one already
		// answered.
		assertSame(asked, dialog());
	}

	@Test
	public void ratingPromptCanBePutOff() {
		PlayBoard board = openBoard(8);
		answer(board);
		next(board);
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
		assertTrue(Score.getInstance().getAppState(AppState.RATESTATE));
	}

	@Test
	public void lastAnswerShowsTheWinnerEvenAfterReopening() {
		// Index 118 is answered here as the final question. next() then shows the winner art in
		// the tutor view, and tapping it finishes the board.
		PlayBoard board = openBoard(118);
		answer(board);
		assertEquals("Matt 28:2", text(board, R.id.answer_discription));
		next(board);
		View tutor = board.findViewById(R.id.tutor);
		assertEquals(View.VISIBLE, tutor.getVisibility());
		assertEquals(R.drawable.winner, art(board, R.id.tutor));
		tutor.performClick();
		assertTrue(board.isFinishing());

		// Reopening keeps the winner view and shows no question text.
		board = openBoard();
		assertEquals(R.drawable.winner, art(board, R.id.tutor));
		assertEquals(View.VISIBLE, board.findViewById(R.id.tutor).getVisibility());
		assertEquals("", text(board, R.id.bible_question));
	}

	@Test
	public void homeClosesTheBoard() {
		PlayBoard board = openBoard();
		board.findViewById(R.id.home).performClick();
		assertTrue(board.isFinishing());
	}

	@Test
	public void progressSurvivesARestart() {
		PlayBoard board = openBoard();
		answer(board);
		next(board);
		// The restart reads back question number 2 and 550 tokens, and a second right answer
		// brings the score to 200.
		board = openBoard();
		assertEquals("2", text(board, R.id.question_number));
		assertEquals("550", text(board, R.id.coin_count));
		answer(board);
		assertEquals(200, Score.getInstance().getScoreState(ScoreState.SCORECOUNT, app));
	}
}
