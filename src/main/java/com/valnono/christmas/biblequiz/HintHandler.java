/*
 * Runs three paid hints for a quiz screen. Hint1 shows a text hint, hint2 hides every wrong letter
 * button, and hint3 replaces both letter frames with four answer options. Each displayHint method
 * first checks a per-question flag in the "question_state" SharedPreferences. It then checks
 * whether the token balance covers the cost read from resources, and either asks for confirmation
 * or opens getHint's purchase dialog. On confirmation it deducts tokens through Score, refreshes
 * coin_count, persists the flag and swaps the hint button drawable. The lists from setInputList
 * and setOutputputList must be set before removeAllWrongLetters or reapplyHint2 run, and
 * clearState resets flags and hint buttons for a new question.
 */
package com.valnono.christmas.biblequiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/*
 * Class to handle hint related operations
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class HintHandler {

	/**
	 * Keyboard letter buttons; each one's correct() tells whether its letter belongs to the
	 * answer. It stays null until setInputList is called.
	 */
	private List<inputButton> inputList;
	/**
	 * Answer slot buttons; a slot whose text is empty counts as unfilled.
	 */
	private List<outputButton> outputList;

	/**
	 * Supplies views, resources, dialogs and preferences; getHint casts it to PlayBoard, so it
	 * must be one for that path.
	 */
	Activity _activity;

	/*
	 * Provide parameters to initialize a Hint handler
	 */
	public HintHandler(Activity tempActivity) {
		_activity = tempActivity;

	}

	/*
	 * Set Object references
	 */
	/*
	 * Setter method to update inputList
	 */
	public void setInputList(List<inputButton> param) {
		this.inputList = param;
	}

	/*
	 * Setter method to update outputList
	 */
	public void setOutputputList(List<outputButton> param) {
		this.outputList = param;

	}

	/*
	 * Operation1 Remove all the wrong chars from input
	 */
	public void removeAllWrongLetters() {
		SoundService.play(_activity, R.raw.bom);
		// Empty out putput list
		for (outputButton temp : outputList) {
			final Button but = temp.getButton();
			// Only filled slots are cleared and lose their click listener; empty slots are left
			// untouched.
			if (but.getText().length() != 0) {
				but.setText("");
				but.setOnClickListener(null);
			}

		}
		// Keeps the static fill counter in outputButtonContainer in step with the slots just
		// emptied.
		outputButtonContainer._currentLength = 0;

		// Make Input buttons visible
		for (inputButton temp : inputList) {
			final Button but = temp.getButton();
			but.setVisibility(View.VISIBLE);
		}

		// Run input animation
		for (inputButton temp : inputList) {
			// Only wrong letters get the jump animation; correct letters stay on the keyboard.
			if (!temp.correct()) {
				final Button _temp = temp.getButton();
				Animation localAnimation = AnimationUtils.loadAnimation(
						_activity, R.anim.jump);
				localAnimation.setStartTime(100);
				localAnimation.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation a) {

					}

					public void onAnimationRepeat(Animation a) {

					}

					public void onAnimationEnd(Animation a) {
						// Hidden only once the animation ends; INVISIBLE keeps the button's space,
						// so the remaining letters do not shift.
						_temp.setVisibility(View.INVISIBLE);

					}
				});
				_temp.startAnimation(localAnimation);

			}

		}

	}

	/*
	 * Operation2 Give 4 options from the input string
	 */
	/*
	 * Hint 3 implementation
	 */
	public void displayHint3(String[] _hintOptions) {
		// Once hint3 is used for the question, further taps do nothing; unlike hint1, it is never
		// shown again.
		if (!isHintUsed("hint3_used")) {
			// enoughHint subtracts the cost from the balance, e.g. balance 250 and cost 300 give
			// -50, so the purchase dialog opens instead.
			if (enoughHint(_activity.getResources().getInteger(
					R.integer.hint3Cost))) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						_activity, AlertDialog.THEME_HOLO_LIGHT);
				builder.setMessage("Displays 4 options.\nCosts 300 hints");
				builder.setNegativeButton("No", null);
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// Hint2 is disabled along with hint3 because createOptionLayout
								// empties both letter frames that hint2 acts on.
								_activity.findViewById(R.id.hint3)
										.setClickable(false);
								_activity.findViewById(R.id.hint3)
										.setBackgroundResource(
												R.drawable.h3_done);
								_activity.findViewById(R.id.hint2)
										.setBackgroundResource(
												R.drawable.h2__done);
								_activity.findViewById(R.id.hint2)
										.setClickable(false);
								// The flag is persisted before the options are built and the
								// tokens are charged.
								setHint("hint3_used");
								createOptionLayout(_hintOptions);

								// update fields
								updateTokenAfterHintConsume(_activity
										.getResources().getInteger(
												R.integer.hint3Cost));

							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();

			} else {
				getHint();
			}
		}

	}

	/*
	 * This is the hint3 UI updation
	 */
	public void createOptionLayout(String[] _hintOptions) {
		// The options layout is inflated without a parent and becomes the only child of
		// answer_characters.
		LayoutInflater factory = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout optionLayout = (LinearLayout) factory.inflate(
				R.layout.options, null);
		FrameLayout _frame = (FrameLayout) _activity
				.findViewById(R.id.answer_characters);
		_frame.removeAllViews();
		_frame.addView(optionLayout);
		FrameLayout _questionFrame = (FrameLayout) _activity
				.findViewById(R.id.question_characters);
		// Emptying question_characters removes the keyboard letters, leaving only the four
		// options.
		_questionFrame.removeAllViews();
		// Set Question options
		Button temp = (Button) optionLayout.findViewById(R.id.option1);
		temp.setTypeface(Typeface.createFromAsset(_activity.getAssets(),
				"fonts/arial_black.ttf"));
		// _hintOptions needs at least four entries; a shorter array throws
		// ArrayIndexOutOfBoundsException here or at a later index.
		temp.setText(_hintOptions[0]);
		// Tags 1 to 4 store each button's index in _hintOptions plus one.
		temp.setTag(1);

		Button temp1 = (Button) optionLayout.findViewById(R.id.option2);
		temp1.setTypeface(Typeface.createFromAsset(_activity.getAssets(),
				"fonts/arial_black.ttf"));
		temp1.setText(_hintOptions[1]);
		temp1.setTag(2);

		Button temp2 = (Button) optionLayout.findViewById(R.id.option3);
		temp2.setTypeface(Typeface.createFromAsset(_activity.getAssets(),
				"fonts/arial_black.ttf"));
		temp2.setText(_hintOptions[2]);
		temp2.setTag(3);

		Button temp3 = (Button) optionLayout.findViewById(R.id.option4);
		temp3.setTypeface(Typeface.createFromAsset(_activity.getAssets(),
				"fonts/arial_black.ttf"));
		temp3.setText(_hintOptions[3]);
		temp3.setTag(4);

	}

	/*
	 * Hint1 implementation
	 */
	public void displayHint1(String hint) {
		// Hint1 is the only hint that can be reopened free of charge: once its flag is set, the
		// text is shown again with no cost check.
		if (isHintUsed("hint1_used")) {
			showHintMessage(hint);
		} else {
			if (enoughHint(_activity.getResources().getInteger(
					R.integer.hint1Cost))) {
				// Level 1 makes triggerHint charge hint1Cost, set hint1_used and mark the hint1
				// button done.
				triggerHint(hint, _activity.getResources().getString(
						R.string.hint1Description), 1);
			} else {
				getHint();
			}

		}
	}

	/*
	 * Hint2 implementation
	 */
	public void displayHint2(String hint) {
		// A used hint2 ignores further taps for this question.
		if (!isHintUsed("hint2_used")) {
			if (enoughHint(_activity.getResources().getInteger(
					R.integer.hint2Cost))) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_activity, AlertDialog.THEME_HOLO_LIGHT);
				builder.setMessage("Remove all wrong characters from KeyBoard\nCosts 200 tokens");
				builder.setNegativeButton("No", null);
				builder.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();
								// Charges the same way updateTokenAfterHintConsume does, but
								// inline, then shows the new balance.
								Score.getInstance().updateTokenCount(_activity,
										false,
										_activity.getResources().getInteger(R.integer.hint2Cost));
								TextView temp = (TextView) _activity
										.findViewById(R.id.coin_count);
								temp.setText(""
										+ Score.getInstance().getScoreState(
												ScoreState.TOKENCOUNT, _activity));
								
								
								dialog.dismiss();
								setHint("hint2_used");
								_activity.findViewById(R.id.hint2)
										.setBackgroundResource(R.drawable.h2__done);

								// Perform Action
								removeAllWrongLetters();

							}
						});
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				getHint();
			}
		}
	}

	/*
	 * Get Hints implementation
	 */
	public void getHint() {
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
		builder.setMessage("         Not Enought Hints !!!");

		AlertDialog dialog = builder.create();
		// Each deal the store has priced (firstDeal, secondDeal) gets a button that buys it.
		final appBillingHandler billing = ((PlayBoard) _activity)._billingHandler;
		// Only the positive and neutral slots exist, so at most two products fit; a third would
		// index past this array.
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL };
		for (int i = 0; i < billing.getProductList().size(); i++) {
			final BillProduct deal = billing.getProductList().get(i);
			// The label joins quantity and price, e.g. quantity 500 with price text "0.99" gives
			// "500 Tokens 0.99".
			dialog.setButton(buttons[i], deal.quantity + " Tokens " + deal.price,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// The chosen product's deal string is passed to the billing handler,
							// which performs the purchase.
							billing.buyHintDeal(deal.deal);
						}
					});
		}
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/*
	 * Method to update hint count from UI
	 */
	void updateTokenAfterHintConsume(int token) {
		// Passes false with the cost, as every hint charge in this class does, then reads the
		// balance back from Score for the counter.
		Score.getInstance().updateTokenCount(_activity, false, token);

		TextView temp = (TextView) _activity.findViewById(R.id.coin_count);
		temp.setText(""
				+ Score.getInstance().getScoreState(ScoreState.TOKENCOUNT,
						_activity));

	}

	/*
	 * Controller method which performs all the operation after hint is getting
	 * consumed Varibles msg-> Hint text extracted from resource file
	 * dialogmessage ->Alert Dialog mesage hintlevel->level of current hint
	 */
	public void triggerHint(final String msg, String dialogMsg,
			final int hintLevel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(dialogMsg);
		builder.setNegativeButton("Cancel", null);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				// hintLevel picks the cost and the flag to set; levels other than 1 and 2 take no
				// action.
				switch (hintLevel) {

				case 1:
					updateTokenAfterHintConsume(_activity.getResources()
							.getInteger(R.integer.hint1Cost));

					dialog.dismiss();
					setHint("hint1_used");
					_activity.findViewById(R.id.hint1).setBackgroundResource(
							R.drawable.h1_done);
					// The hint text appears only after tokens are charged and the flag is saved.
					showHintMessage(msg);
					break;

				case 2:
					updateTokenAfterHintConsume(_activity.getResources()
							.getInteger(R.integer.hint2Cost));

					dialog.dismiss();

					setHint("hint2_used");
					_activity.findViewById(R.id.hint1).setBackgroundResource(
							R.drawable.h2__done);
					showHintMessage(msg);

					break;
				default:
					break;

				}

			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		return;

	}

	/*
	 * Check on coins
	 */
	public boolean enoughHint(int cost) {
		// The check is inclusive: a balance equal to the cost leaves 0 and passes.
		int remainingTokens = Score.getInstance().getScoreState(
				ScoreState.TOKENCOUNT, _activity)
				- cost;
		if (remainingTokens >= 0)
			return true;
		else
			return false;
	}

	/*
	 * Set Hint State as used
	 */
	public void setHint(String msg) {
		// "question_state" holds the per-question hint flags; commit writes synchronously, so the
		// flag is stored before the UI updates that follow.
		SharedPreferences pref = _activity.getSharedPreferences(
				"question_state", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean(msg, true);
		editor.commit();

	}

	/*
	 * Show Hint Message
	 */
	public void showHintMessage(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_activity, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(msg);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/*
	 * Check whether hint is used or not
	 */
	public Boolean isHintUsed(String hint) {
		SharedPreferences pref = _activity.getSharedPreferences(
				"question_state", Context.MODE_PRIVATE);
		// A missing key reads as false, so a hint counts as unused until setHint stores it.
		return pref.getBoolean(hint, false);
	}

	/*
	 * Clear existing hint state to false
	 */
	public void clearState() {

		SharedPreferences pref = _activity.getSharedPreferences(
				"question_state", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// All three flags are reset together, so every hint can be bought again for the next
		// question.
		editor.putBoolean("hint1_used", false);
		editor.putBoolean("hint2_used", false);
		editor.putBoolean("hint3_used", false);
		editor.commit();

		// Enable UI hints
		_activity.findViewById(R.id.hint1).setBackgroundResource(R.drawable.h1_);
		_activity.findViewById(R.id.hint2).setBackgroundResource(R.drawable.h2_);
		_activity.findViewById(R.id.hint3).setBackgroundResource(R.drawable.h3);
		_activity.findViewById(R.id.hint4).setBackgroundResource(R.drawable.h4);
		// Only hint2 and hint3 regain clickability, since hint3's confirmation is the only place
		// that disables them.
		_activity.findViewById(R.id.hint3).setClickable(true);
		_activity.findViewById(R.id.hint2).setClickable(true);

	}

	
	/* This method reapplies hint2 on screen */
	public void reapplyHint2()
	{
		// Restores hint2's effect without sound, animation or charge by hiding wrong letters at
		// once; inputList must already be set.
		_activity.findViewById(R.id.hint2).setBackgroundResource(R.drawable.h2__done);
		 
		for (inputButton temp : inputList) {
			if (!temp.correct()) {
				final Button _temp = temp.getButton();
				_temp.setVisibility(View.INVISIBLE);
				}
		}
		
	}
}
