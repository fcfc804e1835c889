/*
 * Plain JUnit tests, run without Robolectric, of the static scoring and progress rules in
 * HighScore and Gameover. They cover stars from saved nets, the best star, the values that only
 * ever rise, and a level's score. The state is static and lasts across tests, so newPlayer resets
 * it before each one.
 */
package com.torrano.GetFishy;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/** The scoring and progress rules that the screens rest on. */
public class RulesTest {

	@Before
	public void newPlayer() {
		// clearScrs leaves the highest values alone, so these are reset separately.
		HighScore.clearScrs();
		HighScore.setHlev(1);
		HighScore.setHscr(0);
		HighScore.setHstar(0);
	}

	/**
	 * Setting the level and then the saved nets records that level's star, which is read back
	 * here.
	 */
	private static int win(int level, int netsSaved) {
		HighScore.setCurrlev(level);
		HighScore.setUnNet(netsSaved);
		return HighScore.getLevelstar();
	}

	@Test
	public void netsSavedEarnOneTwoOrThreeStars() {
		// Up to 3 saved nets earn one star, 4 to 7 earn two, and 8 or more earn three.
		assertEquals(1, HighScore.getUnnetLevelStar(0, 3));
		assertEquals(2, HighScore.getUnnetLevelStar(0, 4));
		assertEquals(2, HighScore.getUnnetLevelStar(0, 7));
		assertEquals(3, HighScore.getUnnetLevelStar(0, 8));
	}

	@Test
	public void theBestStarIsTheAverageOfTheLevelsAndIsKept() {
		assertEquals(0, HighScore.CalcHstar());
		// Winning at the highest level also raises the best star.
		assertEquals(3, win(2, 8));
		assertEquals(3, HighScore.getHighstar());
		assertEquals(2, win(3, 4));
		assertEquals(3, win(4, 9));
		assertEquals(2, HighScore.CalcHstar()); // (3+2+3)/3
		assertEquals(3, HighScore.getHighstar());

		HighScore.setHstar(0);
		HighScore.setHlev(6);
		win(4, 9); // below the highest level the best star stays
		assertEquals(0, HighScore.getHighstar());
	}

	@Test
	public void progressOnlyRaisesTheHighestValuesAndANewGameKeepsThem() {
		HighScore.setCurrlev(5);
		HighScore.setCurrlev(2);
		assertEquals(5, HighScore.getHlev());
		HighScore.setTotscr(1500, 2);
		HighScore.setTotscr(200, 2);
		assertEquals(1500, HighScore.getHscr());
		assertEquals(200, HighScore.gettotscr());
		HighScore.setHstar(2);

		HighScore.clearScrs();
		assertEquals(0, HighScore.gettotscr());
		assertEquals(1, HighScore.getCurrlev());
		assertEquals(5, HighScore.getHlev());
		assertEquals(1500, HighScore.getHscr());
		assertEquals(2, HighScore.getHighstar());
	}

	@Test
	public void aLevelScoresItsFishAndSavedNetsByLevel() {
		Gameover.Gameovr(30, 5, 3);
		// Level 3 pays 120 per fish, as GameTest shows, so 30 fish give 3600 and the 5 saved nets
		// give the other 1200.
		assertEquals(4800, Gameover.scr());
	}
}
