/*
 * Keeps the last ended level's fish caught, nets saved and level number in static fields. scr()
 * turns them into that level's score: 100 per fish plus 10 for each level above one, and twice
 * that per saved net.
 */
package com.torrano.GetFishy;

public class Gameover {
	private static int scr = 0;
	private	static int unnetcount = 0;
	private static int level = 1;
	
	static public void Gameovr(int scrr, int unnet, int l) {

		scr = scrr;
		unnetcount = unnet;
		level = l;
	}
	static public int scr() {
		return  scr*((level-1)*10+100)+unnetcount*((level-1)*20+200);
	}
	static public int fishkill() {
		return scr;
	}
	static public int unnet() {
		return unnetcount;
	}
	static public int lev() {
		return level;
	}	
	
}
