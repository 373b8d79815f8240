/*
 * PlayBoard runs the quiz screen, one question at a time, from a zero-based question index
 * restored from Score. Unless every question is done, it loads the current question and shows it
 * one of two ways. Normally it builds answer and letter tile containers and hands their buttons to
 * the HintHandler. Once hint 3 is used, it shows option buttons instead. correctAnswer advances
 * and saves the index, then shows the answer panel. The panel's close button adds reward tokens,
 * clears hint state and loads the next question. The coin_count label is re-read from Score after
 * each token change.
 */
package com.valnono.christmas.biblequiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class PlayBoard extends Activity implements View.OnClickListener {

	private inputButtonContainer _currInput;
	private outputButtonContainer _currOutput;
	private QuestionInfo _currQuestion;
	protected HintHandler _hintHandler;
	protected appBillingHandler _billingHandler;
	/**
	 * Zero-based index of the current question; it is shown on screen as index + 1.
	 */
	private int _questionNumber = 0;
	private TextView textQuestion;
	private Questions _questionContainer;
	private Animation leftAnimation, rightAnimation;
	private Button close;
	/**
	 * The ViewStub is inflated once in onCreate. Later stub.setVisibility calls show or hide the
	 * inflated answer panel, whose views correctAnswer looks up through inflated.
	 */
	private View inflated;
	private ViewStub stub;
	private TextView answerName, answerDiscription;
	private Thread animThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playboard);
		_billingHandler = new appBillingHandler(this);
		textQuestion = (TextView) findViewById(R.id.bible_question);
		// The saved question count lets the quiz resume where the player left off.
		_questionNumber = Score.getInstance().getScoreState(
				ScoreState.QUESTIONCOUNT, this);

		// On a finished quiz nothing else is built, so _hintHandler, stub and the tiles stay null.
		// Only the winner image (tag 2) is shown, and tapping it closes the screen.
		if (!checkQuizFinished()) {
			_hintHandler = new HintHandler(this);
			_questionContainer = new Questions();
			showQuestion();
			setQuestionViewSize();

			stub = (ViewStub) findViewById(R.id.stub);
			// Inflate the panel once, then hide it until an answer is correct.
			inflated = stub.inflate();
			stub.setVisibility(View.GONE);

			// The tutorial image stays visible only while FIRSTUSE is set. Its tag 1 lets
			// tutorView hide it. FIRSTUSE is then cleared, so later launches skip it.
			if (!Score.getInstance().getAppState(AppState.FIRSTUSE)) {
				ImageView tutor = (ImageView) findViewById(R.id.tutor);
				tutor.setVisibility(View.GONE);
			} else {
				ImageView tutor = (ImageView) findViewById(R.id.tutor);
				tutor.setTag(1);
			}
			Score.getInstance().setAppState(this, AppState.FIRSTUSE, false);

			// Grey out hint buttons whose hint was already used on this question.
			checkHint1();
			checkHint2();
			Score.getInstance().isAddDisabled(this);
		}
	}

	public void checkHint1() {
		if (_hintHandler.isHintUsed("hint1_used")) {
			findViewById(R.id.hint1).setBackgroundResource(R.drawable.h1_done);
		}
	}

	public void checkHint2() {
		if (_hintHandler.isHintUsed("hint2_used")) {
			findViewById(R.id.hint2).setBackgroundResource(R.drawable.h2__done);
		}
	}

	/**
	 * Returns true when hint 3 was used. It also disables hint 2, since the option layout replaces
	 * the letter tiles that hint 2 acts on.
	 */
	public boolean checkHint3() {
		if (_hintHandler.isHintUsed("hint3_used")) {
			findViewById(R.id.hint3).setClickable(false);
			findViewById(R.id.hint3).setBackgroundResource(R.drawable.h3_done);
			findViewById(R.id.hint2).setBackgroundResource(R.drawable.h2__done);
			findViewById(R.id.hint2).setClickable(false);
			return true;
		}
		return false;
	}

	public outputButtonContainer getOutputContainer() {
		return _currOutput;
	}

	/**
	 * With totalQuestions 50, index 49 gives 50 > 50, which is false, so it is not finished. Index
	 * 50 gives 51 > 50, which is true.
	 */
	public boolean quizFinished() {
		if (_questionNumber + 1 > getResources().getInteger(
				R.integer.totalQuestions)) {
			return true;
		}
		return false;
	}

	public void showFinishedImage() {

	}

	/**
	 * Same test as quizFinished, but it also shows the winner image tagged 2, so tutorView closes
	 * the activity.
	 */
	public boolean checkQuizFinished() {
		boolean finishedQuiz = false;
		if (_questionNumber + 1 > getResources().getInteger(
				R.integer.totalQuestions)) {
			ImageView tutor = (ImageView) findViewById(R.id.tutor);
			tutor.setTag(2);
			tutor.setBackgroundResource(R.drawable.winner);
			tutor.setVisibility(View.VISIBLE);
			finishedQuiz = true;

		}
		return finishedQuiz;
	}

	public void showQuestion() {
		if (!checkQuizFinished()) {
			getSetQuestionDetail();
			// If hint 3 was used for this question, the multiple-choice options are rebuilt
			// instead of the letter tiles.
			if (checkHint3()) {
				_hintHandler.createOptionLayout(_currQuestion._hintOptions);
			} else
				setInputOutputQuestion();
		}
	}

	public void getSetQuestionDetail() {
		_currQuestion = _questionContainer.getQuestionDetail(_questionNumber);

		setQuestionText();

		TextView temp = (TextView) findViewById(R.id.question_number);
		// Shown one-based.
		temp.setText("" + (_questionNumber + 1));

		TextView coin = (TextView) findViewById(R.id.coin_count);
		coin.setText("" + Score.getInstance().getScoreState(ScoreState.TOKENCOUNT, this));
	}

	public void setInputOutputQuestion() {
		_currOutput = new outputButtonContainer(_currQuestion._answer, this);
		FrameLayout _frameLayout1 = (FrameLayout) findViewById(R.id.answer_characters);
		// removeAllViews drops the previous question's tiles before the new ones are added.
		_frameLayout1.removeAllViews();
		_frameLayout1.addView(_currOutput.getLayout());

		_currInput = new inputButtonContainer(_currQuestion._answer, this);
		FrameLayout _frameLayout2 = (FrameLayout) findViewById(R.id.question_characters);
		_frameLayout2.removeAllViews();
		_frameLayout2.addView(_currInput.getLayout());

		// The hint handler must have the new button lists before reapplyHint2 runs, so the saved
		// hint 2 effect is replayed on these tiles. The replay takes the place of the start
		// animation.
		_hintHandler.setInputList(_currInput.getButtonList());
		_hintHandler.setOutputputList(_currOutput.getButtonList());

		if (_hintHandler.isHintUsed("hint2_used")) {
			_hintHandler.reapplyHint2();
		} else {
			generateStartPuzzleAnimation();
		}
	}

	public void setQuestionText() {
		textQuestion.setText(_currQuestion._question);

	}

	/**
	 * Answer tiles start 200 + 20*i ms in, so the fourth tile (i = 3) starts at 260 ms. All letter
	 * tiles start together at 20*15 = 300 ms.
	 */
	public void generateStartPuzzleAnimation() {
		int offSetOutput = 20;
		int offSetInput = 200;
		int newOffSet;
		int i = 0;
		for (outputButton button : _currOutput.getButtonList()) {
			Button currButton = button.getButton();
			Animation localAnimation = AnimationUtils.loadAnimation(this,
					R.anim.start_puzzle);
			newOffSet = offSetOutput * i;
			localAnimation.setStartOffset(offSetInput + newOffSet);
			currButton.startAnimation(localAnimation);
			i++;
		}
		for (inputButton button : _currInput.getButtonList()) {
			Button currButton = button.getButton();
			Animation localAnimation = AnimationUtils.loadAnimation(this,
					R.anim.start_puzzle);
			localAnimation.setStartOffset(offSetOutput * 15);
			currButton.startAnimation(localAnimation);
		}
	}

	private void setQuestionViewSize() {

	}

	// Controller to handle hint options
	public void displayHint1(View tempView) {

		_hintHandler.displayHint1(_currQuestion._hintDescription1);
	}

	public void displayHint2(View tempView) {
		_hintHandler.displayHint2(_currQuestion._hintDescription2);

	}

	public void displayHint3(View tempView) {
		_hintHandler.displayHint3(_currQuestion._hintOptions);
	}

	public void removeWrongLetters(View tempView) {

		_hintHandler.removeAllWrongLetters();
	}

	// Tag 1 hides the tutorial image, tag 2 (quiz finished) closes the board
	public void tutorView(View tutorImage) {

		// The tag is unboxed for comparison. A view without an Integer tag would fail here.
		Integer temp = (Integer) tutorImage.getTag();
		if (temp == 1)
			findViewById(R.id.tutor)
					.setVisibility(View.GONE);

		else if (temp == 2)
			finish();
	}

	public void goHome(View homeButton) {
		System.gc();
		finish();
	}

	@SuppressLint("NewApi")
	public void skipQuestion(View tempView) {

		// The skip is offered only when the token balance covers hint4Cost. Otherwise it falls
		// back to the hint handler's getHint.
		if (_hintHandler
				.enoughHint(getResources().getInteger(R.integer.hint4Cost))) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setMessage("Skip current question\nCosts 400 tokens");
			builder.setNegativeButton("No", null);
			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int id) {
							dialog.dismiss();
							// Tokens are deducted before correctAnswer, so the skipped question
							// counts as answered.
							Score.getInstance().updateTokenCount(
									PlayBoard.this,
									false,
									getResources().getInteger(
											R.integer.hint4Cost));
							correctAnswer();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();

		} else
			_hintHandler.getHint();

	}

	@Override
	protected void onDestroy() {
		// Releases the billing handler created in onCreate.
		_billingHandler.Destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Controller to handle the correct answer and progress on the game
	public void showNextQuestion() {
		// Runs after correctAnswer has already incremented _questionNumber.
		checkForRating();
		// Clears hint state before showQuestion, so checkHint3 and reapplyHint2 start fresh for
		// the new question.
		_hintHandler.clearState();
		showQuestion();

	}

	// Current user has given correct answer
	public void correctAnswer() {
		// Incrementing first means the saved score records the number of questions answered.
		_questionNumber++;
		int updateScore = 100;

		Score.getInstance().updateScore(updateScore, this, _questionNumber);
		SoundService.play(getApplicationContext(), R.raw.pass);

		stub.setVisibility(View.VISIBLE);
		close = (Button) inflated.findViewById(R.id.dialogButton);
		answerName = (TextView) inflated.findViewById(R.id.answer_name);
		answerDiscription = (TextView) inflated
				.findViewById(R.id.answer_discription);

		answerName.setText(_currQuestion._answer);

		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/arial_black.ttf");
		answerDiscription.setTypeface(type);
		// The panel reuses the second hint text as the answer description.
		answerDiscription.setText("" + _currQuestion._hintDescription2);
		// The close button routes to onClick below, which awards the reward.
		close.setOnClickListener(this);
		animateCorrectAnswer();

	}

	// Click on okay and go to next question
	public void onClick(View v) {
		// Hides the panel, adds correctToken tokens, refreshes and animates the coin label, then
		// moves on.
		stub.setVisibility(View.GONE);
		boolean updateHint = true;
		if (updateHint) {

			Score.getInstance().updateTokenCount(
					PlayBoard.this,
					true,
					getResources().getInteger(R.integer.correctToken));
			TextView hint = (TextView) findViewById(R.id.coin_count);
			hint.setText("" + Score.getInstance().getScoreState(ScoreState.TOKENCOUNT, this));
			Animation localAnimation = AnimationUtils.loadAnimation(this,
					R.anim.start_puzzle);
			localAnimation.setStartOffset(50);
			hint.startAnimation(localAnimation);

		}
		showNextQuestion();

	}

	/**
	 * Same as onClick, but without the token reward.
	 */
	public void correctNextQuestion(View v) {

		stub.setVisibility(View.GONE);
		showNextQuestion();

	}

	/**
	 * Adds tokenCount tokens to the balance and redraws the coin label.
	 */
	public void updateTokenUI(int tokenCount) {

		Score.getInstance().updateTokenCount(this, true, tokenCount);
		TextView coin = (TextView) findViewById(R.id.coin_count);
		coin.setText("" + Score.getInstance().getScoreState(ScoreState.TOKENCOUNT, this));
	}

	public void removeAdds() {

		Score.getInstance().setAddDisabled(this);
	}

	// This method is used when user selects an option on question if hint3 is
	// used.
	public void onClickOption(View view) {
		// The option button's tag holds its option index, which is checked against _correctOption.
		Integer i = (Integer) view.getTag();
		if (i == _currQuestion._correctOption) {
			correctAnswer();
		} else {
			SoundService.play(getApplicationContext(), R.raw.fail);
			Toast toast = Toast.makeText(getApplicationContext(),
					R.string.wrong_answer, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	// This method is to help user to rate up the app on play store
	@SuppressLint("NewApi")
	void checkForRating() {

		// The prompt fires when the next question number is a multiple of ten, for example
		// _questionNumber 9 gives (9 + 1) % 10 == 0. RATESTATE is set before the dialog shows, so
		// it appears at most once whichever button is pressed.
		if ((_questionNumber + 1) % 10 == 0
				&& _questionNumber != 0
				&& !Score.getInstance().getAppState(
						AppState.RATESTATE)) {
			Score.getInstance().setAppState(this, AppState.RATESTATE, true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setMessage("If you liked the App,\nDo Rate us and share your feedback!!");
			builder.setNegativeButton("Not Right Now", null);
			builder.setPositiveButton("Yeah",
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int id) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.valnono.christmas.biblequiz")));
							dialog.dismiss();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Zooms the panel parts in one after another, at 400, 500, 600 and 700 ms.
	 */
	public void animateCorrectAnswer() {
		animUtils.getZoomAnimation(this, R.id.answer_name, 400);
		animUtils.getZoomAnimation(this, R.id.answer_discription, 500);
		animUtils.getZoomAnimation(this, R.id.reward, 600);
		animUtils.getZoomAnimation(this, R.id.dialogButton, 700);
	}

}
