/*
 * Draws one frame of a sprite sheet laid out as 2 rows by 12 columns, choosing the column by color
 * and the row by type, and hit-tests touches against any caller-given rectangle.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

public class SpriteBlockOld {

	private Bitmap bmp;
	private int BMP_ROWS=2;
	private int BMP_COLUMNS=12;
	public int x=0;
	public int y=0;
	private Paint paint;
	
	public int width;
	public int height;

	public SpriteBlockOld(GameView gameView, Bitmap bmp) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}

	public void onDraw(Canvas canvas, int type, int color, int x, int y) {
		// A negative type skips drawing entirely.
		if(type >= 0) {
			try{
				this.x=x;
				this.y=y;
			    // A 1200x200 sheet gives 100x100 frames, so color 3 and type 1 read from
			    // (300,100).
			    int srcX = color * width;
			    int srcY = type * height;
			    Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
			    Rect dst = new Rect(x, y, x + width, y + height);
			    
			    //Dibuja el dibujo resultante sobre el canvas original
			    canvas.drawBitmap(bmp, src, dst, null);

			} catch (Exception e) {
			    Log.v("Error", "No se ha podido dibujar el bloque");
			}
		}
	}

	/**
	 * Edges are exclusive, and the stored x and y are not used.
	 */
	public boolean isCollition(float touchX, float touchY, int posX, int posY, int sizeX, int sizeY) {
		return (touchX > posX && touchX < posX + sizeX && touchY > posY
				&& touchY < posY + sizeY);
	}
}
