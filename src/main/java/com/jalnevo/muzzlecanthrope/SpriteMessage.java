package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteMessage {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	public int x;
	public int y;
	private Bitmap bmp;
	public int width;
	public int height;
	private int type;
	private int pos;
	private int maxY;
	
	public SpriteMessage(GameView gameView, Bitmap bmp, int canvasX, int canvasY) {
		this.BMP_ROWS = 1;
	    this.BMP_COLUMNS = 1;
	    this.x = 0;
	    this.y = 0;
	    this.bmp = bmp;
	    this.width = bmp.getWidth() / BMP_COLUMNS;
	    this.height = bmp.getHeight() / BMP_ROWS;
	    this.type = 0;
	    this.pos = 0;
	    
	    //start position: above the top of screen
	    this.x = 15;
	    this.y = 0-height;
	    
	    //final position: near the top left corner
	    maxY = 15;
	}
	
	private void update(double velocity, int currentGameState) {
		
		// slides back up near the end of the state countdown, otherwise slides down
		if((currentGameState*(-1)<=(int)((0-height-maxY)*(-1)/velocity))) {
			// Rising has no lower clamp.
			y = (int)(y-velocity);
		}
		else {
		
		  y = (int)(y+velocity);
		  if(y>maxY) {
			y=maxY;
		  }
		}
	}
	
	public void restartParameters(int canvasX) {
		this.x = 15;
	    this.y = 0-height;
	}
	
	public void onDraw(Canvas canvas, double velocity, int currentGameState) {
		update(velocity, currentGameState);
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
		// Uses the same button fractions as SpriteMenu.
		int left = (int)(width*0.2602)+x;
		int right = (int)(width*0.35)+x;
		int top = (int)(height*0.458)+y;
		int bottom = (int)(height*0.6464)+y;
		
		return touchX > left && touchX < right && touchY > top && touchY < bottom;
    }
	
	public boolean restartIsCollition(float touchX, float touchY) {
		int left = (int)(width*0.62)+x;
		int right = (int)(width*0.7419)+x;
		int top = (int)(height*0.458)+y;
		int bottom = (int)(height*0.6464)+y;
		
		return touchX > left && touchX < right && touchY > top && touchY < bottom;
    }
	
	/**
	 * Strict edges, and the box size comes from the caller.
	 */
	public boolean isCollition(float touchX, float touchY, int sizeX, int sizeY) {
      return touchX > x && touchX < x + sizeX && touchY > y && touchY < y + sizeY;
    }
	
}
