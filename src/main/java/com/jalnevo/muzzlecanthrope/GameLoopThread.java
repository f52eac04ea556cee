package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

/**
 * Game loop of GameView: draws the stage screen; its timers count FRAME_TIME per drawn frame
 * (see LoopThread).
 */
public class GameLoopThread extends LoopThread {

	private GameView view;

	public GameLoopThread(GameView view) {
		super(view);
		this.view = view;
	}

	@SuppressLint("WrongCall")
	@Override
	protected void drawFrame(Canvas c) {
		view.onDraw(c);
	}
}
