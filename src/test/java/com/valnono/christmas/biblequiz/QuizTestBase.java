package com.valnono.christmas.biblequiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.IabHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/* Starts the app as it starts on a phone and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestBase {

	Context app = RuntimeEnvironment.getApplication();
	List<DataSource> sounds = new ArrayList<DataSource>();

	@Before
	public void newProcess() {
		Score.instance = null;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds.add(ds);
			return new ShadowMediaPlayer.MediaInfo(200, 0);
		});
	}

	@After
	public void storeUnpaid() {
		IabHelper.setPaid(false);
	}

	/* A restart of the app: a new process and a new Main from the launcher */
	Main openMain() {
		Score.instance = null;
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Main.class, launch).setup().get();
	}

	/* Main's Play button, after the app restarts with progress set to the given question index */
	PlayBoard openBoard(int question) {
		Main main = openMain();
		if (question >= 0)
			Score.getInstance().updateQuestion(main, question);
		return play(main);
	}

	PlayBoard openBoard() {
		return openBoard(-1);
	}

	PlayBoard openBoardWithTokens(int count) {
		Main main = openMain();
		Score.getInstance().updateTokenCount(main, false, tokens() - count);
		return play(main);
	}

	PlayBoard play(Main main) {
		main.findViewById(R.id.play).performClick();
		idle(250);
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(PlayBoard.class, next).setup().get();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	boolean played(int sound) {
		return sounds.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound));
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void answerDialog(int which) {
		dialog().getButton(which).performClick();
		idle(0);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int art(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	int tokens() {
		return Score.getInstance().getScoreState(ScoreState.TOKENCOUNT, app);
	}

	/* The buttons inside the view with the given id, in screen order */
	static List<Button> buttons(Activity activity, int id) {
		List<Button> found = new ArrayList<Button>();
		collect(activity.findViewById(id), found);
		return found;
	}

	private static void collect(View view, List<Button> found) {
		if (view instanceof Button)
			found.add((Button) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), found);
	}

	/* Taps, for each letter, a shown keyboard key with that letter */
	static void type(PlayBoard board, String letters) {
		for (char c : letters.toCharArray())
			for (Button key : buttons(board, R.id.question_characters))
				if (key.getVisibility() == View.VISIBLE && key.getText().toString().equals("" + c)) {
					key.performClick();
					break;
				}
	}

	/* The letters the keyboard shows */
	static String keys(PlayBoard board) {
		String letters = "";
		for (Button key : buttons(board, R.id.question_characters))
			if (key.getVisibility() == View.VISIBLE)
				letters += key.getText();
		return letters;
	}

	/* Types the right answer of the shown question */
	static void answer(PlayBoard board) {
		int index = Integer.parseInt(text(board, R.id.question_number)) - 1;
		type(board, new QuestionList().getAnswer(index).replace(" ", "").toUpperCase());
	}

	/* The answer panel's button, which brings the next question */
	static void next(PlayBoard board) {
		board.findViewById(R.id.dialogButton).performClick();
		idle(0);
	}
}
