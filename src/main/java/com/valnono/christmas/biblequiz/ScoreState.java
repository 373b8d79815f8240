package com.valnono.christmas.biblequiz;

/**
 * Current score state (score, question number, tokens)
 */
enum ScoreState
{
	/**
	 * Selects which "CurrentState" value getScoreState reads.
	 */
	SCORECOUNT,QUESTIONCOUNT,TOKENCOUNT
}
