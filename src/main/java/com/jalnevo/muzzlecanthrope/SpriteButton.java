/*
 * Draws a whole bitmap as a button at the position given on each draw, remembering that position
 * so later touch tests match it. It also carries shop data set by callers: an int price, a coin
 * price string, an object id that stays -1 until set, and a free flag.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class SpriteButton {

	private Bitmap bmp;
	private int BMP_ROWS=1;
	private int BMP_COLUMNS=1;
	private int x=0;
	private int y=0;
	private int price=0;
	private String coinPrice="";
	private int object=-1;
	private boolean free=false;
	public int width;
	public int height;
	
	public SpriteButton(Bitmap bmp) {

		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		// Until onDraw or setPosition runs, hit tests use (10,10).
		this.x=10;
		this.y=10;
		
	}
	
	public void setFree(){
		this.free=true;
	}
	
	public void deleteFree(){
		this.free=false;
	}
	
	public boolean isFree(){
		return free;
	}
	
	public void setPosition(int x, int y){
		this.x=x;
		this.y=y;
	}
	
	public void setPrice(int p){
		this.price=p;
	}
	
	public void setCoinPrice(String p){
		this.coinPrice=p;
	}
	
	public void setObject(int o){
		this.object=o;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	public int getPrice(){
		return price;
	}
	
	public String getCoinPrice(){
		return coinPrice;
	}
	
	public int getObject(){
		return object;
	}
	
	public void onDraw(Canvas canvas, int x, int y) {
		try{
			// Storing the drawn position here keeps isCollition aligned with where the button last
			// appeared.
			this.x=x;
			this.y=y;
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
	 * The comparisons are strict, so a touch exactly on an edge, such as touchX == x, is a miss.
	 */
	public boolean isCollition(float touchX, float touchY) {
		return (touchX > x && touchX < x + width && touchY > y
				&& touchY < y + height);
	}
}
