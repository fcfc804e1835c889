/*
 * Shows the stored best results from HighScore. onCreate fills a text view with the highest score
 * and highest unlocked level and picks a star image. onStart wires two buttons: one opens the
 * app's store page and one returns to Main. All data comes from static HighScore getters, and
 * nothing here writes back to them.
 */
package com.torrano.GetFishy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RealHighestScore extends Activity
{
	private TextView        mView1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.highscore);
        

         
   
      mView1 = findViewById (R.id.textViewh); 
      // The text is built once in onCreate, so it is not refreshed if HighScore changes while this
      // activity stays alive.
      mView1.setText("\n Highest score: " + HighScore.getHscr() + "\n Highest level unlocked: " + HighScore.getHlev());

      
          
              ImageView myImage = findViewById( R.id.staricon );
              
              // A highest level of 1 forces the empty star image before the star count is read;
              // e.g. getHlev()==1 with getHighstar()==3 still shows star0.
              if(HighScore.getHlev()==1)
        		  myImage.setImageResource(R.drawable.star0);
        	  else{
        		
        // Counts 1 to 3 map to the matching image; any other value, such as 0 or 4, falls to
        // star0.
        if(HighScore.getHighstar()==1)
        	 myImage.setImageResource(R.drawable.star1);
        else if(HighScore.getHighstar()==2)
        	 myImage.setImageResource(R.drawable.star2);
        
        
        else if(HighScore.getHighstar()==3)
            myImage.setImageResource(R.drawable.star3);
     
        else 
            myImage.setImageResource(R.drawable.star0);
        	  }
   
    }	
    @Override
    public void onStart() {
    	
        super.onStart();
        
        // Listeners are set in onStart, so they are attached anew, replacing the previous ones,
        // each time the activity becomes visible again. The try surrounds only the lookup and
        // registration, not the later click.
        try{
            Button btnr = findViewById(R.id.buttonh);
            btnr.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // Open the store page to rate the app
            	Intent ratein = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torrano.GetFishy"));
              	 startActivity(ratein);
             
            }} );

          }catch(Exception e){}
    	
    	
try{

           	Button btn1 = findViewById(R.id.buttonhh);

            btn1.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {

            	// Main is named as an explicit class, so this intent always targets it whatever
            	// action it carries.
            	Intent homeIntent = new Intent(Intent.ACTION_MAIN); 
                homeIntent.setClass(getApplicationContext(), Main.class); 
                homeIntent. setFlags (Intent.FLAG_ACTIVITY_SINGLE_TOP); 
 homeIntent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP); 
                
                startActivity(homeIntent);
            	
            	
             
            }} );
}catch(Exception e){}
    	

    }

    /**
     * The remaining lifecycle callbacks only pass through to Activity and add no behavior.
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
