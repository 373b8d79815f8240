/*
 * Main menu activity. On creation it initializes preferences through Score, paints the sound and
 * vibration buttons from their stored AppState values, and records the screen size in Config's
 * shared QuizUtilities. The play button opens PlayBoard, waiting for the tik sound to finish when
 * sound is on. The toggle methods flip a stored state and swap its drawable. Reset asks for
 * confirmation, then flags a game reset and clears hint state through Score, and back asks before
 * closing the activity.
 */
package com.valnono.christmas.biblequiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/*
 *  Activity class of main menu
 *  This class is responsible for changing volume ,vibrator ,resetting progress
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class Main extends Activity implements View.OnClickListener {

	private Intent intentStartPlayBoard;
	private Button playButon;
	private Button likeUs;
	private Button sound;
	private Button vibrate;
	private Button reset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		playButon = (Button) findViewById(R.id.play);
		playButon.setOnClickListener(this);
		// Preferences must be initialized before setRestButtons reads any AppState.
		Score.getInstance().initialize_preferences(this);
		setRestButtons();
		setDimensionParameters();
	}

	/* update rest parameters */
	private void setRestButtons() {
		System.out.println("Fine till 1");
		likeUs = (Button) findViewById(R.id.like);

		Score.getInstance().getAppState(AppState.RATESTATE);
		System.out.println("Fine till 2");

		sound = (Button) findViewById(R.id.volume);
		// The drawable mirrors the stored state, so the button matches the saved setting after a
		// restart or a reset.
		boolean soundState = Score.getInstance().getAppState(AppState.SOUNDSTATE);
		if (soundState) {
			sound.setBackgroundResource(R.drawable.volume);

		} else {
			sound.setBackgroundResource(R.drawable.mute);
		}
		System.out.println("Fine till 3");

		vibrate = (Button) findViewById(R.id.vibrate);
		boolean vibrateState = Score.getInstance().getAppState(AppState.VIBRATORSTATE);
		if (vibrateState) {
			vibrate.setBackgroundResource(R.drawable.vibrate);

		} else {
			vibrate.setBackgroundResource(R.drawable.vibrateoff);
		}
		System.out.println("Fine till 4");
	}

	/*
	 * Get Device parameters and set in main activity
	 */
	private void setDimensionParameters() {
		Point size = new Point();
		WindowManager w = getWindowManager();

		// Display.getSize needs API 13; older devices fall back to getWidth and getHeight, both in
		// pixels.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) // api
																		// level
																		// 13
		{
			w.getDefaultDisplay().getSize(size);
			Config.utilities_object.setDeviceWidth(size.x);
			Config.utilities_object.setDeviceHeight(size.y);

		} else {
			Display d = w.getDefaultDisplay();
			Config.utilities_object.setDeviceWidth(d.getWidth());
			Config.utilities_object.setDeviceHeight(d.getHeight());

		}
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.play: {

			// With sound on, PlayBoard starts only in the completion callback, after the player is
			// released; with sound off it starts at once.
			if (Score.getInstance().getAppState(AppState.SOUNDSTATE)) {

				MediaPlayer _player = MediaPlayer.create(getApplicationContext(),
						R.raw.tik);
				_player.start();
				_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						intentStartPlayBoard = new Intent(Main.this,
								PlayBoard.class);
						startActivity(intentStartPlayBoard);
					}
				});

			}

			else {
				intentStartPlayBoard = new Intent(this, PlayBoard.class);
				startActivity(intentStartPlayBoard);
			}

			break;
		}

		}

	}

	/*
	 * Onclick action on Volume button
	 */
	public void changeVolume(View vw) {
		Button temp = (Button) findViewById(R.id.volume);
		// The stored state, not the current drawable, decides the toggle, so repeated taps
		// alternate correctly.
		boolean _soundValue = Score.getInstance().getAppState(AppState.SOUNDSTATE);
		if (_soundValue) {
			Score.getInstance().setAppState(this, AppState.SOUNDSTATE, false);
			temp.setBackgroundResource(R.drawable.mute);
		} else {
			Score.getInstance().setAppState(this, AppState.SOUNDSTATE, true);
			temp.setBackgroundResource(R.drawable.volume);
			// The click sound plays only when sound is being turned on.
			SoundService.play(this, R.raw.tik);
		}
	}

	/*
	 * Onclick action on Vibration button
	 */
	public void changeVibrate(View vw) {
		Button temp = (Button) findViewById(R.id.vibrate);
		boolean _vibrateState = Score.getInstance().getAppState(AppState.VIBRATORSTATE);
		if (_vibrateState) {
			Score.getInstance().setAppState(this, AppState.VIBRATORSTATE, false);
			temp.setBackgroundResource(R.drawable.vibrateoff);
		} else {
			Score.getInstance().setAppState(this, AppState.VIBRATORSTATE, true);
			temp.setBackgroundResource(R.drawable.vibrate);
		}
	}

	/*
	 * Onclick action on market change
	 */
	public void changemarket(View v) {

		// Opens a market search URI with ACTION_VIEW; a device with nothing to handle it makes
		// startActivity throw ActivityNotFoundException.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:Sample Studio")));

	}

	/*
	 * Onclick action on reset
	 */
	public void reset(View vw) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage("Game Progress will be reset.\nAre You sure?");
		builder.setNegativeButton("No", null);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				// set reset score

				Score.getInstance().setResetGame(Main.this, true);

				// clear old hint state
				Score.getInstance().clearHintState(getApplicationContext());
				// Repaints the sound and vibration buttons from their stored states after the
				// reset.
				setRestButtons();
				dialog.dismiss();

			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	
	/* Override back button with exit button */
	
	  @Override
	  public void onBackPressed() {
	  //Ask the user if they want to quit
	  new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
	      .setMessage("Are you sure you want to exit?")
	      .setCancelable(false)
	      .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	      
	              // The dialog is not cancelable, so the activity finishes only when Yes is
	              // chosen.
	              Main.this.finish();
	          }
	      })
	      .setNegativeButton("No", null)
	      .setIcon(-1)
	      .show();
	  }

}
