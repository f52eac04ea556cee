package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Village of one stage on the map. The sheet has one row of 5 frames, one per stage state: 0
 * locked, 1 open, 2 to 4 finished with a low, medium and top grade.
 */
public class SpriteVillage extends SpritePanel {

	public SpriteVillage(EuropeView mapView, Bitmap bmp, int x, int y) {
		super(bmp, x, y, 1, 5);
	}

	/**
	 * The village follows its map: its top left corner is the map's x and y plus the map size
	 * times the stage's relative position, e.g. a 1000 wide map at x -200 and relX 0.644 gives x
	 * 444. The frame is the stage's state.
	 */
	public void onDraw(Canvas canvas, int mapW, int mapH, double relX, double relY, int mapX,
			int mapY, int state) {
		// Stored before drawing, so isCollition tests where the village was last drawn.
		setPosition((int)(mapX + mapW * relX), (int)(mapY + mapH * relY));
		onDraw(canvas, state, 0);
	}
}
