/*
 * Runs one level of the net-fishing game on a SurfaceView. The constructor reads the current level
 * from HighScore, which fixes the fish total (4*lev+26), the net allowance (lev+27) and the
 * background. When the surface appears, the fish and octopus sprites are created and a
 * GameLoopThread starts; when the surface goes away, the thread is stopped and joined. Each
 * counted tap spends a net, removes octopuses and fish under the finger and reports progress to
 * GetFishyActivity. A win, a loss or a confirmed quit goes through GameOver, which records the
 * result in Gameover and HighScore and starts the next screen.
 */
package com.torrano.GetFishy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {
		
		/**
		 * Replaced by a fresh thread on every surfaceCreated; being static, it refers to the loop
		 * of the most recent surface.
		 */
		public static GameLoopThread gameLoopThread;
		private List<Sprite> sprites = new ArrayList<Sprite>();
		private List<OctoSprite> osprites = new ArrayList<OctoSprite>();
		private List<TempSprite> temps = new ArrayList<TempSprite>();
		private List<ConstSprite> tempsc = new ArrayList<ConstSprite>();
		private long lastClick;
		private Bitmap bmpNet ;
		/**
		 * Read once when the view is built, so the level to play must be in HighScore before this
		 * view is created.
		 */
		private int lev = HighScore.getCurrlev();
		/**
		 * Nets are always fewer than fish, since lev+27 < 4*lev+26 for any level of 1 or more. At
		 * level 1 there are 28 nets for 30 fish, so some nets must catch two fish.
		 */
		private int netcount = lev+27;
		private int fishcount =  lev*4+26;
		private int fishkillcount = 0; 
		private int netuse = 0;
		
		/**
		 * Cleared once the level is decided; after that, touches only refresh the final score
		 * display instead of reporting counts.
		 */
		private boolean isupdatable = true; 
		private Vibrator vb;
		private boolean levelWon ;
		private boolean levelLost;
		/**
		 * Default surface size until surfaceChanged reports the real one.
		 */
		private int Height = 600;
		private int Width = 400;
		
		private Bitmap bmpconst;
		private BitmapFactory.Options options;
		Context cont;
		private Bitmap art;


public GameView(Context context, AttributeSet attrs) {
			
			super(context, attrs);
			requestFocus();
			cont = context	;
			gameLoopThread = new GameLoopThread(this);
			options = new BitmapFactory.Options();
			// Sampling by 4 decodes the background at a quarter of its width and height;
			// surfaceChanged stretches it back over the surface.
			options.inSampleSize = 4;
			// Levels 1 to 3 use l1, 4 to 7 use l2, and 8 upward use l3.
			if(lev<=3){
			    art = BitmapFactory.decodeResource(getResources(), R.drawable.l1, options);}
			else if(lev>3&&lev<=7){ art = BitmapFactory.decodeResource(getResources(), R.drawable.l2, options);}
			else if(lev>7){art = BitmapFactory.decodeResource(getResources(), R.drawable.l3, options);}
			
		
			getHolder().addCallback(new SurfaceHolder.Callback() {
				

				public void surfaceDestroyed(SurfaceHolder holder) {
					// join can be interrupted, so it is retried until the loop thread has ended
					// and this callback does not return while the thread still runs.
					boolean retry = true;
					gameLoopThread.setRunning(false);
					while (retry) {
						try {
							gameLoopThread.join();
							retry = false;
						} catch (InterruptedException e) {
						}
					}
				}



				public void surfaceCreated(SurfaceHolder holder) {
                    // On a resumed game the stored counts are what remained, so kills and used
                    // nets are derived from the level's totals. At level 2 with 10 fish and 20
                    // nets left, 34-10 = 24 fish count as caught and 29-20 = 9 nets as used.
                    if(HighScore.getResumeFlag()){
						
                    	fishcount = HighScore.getResumeFishCount();
                    	netcount = HighScore.getResumeNetCount();
						fishkillcount = lev*4+26 - fishcount;	
						netuse = lev+27 - netcount;
						HighScore.setResumeFlag(false);
						GetFishyActivity.updateScore(fishkillcount,netuse);
						
						
					}
					
					
					// A surface that comes back keeps the fish and octopuses still swimming, and
					// gets a new loop thread, since a thread that has run cannot start again.
					if(sprites.isEmpty())createSprites();
					gameLoopThread = new GameLoopThread(GameView.this);
					gameLoopThread.setRunning(true);
					boolean retry = true;

					while (retry) {
						try {
							gameLoopThread.start();
							retry = false;
						} catch (Exception e) {
						}
					}
				}

				public void surfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
					
					 Height = height;
					 Width = width;
					 // Rebuilt from the quarter-size art on every size change and stretched to
					 // exactly the surface size on each axis, without keeping the aspect ratio.
					 bmpconst = getResizedBitmap(art, Height, Width);
					
				}
			});
			bmpNet = BitmapFactory.decodeResource(getResources(), R.drawable.net);
			
			// Until surfaceChanged supplies the scaled background, onDraw draws this quarter-size
			// l1 image.
			if(getWidth()<=400&&getHeight()<=400)
			bmpconst = BitmapFactory.decodeResource(getResources(), R.drawable.l1, options);
			else
				bmpconst = BitmapFactory.decodeResource(getResources(), R.drawable.l1, options);
		}
		/**
		 * Hides the view, stores its level in HighScore and GetFishyActivity, and writes
		 * HighScore's unused-net count back to it unchanged.
		 */
		public void Setbeforetry(){
			setVisibility(View.INVISIBLE);
			HighScore.setCurrlev(lev);
			HighScore.setUnNet(HighScore.getUnNet());
			GetFishyActivity.setLevel(lev);
		}
		
		// Adds one fish of each kind g1..g<lev> per round, then tops up with g1 and adds one octopus per level.
		private void createSprites() {
			// q counts fish added; each pass adds lev fish, so the loop fills the largest multiple
			// of lev not above fishcount. At level 3, 38 fish gives 12 passes of 3 (36), then the
			// loop below adds 38%3 = 2 more g1.
			int q=0;
			while(q<fishcount-fishcount%lev){
			if(lev ==1){sprites.add(createSprite(R.drawable.g1));q+=1;}
			if(lev ==2){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));q+=2;}
			if(lev ==3){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				q+=3;}
			if(lev ==4){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));q+=4;
			}
			if(lev ==5){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				q+=5;
			}
			if(lev ==6){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				sprites.add(createSprite(R.drawable.g6));
				q+=6;}
			if(lev ==7){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				sprites.add(createSprite(R.drawable.g6));
				sprites.add(createSprite(R.drawable.g7));
				q+=7;
				}
			if(lev ==8){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				sprites.add(createSprite(R.drawable.g6));
				sprites.add(createSprite(R.drawable.g7));
				sprites.add(createSprite(R.drawable.g8));
				q+=8;
			}
			if(lev ==9){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				sprites.add(createSprite(R.drawable.g6));
				sprites.add(createSprite(R.drawable.g7));
				sprites.add(createSprite(R.drawable.g8));
				sprites.add(createSprite(R.drawable.g9));
				q+=9;
			}
			if(lev ==10){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				sprites.add(createSprite(R.drawable.g6));
				sprites.add(createSprite(R.drawable.g7));
				sprites.add(createSprite(R.drawable.g8));
				sprites.add(createSprite(R.drawable.g9));
				sprites.add(createSprite(R.drawable.g10));
				q+=10;
			}
			if(lev ==11){
				sprites.add(createSprite(R.drawable.g1));
				sprites.add(createSprite(R.drawable.g2));
				sprites.add(createSprite(R.drawable.g3));
				sprites.add(createSprite(R.drawable.g4));
				sprites.add(createSprite(R.drawable.g5));
				sprites.add(createSprite(R.drawable.g6));
				sprites.add(createSprite(R.drawable.g7));
				sprites.add(createSprite(R.drawable.g8));
				sprites.add(createSprite(R.drawable.g9));
				sprites.add(createSprite(R.drawable.g10));
				sprites.add(createSprite(R.drawable.g11));
				q+=lev;
			}
			
		}
			
			int r = 0;
			while(r<fishcount%lev){
				
				r ++;
				sprites.add(createSprite(R.drawable.g1));
			}
			for(int  o = 0; o<lev; o++){
			osprites.add(createOSprite(R.drawable.o1));
			}
			
			// The vibrator is fetched only here and onTouchEvent and GameOver use it, so sprites
			// must be created before the first touch.
			vb = (Vibrator)cont.getSystemService(Context.VIBRATOR_SERVICE);
			// Puts the level's totals back. A resume left fishcount and netcount at the remaining
			// amounts, so only the fish still swimming were made above, but the win and net checks
			// compare against totals. At level 2 with 10 fish left, 10 fish are made, fishcount
			// returns to 34, and 24 earlier kills plus these 10 win.
			fishcount = 4*lev + 26;
			netcount = lev +27;
		}

		

		private Sprite createSprite(int resouce) {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), resouce);
			return new Sprite(this, bmp);
		}
		private OctoSprite createOSprite(int resouce) {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), resouce);
			return new OctoSprite(this, bmp);
		}
		/**
		 * Scale factors are target over source per axis; note the height parameter comes before
		 * the width. A 270-wide, 480-high bitmap resized to height 1920 and width 1080 is scaled
		 * by 4 both ways.
		 */
		public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
			int width = bm.getWidth();
			int height = bm.getHeight();
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		}
		

		@SuppressLint("DrawAllocation")
		@Override
		protected void onDraw(Canvas canvas) {
			
			// Layers go back to front: blue fill, background, ConstSprites, net splashes, fish,
			// then octopuses, so octopuses cover any fish beneath them.
			canvas.drawColor(Color.BLUE);	
			canvas.drawBitmap(bmpconst, 0, 0, null);
			// Counting down keeps the earlier indices valid should an entry leave its list during
			// the pass.
			for (int i = tempsc.size() - 1; i >= 0; i--) {
				ConstSprite tempsp = tempsc.get(i);
				tempsp.onDraw(canvas);
			}
			for (int i = temps.size() - 1; i >= 0; i--) {
				TempSprite temp = temps.get(i);
				temp.onDraw(canvas);
			}
			for (Sprite sprite : sprites) {
				sprite.onDraw(canvas);
			}
			for (OctoSprite osprite : osprites) {
				osprite.onDraw(canvas);
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			
			// Only a finger going down casts a net. Taps within 300 ms of the last counted tap are
			// ignored and use no net.
			if (event.getAction() == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - lastClick > 300) {
				// The net is spent before any hit is checked; an octopus hit refunds it below.
				netuse = netuse +1;	
				lastClick = System.currentTimeMillis();
				float x = event.getX();
				float y = event.getY();
				// Sprite removal and the win and loss checks run while holding the holder's lock.
				synchronized (getHolder()) {
					// Reset on each tap, so only this tap's hits or net count can end the level as
					// a loss.
					levelLost = false;
					// Hitting an octopus refunds the net but sets levelLost, which ends the level
					// as a loss.
					for (int i = osprites.size() - 1; i >= 0; i--) {
						OctoSprite osprite = osprites.get(i);
						if (osprite.isCollition(x, y)) {
							osprites.remove(osprite);
							netuse = netuse-1;
							if(GetFishyActivity.isMuted()){}else{
							try{
							GetFishyActivity.getFishSound().start();}catch(Exception e){}
							}
							levelLost = true;
							

						}
					}
					for (int i = sprites.size() - 1; i >= 0; i--) {
						Sprite sprite = sprites.get(i);
						// One net catches every fish under the tap point. Each catch draws a net
						// splash at the tap and buzzes for 100 ms.
						if (sprite.isCollition(x, y)) {
							sprites.remove(sprite);
							fishkillcount ++;
							levelWon = false;
							if(GetFishyActivity.isMuted()){}else{
							try{
							GetFishyActivity.getFishSound().start();}catch(Exception e){}
							}
							
							vb.vibrate(100);
							TempSprite temp = new TempSprite(temps, this, x, y, bmpNet);
							temps.add(temp);
							// When the last fish is caught the loop stops and the tap is a win
							// even if an octopus was hit too, since levelWon is checked before
							// levelLost below.
							if(fishkillcount==fishcount){
								levelWon = true; break;}
							}
						
							
						}
							// Running out of nets with fish left is a loss: at level 1 the 28th
							// net ends the level unless all 30 fish have been caught.
							if(netuse == netcount&&fishkillcount != fishcount){	
								levelLost = true;
							}
	                
	
				}	
				
					
			}
			if(isupdatable)
			GetFishyActivity.updateScore(fishkillcount,netuse);
			else {GetFishyActivity.updateScoreatFinish();}
			
			// The flags are cleared and isupdatable dropped before GameOver, so the finishing
			// state is not carried into later touches.
			if(levelWon){levelWon=false;levelLost=false;isupdatable= false; GetFishyActivity.updateScoreatFinish(); GameOver(1);}
			else if(levelLost){levelLost=false;levelWon=false;isupdatable= false; GetFishyActivity.updateScoreatFinish();GameOver(0);}
			return true;
		}
		 @SuppressLint("NewApi")
		@Override
public boolean onKeyDown(int keyCode, KeyEvent event)  { 
	            // Back is always consumed: the dialog's yes ends through GameOver(2), and no just
	            // closes it.
	            if (keyCode == android.view.KeyEvent.KEYCODE_BACK) { 
	            	
				
				
	        	new AlertDialog.Builder(cont)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.quit)
				.setMessage(R.string.stop1)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	GameOver(2);
				       
				    }

				})
				.setNegativeButton(R.string.no, null)
				.show();
	        	return true; 
	            } else { 
	            	
	            	return super.onKeyDown(keyCode, event); 
	            } 
	        }
		/**
		 * Flag 0 is a loss, 1 a win and 2 a quit; the view is hidden first in every case.
		 */
		public void GameOver(int flag){
			
			setVisibility(View.INVISIBLE);
			if(flag == 0){
				vb.vibrate(1000);
				if(GetFishyActivity.isMuted()){}else{
				try{
				GetFishyActivity.getFailSound().start();
				}catch(Exception e){}
				}

		        // A loss records no saved nets, so the score counts fish only, and it is still
		        // added to the total; the Fail screen's buttons subtract it again.
		        Gameover.Gameovr(fishkillcount, 0, lev);	
		        HighScore.setCurrlev(lev);
		        HighScore.setcurntgameovr(false);
				HighScore.setUnNet(HighScore.getUnNet());
				
		    	HighScore.setTotscr(HighScore.gettotscr()+Gameover.scr(), Gameover.lev());
		        cont.startActivity(new Intent("com.torrano.FAIL"));
			}
			else if(flag == 1){
				
				if(GetFishyActivity.isMuted()){}else{
				try{
				GetFishyActivity.getSuccessSound().start();
				}catch(Exception e){}
				}
				HighScore.setcurntgameovr(true);
			// Levels below 11 move the stored level on to the next one and open the success
			// screen; level 11 keeps its level and opens the game-won screen.
			if(lev <11){	
				// Saved nets score double a fish: at level 2 with 34 fish and 3 nets left, the
				// score is 34*110 + 3*220 = 4400.
				Gameover.Gameovr(fishkillcount, netcount-netuse, lev);
				HighScore.setUnNet(netcount-netuse);
				HighScore.setCurrlev(lev+1);
			    	HighScore.setTotscr(HighScore.gettotscr()+Gameover.scr(), Gameover.lev()+1);
				cont.startActivity(new Intent("com.torrano.SUC"));
			}
			else { 
				Gameover.Gameovr(fishkillcount, netcount-netuse, lev);
				HighScore.setUnNet(netcount-netuse);
				HighScore.setCurrlev(lev);
		    	HighScore.setTotscr(HighScore.gettotscr()+Gameover.scr(), Gameover.lev()+1);
				cont.startActivity(new Intent("com.torrano.GAMEWON"));
				
				}
			
			}else if(flag == 2){
				HighScore.setcurntgameovr(false);
				HighScore.setCurrlev(lev);
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        		homeIntent.setClass(cont, Main.class);
        		homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                cont.startActivity(homeIntent);
			}
			 // Every ending, a quit included, finishes by stopping the service that matches the
			 // game-screen action in this package.
			 Intent j=new Intent( "com.torrano.GETFISHYACTIVITY").setPackage(cont.getPackageName());
  		   cont.stopService(j);

		}

		

		/**
		 * Surface work happens in the anonymous callback added in the constructor; these three
		 * interface methods do nothing.
		 */
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			
			
		}

		public void surfaceCreated(SurfaceHolder holder) {
			
			
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			
			
		}
		
}
