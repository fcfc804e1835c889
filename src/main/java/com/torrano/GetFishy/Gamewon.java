/*
 * Shows the closing screen after the last level is won. onCreate marks the game as over, picks a
 * one-to-three star image from HighScore's level star value, and prints the final level's score
 * and the total. onStart wires the single button, which stores the final level as current and
 * returns to Main.
 */
package com.torrano.GetFishy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

	public class Gamewon extends Activity {
		private TextView mView;
		
		@SuppressWarnings("deprecation")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.gamewon);
	        // Set here as well as in GameView, so the flag is true whenever this screen is
	        // created.
	        HighScore.setcurntgameovr(true);
	        
	            ImageView myImage = findViewById(R.id.staricongw);
			
			// Star values 1, 2 and 3 choose their image; any other value hides the image and frees
			// its layout space.
			if(HighScore.getLevelstar() == 1){
		    	  
			myImage.setImageResource(R.drawable.star1);}
			else if(HighScore.getLevelstar() == 2){
		    	  
				myImage.setImageResource(R.drawable.star2);}
			else if(HighScore.getLevelstar() == 3){
			
				myImage.setImageResource(R.drawable.star3);}
			else
				{
				myImage.setVisibility(View.GONE);
					}
			
	     
	        
	        mView = findViewById(R.id.textViewgw);
	        // Gameover.scr() is the final level's score, recorded before GameView added it to the total.
	        mView.setText("\n Congrats\n\n You Won Tuna Apps Net Fishing\n Last level Score: "+Gameover.scr()
	                +"\n  Total Score: "+HighScore.gettotscr());
	         
	    
	     
        
			
		}
		@Override
		public void onStart() {
			super.onStart();
			
			try {
				Button btn1gw = findViewById(R.id.buttongw);
				btn1gw.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						// The final level is stored, so Resume replays it: no level follows it.
						HighScore.setCurrlev(Gameover.lev());
	            		GetFishyActivity.setLevel(Gameover.lev());
	            		
	            		
	            		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
	            		homeIntent.setClass(getApplicationContext(), Main.class);
	            		homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            		startActivity(homeIntent);
					}
				});
				} catch (Exception e) {
					
				}
		}
		@Override
		public void onRestart() {
			super.onRestart();
			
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
			
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
		
		}

		
	}
