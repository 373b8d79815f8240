/*
 * Pairs an on-screen letter button with its letter, whether that letter belongs to the answer, and
 * a used flag that callers set and read as the letter is placed.
 */
package com.valnono.christmas.biblequiz;

import android.widget.Button;

public class inputButton {
	private boolean	isUsed;
	private boolean isCorrect;
	private char ch;
	private Button but;
	private int id;

	public inputButton(int idIn,char value,Button viewBut,boolean correct) {
		but=viewBut;
		id=idIn;
		ch=value;
		isCorrect = correct;
	}

	public Button getButton() {
		return but;
	}

	public char getChar() {
		return ch;
	}
	
	public boolean	used()
	{
		return isUsed;
	}
	
	public boolean correct()
	{
		return isCorrect;
	}
	
	public void	setUsed(boolean	value)
	{
		isUsed	=	value;
	}
}
