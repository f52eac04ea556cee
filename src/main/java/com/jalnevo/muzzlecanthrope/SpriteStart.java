/*
 * Draws a one-frame bitmap at its own size at the position the caller passes, and remembers that
 * position so isCollition tests where the image was last drawn. The caller also supplies the box
 * size for that test.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteStart {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	public int x;
	public int y;
	private Bitmap bmp;
	private Paint paint;
	public int width;
	public int height;
	private int w, h;
	public SpriteStart(GameView gameView, Bitmap bmp, int sizeX, int sizeY) {
		this.BMP_ROWS = 1;
		this.BMP_COLUMNS = 1;
		this.x = 0;
		this.y = 0;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.w = sizeX;
		this.h = sizeY;
				   
		float a = 0.00f;
		float b = 1.00f;
		ColorMatrix cm =  new ColorMatrix(new float[] {
				     a, 0, 0, 0, b,
				     0, a, 0, 0, b,
				     0, 0, a, 0, b,
				     0, 0, 0, 1, 0,
				});				
		paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}
	
	/**
	 * The width and height parameters hide the fields, so the bitmap size is read through this,
	 * and the values passed in do not change the drawn size.
	 */
	public void onDraw(Canvas canvas, int width, int height, int newX, int newY) {
	  try{
			x = newX;
			y = newY;
			int srcX = 0 * this.width;
			int srcY = 0 * this.height;
			Rect src = new Rect(srcX, srcY, srcX + this.width, srcY + this.height);
			Rect dst = new Rect(newX, newY, newX + this.width, newY + this.height);
			canvas.drawBitmap(bmp, src, dst, null);
	   }
	    catch(Exception e){
	         // no momento nada
	    }
	 }
	
	public boolean isCollition(float x2, float y2, int sizeX, int sizeY) {
      // Strict bounds: a touch exactly on the left or top edge counts as a miss.
      return x2 > x && x2 < x + sizeX && y2 > y && y2 < y + sizeY;
    }
}
