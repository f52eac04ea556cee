/*
 * Draws one row of a vertical strip of score images with a fading alpha. setScore picks the row
 * and restarts a counter that update advances on every onDraw: the image fades in, holds at full
 * opacity, fades out, then the counter parks at 1000 and the image stays hidden until the next
 * setScore. Type 1 sheets are split into 63 rows and all others into 3.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

//MUZZLE CANTHROPE
public class SpritePuntos {
        private int BMP_ROWS;
        private int BMP_COLUMNS;
        private int x;
        private int y;
        private int pos;
        private Bitmap bmp;
        private int width;
        private int height;
        private Paint paint;
        private int contador;
        private int tipo;
        private int alpha;
      

        public SpritePuntos(GameView gameView, Bitmap bmp, int tipo) {
        this.BMP_ROWS = 3;
        this.BMP_COLUMNS = 1;
        this.x = 0;
        this.y = 0;
        this.pos = 0;
        this.contador = 300;
        this.tipo = tipo;
        this.alpha = 0;
        this.paint = new Paint();
        
        if(tipo == 1) {
          this.BMP_ROWS = 63;
        }
        
        this.bmp = bmp;
        this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
        this.x = 100;
        this.y = 100;
        // Starting at 1000 keeps the image hidden until setScore is called.
        contador = 1000;
        }
        
        public void setPosition(int x, int y) {
        	this.x = x;
        	this.y = y;
        }
        
        public int getWidth() {
        	return width;
        }
        public int getHeight() {
        	return height;
        }
        
        public int getX() {
        	return x;
        }
        public int getY() {
        	return y;
        }
        
        public void setScore(int pos) {
          this.pos = pos;
          if(tipo == 1) {
        	  // Type 1 starts the fade at once; other types wait at -300 and step by 30, which
        	  // stays hidden for 10 frames before the fade-in.
        	  contador = 0;
          } else {
        	  contador = -300;
          }
        }
        
        // fade in, hold, fade out
        private void update() {
        	
        	// From 0 to 255 the counter rises by 20 and doubles as alpha; e.g. 0 reaches 260 after
        	// 13 frames.
        	if(contador<=255 && contador >= 0)
        	{
        		contador += 20;
        		alpha = contador;
        	}else{
        		// Outside that band, including the negative wait and the hold, the counter rises
        		// by 30 per frame.
        		contador+=30;
        	}
        		
        		
        		if(contador>255 && contador <= 500){
        			alpha = 255;
        		
        		} 
        		
        		// Between 500 and 755 alpha drops by 30 per frame, from 255 to 0 in about 9
        		// frames; the clamp below keeps it from going negative.
        		if(contador > 500 && contador <= 755) {
        			alpha-=30;
        		}
        		
        		if(contador > 755){
        			alpha = 0;
        			// Parking at 1000 keeps the counter above 755 on every later update, so alpha
        			// stays 0 until setScore.
        			contador = 1000;
        			
        		}
        		if(alpha < 0)
        			alpha = 0;
        }
        
        public void onDraw(Canvas canvas) {
        	update();
          // At alpha 0 the frame is not drawn.
          if(alpha>0) {
          try{
                  paint.setAlpha(alpha);
                  int srcX = 0 * width;
                  // The row is the index passed to setScore.
                  int srcY = pos * height;
                Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);       
            Rect dst = new Rect(x, y, x + width, y + height);
            canvas.drawBitmap(bmp, src, dst, paint);
           }
            catch(Exception e){
                 // no momento nada
            }
          }
         }
        
        public boolean isCollition(float x2, float y2, int sizeX, int sizeY) {
      return x2 > x && x2 < x + sizeX && y2 > y && y2 < y + sizeY;
    }
        
}
