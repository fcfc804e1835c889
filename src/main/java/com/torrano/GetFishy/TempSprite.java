package com.torrano.GetFishy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * The net mark left where a catch was made. After a short life it takes itself out of temps while
 * being drawn, which is why GameView draws that list backwards.
 */
public class TempSprite {

	private final List<TempSprite> temps;
	private final Bitmap bmp;
	private final float x;
	private final float y;
	private int life = 15;

	public TempSprite(List<TempSprite> temps, GameView gameView, float x, float y, Bitmap bmp) {
		this.temps = temps;
		this.bmp = bmp;
		// Centred on the tap, kept inside the view.
		this.x = Math.min(Math.max(x - bmp.getWidth() / 2, 0), gameView.getWidth() - bmp.getWidth());
		this.y = Math.min(Math.max(y - bmp.getHeight() / 2, 0), gameView.getHeight() - bmp.getHeight());
	}

	public void onDraw(Canvas canvas) {
		if (--life < 1) temps.remove(this);
		canvas.drawBitmap(bmp, x, y, null);
	}
}
