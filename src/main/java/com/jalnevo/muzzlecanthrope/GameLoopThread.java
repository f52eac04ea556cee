package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

/**
 * Game loop of GameView: while running, draws one frame of the view about every FRAME_TIME ms.
 * The view's timers count FRAME_TIME per drawn frame, so a frame must last that long.
 */
public class GameLoopThread extends Thread {

	static final long FRAME_TIME = 50;		//ms por frame

	private GameView view;
	// Written by the UI thread in surfaceCreated/surfaceDestroyed, read by this thread.
	private volatile boolean running = false;

	public GameLoopThread(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@SuppressLint("WrongCall")
	@Override
	public void run() {
		long startTime;
		long sleepTime;
		while (running) {
			Canvas c = null;
			startTime = System.currentTimeMillis();
			try {
				c = view.getHolder().lockCanvas();
				// lockCanvas gives null while the surface is not ready; that frame is skipped.
				if (c != null) {
					// onTouchEvent locks the same holder, so touches never change the game in the
					// middle of a frame.
					synchronized (view.getHolder()) {
						view.onDraw(c);
					}
				}
			} finally {
				if (c != null) {
					view.getHolder().unlockCanvasAndPost(c);
				}
			}
			// Sleeps what is left of the frame; a late frame goes straight to the next one.
			sleepTime = FRAME_TIME - (System.currentTimeMillis() - startTime);
			try {
				if (sleepTime > 0) sleep(sleepTime);
			} catch (InterruptedException e) { }
		}
	}
}
