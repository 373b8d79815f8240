package com.valnono.christmas.biblequiz;

import android.widget.Button;

/**
 * One answer slot. canClick starts true, and setChar replaces the letter while keeping the same
 * Button.
 */
public class outputButton {
	
	private	char	ch;							/*Character to heled by the Button*/
	private	Boolean	canClick;					/*Can the button be clicked*/
	
	private	Button	but	=	null;				/*Actual Button*/
	
	private	int	id;							/*ID of character*/

	outputButton(int idIn, char value, Button viewBut)
	{
		but	=	viewBut;
		id	=	idIn;
		ch	=	value;
		canClick	=	true;
	}
	
	public	Button getButton()
	{
		return but;
	}
	
	public	char	getChar()
	{
		return ch;
	}
	
	public	Boolean		isClick()
	{
		return	canClick;
	}
	
	public	void	setChar(char	in)
	{
		ch	=	in;
	}
}
