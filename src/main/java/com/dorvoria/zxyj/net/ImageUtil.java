package com.dorvoria.zxyj.net;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageUtil {

	// Draws the bitmap clipped to a circle whose diameter is its shorter side
	public static Bitmap makeRounded(Bitmap bitmap) {
		int widthAndHeight;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		if (w > h) {
			widthAndHeight = h;
		} else {
			widthAndHeight = w;
		}

		Bitmap output = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		final RectF rectf = new RectF(0, 0, widthAndHeight, widthAndHeight);
		canvas.drawRoundRect(rectf, widthAndHeight / 2, widthAndHeight / 2,
				paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// the centre square of the bitmap, so a non-square one is clipped, not squeezed
		final Rect src = new Rect((w - widthAndHeight) / 2, (h - widthAndHeight) / 2,
				(w + widthAndHeight) / 2, (h + widthAndHeight) / 2);
		canvas.drawBitmap(bitmap, src, rectf, paint);
		return output;
	}

}
