package com.valnono.christmas.biblequiz;

/*Holds the characters to be displayed on the buttons. Characters could be Placeholders (non-answer characters) or answers*/
public class inputChar {
	private char ch;
	private boolean isCorrect;
	
	/**
	 * _correct is true for answer letters and false for random fillers.
	 */
	inputChar(char value, boolean _correct)
	{
		ch	= value;
		isCorrect	=	_correct;
	}
	
	/*Get the character*/
	public char	getChar()
	{
		return ch;
	}
	
	/*Is the character part of the answer*/
	public boolean	getCorrect()
	{
		return isCorrect;
	}
}
