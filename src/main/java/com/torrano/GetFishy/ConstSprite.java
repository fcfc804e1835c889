package com.torrano.GetFishy;

import android.graphics.Canvas;

/**
 * A fixed decoration that GameView draws under the net marks. No level adds one yet, so it draws
 * nothing.
 */
public class ConstSprite {

	public void onDraw(Canvas canvas) {
	}
}
