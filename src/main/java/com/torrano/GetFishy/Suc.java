/*
 * Shows the results screen after a level is passed. onCreate marks the current game as over in
 * HighScore and shows the level's star rating and a summary read from Gameover's static getters.
 * onStart wires two buttons, and both write level Gameover.lev()+1 to HighScore and
 * GetFishyActivity. One then returns to Main; the other starts the game directly through the
 * GETFISHYACTIVITY action.
 */
package com.torrano.GetFishy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Suc extends Activity {



public static void Sucscr(int scr){
}
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.suc);

     
        // The flag is raised as soon as the screen is created, whichever button the player later
        // picks.
        HighScore.setcurntgameovr(true);
        
        ImageView myImage = findViewById( R.id.staricons );
        
        // Star counts 1 to 3 pick the matching image. Any other count hides the icon with GONE, so
        // it takes no layout space, rather than showing an empty star as RealHighestScore does.
        if(HighScore.getLevelstar()==1)
       	 myImage.setImageResource(R.drawable.star1);
       else if(HighScore.getLevelstar()==2)
       	 myImage.setImageResource(R.drawable.star2);
       
       
       else if(HighScore.getLevelstar()==3)
           myImage.setImageResource(R.drawable.star3);
    
       else 
           myImage.setVisibility(View.GONE);
        
	      TextView tx = findViewById(R.id.textViewb);
          // Levels 1 to 5 are reported as Tuna levels by their own number, and 6 and up as Shark
          // levels renumbered from 1. E.g. lev 7 prints Shark Level 2, while the score line still
          // says Level 7.
          if  ( Gameover.lev()  <6)
	      tx.setText( "Tuna Level " + Gameover.lev() + " passed!!\n\n  Total fish caught: " + Gameover.fishkill()  + "(All)" + "\n  Nets saved: " + Gameover.unnet() + "\n  Level " + Gameover.lev()  + " Score: " + Gameover.scr() + "\n  Total Score: " + HighScore.gettotscr() + "");
          else
        	  tx.setText( "Shark Level " + (Gameover.lev()-5) + " passed!!\n\n  Total fish caught: " + Gameover.fishkill()  + "(All)" + "\n  Nets saved: " + Gameover.unnet() + "\n  Level " + Gameover.lev()  + " Score: " + Gameover.scr() + "\n  Total Score: " + HighScore.gettotscr() + ""); 
       
       		
    	}
    @Override
    public void onStart() {
    	
        super.onStart();

        try{
            Button btn1 = findViewById(R.id.buttonb);
                
            btn1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
            		
                	// Both the stored current level and GetFishyActivity's level move on by one;
                	// e.g. after level 4 both become 5.
                	HighScore.setCurrlev(Gameover.lev()+1); 
                	
            	GetFishyActivity.setLevel(Gameover.lev()+1);
                
            	// Unlike the other button, this one returns to Main instead of starting the next
            	// level.
            	Intent homeIntent = new Intent(Intent.ACTION_MAIN); 
                homeIntent.setClass(getApplicationContext(), Main.class); 
                homeIntent. setFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP); 
                homeIntent. setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP); 
               
                startActivity(homeIntent);
               
            }} );
        }catch(Exception e){}

        try{
            Button btn1 = findViewById(R.id.buttonbb);
                
            btn1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
            
            	// At level 12 or above the click does nothing, so no level after 12 can be started
            	// from here. The next level is only written when the game is actually launched.
            	if(Gameover.lev()<12){
            		HighScore.setCurrlev(Gameover.lev()+1); 
                	
                GetFishyActivity.setLevel(Gameover.lev()+1); 
                // The game is started by the custom action string, not an explicit class, so
                // Android resolves it to whichever activity declares that action.
                startActivity(new Intent("com.torrano.GETFISHYACTIVITY"));
            		
            	}
               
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
