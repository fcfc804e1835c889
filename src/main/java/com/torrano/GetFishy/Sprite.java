/*
 * A fish that starts at a random spot in the view and moves by its speed each time it is drawn. It
 * turns back at the view's edges and reports whether a point falls inside its bitmap. onDraw moves
 * it before it draws, so each drawn frame moves it exactly once.
 */
package com.torrano.GetFishy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

/**
 * A fish: starts at a random place inside the view, swims a few pixels each frame and turns back
 * at the view's edges.
 */
public class Sprite {

	private static final int MAX_SPEED = 5;

	private static final Random rnd = new Random();

	private final GameView gameView;
	private final Bitmap bmp;
	private final int width;
	private final int height;
	private int x;
	private int y;
	private int xSpeed;
	private int ySpeed;

	public Sprite(GameView gameView, Bitmap bmp) {
		this.gameView = gameView;
		this.bmp = bmp;
		width = bmp.getWidth();
		height = bmp.getHeight();
		// The max with 1 keeps nextInt's bound positive when the view is no wider than the bitmap,
		// or not yet laid out; x is then 0.
		x = rnd.nextInt(Math.max(1, gameView.getWidth() - width));
		y = rnd.nextInt(Math.max(1, gameView.getHeight() - height));
		// Each speed is 1 to 5 pixels per frame in either direction, so it is never zero.
		xSpeed = (rnd.nextInt(MAX_SPEED) + 1) * (rnd.nextBoolean() ? 1 : -1);
		ySpeed = (rnd.nextInt(MAX_SPEED) + 1) * (rnd.nextBoolean() ? 1 : -1);
	}

	private void update() {
		// The test looks at the next position, so the speed flips before the move; with view width
		// 100 and bitmap 20, x 78 and speed 5 would reach 83 > 80, so x becomes 73.
		if (x + xSpeed < 0 || x + xSpeed > gameView.getWidth() - width) xSpeed = -xSpeed;
		x += xSpeed;
		if (y + ySpeed < 0 || y + ySpeed > gameView.getHeight() - height) ySpeed = -ySpeed;
		y += ySpeed;
	}

	public void onDraw(Canvas canvas) {
		update();
		canvas.drawBitmap(bmp, x, y, null);
	}

	public boolean isCollition(float x2, float y2) {
		return x2 > x && x2 < x + width && y2 > y && y2 < y + height;
	}
}
