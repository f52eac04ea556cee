/*
 * Draws a one-frame bitmap resting on the ground line, at a horizontal position the caller
 * supplies every frame. onDraw stores that position, so isCollition tests against where the herbs
 * were last drawn.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteHerbs {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	public int x;
	public int y;
	private Bitmap bmp;
	private Paint paint;
	private int w, h;
	public int width;
	public int height;
	
	public SpriteHerbs(GameView gameView, Bitmap bmp, int groundY) {
		this.BMP_ROWS = 1;
		this.BMP_COLUMNS = 1;
		this.x = 0;
		this.y = 0;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
	    x = 0;
	    // The bottom edge sits 2 pixels below groundY, so the image overlaps the ground slightly;
	    // e.g. groundY 450 and height 40 give y = 412.
	    y = groundY-height+2;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void onDraw(Canvas canvas, int newX) {
	  try{
		x = newX;
	    int srcX = 0 * width;
		int srcY = 0 * height;
	    Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
	    Rect dst = new Rect(x, y, x + width, y + height);
	    canvas.drawBitmap(bmp, src, dst, null);
	  }
      catch(Exception e){
         // no momento nada
      }
	 }
	
	public boolean isCollition(float x2, float y2, int sizeX, int sizeY) {
      return x2 > x && x2 < x + sizeX && y2 > y && y2 < y + sizeY;
    }
}
