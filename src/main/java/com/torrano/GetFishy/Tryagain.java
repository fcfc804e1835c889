/*
 * Shows the outcome of a failed attempt, using Gameover's fish count and score and HighScore's
 * running total, and wires two buttons in onStart. One returns to Main. The other removes the
 * attempt's score from the total and restarts the same level, Gameover.lev(), rather than the next
 * one as Suc does.
 */
package com.torrano.GetFishy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Tryagain extends Activity
{
	
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playagain);
        
          
      TextView tx = findViewById(R.id.textViewtt);   
      // Unlike Suc, no level number or nets count is shown, only the attempt's catch, its score
      // and the total.
      tx.setText( "\n  Total fish caught: " + Gameover.fishkill()  + " Score: " + Gameover.scr() + "\n  Total Score: " + HighScore.gettotscr() + "");

    	
    	
    }
    

    	
    
    
    @Override
    public void onStart() {
    	
        super.onStart();
        
        try{
             Button btn1 = findViewById(R.id.buttontt);

            btn1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {

            	// Same return path as the other result screens: an explicit intent to Main.
            	Intent homeIntent = new Intent(Intent.ACTION_MAIN); 
                homeIntent.setClass(getApplicationContext(), Main.class); 
                homeIntent. setFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP); 
 homeIntent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                
                startActivity(homeIntent);
            	
            	
             
            }} );
        }catch(Exception e){}
        
        try{
            Button btn1 = findViewById(R.id.buttonttt);

            btn1.setOnClickListener(new View.OnClickListener(){
           public void onClick(View view) {
            // Take this attempt's score back out of the total before replaying the level
           	// Example: a total of 500 with an attempt score of 120 is stored as 380, so the replay
           	// does not count the failed attempt.
           	HighScore.setTotscr(HighScore.gettotscr() - Gameover.scr(),Gameover.lev());
                // The level stays Gameover.lev() in both places, so the replay repeats the level
                // just played. The total is adjusted before the game starts.
                HighScore.setCurrlev(Gameover.lev());
                GetFishyActivity.setLevel(Gameover.lev());
              
           	  // Launched by action string, as in Suc, and resolved to whichever activity declares
           	  // it.
           	  startActivity(new Intent("com.torrano.GETFISHYACTIVITY"));
           
        }} );
	}catch(Exception e){}
   
    }

    /**
     * The remaining lifecycle callbacks only pass through to Activity.
     */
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
