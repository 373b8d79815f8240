/*
 * Keeps the quiz's settings and progress in one shared object that mirrors two private preference
 * files: "AppState" holds the sound, vibration, rating, first-use and ad flags, and "CurrentState"
 * holds the score, question number and token count. initialize_preferences should run first,
 * because it either loads the saved values or writes defaults. Until then the fields stay zero or
 * false. Setters write the field and the matching key together and commit at once, while some
 * getters answer from the fields and others read the file directly.
 */
package com.valnono.christmas.biblequiz;

import android.content.Context;
import android.content.SharedPreferences;

public class Score {
	/**
	 * In-memory copies of the saved values. updateScore and updateTokenCount add to these, so they
	 * must be loaded first, or the saved totals get overwritten starting from zero.
	 */
	private int _currentScore;
	private int _currentQuestionNumber;
	private int _tokens;
	private boolean _firstUse;
	
	private	boolean	_soundState;			/*Sound On/Off*/
	private	boolean	_vibrateState;			/*Vibration*/
	private boolean _rateAppState;			/*Have user rated the app?*/
	
	public static Score	instance =	null;	/*Score object*/
	private Score()
	{
		
	}
	/**
	 * Creates the single instance on the first call, and every later call returns the same object,
	 * so every caller sees the same state.
	 */
	public static Score getInstance()
	{
		if(instance == null)
		{
			instance = new Score();
		}
		
		return instance;
	}

	/**
	 * setResetGame sets the "initialize" flag. On a first run this takes the else branch and
	 * stores defaults, and later runs take the load branch.
	 */
	public void initialize_preferences(Context mContext)
	{
		SharedPreferences	settings = mContext.getSharedPreferences("AppState", Context.MODE_PRIVATE);
		boolean	init_value = settings.getBoolean("initialize", false);
		
		if(init_value)
			updateDataFromPrefences(mContext);
		else
			setResetGame(mContext, false);
	}

	public void	updateDataFromPrefences(Context mContext) //Method to update local objects from preferences
	{
		SharedPreferences	settings = mContext.getSharedPreferences("AppState", Context.MODE_PRIVATE);
		
		_vibrateState =	settings.getBoolean("vibrator", true);
		_soundState	=	settings.getBoolean("sound", true);
		_rateAppState	=	settings.getBoolean("rateApp", false);
		_firstUse = settings.getBoolean("firstUse", true);
		
		settings	=	mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
		
		_currentScore	=	settings.getInt("score", 0);
		_currentQuestionNumber	=	settings.getInt("question", 0);
		_tokens	=	settings.getInt("token", mContext.getResources().getInteger(R.integer.InitialToken));

	}

	/**
	 * Writes defaults to both files and to the fields: sound and vibration on, score and question
	 * 0, and tokens back to the InitialToken resource. firstUse is read here but not written.
	 */
	public	void	setResetGame(Context mContext,	Boolean	setReset)
	{
		SharedPreferences	settings = mContext.getSharedPreferences("AppState", Context.MODE_PRIVATE);
		SharedPreferences.Editor	settingsEdit	=	settings.edit();
		
		/*Always set sound and vibration to true*/
		_vibrateState	=	true;
		_soundState	=	true;
		
		settingsEdit.putBoolean("vibrator", true);
		settingsEdit.putBoolean("sound", true);
		
		_vibrateState	=	true;
		_soundState	=	true;
		
		settingsEdit.putBoolean("initialize", true);
		
		// With setReset true the saved rating flag is kept and copied into the field. With false
		// it is cleared to false in both places.
		if(setReset)
		{
			_rateAppState = settings.getBoolean("rateApp", false);
		}
		else
		{
			settingsEdit.putBoolean("rateApp", false);
			_rateAppState	=	false;
		}
		_firstUse = settings.getBoolean("firstUse", true);
		settingsEdit.commit();
		
		settings =	mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
		settingsEdit =	settings.edit();
		
		_currentQuestionNumber	=	0;
		_currentScore	=	0;
		_tokens	= mContext.getResources().getInteger(R.integer.InitialToken);
		
		settingsEdit.putInt("score", 0);
		settingsEdit.putInt("question", 0);
		settingsEdit.putInt("token", mContext.getResources().getInteger(R.integer.InitialToken));
		
		settingsEdit.commit();
	}

	/**
	 * Answers from the in-memory fields, not from preferences, so it reflects whatever was last
	 * loaded or set. Any other enum value yields false.
	 */
	public	Boolean	getAppState(AppState	_appState)
	{
		Boolean _appStateBoolean;
		
		switch(_appState)
		{
		case SOUNDSTATE:
			_appStateBoolean	=	_soundState;
			break;
		case VIBRATORSTATE:
			_appStateBoolean	=	_vibrateState;
			break;
		case RATESTATE:
			_appStateBoolean	=	_rateAppState;
			break;
		case FIRSTUSE:
			_appStateBoolean = _firstUse;
			break;
		default:
			_appStateBoolean	=	false;
			break;
		}
		
		return _appStateBoolean;
	}
	
	/**
	 * The "addOff" flag defaults to false, and setAddDisabled only sets it to true.
	 */
	public	Boolean	isAddDisabled(Context	_currContext)
	{
		SharedPreferences	settings = _currContext.getSharedPreferences("AppState", Context.MODE_PRIVATE);
		
		return	settings.getBoolean("addOff", false);
	}
	
	public	void	setAddDisabled(Context	_currContext)
	{
		SharedPreferences	settings = _currContext.getSharedPreferences("AppState", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor	editState	=	settings.edit();
	
		editState.putBoolean("addOff", true);
		
		editState.commit();
		
	}
	
	/**
	 * Stores the new value under the key for the chosen state, mirrors it in the field, then
	 * commits.
	 */
	public	void	setAppState(Context	_mContext,	AppState	_appState,	Boolean	_appStateUpdate)
	{
		SharedPreferences settings =	_mContext.getSharedPreferences("AppState", Context.MODE_PRIVATE);
		SharedPreferences.Editor	editState	=	settings.edit();
		
		switch(_appState)
		{
		case SOUNDSTATE:
			editState.putBoolean("sound", _appStateUpdate);
			_soundState	=	_appStateUpdate;
			break;
		case VIBRATORSTATE:
			editState.putBoolean("vibrator", _appStateUpdate);
			_vibrateState =	_appStateUpdate;
			break;
		case RATESTATE:
			editState.putBoolean("rateApp", _appStateUpdate);
			_rateAppState	=	_appStateUpdate;
			break;
		case FIRSTUSE:
			editState.putBoolean("firstUse", _appStateUpdate);
			_firstUse = _appStateUpdate;
		default:
			break;
		}
		
		editState.commit();
	}
	
	/**
	 * Reads straight from "CurrentState" rather than from the fields, returning 0 for a missing
	 * score or question.
	 */
	public	int	getScoreState(ScoreState	_scoreState,	Context	_mContext)
	{
		int	returnValue	=	0;
		
		SharedPreferences	settings;
		
		switch(_scoreState)
		{
		case	SCORECOUNT:
			settings = _mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
			
			returnValue	=	settings.getInt("score", 0);
			break;
		// Besides returning the question number, this case also refreshes the in-memory score from
		// the file.
		case	QUESTIONCOUNT:
			settings = _mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
			_currentScore	=	settings.getInt("score", 0);
			
			returnValue	=	settings.getInt("question", 0);
			break;
		// Missing tokens fall back to the InitialToken resource. The case then falls into default,
		// which only breaks.
		case TOKENCOUNT:
			settings =	_mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
			
			returnValue	=	settings.getInt("token", _mContext.getResources().getInteger(R.integer.InitialToken));
		default:
			break;
		}
		
		return returnValue;
	}
	
	/**
	 * Adds the change to the in-memory score and saves it with the given question number. For
	 * example, a held score of 30 and a change of 10 stores 40.
	 */
	public	void	updateScore(int	_scoreChange,	Context	_mContext, int	_currentQuestion)
	{
		_currentScore	+=	_scoreChange;
		_currentQuestionNumber	=	_currentQuestion;
		
		SharedPreferences	settings = _mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
		SharedPreferences.Editor	editState = settings.edit();
		
		editState.putInt("score", _currentScore);
		editState.putInt("question",	_currentQuestionNumber);
		
		editState.commit();
	}
	
	public	void	updateQuestion(Context	_mContext,	int	_question)
	{
		SharedPreferences	settings =	_mContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
		SharedPreferences.Editor	editState	=	settings.edit();
		
		_currentQuestionNumber	=	_question;
		
		editState.putInt("question", _currentQuestionNumber);
		
		editState.commit();
	}
	
	/**
	 * Adds to or subtracts from the in-memory count and saves it. Holding 5 and spending 3 stores
	 * 2, and no floor is applied, so spending 8 would store -3.
	 */
	public	void	updateTokenCount(Context	_currContext,	Boolean	isAdd,	int	_numToken)
	{
		if(isAdd)
			_tokens	+=	_numToken;
		else
			_tokens	-=	_numToken;
		
		SharedPreferences	settings	=	_currContext.getSharedPreferences("CurrentState", Context.MODE_PRIVATE);
		SharedPreferences.Editor	editState	=	settings.edit();
		
		editState.putInt("token", _tokens);
		
		editState.commit();
	}
	/**
	 * Resets the three hint-used flags in the separate "question_state" file and leaves the score
	 * files untouched.
	 */
	public	void	clearHintState(Context	_mContext)
	{
		/*Clear hint*/
		SharedPreferences pref;
		SharedPreferences.Editor editor;
		pref = _mContext.getSharedPreferences("question_state", Context.MODE_PRIVATE);
		editor = pref.edit();

		editor.putBoolean("hint1_used",	false);
		editor.putBoolean("hint2_used", false);
		editor.putBoolean("hint3_used",	false);
		editor.commit();
	}
	
}
