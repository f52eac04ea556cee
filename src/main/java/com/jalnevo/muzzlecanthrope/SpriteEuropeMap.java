package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scrollable map bitmap. With num 1 it follows the finger and keeps sliding on release using
 * inercia. Any other num places it just above the other map at otherCoordY and centers it
 * horizontally on that map.
 */
public class SpriteEuropeMap {
	public int width;
	public int height;
	private Bitmap bmp;
	private int BMP_ROWS = 1;
	private int BMP_COLUMNS = 1;
	private int x = 0;
	private int y = 0;
	private Paint paint;
	/**
	 * -9999 means there is no earlier touch, so the first event of a drag only records the point.
	 */
	private int touchedX_Ant = -9999;
	private int touchedY_Ant = -9999;
	private int inercia = 0;
	private int inerciaInic = 0;
	private int dsplY = 0;
	private int dsplX;

	public SpriteEuropeMap(EuropeView mapView, Bitmap bmp, int x, int y) {
		this.bmp = bmp;
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	private void update(Canvas canvas, int touchedX, int touchedY, int num,
			int otherCoordX, int otherCoordY, int otherSizeX, int otherSizeY,
			int mapW) {
		// Finger moving up: its speed is kept as inercia. The move applies only while the bottom
		// edge stays at or below the canvas bottom.
		if (touchedY - touchedY_Ant < 0) { // Se scrolla hacia abajo
			if (num == 1 && touchedY_Ant != -9999) {
				inercia = (touchedY - touchedY_Ant) * (-1);
				inerciaInic = 1;
			}
			if (y + (touchedY - touchedY_Ant) + getHeight() >= canvas
					.getHeight() || num != 1) {
				if (num != 1) {
					// Si se evalúa el mapa en función del otro mapa
					y = otherCoordY - getHeight();
				} else {
					// Si se evalúa en función de si mismo.
					if (touchedY_Ant != -9999)
						y = y + (touchedY - touchedY_Ant);
				}
			}
		}

		// Finger moving down: inerciaInic becomes 2 even on the first touch. The move applies only
		// while y minus 19 heights plus the delta stays within a quarter height.
		if (touchedY - touchedY_Ant > 0) { // Se scrolla hacia arriba
			if (num == 1 && touchedY_Ant != -9999) {
				inercia = (touchedY - touchedY_Ant);
			}
			inerciaInic = 2;
			if ((y - getHeight() * 19) + (touchedY - touchedY_Ant) <= getHeight()
					/ 4 || num != 1) {
				if (num != 1) {
					// Si se evalúa el mapa en función del otro mapa
					y = otherCoordY - getHeight();
				} else {
					// Si se evalúa en función de si mismo.
					if (touchedY_Ant != -9999)
						y = y + (touchedY - touchedY_Ant);
				}
			}
		}

		if (touchedX - touchedX_Ant < 0) {
			if (x + (touchedX - touchedX_Ant) + getWidth() >= canvas.getWidth()
					|| num != 1) {
				if (num != 1) {
					// Si se evalúa el mapa en función del otro mapa
					x = otherSizeX / 2 + otherCoordX - getWidth() / 2;
				} else {
					// Si se evalúa en función de si mismo.
					if (touchedX_Ant != -9999)
						x = x + (touchedX - touchedX_Ant);
				}
			}
		}

		if (touchedX - touchedX_Ant > 0) {
			// Rightward moves apply only while x plus the delta stays at or below mapW.
			if (x + (touchedX - touchedX_Ant) <= mapW || num != 1) {
				if (num != 1) {
					// Si se evalúa el mapa en función del otro mapa
					x = otherSizeX / 2 + otherCoordX - getWidth() / 2;
				} else {
					// Si se evalúa en función de si mismo.
					if (touchedX_Ant != -9999)
						x = x + (touchedX - touchedX_Ant);
				}
			}
		}

		dsplX = touchedX - touchedX_Ant;
		dsplY = touchedX - touchedX_Ant;

		// Stored last so the next call measures its delta from this touch.
		touchedX_Ant = touchedX;
		touchedY_Ant = touchedY;
	}

	/**
	 * After release the map keeps moving by inercia, which drops 3 per frame. E.g. 10 moves 10, 7,
	 * 4 and 1, then stops. inercia becomes 0 as soon as the next step would pass the limit.
	 */
	private void updateInerc(Canvas canvas, int num, int otherCoordY) {
		// Si se scrolla desde abajo hacia arriba se utiliza la inercia para
		// continuar subiendo
		if (inerciaInic == 2) {
			if (y - getHeight() * 19 + inercia > getHeight() / 4
					&& num == 1) {
				inercia = 0;
			}

			if (inercia > 0 && num == 1) {
				y += inercia;
				inercia -= 3;
			}
		} else {
			// Si se scrolla desde abajo hacia arriba se utiliza la inercia para
			// continuar bajando
			if (y - inercia + getHeight() < canvas.getHeight()
					&& num == 1) {
				inercia = 0;
			}

			if (inercia > 0 && num == 1) {
				y -= inercia;
				inercia -= 3;
			}
		}

		// The follower map tracks the other map even while inertia runs.
		if (num != 1) {
			// Si se evalúa el mapa en función del otro mapa
			y = otherCoordY - getHeight();
		}
	}

	public void onDraw(Canvas canvas, int touchedX, int touchedY,
			boolean ismoving, int num, int otherCoordX, int otherCoordY,
			int otherSizeX, int otherSizeY, int mapW) {

		try {
			if (ismoving) { // Si lo mueves con dedo
				update(canvas, touchedX, touchedY, num, otherCoordX,
						otherCoordY, otherSizeX, otherSizeY, mapW);
			} else {
				updateInerc(canvas, num, otherCoordY);
				// Clearing the last touch after release lets the next drag start without a jump.
				touchedX_Ant = -9999;
				touchedY_Ant = -9999;
			}

			int srcX = 0 * width;
			int srcY = 0 * height;
			Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
			Rect dst = new Rect(x, y, x + width, y + height);

			// Dibuja el dibujo resultante sobre el canvas original
			canvas.drawBitmap(bmp, src, dst, null);

		} catch (Exception e) {

		}
	}

	public boolean isCollition(float touchX, float touchY, int sizeX, int sizeY) {
		return (touchX > x && touchX < x + sizeX && touchY > y
				&& touchY < y + sizeY);
	}
}
