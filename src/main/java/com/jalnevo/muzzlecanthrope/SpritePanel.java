package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Sprite sheet of rows by columns frames drawn at its own x and y; onDraw picks the frame. Width
 * and height are those of one frame.
 */
public class SpritePanel {

	static final int MARGIN = 5;			//Margen de los paneles del juego, igual que los botones de sonido

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int width;
	private int height;
	
	public SpritePanel(Bitmap bmp, int x, int y, int rows, int columns) {

		this.bmp = bmp;
		this.BMP_ROWS = rows;
		this.BMP_COLUMNS = columns;
		// Integer division: leftover pixels at the right or bottom of the sheet are never drawn.
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x=x;
		this.y=y;
		
	}
	
	public void setX(int x){
		this.x=x;
	}
	
	public void setY(int y){
		this.y=y;
	}
	
	public void setPosition(int x, int y){
		this.x=x;
		this.y=y;
	}
	
	public void incrementX(int inc){
		this.x+=inc;
	}
	
	public void incrementY(int inc){
		this.y+=inc;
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
	
	/**
	 * The two ints choose a frame, not a position: column col of row row, e.g. (0,1) is the
	 * second frame of a 2 rows by 1 column sheet.
	 */
	public void onDraw(Canvas canvas, int col, int row) {
		try{
		    int srcX = col * width;
		    int srcY = row * height;
		    Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		    Rect dst = new Rect(x, y, x + width, y + height);
		    
		    //Dibuja el dibujo resultante sobre el canvas original
		    canvas.drawBitmap(bmp, src, dst, null);
		} 
		catch (Exception e) { }
	}
	
	/**
	 * Strict edges, one frame in size.
	 */
	public boolean isCollition(float touchX, float touchY) {
		return (touchX > x && touchX < x + width && touchY > y
				&& touchY < y + height);
	}
}
