package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Score panel ("Retrato victima") in the bottom left corner of the game screen, on the earth below
 * the ground line and left of the hole. GameView writes the score in its middle and draws the
 * score bar along its bottom, from 15% to 85% of its width.
 */
public class SpritePanelLegion {

	static final int MARGIN = 5;			//Igual que los botones de sonido

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int width;
	private int height;
	
	public SpritePanelLegion(GameView gameView, Bitmap bmp, int screenHeight) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x=MARGIN;
		// Bottom edge MARGIN px above the screen's, e.g. screen 480 and height 100 give y 375.
		this.y=screenHeight-height-MARGIN;
		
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
}
