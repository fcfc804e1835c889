/*
 * Robolectric tests of the home screen and the screens it opens, each starting from a launch with
 * chosen progress saved in MyPref. They check that saved values load into HighScore and that the
 * launch counter grows on destroy. They check the promotion dialogs shown at certain launch
 * counts, New Game, Resume, Try Again, High Score, Rate, Exit and the menu. They also check that
 * progress saved on destroy comes back on the next launch.
 */
package com.torrano.GetFishy;

import static com.torrano.GetFishy.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the home screen does, each from the launch. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Store links are this prefix followed by a package name.
	 */
	private static final String STORE = "market://details?id=";

	@Test
	public void mainOpensWithItsButtons() {
		Main main = launch().get();
		// Both arrays run in the same order, so each button id is matched with its expected text.
		int[] ids = {R.id.buttonstart, R.id.buttonresume, R.id.button1, R.id.button3, R.id.button9, R.id.button4};
		String[] words = {"New Game", "Resume", "Try Again", "High Score", "Rate", "Exit"};
		for (int i = 0; i < ids.length; i++) assertEquals(words[i], ((Button) main.findViewById(ids[i])).getText());
	}

	@Test
	public void launchLoadsSavedProgressAndCountsItself() {
		// Each saved key loads into the HighScore value of the same meaning.
		ActivityController<Main> main = launch("hlev", 5, "hscr", 9000, "hstar", 2, "clev", 4, "cscr", 3000, "cnet", 6, "numusage", 6);
		assertEquals(5, HighScore.getHlev());
		assertEquals(9000, HighScore.getHscr());
		assertEquals(2, HighScore.getHighstar());
		assertEquals(4, HighScore.getCurrlev());
		assertEquals(3000, HighScore.gettotscr());
		assertEquals(6, HighScore.getUnNet());
		main.pause().stop().destroy();
		// Destroying the home screen saves the launch count raised by one, 6 to 7.
		assertEquals(7, prefs().getInt("numusage", 0));
	}

	@Test
	public void launches3And4ShowTheirPromotionsWhoseButtonsOpenTheStore() {
		// A saved count of 2 shows the first promotion and 3 shows the second; Yes in either opens
		// a store page.
		Main main = launch("numusage", 2).get();
		assertEquals("Donate, Try Pro", shadowOf(dialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE + "com.example.retrofishing", last(main).getDataString());
		main = launch("numusage", 3).get();
		assertEquals("Toolbox eXtreme", shadowOf(dialog()).getTitle());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE + "com.example.androidxtremeoptimizerpro", last(main).getDataString());
	}

	@Test
	public void newGameClearsProgressAndStartsLevel1() {
		// New Game clears the current level and the total but keeps the highest level.
		Main main = launch("clev", 5, "hlev", 5, "cscr", 7000).get();
		click(main, R.id.buttonstart);
		GetFishyActivity game = next(main, GetFishyActivity.class);
		assertEquals(" Fish remaining: 30, Nets remaining: 28\n Level 1 score: 0", text(game, R.id.score));
		assertEquals(0, HighScore.gettotscr());
		assertEquals(5, HighScore.getHlev());
	}

	@Test
	public void resumeStartsTheStoredLevel() {
		Main main = launch("clev", 3, "hlev", 3).get();
		GameView view = startGame(main, R.id.buttonresume);
		// Level 3 opens with 38 fish and 30 nets.
		assertEquals(" Fish remaining: 38, Nets remaining: 30\n Level 3 score: 0", text(game(view), R.id.score));
		assertEquals(38, fish(view).size());
	}

	@Test
	public void tryAgainShowsTheLastAttemptAndPlaysItsLevelAgain() {
		ActivityController<Main> main = launch();
		GameView view = startGame(main.get(), R.id.buttonstart);
		catchAll(view);
		Suc suc = next(game(view), Suc.class);
		click(suc, R.id.buttonb);
		Main home = home(main, suc).get();
		// Gameover holds the score of the attempt just finished.
		int score = Gameover.scr();

		click(home, R.id.button1);
		Tryagain again = next(home, Tryagain.class);
		// Try Again shows the last attempt's fish and score.
		assertEquals("\n  Total fish caught: 30 Score: " + score + "\n  Total Score: " + score, text(again, R.id.textViewtt));
		click(again, R.id.buttontt);
		started(again, Main.class);
		click(again, R.id.buttonttt);
		// Playing again resets the total to 0 before level 1 is replayed with all 30 fish.
		assertEquals(0, HighScore.gettotscr());
		GameView replay = surface(next(again, GetFishyActivity.class));
		assertEquals(30, fish(replay).size());
	}

	@Test
	public void highScoreShowsTheBestAndItsButtonsWork() {
		Main main = launch("hscr", 12000, "hlev", 4, "hstar", 3).get();
		click(main, R.id.button3);
		RealHighestScore best = next(main, RealHighestScore.class);
		assertEquals("\n Highest score: 12000\n Highest level unlocked: 4", text(best, R.id.textViewh));
		// A best of three stars shows the star3 icon.
		assertEquals(R.drawable.star3, icon(((ImageView) best.findViewById(R.id.staricon)).getDrawable()));
		click(best, R.id.buttonh);
		assertEquals(STORE + "com.torrano.GetFishy", last(best).getDataString());
		click(best, R.id.buttonhh);
		started(best, Main.class);
	}

	@Test
	public void rateOpensTheStore() {
		Main main = launch().get();
		click(main, R.id.button9);
		assertEquals(STORE + "com.torrano.GetFishy", last(main).getDataString());
	}

	@Test
	public void exitAndBackAskFirstAndYesSavesAndFinishes() {
		Main main = launch("clev", 2, "hlev", 2).get();
		click(main, R.id.button4);
		assertEquals("Do you want to exit?", shadowOf(dialog()).getMessage());
		// No leaves the home screen open.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Do you want to quit the game?", shadowOf(dialog()).getMessage());
		// The saved values are wiped before Yes, so a clev of 2 afterwards can only come from the
		// save on exit.
		prefs().edit().clear().commit();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		assertEquals(2, prefs().getInt("clev", 0));
	}

	@Test
	public void theMenuSharesAndOpensTheStoreOrItsWebPage() {
		Main main = launch().get();
		Menu menu = shadowOf(main).getOptionsMenu();
		menu.performIdentifierAction(0, 0);
		// Share starts a chooser, whose wrapped intent sends plain text.
		Intent share = last(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		menu.performIdentifierAction(1, 0);
		assertEquals(STORE + "com.example.ringtone.playlist.pro", last(main).getDataString());

		// No store app here, only a browser: Unlock Levels falls back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.retrofishing"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the https page has a handler, and activity checking is on, so the store link cannot
		// start and the web page opens instead.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
		menu.performIdentifierAction(3, 0);
		assertEquals(web.getData(), last(main).getData());
	}

	@Test
	public void progressSavedOnDestroyComesBackOnTheNextLaunch() {
		ActivityController<Main> main = launch();
		GameView view = startGame(main.get(), R.id.buttonstart);
		catchAll(view);
		int total = HighScore.gettotscr();
		// Destroying the home screen saves the progress from the level just won.
		main.pause().stop().destroy();

		HighScore.clearScrs(); // a new process starts from nothing
		launch();
		// Winning level 1 raised both the current and the highest level to 2.
		assertEquals(2, HighScore.getCurrlev());
		assertEquals(2, HighScore.getHlev());
		assertEquals(total, HighScore.gettotscr());
	}
}
