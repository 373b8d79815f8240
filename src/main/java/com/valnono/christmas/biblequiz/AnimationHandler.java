/*
 * Declares an empty public class with no fields or methods.
 */
package com.valnono.christmas.biblequiz;

public class AnimationHandler {
	
}
