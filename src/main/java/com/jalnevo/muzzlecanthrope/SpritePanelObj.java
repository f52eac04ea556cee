package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Objective / inventory slot 0, 1 or 2. The three slots stand in a column in the top left corner
 * of the game screen, on the hocicantropo's side and clear of the board in the middle. GameView
 * centres the slot's object on it and tests taps on it.
 */
public class SpritePanelObj {

	static final int MARGIN = 5;			//Igual que los botones de sonido

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int width;
	private int height;
	
	public SpritePanelObj(GameView gameView, Bitmap bmp, int index) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x=MARGIN;
		// Each slot sits one height plus MARGIN below the one before, e.g. height 60 gives y 5,
		// 70 and 135.
		this.y=MARGIN+index*(height+MARGIN);
		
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
	 * Strict edges, the whole slot.
	 */
	public boolean isCollition(float touchX, float touchY) {
		return (touchX > x && touchX < x + width && touchY > y
				&& touchY < y + height);
	}
}
