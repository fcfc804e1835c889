package com.torrano.GetFishy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Game screen. Its state lives in static fields so other classes can reach the score pane, the
 * sound players and the mute flag without holding an instance.
 */
public class GetFishyActivity extends Activity {


	private  GameView mGameView;
	private static TextView mInfoView;
	private  Context cont=this;
	private static MenuItem mnu3;
	/**
	 * This is read once when the class loads. setLevel changes it later, and onCreate recomputes
	 * the counts from it.
	 */
	private static int level = HighScore.getCurrlev();	

	private static boolean mute=false;

	private static MediaPlayer fishSound;
	private static MediaPlayer failSound;
	private static MediaPlayer successSound;

	/**
	 * At level 1 this gives 30 fish and 28 nets. Each level adds 4 fish but only 1 net, so fish
	 * always start out ahead of nets.
	 */
	private static int fishCount=4*level+26;
	private static int netRemain=level+27;
	
	public static boolean isMuted(){return mute;}
	
	public static void setMuted(boolean f){ mute=f;}
	
	public static int getLevel() {

		return level;
	}


	public static void setLevel(int l) {

		level=l;

	}

	/**
	 * Initialization of the Activity after it is first created. Must at least
	 * call {@link android.app.Activity#setContentView setContentView()} to
	 * describe whats displayed in the screen.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fishactivity);

		 // The static initialisers ran only once, with the level current at class load, so the
		 // counts are recomputed for the level stored by setLevel.
		 fishCount=4*level+26;
		 netRemain=level+27;
		
		// Get a reference to our GameView so we can deal with it later
		mGameView = findViewById(R.id.game_view);

		// Pull in a reference to our TextView so we can update the header
		mInfoView = findViewById(R.id.score);


		// The pane is red while fish outnumber nets and green otherwise. updateScore applies the
		// same rule as the counts fall.
		if( 4*level+26>level+27){mInfoView.setTextColor(Color.rgb(0xe2, 0x1d, 0x3a));}
		else{mInfoView.setTextColor(Color.rgb(89, 0xff, 89));}
		// append keeps the view's layout text in front. The score always starts at 0 here.
		mInfoView.append(" Fish remaining: "+(4*level+26)+", Nets remaining: "+(level+27)+"\n Level "+level+" score: "+0);

		AdView adView = this.findViewById(R.id.adlayoutf);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		mGameView.setFocusable(true);
		mGameView.setFocusableInTouchMode(true);

		// New players are created on each onCreate, and the static getters hand out the most
		// recent ones, so the previous screen's players are released first. MediaPlayer.create
		// returns null if creation fails.
		if(fishSound!=null)fishSound.release();
		if(failSound!=null)failSound.release();
		if(successSound!=null)successSound.release();
		fishSound=MediaPlayer.create(cont, R.raw.fish);
		failSound=MediaPlayer.create(cont, R.raw.faild);
		successSound=MediaPlayer.create(cont, R.raw.succ);

	}
	
	public static MediaPlayer getFishSound(){return fishSound;}
	public static MediaPlayer getFailSound(){return failSound;}
	public static MediaPlayer getSuccessSound(){return successSound;}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		CreateMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuChoice(item);
	}

	/**
	 * Create the Menu for the options drop-up menu.<br>
	 * <ol>
	 * <li>Pause Game</li>
	 * <li>Try Again</li>
	 * <li>Sound ON/OFF</li>
	 * <li>Home</li>
	 * </ol>
	 *
	 * @param menu
	 *            {Menu}
	 */
	private void CreateMenu(Menu menu) {



		MenuItem mnu1 = menu.add(0, 0, 0, "Pause Game");
		mnu1.setIcon(R.drawable.pause);


		MenuItem mnu2 = menu.add(0, 1, 1, "Try Again");
		mnu2.setIcon(R.drawable.rotate);

		mnu3 = menu.add(0, 2, 2, "Sound ON/OFF");
		if(mute) mnu3.setIcon(R.drawable.silentoff);
		else	mnu3.setIcon(R.drawable.silent);

		MenuItem mnu7 = menu.add(0, 3, 3, "Home");
		mnu7.setIcon(R.drawable.revert);

	}

	private boolean MenuChoice(MenuItem item) {

		switch (item.getItemId()) {


		// Re-storing the current level also raises the highest level when needed. A new game
		// screen is then started through the action string.
		case 1:HighScore.setcurntgameovr(false);
		HighScore.setCurrlev(HighScore.getCurrlev());
		mGameView.Setbeforetry();
		Intent myIntent = new Intent(
				"com.torrano.GETFISHYACTIVITY");

		startActivity(myIntent);
		return true;

		case 0:
			new AlertDialog.Builder(cont).setIcon(R.drawable.play)
			.setTitle(R.string.Resume).setMessage(R.string.resume1)
			.setPositiveButton(R.string.yes, null)
			.setNegativeButton(R.string.home,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {



					// Returns home without changing the stored level.
					HighScore.setcurntgameovr(false);
					HighScore.setCurrlev(HighScore.getCurrlev());

					

					Intent homeIntent = new Intent(Intent.ACTION_MAIN);
					homeIntent.setClass(cont, Main.class);
					homeIntent
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					homeIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					cont.startActivity(homeIntent);
				}
			}).show();
			return true;

			


		case 2:
			// Flips mute and shows the icon for the new state. Main receives the value in onStop.
			if (mute == false) {
				mute = true;

				mnu3.setIcon(R.drawable.silentoff);
			}

			else {
				mnu3.setIcon(R.drawable.silent);

				mute = false;
			}

			return true;

		case 3:
			HighScore.setcurntgameovr(false);
			HighScore.setCurrlev(HighScore.getCurrlev());

			

			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.setClass(cont, Main.class);
			homeIntent
			.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			homeIntent
			.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			cont.startActivity(homeIntent);
			return true;
		}
		return false;

	}

	/**
	 * Update the Information pane with the remaining fish and nets and the
	 * score of the current level.
	 */
	public static void updateScore(int fkill,int net) {

		
		// fkill and net are the fish caught and nets used this level. For example, at level 2 with
		// 5 fish and 3 nets this shows 29 fish, 26 nets and a score of 110*5 = 550.
		fishCount=4*level+26-fkill;
		netRemain=level+27-net;

		
		
		if( fishCount>netRemain){mInfoView.setTextColor(Color.rgb(0xe2, 0x1d, 0x3a));}
		else{mInfoView.setTextColor(Color.rgb(89, 0xff, 89));} 
		
		// Each fish scores 100 at level 1, plus 10 for each level above that.
		mInfoView.setText(" Fish remaining: "+fishCount+", Nets remaining: "+netRemain+"\n Level "+level+" score: "+(100+10*(level-1))*fkill);


	}

	public static void updateScoreatFinish()
	{

		mInfoView.setText("    ");

	}

	public void stop()
	{
		finish();


	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Returning to this screen starts a fresh instance with the resume flag set, so the game
		// can use the counts saved in onStop. This one finishes, so Back does not return to it.
		HighScore.setResumeFlag(true);
		mGameView.Setbeforetry();
		Intent myIntent = new Intent("com.torrano.GETFISHYACTIVITY");
		startActivity(myIntent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();


	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();

		// Hands the mute state and remaining counts to Main and HighScore whenever the screen
		// leaves view.
		Main.setMuted(mute);
		HighScore.setResumeFishCount(fishCount);
		HighScore.setResumeNetCount(netRemain);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
