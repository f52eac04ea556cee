package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Objective / inventory slot 0, 1 or 2. The three slots stand in a column in the top left corner
 * of the game screen, on the hocicantropo's side and clear of the board in the middle. GameView
 * centres the slot's object on it and tests taps on it.
 */
public class SpritePanelObj extends SpritePanel {

	public SpritePanelObj(GameView gameView, Bitmap bmp, int index) {
		super(bmp, 0, 0, 1, 1);
		// Each slot sits one height plus MARGIN below the one before, e.g. height 60 gives y 5,
		// 70 and 135.
		setPosition(MARGIN, MARGIN+index*(getHeight()+MARGIN));
	}

	public void onDraw(Canvas canvas) {
		onDraw(canvas, 0, 0);
	}
}
