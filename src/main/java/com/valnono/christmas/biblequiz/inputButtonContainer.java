/*
 * Builds the grid of letter buttons the player picks from. The answer has its spaces removed, its
 * letters are uppercased and padded with random filler letters to fill two rows of eight, and the
 * pool is shuffled. getLayout turns the pool into rows of up to eight buttons, records each one in
 * the holder list and sends every click to the activity's output container. Only getLayout fills
 * the holder, so getButtonList is empty before that call.
 */
package com.valnono.christmas.biblequiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class inputButtonContainer {

 	String answer;
 	String answerWithoutSpecial;
 	public Random _rand;
 	int _length;
 	int _currentLength;
 	int _lastUsed;
 	
 	PlayBoard thisActivity;
 	
 	/**
 	 * Together these fix the pool size at 2 × 8 = 16 letters.
 	 */
 	private static int _numRows = 2;
 	public static int MAX_QUESTION_ROW = 8;
 	
 	
 	private List<inputButton> _holder;		/*Holds all the input letter Buttons*/

 	/*Answer letters plus random filler letters, shuffled*/
 	public List<inputChar> getInputQuestion(String input1)
 	{
 		String alphabet ="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
 		
 		List<inputChar> tempList=new ArrayList<inputChar>();
 		
 		int	length	=	input1.length();
 		int	i;
 		
 		for(i=0; i<length;i++)
 		{
 			tempList.add(new	inputChar	(Character.toUpperCase(input1.charAt(i)), true));
 		}
 		// Fillers top the pool up to 16, so a 7-letter answer such as "NOAHARK" gets 9 random
 		// letters. An answer over 16 letters makes this negative, adds no fillers and simply
 		// yields more rows.
 		int remaining =	_numRows * MAX_QUESTION_ROW - length;
 		for (i = 0; i < remaining; i++)
 			tempList.add(new	inputChar(getRandomChar(alphabet), false));
 		Collections.shuffle(tempList);
 		return tempList;
 	}
 	
 	
 	public	List<inputButton> getButtonList()
 	{
 		return _holder;
 	}
 	
 	public inputButtonContainer(String puzzleQuestion,PlayBoard _activity)
 	{
 		thisActivity	=	_activity;
 		_lastUsed		= -1;
 		answer =	new String(puzzleQuestion);
 		_length	=	puzzleQuestion.length();
 		_holder	=	new	ArrayList<inputButton>();
 		answerWithoutSpecial= new String ();
 		_currentLength	=	0;
 		_rand			=	new Random();
 		
 		/*Generate	Answer	without	special	characters*/
 		for (int j = 0; j < _length; j++)
		{
			char c = answer.charAt(j);
			// Only spaces are dropped, so punctuation and other characters stay in the answer and
			// become buttons. The original case is kept here and uppercased later.
			if (!(c == ' '))
			{
				answerWithoutSpecial +=	c;
			}
		}

 		
 	}
 	
 	/*Get	Random	Character*/
 	public char	getRandomChar(String alphabet)
 	{
 		return alphabet.charAt(_rand.nextInt(alphabet.length()));
 	}
 	
 	public	LinearLayout getLayout()
 	{
 		LayoutInflater inflater = (LayoutInflater)thisActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout mainLayout = (LinearLayout)inflater.inflate(R.layout.output, null);

 		int _row_count = 0;
 		// Each call draws a fresh shuffle and appends new buttons to the holder.
 		List<inputChar> tempList	=	getInputQuestion(answerWithoutSpecial);
 		int	length	=	tempList.size();
 		
 		for(int	currChar	=	0;	currChar	<	length;) // Creating a new row in each iteration
 		{
 			int	_remaining	=	length	-	currChar;
 			int	_currLimit	=	MAX_QUESTION_ROW;
 			LinearLayout currRow	=	getRow(thisActivity);
 			mainLayout.addView(currRow);
 			// Each inner pass fills one row until eight buttons are placed or the pool runs out,
 			// and the outer loop keeps adding rows. A pool of 16 letters gives exactly two full
 			// rows.
 			for(_row_count = 0 ; (_row_count < _currLimit) && ((currChar) < (length));_row_count++,	currChar++) //For each character in the row
 			{
 				final inputChar	ch	=	tempList.get(currChar);
 				Button	currButton	=	new	Button (thisActivity);
 				LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(dip(40, thisActivity), dip(40, thisActivity));
 				currButton.setLayoutParams(tempParams);
 				currButton.setPadding(0, dip(3, thisActivity), 0, dip(3, thisActivity));
 				currButton.setBackgroundResource(R.drawable.alphabet_button);
 				currButton.setText(String.valueOf(ch.getChar()));
 				currButton.setTextColor(Color.BLACK);
 				currButton.setTextSize(20);
 				currButton.setTypeface(Typeface.createFromAsset(thisActivity.getAssets(), "fonts/arial_black.ttf"));
 				currButton.setGravity(Gravity.CENTER);
 				// The pool index serves as the button id, and the correct flag carries over from
 				// the pool entry.
 				final inputButton currInputButton = new inputButton(currChar, ch.getChar(), currButton, ch.getCorrect());
 				currRow.addView(currButton);
 				
 				currInputButton.getButton().setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Handling of the letter is left to the activity's output container, which
						// receives the whole inputButton.
						thisActivity.getOutputContainer().clickLetter(currInputButton);
						
					}
				});
 				_holder.add(currInputButton);
 				
 			}
 			
 		}
 		LinearLayout.LayoutParams	layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, unlike the button sizes, which go through dip.
		layoutParams.setMargins(30, 20, 30, 0);
		mainLayout.setLayoutParams(layoutParams);
		
 		return mainLayout;
 	}
 	public LinearLayout getRow(Context _Context){
		LinearLayout	layout = new LinearLayout(_Context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		return layout;
	}
 	/**
 	 * Converts density-independent pixels to pixels for the current screen and truncates any
 	 * fraction, so 40 at a density of 1.5 gives 60.
 	 */
 	public	int	dip(int	value,	Context _Context) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value, _Context.getResources().getDisplayMetrics());
	}
	
}
