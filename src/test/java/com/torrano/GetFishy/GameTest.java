package com.torrano.GetFishy;

import static com.torrano.GetFishy.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** The game screen's jobs, each played from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void soundOn() {
		Main.setsound(false);
		GetFishyActivity.setsound(false);
		// The host's media decoder: every sound plays for 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void aLevelDrawsItsFishAndOctopusMovingThroughTheGameLoop() {
		GameView view = newGame();
		assertEquals(" Fish remaining: 30, Nets remaining: 28\n Level 1 score: 0", text(game(view), R.id.score));
		assertEquals(30, fish(view).size());
		assertEquals(1, octopuses(view).size());
		assertEquals(R.drawable.l1, shadowOf((Bitmap) get(view, "art")).getCreatedFromResId());
		assertTrue(GameView.gameLoopThread.isAlive());
		Sprite fish = fish(view).get(0);
		int x = get(fish, "x"), y = get(fish, "y");
		view.onDraw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		assertTrue(x != (int) get(fish, "x") || y != (int) get(fish, "y"));
	}

	@Test
	public void aTapCatchesTheFishUnderItWithOneNet() {
		GameView view = newGame();
		tap(view, FISH); // the finger's up comes within 300 ms and is not a second cast
		int caught = 30 - fish(view).size();
		assertTrue(caught > 0);
		assertEquals(" Fish remaining: " + (30 - caught) + ", Nets remaining: 27\n Level 1 score: " + 100 * caught,
				text(game(view), R.id.score));
		assertEquals(caught, ((List<?>) get(view, "temps")).size());
		assertTrue(GetFishyActivity.getmp().isPlaying());
		Vibrator vibrator = (Vibrator) game(view).getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}
}
