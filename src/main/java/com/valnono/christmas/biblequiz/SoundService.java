/*
 * Plays sound effects and short vibrations. Each is gated by the sound or vibration flag held in
 * the shared Score object, so both follow what Score last loaded or set.
 */
package com.valnono.christmas.biblequiz;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class SoundService
{
	/**
	 * Sound effects class
	 */
	public static void play(Context context,int SoundID) 
	{
		//check if sound is enabled
		if (!Score.getInstance().getAppState(AppState.SOUNDSTATE))
		{
			return;
		}

		// A new player is made for each call and released in its completion listener, so
		// overlapping calls each get their own player.
		MediaPlayer _player = MediaPlayer.create(context, SoundID);
		_player.start();
		_player.setOnCompletionListener(new	MediaPlayer.OnCompletionListener() 
		{
	            @Override
	            public void	onCompletion(MediaPlayer mp) 
	            {
	                mp.release();
	            }
	      });
		
	}
	
	/**
	 * Vibrate the phone if vibration is enabled
	 */
	public static	void	vibrate(Context	mContext)
	{
		if(Score.getInstance().getAppState(AppState.VIBRATORSTATE))
		{
			Vibrator	v	=	(Vibrator)	mContext.getSystemService(Context.VIBRATOR_SERVICE);
			
			v.vibrate(300);
		}
	}
}
