/*
 * Shows a one-frame panel that slides down from just above the screen and stops centered, and maps
 * touches to the whole panel or to two button zones given as fractions of its size. Each onDraw
 * moves the panel by the velocity passed in before drawing it, so the caller sets the slide speed.
 * restartParameters puts the panel back above the screen for the next slide.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteMenu {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	private int x;
	private int y;
	private Bitmap bmp;
	private int width;
	private int height;
	private int pos;
	private int maxY;
	private int type;
	
	public SpriteMenu(Bitmap bmp, int canvasX, int canvasY) {
		this.BMP_ROWS = 1;
	    this.BMP_COLUMNS = 1;
	    this.x = 0;
	    this.y = 0;
	    this.bmp = bmp;
	    this.width = bmp.getWidth() / BMP_COLUMNS;
	    this.height = bmp.getHeight() / BMP_ROWS;
	    this.type = 0;
	    this.pos = 0;
	    
	    //start position: top of screen
	    this.x = canvasX/2-width/2;
	    // Starting fully off screen makes the panel enter from the top.
	    this.y = 0-height;
	    
	    //final position: center of screen
	    maxY = canvasY/2-height/2;
	}
	
	public void setX(int nx) {
		this.x = nx;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	private void update(double velocity) {
		// The cast truncates toward zero, so a velocity below 1 never moves the panel; e.g. from y
		// -200 with velocity 30 it reaches maxY 150 on the twelfth frame and stays clamped there.
		y = (int)(y+velocity);
		if(y>maxY) {
			y=maxY;
		}
	}
	
	public void restartParameters(int canvasX) {
		this.x = canvasX/2-width/2;
	    this.y = 0-height;
	}
	
	public void onDraw(Canvas canvas, double velocity) {
		update(velocity);
	    try {
	        int srcX = pos * width;
	        int srcY = type * height;
	        Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
	        Rect dst = new Rect(x, y, x + width, y + height);
	        
	        canvas.drawBitmap(bmp, src, dst, null);
        }
        catch(Exception e){
           // quando ainda não há imagens, pula
        }
	}

	/* Button collitions:
     * ------------------
     * Map ------------ x1: 26.02%*width, y1: 45.8%*height
     * 				    x2: 35%*width,    y2: 64.64%*height
     * Restart -------- x1: 62%*width,    y1: 45.8%*height
     * 				    x2: 74.19%*width, y2: 64.64%*height
	 */
	public boolean mapIsCollition(float touchX, float touchY) {
		// For example, width 400 gives a span from x+104 to x+140.
		int left = (int)(width*0.2602)+x;
		// The zones follow the panel's current x and y, so the buttons move with it while it
		// slides.
		int right = (int)(width*0.35)+x;
		int top = (int)(height*0.458)+y;
		int bottom = (int)(height*0.6464)+y;
		
		// Strict comparisons leave the edge pixels outside the button.
		return touchX > left && touchX < right && touchY > top && touchY < bottom;
    }
	
	public boolean restartIsCollition(float touchX, float touchY) {
		// Same vertical band as the map button; e.g. width 400 gives a span from x+248 to x+296.
		int left = (int)(width*0.62)+x;
		int right = (int)(width*0.7419)+x;
		int top = (int)(height*0.458)+y;
		int bottom = (int)(height*0.6464)+y;
		
		return touchX > left && touchX < right && touchY > top && touchY < bottom;
    }
	
	public boolean isCollition(float touchX, float touchY) {
      // Covers the whole panel at its current position.
      return touchX > x && touchX < x + width && touchY > y && touchY < y + height;
    }
	
}
