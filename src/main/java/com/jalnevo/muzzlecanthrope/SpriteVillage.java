package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Village of one stage on the map. The sheet has one row of 5 frames, one per stage state: 0
 * locked, 1 open, 2 to 4 finished with a low, medium and top grade.
 */
public class SpriteVillage {

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=5;
	private int x=0;
	private int y=0;
	private int width;
	private int height;
	
	public SpriteVillage(EuropeView mapView, Bitmap bmp, int x, int y) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x=x;
		this.y=y;
		
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	/**
	 * The village follows its map: its top left corner is the map's x and y plus the map size
	 * times the stage's relative position, e.g. a 1000 wide map at x -200 and relX 0.644 gives x
	 * 444. The frame is the stage's state.
	 */
	public void onDraw(Canvas canvas, int mapW, int mapH, double relX, double relY, int mapX,
			int mapY, int state) {
		// Stored before drawing, so isCollition tests where the village was last drawn.
		this.x = (int)(mapX + mapW * relX);
		this.y = (int)(mapY + mapH * relY);
		try{
		    int srcX = state * width;
		    int srcY = 0 * height;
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
