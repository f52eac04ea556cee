package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Pause ball ("Bola pausa") in the bottom right corner of the game screen, on the earth below the
 * ground line and right of the hole. A tap on it pauses the game.
 */
public class SpritePause {

	static final int MARGIN = 5;			//Igual que los botones de sonido

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int width;
	private int height;
	
	public SpritePause(GameView gameView, Bitmap bmp, int screenWidth, int screenHeight) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		// MARGIN px in from the right and bottom edges, e.g. an 800x480 screen and a 60 px ball
		// give 735, 415.
		this.x=screenWidth-width-MARGIN;
		this.y=screenHeight-height-MARGIN;
		
	}
	
	public void onDraw(Canvas canvas) {
		try{
		    int srcX = 0 * width;
		    int srcY = 0 * height;
		    Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		    Rect dst = new Rect(x, y, x + width, y + height);
		    
		    //Dibuja el dibujo resultante sobre el canvas original
		    canvas.drawBitmap(bmp, src, dst, null);
		} 
		catch (Exception e) { }
	}
	
	/**
	 * Strict edges, the whole bitmap.
	 */
	public boolean isCollition(float touchX, float touchY) {
		return (touchX > x && touchX < x + width && touchY > y
				&& touchY < y + height);
	}
}
