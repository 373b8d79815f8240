/*
 * Holds one quiz question's text, answer, hint texts and choice options as plain fields.
 */
package com.valnono.christmas.biblequiz;

public class QuestionInfo {

public 	int _correctOption;
public int[] _hintReveal;
public String _answer;
public String _fullAnswer;
public String[] _hintOptions;
protected String _hintDescription1; // Hint Id 1
protected String _hintDescription2; // Hint Id 2
public String _question;

}
