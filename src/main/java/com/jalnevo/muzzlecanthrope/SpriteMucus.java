/*
 * Draws one of five side-by-side frames of a bitmap, rotated about its own center by an angle
 * derived from alpha, at a position given on each call. onDraw stores that position, so
 * isCollition tests the last drawn spot and uses the frame size instead of the sizes it receives.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpriteMucus {
	private int BMP_ROWS;
	private int BMP_COLUMNS;
	private int w, h;
	private boolean rotado = false;
	public int x;
	public int y;
	private Bitmap bmp;
	private Paint paint;
	public int width;
	public int height;
	
	public SpriteMucus(GameView gameView, Bitmap bmp, int sizeX, int sizeY) {
		this.BMP_ROWS = 1;
		this.BMP_COLUMNS = 5;
		this.x = 0;
		this.y = 0;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.w = sizeX;
		this.h = sizeY;
		rotado = false;		   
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
	
	public void onDraw(Canvas canvas, int width, int height, int newX, int newY, int type, int alpha) {
	  try{
			x = newX;
			y = newY;
			// A frame type outside 0 to 4 falls back to column 3.
			int typex = 3;
			
			if(type<=4&&type>=0) {
				typex = type;
			}
			
			// The canvas turns 90 minus alpha degrees clockwise, so alpha 90 draws the frame
			// upright and alpha 0 turns it a quarter turn.
			int rotation = 90-alpha;
			
			// save and restore bracket the rotation so that later drawing on this canvas is not
			// turned.
			canvas.save();
			int srcX = typex * this.width;
			int srcY = 0 * this.height;
			Rect src = new Rect(srcX, srcY, srcX + this.width, srcY + this.height);
			Rect dst = new Rect(newX, newY, newX + this.width, newY + this.height);
			// The pivot is the center of the destination rectangle; e.g. a 40 by 20 frame at 100,
			// 50 pivots at 120, 60.
			canvas.rotate(rotation, this.width/2+newX, this.height/2+newY);
			canvas.drawBitmap(bmp, src, dst, null);
			canvas.restore();
	   }
	    catch(Exception e){
	         // no momento nada
	    }
	 }
	
	public boolean isCollition(float x2, float y2, int sizeX, int sizeY) {
      return x2 > x && x2 < x + this.width && y2 > y && y2 < y + this.height;
    }
	
}
