/*
 * Shows the result screen for a lost level and offers two ways on. onCreate builds the summary
 * from the results GameView stored in Gameover when the level ended, plus the running total in
 * HighScore. onStart wires the buttons. Each button first takes the lost level's score back out of
 * the total and keeps the same level as current. One button then returns to Main and the other
 * opens the game screen again.
 */
package com.torrano.GetFishy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

	public class Fail extends Activity {

		@SuppressWarnings("deprecation")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.fail);
			
	            ImageView myImage = findViewById(R.id.stariconf);
			
			// A lost level always shows the empty star image.
			myImage.setImageResource(R.drawable.star0);
	     
	        TextView tx = findViewById(R.id.textViewa);
	        // Levels 1 to 5 are Tuna levels and later ones are Shark levels numbered again from
	        // one, so level 7 reads as Shark Level 2. The target shown is the level's fish total,
	        // 4*lev+26, which is 54 at level 7.
	        if(Gameover.lev()<6){
	    	tx.setText("Tuna Level "+Gameover.lev()+" failed!!"+"\n\n  Total fish caught: "+Gameover.fishkill()+"/"+(Gameover.lev()*4+26)+
	    			"\n  Nets saved: "+0+"\n  Level "+Gameover.lev()+" Score: "+Gameover.scr()+"\n  Total Score: "+HighScore.gettotscr());
	        }
	        else{
		    	tx.setText("Shark Level "+(Gameover.lev()-5)+" failed!!"+"\n\n  Total fish caught: "+Gameover.fishkill()+"/"+(Gameover.lev()*4+26)+
		    			"\n  Nets saved: "+0+"\n  Level "+Gameover.lev()+" Score: "+Gameover.scr()+"\n  Total Score: "+HighScore.gettotscr());
		        }
	        
		
		
		}
		@Override
		public void onStart() {
			super.onStart();
			
			try {
				Button btn1 = findViewById(R.id.buttona);
				btn1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
	    		    	// GameView added this level's score to the total when the level was lost,
	    		    	// and subtracting Gameover.scr() removes it again. A loss at level 3 with
	    		    	// 20 fish caught takes 20*120 = 2400 back off.
	    		    	HighScore.setTotscr(HighScore.gettotscr()-Gameover.scr(), Gameover.lev());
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
			
			try {
				Button btn1a = findViewById(R.id.buttonaa);
				btn1a.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
	    		    	HighScore.setTotscr(HighScore.gettotscr()-Gameover.scr(), Gameover.lev());
	    		    	HighScore.setCurrlev(Gameover.lev());
	            		GetFishyActivity.setLevel(Gameover.lev());
						// Same bookkeeping as the home button, then the game screen opens by its
						// action name at the level just stored.
						startActivity(new Intent("com.torrano.GETFISHYACTIVITY"));
					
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
