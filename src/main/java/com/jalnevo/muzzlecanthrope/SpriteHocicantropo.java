/*
 * Animates a character from a sprite sheet whose rows are animation types and whose columns are
 * frames. A caller starts an action with startAnimation, and each onDraw first runs update, which
 * advances the frame index pos, and for some actions x, before the chosen cell is copied to the
 * screen. An action with a lower priority than the one playing is ignored until finishAnimation,
 * called directly or by an action that ends itself, resets the priority to 0. Figurant instances
 * draw through a Paint whose color filter depends on numHocic.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteHocicantropo {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	public double x;
	public int y;
	private double velocity;
	private double inercy;
	private Bitmap bmp;
	private Paint paint;
	public int width;
	public int height;
	/**
	 * Fractional frame index: update adds velocity to it each frame, and onDraw truncates it to
	 * pick a column.
	 */
	private double pos;
	/**
	 * Sheet row read by onDraw: 1 for action 1, 2 for action 3, and 0 for every other action.
	 */
	private int type;
	private int animation;
	private int priority;
	private int numHocic;
	private boolean isFigurant = false;
	
	public SpriteHocicantropo(Bitmap bmp, int x, int h, int groundY, int rows, int columns, boolean isFigurant, int numHocic) {
		this.BMP_ROWS = 3;
		this.BMP_COLUMNS = 6;
		this.x = 0;
		this.y = 0;
		this.BMP_ROWS = rows;
		this.BMP_COLUMNS = columns;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x = x;
	    // The feet rest on groundY, so the top is one frame height above it.
	    y = groundY-height;
	    type = 0;
	    pos = -1.0;
	    animation = 0;
	    priority = 0;
	    this.isFigurant = isFigurant;
	    this.numHocic = numHocic;
	    
	    float a = 1.00f;
		float b = 1.00f;
		//cor
		switch(numHocic){
			case 0: a = 0.40f;
			        b = 1.00f;
				    break;
			case 1: a = 0.40f;
			        b = 1.00f;
			        break;
			case 2: a = 0.40f;
			        b = 1.00f;
				    break;
			case 3: a = 0.40f;
	                b = 1.00f;
				    break;
			case 4: a = 0.40f;
				    b = 1.00f;
				    break;
		}
		 ColorMatrix cm =  new ColorMatrix(new float[] {
			     a, 0, 0, 0, b,
			     0, a, 0, 0, b,
			     0, 0, a, 0, b,
			     0, 0, 0, 1, 0,
			});
		//labios
		switch(numHocic){
			 // setScale sets the matrix to scale red, green and blue by the factor and keep alpha,
			 // so 0.80 darkens each channel to 80%.
			 case 0: cm.setScale(0.80f, 0.80f, 0.80f, 1.0f);
				     break;
			 case 1: cm.setScale(0.80f, 0.80f, 0.80f, 1.0f);
				     break;
			 case 2: cm.setScale(0.70f, 0.70f, 0.70f, 1.0f);
				     break;
			 case 3: cm.setScale(0.80f, 0.80f, 0.80f, 1.0f);
				     break;
			 case 4: cm.setScale(0.70f, 0.70f, 0.70f, 1.0f);
				     break;		 
		}
		paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}
	
	public void restartPosition() {
		x = 20;
	}
	
	public void restartFarPosition() {
		x = -300;
	}
	
	public void restartHuntingPosition() {
		x = -200;
	}
	
	public void startAnimation(int action, double velocity, int priority) {
		
		// An equal priority may replace the running action; a lower one is dropped. pos is set to
		// -1, so the next update starts below zero and the clamp for that action picks its first
		// frame.
		if(priority>=this.priority) {
			this.priority = priority;
			this.animation = action;
			this.velocity = velocity;
			pos = -1;
			
			if(action==1) {
				// Action 3 later moves by this speed, so it reuses the velocity of the last action
				// 1.
				inercy = velocity;
			}
		}
	}
	
	public void finishAnimation() {
		this.animation = 0;
		this.priority = 0;
	}

	
	public int getX() {
		return (int)x;
	}
	public int getY() {
		return y;
	}
	
	public int getPos() {
		return (int)pos;
	}
	
	public int getAnimation() {
		return this.animation;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	
	public int getPosHocicoX(){
		return (int)x;
	}
	
	public int getPosHocicoY(){
		return y;
	}
	
	private void update() {
		
		switch(this.animation){
		
			case 0: type = 0;
			        pos = 0;
					break;
					
			// Each unit of velocity moves 21 pixels per frame; e.g. velocity 0.5 moves 10.5
			// pixels. pos wraps to 0 once it reaches the column count or goes negative.
			case 1: x += velocity*21;
			        type = 1;
			        pos += velocity;
			        if(pos>=BMP_COLUMNS||pos<0)
			        	pos = 0;
			        break;
			        
			case 2: type = 0;
			        pos += velocity;
			        // Action 2 plays frames 2 to 4 and ends itself once pos passes 4; the next
			        // update then shows idle frame 0.
			        if(pos<2)
			        	pos = 2;
			        if(pos>4)
			        	finishAnimation();
			        break;
			        
			case 3: type = 2;
			        pos += velocity;
			        
			        // Action 3 never ends itself. On each update where pos ends at 0, such as the
			        // first after a start with velocity up to 1, x advances by inercy times 42.
			        if(pos<0)
			        	pos = 0;
			        
			        if(pos==0)
			        	x+=inercy*21*2;
			        
			        break;
			
			case 4: type = 0;
			        pos += velocity;
			        
			        // Action 4 holds frame 1 and ends on the update where pos goes past 1.
			        if(pos<0)
			        	pos = 1;
			        if(pos>1) {
			        	pos = 1;
			        	finishAnimation();
			        }
			        break;
			        
			case 5: type = 0;
	                pos += velocity;
			        
			        // Action 5 climbs to frame 7 and stays there until another action replaces it.
			        if(pos>7)
			        	pos = 7;
			        break;
		}
		
	}
	
	public void onDraw(Canvas canvas) {
	  try{
			update();
			
			int srcX = 0;
			
			// In row 2, indexes above 4 map to column 4 while pos is below 15 and to column 5 from
			// 15 on; e.g. pos 9.3 draws column 4.
			if((int)pos>4&&type==2) {
				if(pos<15)
				  srcX = 4 * width;
				else
					srcX = 5 * width;
			} else {
				srcX = (int)pos * width;
			}
			
			int srcY = type * height;
	        Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
	        Rect dst = new Rect((int)x, y, (int)x + width, y + height);
	        
	        // Only figurants get the tinted paint; the main character draws with the bitmap's own
	        // colors.
	        if(isFigurant) {
	          canvas.drawBitmap(bmp, src, dst, paint);
	        } else {
	          canvas.drawBitmap(bmp, src, dst, null);
	        }
	   }
	    catch(Exception e){
	         // no_momento nada
	    }
	 }
	
	public boolean isCollition(float x2, float y2) {
	      // Strict test against the current frame size, so edge points miss.
	      return x2 > x && x2 < x + width && y2 > y && y2 < y + height;
	    }
	
}
