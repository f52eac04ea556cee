/*
 * Draws a one-frame bitmap centered horizontally on a screen of width w, with its top edge on the
 * ground line. It is not drawn while the game state is 401 or 402, and otherwise it is drawn at
 * the same place every frame.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteHole {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	public int x;
	public int y;
	private Bitmap bmp;
	private Paint paint;
	public int width;
	public int height;
	public SpriteHole(GameView gameView, Bitmap bmp, int w, int groundY) {
		this.BMP_ROWS = 1;
		this.BMP_COLUMNS = 1;
		this.x = 0;
		this.y = 0;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		// E.g. w 800 and width 120 put the left edge at 340; integer division drops halves.
		x = w/2-width/2;
	    y = groundY;
	}
	
	public int getX() {
		return x;
	}
	public int getWidth() {
		return width;
	}
	
	public void onDraw(Canvas canvas, int gameState) {
		if(gameState < 401 || gameState > 402) {
		  try{
			int srcX = 0 * width;
			int srcY = 0 * height;
	        Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
	        Rect dst = new Rect(x, y, x + width, y + height);
	        canvas.drawBitmap(bmp, src, dst, null);
	      }
	      catch(Exception e){
	         // no_momento nada
	      }
		}
	 }
	
	public boolean isCollition(float x2, float y2, int sizeX, int sizeY) {
      // Strict test, with the box size supplied by the caller, so edge points miss.
      return x2 > x && x2 < x + sizeX && y2 > y && y2 < y + sizeY;
    }
}
