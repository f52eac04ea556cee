package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Score panel ("Retrato victima") in the bottom left corner of the game screen, on the earth below
 * the ground line and left of the hole. GameView writes the score in its middle and draws the
 * score bar along its bottom, from 15% to 85% of its width.
 */
public class SpritePanelLegion extends SpritePanel {

	public SpritePanelLegion(GameView gameView, Bitmap bmp, int screenHeight) {
		super(bmp, 0, 0, 1, 1);
		// Bottom edge MARGIN px above the screen's, e.g. screen 480 and height 100 give y 375.
		setPosition(MARGIN, screenHeight-getHeight()-MARGIN);
	}

	public void onDraw(Canvas canvas) {
		onDraw(canvas, 0, 0);
	}
}
