/*
 * Each letter gets an equal band of the view's height. Drawing and hit-testing divide by the same
 * letters.length, so a touch maps to the letter drawn at that height.
 */
package com.dorvoria.zxyj.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar beside the city list: draws A-Z top to bottom and reports the letter under the
 * finger each time it changes.
 */
public class MyLetterListView extends View {
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	int letterSize = 20;
	private int chosen = -1;
	private LetterTouchListener listener;
	private Paint paint = new Paint();

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(LetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 520 gives 26 bands of 20 each.
		float singleHeight = (float) getHeight() / letters.length;
		paint.setColor(Color.DKGRAY);
		paint.setAntiAlias(true);
		paint.setTextSize(letterSize);
		for (int i = 0; i < letters.length; i++) {
			// Centres each letter horizontally using its measured width.
			float x = (getWidth() - paint.measureText(letters[i])) / 2;
			// The baseline is the band's top plus half the band and text heights. With band 20 and
			// size 20, letter 0 sits at 0 + (20+20)/2 = 20.
			canvas.drawText(letters[i], x, singleHeight * i + (singleHeight + letterSize) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: with height 520, a touch at y=130 gives 130/520*26 = 6.5, truncated to 6, which
		// is "G". A touch below the view gives 26 or more and is ignored by the range check.
		int index = (int) (event.getY() / getHeight() * letters.length);
		// Lifting or cancelling clears chosen, so the next gesture reports its letter again even
		// when it is the same one.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (index != chosen && index >= 0 && index < letters.length) {
			chosen = index;
			listener.onLetterTouched(letters[index]);
		}
		// Returning true claims the gesture, so the move events that follow keep arriving here.
		return true;
	}
}
