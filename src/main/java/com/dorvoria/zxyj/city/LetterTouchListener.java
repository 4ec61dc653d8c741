/*
 * Callback for the letter bar, given the letter under the finger.
 */
package com.dorvoria.zxyj.city;

public abstract interface LetterTouchListener {
	public abstract void onLetterTouched(String letter);
}
