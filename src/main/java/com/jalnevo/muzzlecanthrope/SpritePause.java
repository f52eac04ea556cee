package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Pause ball ("Bola pausa") in the bottom right corner of the game screen, on the earth below the
 * ground line and right of the hole. A tap on it pauses the game.
 */
public class SpritePause extends SpritePanel {

	public SpritePause(GameView gameView, Bitmap bmp, int screenWidth, int screenHeight) {
		super(bmp, 0, 0, 1, 1);
		// MARGIN px in from the right and bottom edges, e.g. an 800x480 screen and a 60 px ball
		// give 735, 415.
		setPosition(screenWidth-getWidth()-MARGIN, screenHeight-getHeight()-MARGIN);
	}

	public void onDraw(Canvas canvas) {
		onDraw(canvas, 0, 0);
	}
}
