package com.torrano.GetFishy;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Redraws the GameView at a steady frame rate until setRunning(false). The frame is drawn while
 * holding the holder's lock, the same lock onTouchEvent takes before it changes the sprite lists.
 */
public class GameLoopThread extends Thread {

	private static final long FRAME_MILLIS = 1000 / 25;

	private final GameView view;

	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		SurfaceHolder holder = view.getHolder();
		while (running) {
			long start = System.currentTimeMillis();
			// lockCanvas gives null while the surface is not ready; that frame is skipped.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					synchronized (holder) {
						view.onDraw(canvas);
					}
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			long sleep = FRAME_MILLIS - (System.currentTimeMillis() - start);
			try {
				sleep(sleep > 0 ? sleep : 5);
			} catch (InterruptedException e) {
			}
		}
	}
}
