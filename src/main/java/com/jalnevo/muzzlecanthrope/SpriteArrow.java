package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Single-frame bitmap drawn at (x, y) and rotated by rot degrees around its own center.
 */
public class SpriteArrow {

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int xAux=0;
	private int yAux=0;
	private int width;
	private int height;
	private float rot;
	
	public SpriteArrow(Bitmap bmp, float rotation) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.rot = rotation;
	}
	
	/**
	 * Stores the current position so resetPosition can return to it.
	 */
	public void savePosition(){
		xAux=x;
		yAux=y;
	}
	
	/**
	 * Restores the saved position, swaps in a new bitmap, recomputes its size and sets the
	 * rotation back to 0.
	 */
	public void resetPosition(Bitmap bmp ){
		x=xAux;
		y=yAux;
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.rot = 0.0f;
	}
	
	public void setPosition(int x, int y){
		this.x=x;
		this.y=y;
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
			//Un backup del estado original del canvas que nos va a salvar del rotado
		    canvas.save();
		    // The frame index is always 0, so src covers the whole bitmap.
		    int srcX = 0 * width;
		    int srcY = 0 * height;
		    Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		    Rect dst = new Rect(x, y, x + width, y + height);
		    
		    //Rota el lienzo
		    canvas.rotate(rot, x + width / 2, y + height / 2);
		    
		    //Dibuja el dibujo resultante sobre el canvas original
		    canvas.drawBitmap(bmp, src, dst, null);
		    
		    //Return el estado para dibujado.
		    canvas.restore();
		} catch (Exception e) {
		    
		}		
	}
	
	//Comprueba si ha sido pulsado
	public boolean isCollition(float touchX, float touchY) {
		// Edges are exclusive, so a touch exactly on the border misses. The test uses the
		// unrotated box.
		return (touchX > x && touchX < x + width && touchY > y
				&& touchY < y + height);
	}
}
