/*
 * Holds one shared QuizUtilities instance, reached statically; Main stores device dimensions in
 * it.
 */
package com.valnono.christmas.biblequiz;

public class Config {

	public static QuizUtilities utilities_object = QuizUtilities
			.getSingleInstance();
}
