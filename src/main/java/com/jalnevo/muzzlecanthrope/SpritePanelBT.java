package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Panel of the next block and the time left, in the top right corner of the game screen, on the
 * victim's side and clear of the board in the middle. GameView puts the block at 31.37% of its
 * width and writes the seconds at 76.43%, both centred on its height.
 */
public class SpritePanelBT {

	static final int MARGIN = 5;			//Igual que los botones de sonido

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int width;
	private int height;
	
	public SpritePanelBT(GameView gameView, Bitmap bmp, int screenWidth) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		// Right edge MARGIN px from the screen's, e.g. screen 800 and width 150 give x 645.
		this.x=screenWidth-width-MARGIN;
		this.y=MARGIN;
		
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
