/*
 * Draws one whole bitmap as a ground-anchored background strip whose horizontal position is given
 * at each draw call, and tests touches against a caller-sized box at its stored origin.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class SpriteBG {

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private Paint paint;
	private int w;
	private int h;
	
	private int width;
	private int height;
	
	public SpriteBG(GameView gameView, Bitmap bmp, int groundY) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x=0;
		// The bottom edge sits on groundY: groundY 800 with a 200-pixel-high bitmap puts the top
		// at y 600.
		this.y=groundY-this.height;
		
	}

		
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	
	public void onDraw(Canvas canvas, int newX) {
		try{
		    int srcX = 0 * width;
		    int srcY = 0 * height;
		    Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		    // The stored x is ignored here; newX lets the caller scroll the strip without changing
		    // the stored position.
		    Rect dst = new Rect(newX, y, newX + width, y + height);
		    
		    //Dibuja el dibujo resultante sobre el canvas original
		    canvas.drawBitmap(bmp, src, dst, null);
		} catch (Exception e) {
		    
		}		
	}
	
	public boolean isCollition(float touchX, float touchY, int sizeX, int sizeY) {
		return (touchX > x && touchX < x + sizeX && touchY > y
				&& touchY < y + sizeY);
	}
}
