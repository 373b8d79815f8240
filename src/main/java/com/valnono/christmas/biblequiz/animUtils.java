package com.valnono.christmas.biblequiz;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Both helpers start the animation on the view resId at once and return it for listeners. offset
 * delays the start in milliseconds.
 */
public class animUtils {
	
	public static Animation getZoomAnimation( Activity thisActivity, int resId,int offset )
	// Loads and starts zoom animation on the given view
	{
		Animation temp = AnimationUtils.loadAnimation(thisActivity,R.anim.start_puzzle);
		temp.setStartOffset(offset);
		thisActivity.findViewById(resId).startAnimation(temp);
		return temp;
	}
	public static Animation getJumpAnimation( Activity thisActivity, int resId,int offset )
	// Loads and starts jump animation on the given view
	{
		Animation temp = AnimationUtils.loadAnimation(thisActivity,R.anim.jump);
		temp.setStartOffset(offset);
		thisActivity.findViewById(resId).startAnimation(temp);
		return temp;
	}
	
}
