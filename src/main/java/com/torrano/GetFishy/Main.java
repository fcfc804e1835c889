/*
 * Runs the start screen. It loads saved progress from private preferences into HighScore's static
 * fields, counts launches, and on some launches shows a promotional dialog. Buttons wired in
 * onStart start a new or resumed game, open other screens or the store, or quit. Quitting by Back
 * or by the exit button writes HighScore back under the same keys and then finishes, and onDestroy
 * writes them once more. The static mute flag moves between screens: it is passed to
 * GetFishyActivity when a game starts, and that activity's onStop hands it back through setMuted.
 */
package com.torrano.GetFishy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class Main extends Activity {

	/**
	 * Each key below is read once in onCreate and written by the Back dialog, the exit dialog and
	 * onDestroy, so a new saved field needs all four places.
	 */
	private static final String HIGHEST_LEVEL_KEY = "hlev";

	private static final String HIGHEST_SCORE_KEY = "hscr";

	private static final String HIGHEST_STAR_KEY = "hstar";

	private static final String CURRENT_LEVEL_KEY = "clev";

	private static final String CURRENT_SCORE_KEY = "cscr";

	private static final String CURRENT_NETSAVED_KEY = "cnet";

	private SharedPreferences prefs;

	private String prefName = "MyPref";

	/**
	 * Launch counter, increased in onCreate but stored only when preferences are written on quit
	 * or destroy.
	 */
	private int musage=0;
	private static final String NUMBEROFUSE="numusage";

	private static MenuItem mnu3;

	/**
	 * Sent to GetFishyActivity when a game starts and returned by that activity's onStop.
	 */
	private static boolean mute = false;

	/**
	 * Assigned at the end of onCreate and read later by the exit button's dialog.
	 */
	Context cont;

	public static void setMuted(boolean f){ mute=f;}

	/**
	 * Offers another store listing. OK first tries a market: URI and, if starting it throws, falls
	 * back to the web store page; a failure of both is ignored.
	 */
	private void pro()
	{



		new AlertDialog.Builder(this)
		.setIcon(R.drawable.ico)
		.setTitle("Donate, Try Pro")
		.setMessage("Try Pro version to support development.\n\nFeatures:\nExtra Levels\nExtra stealth\nNo Ads.\n\nNow 50% OFF")
		.setPositiveButton("OK", 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				try{

					Intent ratein = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ "com.example.retrofishing"));
					startActivity(ratein);
				}catch(Exception h)
				{
					try{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+
								"com.example.retrofishing"));
						startActivity(browserIntent);

					}catch(Exception e)
					{}
				}


			}
		})

		.setNegativeButton("Later", null).show();
	}
	
	private void  Tool()
	{
		try{
		// Same store fallback as pro, but the whole dialog build is inside the try as well.
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.tool)
		.setTitle("Toolbox eXtreme")
		.setMessage(R.string.tool)
		.setPositiveButton("Try now", 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) { 
				try{

					Intent ratein = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id="+"com.example.androidxtremeoptimizerpro"));

					startActivity(ratein);
				}catch(Exception h)
				{
					try{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+
								"com.example.androidxtremeoptimizerpro"));
						startActivity(browserIntent);

					}catch(Exception e)
					{}
				}


			}
		})

		.setNegativeButton("Later", null).show();
		}catch(Exception e){}
	}
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Any failure here leaves HighScore as it was, and prefs may stay null.
		try{
			prefs = getSharedPreferences(prefName, MODE_PRIVATE);
			
			// A missing key reads as 0, so the first launch counts as 1.
			musage=prefs.getInt(NUMBEROFUSE, 0);
			
			musage++;
			// The current level is set before the nets count, so setUnNet files the count under
			// the loaded level.
			HighScore.setCurrlev(prefs.getInt(CURRENT_LEVEL_KEY, 1));
			HighScore.setUnNet(prefs.getInt(CURRENT_NETSAVED_KEY, 0));
			// setCurrlev may have raised hLev to the current level; this then puts the stored
			// record in its place.
			HighScore.setHlev((prefs.getInt(HIGHEST_LEVEL_KEY, 1)));
			HighScore.setHscr((prefs.getInt(HIGHEST_SCORE_KEY, 0)));
			HighScore.setHstar((prefs.getInt(HIGHEST_STAR_KEY, 0)));
			// The stored record score is loaded on the line above first, so setTotscr raises it
			// only if the current total is higher.
			HighScore.setTotscr((prefs.getInt(CURRENT_SCORE_KEY, 0)),(prefs.getInt(CURRENT_LEVEL_KEY, 1)));
		}catch(Exception e){}
		
		// Launches 3, 8, 13 and so on show pro; launches 4, 9, 14 and so on show Tool.
		if(musage%5==3)
			pro();
		
		if(musage%5==4)
			Tool();

		cont=this;




	}

	/**
	 * Returning true consumes Back, so the screen stays open unless the user confirms.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handle the back button
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Ask the user if they want to quit
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(R.string.quit)
			.setMessage(R.string.stop1)
			.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {

					prefs = getSharedPreferences(prefName, MODE_PRIVATE);
					try{
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt(HIGHEST_LEVEL_KEY, HighScore
								.getHlev());
						editor.putInt(HIGHEST_SCORE_KEY, HighScore
								.getHscr());
						editor.putInt(HIGHEST_STAR_KEY, HighScore
								.getHighstar());
						editor.putInt(CURRENT_LEVEL_KEY, HighScore
								.getCurrlev());
						editor.putInt(CURRENT_SCORE_KEY, HighScore
								.gettotscr());
						editor.putInt(CURRENT_NETSAVED_KEY, HighScore
								.getUnNet());
						
						editor.putInt(NUMBEROFUSE, musage);

						// commit writes synchronously and runs before finish, so progress is
						// stored before the screen closes.
						editor.commit();
				
						finish();
					}catch(Exception e){}
					
				}
			}).setNegativeButton(R.string.no, null).show();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each button has its own try, so a missing view skips only that button.
		try{
			Button btnr = findViewById(R.id.button9);
			btnr.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// Unlike pro, this has no web fallback, and a failure here is not caught.
					Intent ratein = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ "com.torrano.GetFishy"));
					startActivity(ratein);

				}
			});
		} catch (Exception u1) {
		}

		try {
			Button btne = findViewById(R.id.button4);
			btne.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {

					// Same save-and-finish path as the Back dialog.
					new AlertDialog.Builder(cont)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.quit)
					.setMessage(R.string.stop2)
					.setPositiveButton(R.string.yes,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

							prefs = getSharedPreferences(
									prefName, MODE_PRIVATE);
							try{
								SharedPreferences.Editor editor = prefs
								.edit();
								editor.putInt(HIGHEST_LEVEL_KEY,
										HighScore.getHlev());
								editor.putInt(HIGHEST_SCORE_KEY,
										HighScore.getHscr());
								editor.putInt(HIGHEST_STAR_KEY,
										HighScore.getHighstar());
								editor.putInt(CURRENT_LEVEL_KEY,
										HighScore.getCurrlev());
								editor.putInt(CURRENT_SCORE_KEY,
										HighScore.gettotscr());
								editor.putInt(CURRENT_NETSAVED_KEY,
										HighScore.getUnNet());
								editor.putInt(NUMBEROFUSE, musage);

								editor.commit();
						
								finish();
							}catch(Exception e){}
						}
					}).setNegativeButton(R.string.no, null).show();
				}
			});
		} catch (Exception w) {
		}

		try {

			Button btn2 = findViewById(R.id.buttonstart);
			btn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					// A new game resets the run and level before starting the game screen, which
					// reads both in its own onCreate.
					HighScore.clearScrs();
					GetFishyActivity.setLevel(1);
					Intent i = new Intent(
							"com.torrano.GETFISHYACTIVITY");

					startActivity(i);
					// Set after startActivity, which does not run the new screen's onCreate before
					// this handler returns, so the game screen still reads the value when it
					// builds its menu.
					GetFishyActivity.setMuted(mute);

				}
			});
		} catch (Exception h) {
		}

		try {

			Button btn5 = findViewById(R.id.buttonresume);
			btn5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Resume keeps HighScore's current level and loaded counts instead of clearing
					// them.
					GetFishyActivity.setLevel(HighScore.getCurrlev());

					Intent i = new Intent(
							"com.torrano.GETFISHYACTIVITY");

					startActivity(i);
					
					GetFishyActivity.setMuted(mute);

				}
			});
		} catch (Exception h) {
		}

		try {

			Button btn1 = findViewById(R.id.button1);
			btn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent i = new Intent("com.torrano.ACT11");
					startActivity(i);
				}
			});
		} catch (Exception h) {
		}

		try {

			Button btn3 = findViewById(R.id.button3);
			btn3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(
							"com.torrano.REALHIGHESTSCORE");
					startActivity(myIntent);
				}
			});
		} catch (Exception h) {
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		CreateMenuMain(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuChoiceMain(item);
	}

	/**
	 * Create the Menu for the options drop-up menu.<br>
	 * <ol>
	 * <li>Share Game</li>
	 * <li>More Apps</li>
	 * <li>Unlock Levels</li>
	 * </ol>
	 * 
	 * @param menu
	 *            {Menu}
	 */
	private void CreateMenuMain(Menu menu) {

		MenuItem mnu2 = menu.add(0, 0, 0, "Share Game");
		mnu2.setIcon(R.drawable.share);

		MenuItem mnu4 = menu.add(0, 1, 1, "More Apps");
		mnu4.setIcon(R.drawable.more);

		
		// Id 3 is used, so the handler's case 3 matches this item.
		MenuItem mnu7 = menu.add(0, 3, 3, "Unlock Levels");
		mnu7.setIcon(R.drawable.ico);

	}

	/**
	 * Handle the case when an item in the menu is chosen.
	 * 
	 * @return true if the item was handled
	 */
	private boolean MenuChoiceMain(MenuItem item) {

		switch (item.getItemId()) {

		case 0:

			try {
				// Sends a plain-text share to whatever app the user picks in the chooser; failures
				// are ignored.
				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "Link to download TunaApps Net Fishing https://market.android.com/details?id=com.torrano.GetFishy";
				sharingIntent
				.putExtra(
						android.content.Intent.EXTRA_SUBJECT,
						"Recommended Android Game, TunaApps Net Fishing");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						shareBody);
				startActivity(Intent.createChooser(sharingIntent,
						"Share via"));
			} catch (Exception e) {
			}
			return true;

		case 1:
			try {

				Intent ratein = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ "com.example.ringtone.playlist.pro"));
				startActivity(ratein);
			} catch (Exception e) {
			}

			return true;

		// No menu item with id 2 is added in CreateMenuMain
		case 2:
			if (mute == false) {
				mute = true;
				mnu3.setIcon(R.drawable.silentoff);
			}

			else {
				mnu3.setIcon(R.drawable.silent);
				mute = false;
			}

			return true;

		case 3:try{

			// Same market-then-web fallback as the OK button in pro.
			Intent ratein = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ "com.example.retrofishing"));
			startActivity(ratein);
		}catch(Exception h)
		{
			try{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+
						"com.example.retrofishing"));
				startActivity(browserIntent);

			}catch(Exception e)
			{}
		}
		return true;

		}
		return false;

	}

	@Override
	public void onRestart() {
		super.onRestart();	

	}

	@Override
	public void onResume() {
		super.onResume();


	}

	/**
	 * Invoked when the Activity loses user focus.
	 */
	@Override
	public void onPause() {
		super.onPause();


	}

	@Override
	public void onStop() {
		super.onStop();


	}

	/**
	 * Saves the same keys once more. If onCreate never set prefs, the exception is caught and
	 * nothing is written.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		try {

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(HIGHEST_LEVEL_KEY, HighScore.getHlev());
			editor.putInt(HIGHEST_SCORE_KEY, HighScore.getHscr());
			editor.putInt(HIGHEST_STAR_KEY, HighScore.getHighstar());
			editor.putInt(CURRENT_LEVEL_KEY, HighScore.getCurrlev());
			editor.putInt(CURRENT_SCORE_KEY, HighScore.gettotscr());
			editor.putInt(CURRENT_NETSAVED_KEY, HighScore.getUnNet());
			editor.putInt(NUMBEROFUSE, musage);
			editor.commit();
		} catch (Exception e) {
		}
	}


}
