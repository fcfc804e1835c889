package com.torrano.GetFishy;

import android.graphics.Bitmap;

/**
 * The octopus: it swims like a fish, but a net cast on it loses the level (see GameView).
 */
public class OctoSprite extends Sprite {

	public OctoSprite(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
	}
}
