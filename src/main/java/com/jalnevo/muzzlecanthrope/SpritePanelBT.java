package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Panel of the next block and the time left, in the top right corner of the game screen, on the
 * victim's side and clear of the board in the middle. GameView puts the block at 31.37% of its
 * width and writes the seconds at 76.43%, both centred on its height.
 */
public class SpritePanelBT extends SpritePanel {

	public SpritePanelBT(GameView gameView, Bitmap bmp, int screenWidth) {
		super(bmp, 0, 0, 1, 1);
		// Right edge MARGIN px from the screen's, e.g. screen 800 and width 150 give x 645.
		setPosition(screenWidth-getWidth()-MARGIN, MARGIN);
	}

	public void onDraw(Canvas canvas) {
		onDraw(canvas, 0, 0);
	}
}
