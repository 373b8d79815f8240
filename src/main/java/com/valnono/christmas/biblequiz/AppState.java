/*
 * Names the stored app settings that Main reads and toggles through Score.
 */
package com.valnono.christmas.biblequiz;

enum AppState {
	SOUNDSTATE,
	VIBRATORSTATE,
	RATESTATE,
	FIRSTUSE;
}
