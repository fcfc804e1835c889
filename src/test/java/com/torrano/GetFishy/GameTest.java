/*
 * Robolectric tests of the game screen, each reached from the home screen through Play's helpers.
 * They cover drawing and the loop thread, casting nets by tap, and losing through the last net or
 * an octopus. They also cover winning a level and the last level, the back key, the options menu,
 * muting, and coming back after leaving. Results are read from the score text, from the screen
 * that was started next and from private fields.
 */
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
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** What the game screen does, each played from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void soundOn() {
		// Both sound switches are set through static calls, so each test starts with sound on
		// whatever an earlier test chose.
		Main.setMuted(false);
		GetFishyActivity.setMuted(false);
		// The host's media decoder: every sound plays for 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void aLevelDrawsItsFishAndOctopusMovingThroughTheGameLoop() throws InterruptedException {
		GameView view = newGame();
		// Level 1 opens with 30 fish, 28 nets and one octopus, drawn over the l1 art.
		assertEquals(" Fish remaining: 30, Nets remaining: 28\n Level 1 score: 0", text(game(view), R.id.score));
		assertEquals(30, fish(view).size());
		assertEquals(1, octopuses(view).size());
		assertEquals(R.drawable.l1, shadowOf((Bitmap) get(view, "art")).getCreatedFromResId());
		assertTrue(GameView.gameLoopThread.isAlive());
		Sprite fish = fish(view).get(0);
		int x = get(fish, "x"), y = get(fish, "y");
		// One drawn frame moves every fish, and no speed is zero, so at least one coordinate of
		// this fish must change.
		view.onDraw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		assertTrue(x != (int) get(fish, "x") || y != (int) get(fish, "y"));

		surfaceGone(view);
		// The surface comes back: the same fish swim on, in a new loop thread. The loop that has
		// ended cannot start again, and retrying it would never return.
		Thread back = new Thread(() -> surface(game(view)));
		// A daemon thread with a timed join makes a hang fail the assertion below instead of
		// stalling the run.
		back.setDaemon(true);
		back.start();
		back.join(10000);
		assertFalse(back.isAlive());
		assertEquals(30, fish(view).size());
		assertTrue(GameView.gameLoopThread.isAlive());
	}

	@Test
	public void aTapCatchesTheFishUnderItWithOneNet() {
		GameView view = newGame();
		tap(view, FISH); // the finger's up is not a second cast
		// One cast can take every fish overlapping the tapped point, so the catch is counted from
		// how much the list shrank.
		int caught = 30 - fish(view).size();
		assertTrue(caught > 0);
		// At level 1 each fish scores 100, and the single cast takes the nets from 28 to 27.
		assertEquals(" Fish remaining: " + (30 - caught) + ", Nets remaining: 27\n Level 1 score: " + 100 * caught,
				text(game(view), R.id.score));
		// One net mark is left for each fish caught.
		assertEquals(caught, ((List<?>) get(view, "temps")).size());
		assertTrue(GetFishyActivity.getFishSound().isPlaying());
		Vibrator vibrator = (Vibrator) game(view).getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		set(view, "lastClick", 0L); // a finger held past 300 ms: its move and up cast no net
		view.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_MOVE, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 1, 1, 0));
		// netuse is still the 1 from the tap above, so neither the late move nor the up cast a
		// net.
		assertEquals(1, (int) get(view, "netuse"));
	}

	@Test
	public void theLastNetUsedWithFishLeftLosesTheLevel() {
		GameView view = newGame();
		// 27 casts on open water leave one net and open no screen; the 28th uses it with all 30
		// fish left, which opens Fail.
		for (int i = 0; i < 27; i++) tap(view, WATER);
		assertNull(last(game(view)));
		tap(view, WATER);
		next(game(view), Fail.class);
		assertEquals(0, Gameover.fishkill());
	}

	@Test
	public void catchingEveryFishOpensSucAndNextPlaysTheNextLevel() {
		GameView view = newGame();
		// The nets saved are the 28 nets less those that catchAll cast.
		int saved = 28 - catchAll(view);
		Suc suc = next(game(view), Suc.class);
		// Level 1 pays 100 per fish and 200 per saved net; 10 casts save 18 nets, giving 3000 +
		// 3600 = 6600.
		int score = 30 * 100 + saved * 200;
		assertEquals("Tuna Level 1 passed!!\n\n  Total fish caught: 30(All)\n  Nets saved: " + saved
				+ "\n  Level 1 Score: " + score + "\n  Total Score: " + score, text(suc, R.id.textViewb));
		// Eight or more saved nets earn three stars, four to seven earn two, and fewer earn one.
		int star = saved >= 8 ? R.drawable.star3 : saved > 3 ? R.drawable.star2 : R.drawable.star1;
		assertEquals(star, icon(((ImageView) suc.findViewById(R.id.staricons)).getDrawable()));

		click(suc, R.id.buttonb);
		started(suc, Main.class);
		// Going home from Suc has moved the stored level on to 2.
		assertEquals(2, HighScore.getCurrlev());
		GameView level2 = startGame(suc, R.id.buttonbb);
		// Level 2 opens with 34 fish, 29 nets and two octopuses.
		assertEquals(" Fish remaining: 34, Nets remaining: 29\n Level 2 score: 0", text(game(level2), R.id.score));
		assertEquals(34, fish(level2).size());
		assertEquals(2, octopuses(level2).size());
	}

	private Gamewon winLevel11() {
		// Level 11 is both the current and the highest level, with 50000 already in the total.
		Main main = launch("clev", 11, "hlev", 11, "cscr", 50000).get();
		Gameover.Gameovr(66, 5, 10); // level 10's result, recorded before
		GameView view = startGame(main, R.id.buttonresume);
		assertEquals(70, fish(view).size());
		// Level 11 pays 200 per fish and 400 for each of its 38 nets that is saved.
		int score = 70 * 200 + (38 - catchAll(view)) * 400;
		Gamewon won = next(game(view), Gamewon.class);
		assertEquals(score, Gameover.scr());
		return won;
	}

	@Test
	public void winningLevel11OpensGamewonWithThatScoreInTheTotal() {
		Gamewon won = winLevel11();
		// The total adds the last level's score to the 50000 saved before it.
		assertEquals("\n Congrats\n\n You Won Tuna Apps Net Fishing\n Last level Score: " + Gameover.scr()
				+ "\n  Total Score: " + (50000 + Gameover.scr()), text(won, R.id.textViewgw));
	}

	@Test
	public void resumeAfterTheWonGameReplaysLevel11() {
		// The first home screen is launched here so that home can finish it after Gamewon.
		ActivityController<Main> main = launch();
		Gamewon won = winLevel11();
		click(won, R.id.buttongw);
		Main home = home(main, won).get();
		assertEquals(11, HighScore.getCurrlev()); // level 12 has no fish: its surface would never come up
		GameView view = startGame(home, R.id.buttonresume);
		assertEquals(" Fish remaining: 70, Nets remaining: 38\n Level 11 score: 0", text(game(view), R.id.score));
		assertEquals(70, fish(view).size());
	}

	@Test
	public void anOctopusLosesAndFailTakesTheAttemptBackOut() {
		Main main = launch("clev", 3, "hlev", 3, "cscr", 1000).get();
		GameView view = startGame(main, R.id.buttonresume);
		tap(view, FISH);
		// Netting an octopus ends the level at once, with nets still left.
		tap(view, OCTOPUS);
		int caught = 38 - fish(view).size();
		Fail fail = next(game(view), Fail.class);
		// Level 3 pays 120 per fish, and a failed level counts no nets saved.
		assertEquals("Tuna Level 3 failed!!\n\n  Total fish caught: " + caught + "/38\n  Nets saved: 0\n  Level 3 Score: "
				+ 120 * caught + "\n  Total Score: " + (1000 + 120 * caught), text(fail, R.id.textViewa));

		click(fail, R.id.buttona);
		started(fail, Main.class);
		// Going home from Fail takes the total back to the 1000 it held before this attempt.
		assertEquals(1000, HighScore.gettotscr());
		click(fail, R.id.buttonaa);
		started(fail, GetFishyActivity.class);
		// Try again plays level 3 once more.
		assertEquals(3, GetFishyActivity.getLevel());
	}

	@Test
	public void backAsksAndYesQuitsHome() {
		GameView view = newGame();
		game(view).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Do you want to quit the game?", shadowOf(dialog()).getMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		started(game(view), Main.class);
	}

	@Test
	public void theMenuPausesRestartsAndGoesHome() {
		GetFishyActivity game = game(newGame());
		Menu menu = shadowOf(game).getOptionsMenu();
		// Menu item 0 pauses; in its dialog, Yes resumes without starting a screen and No goes
		// home. Item 1 restarts the game, and item 3 goes home.
		menu.performIdentifierAction(0, 0);
		assertEquals("Game Paused", shadowOf(dialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		assertNull(last(game));
		menu.performIdentifierAction(0, 0);
		press(DialogInterface.BUTTON_NEGATIVE);
		started(game, Main.class);
		menu.performIdentifierAction(1, 0);
		started(game, GetFishyActivity.class);
		menu.performIdentifierAction(3, 0);
		started(game, Main.class);
	}

	@Test
	public void soundOffMutesCatchesAndTheNextGameKeepsIt() {
		ActivityController<Main> main = launch();
		click(main.get(), R.id.buttonstart);
		ActivityController<GetFishyActivity> game = open(main.get(), GetFishyActivity.class);
		Menu menu = shadowOf(game.get()).getOptionsMenu();
		// Item 2 turns the sound off and shows the silentoff icon; after that, a catch plays no
		// sound.
		menu.performIdentifierAction(2, 0);
		assertEquals(R.drawable.silentoff, icon(menu.findItem(2).getIcon()));
		tap(surface(game.get()), FISH);
		assertFalse(GetFishyActivity.getFishSound().isPlaying());

		// The muted game is stopped before New Game opens another, and that one still shows sound
		// off.
		game.pause().stop();
		click(main.get(), R.id.buttonstart);
		GetFishyActivity again = next(main.get(), GetFishyActivity.class);
		assertEquals(R.drawable.silentoff, icon(shadowOf(again).getOptionsMenu().findItem(2).getIcon()));
	}

	@Test
	public void leavingAndComingBackResumesTheRemainingFishAndNets() {
		Main main = launch().get();
		click(main, R.id.buttonstart);
		ActivityController<GetFishyActivity> game = open(main, GetFishyActivity.class);
		GameView view = surface(game.get());
		tap(view, FISH);
		int left = fish(view).size();
		// Restarting a stopped game finishes it; a fresh game screen opens with the fish and nets
		// that were left.
		game.pause().stop().restart();
		assertTrue(game.get().isFinishing()); // the fresh screen takes its place
		GameView back = surface(next(game.get(), GetFishyActivity.class));
		assertEquals(left, fish(back).size());
		// The single cast leaves 27 nets, and each caught fish scored 100.
		assertEquals(" Fish remaining: " + left + ", Nets remaining: 27\n Level 1 score: " + 100 * (30 - left),
				text(game(back), R.id.score));
	}
}
