/*
 * Holds a one-frame ground bitmap at a vertical position set from the screen height, and draws the
 * whole image at the horizontal offset the caller passes each frame. The stored x stays 0, so only
 * the newX argument moves the drawn image.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteGround{
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	public int x;
	public int y;
	private Bitmap bmp;
	private Paint paint;
	public int width;
	public int height;
	public SpriteGround(GameView gameView, Bitmap bmp, int h, int blockHeight) {
		this.BMP_ROWS = 1;
		this.BMP_COLUMNS = 1;
		this.x = 0;
		this.y = 0;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		x = 0;
		// Puts the top edge 3.5 block heights above the bottom of the screen; e.g. h 800 and
		// blockHeight 100 give y = 450, and the cast drops any fraction.
		y = (int)(h-(blockHeight*3.5));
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
	
	public void onDraw(Canvas canvas, int newX) {
		try{
			int srcX = 0 * width;
			int srcY = 0 * height;
	        Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
	        Rect dst = new Rect(newX, y, newX + width, y + height);
	        canvas.drawBitmap(bmp, src, dst, null);
	   }
	    catch(Exception e){
	         // no momento nada
	    }
	 }
	
	public boolean isCollition(float x2, float y2, int sizeX, int sizeY) {
      // Strict test against the stored x and y, with the box size given by the caller rather than
      // taken from the bitmap, so points exactly on an edge do not count.
      return x2 > x && x2 < x + sizeX && y2 > y && y2 < y + sizeY;
    }
}
