package com.jalnevo.muzzlecanthrope;

import android.graphics.Canvas;
import android.view.SurfaceView;

/**
 * Loop of a game SurfaceView: while running, draws one frame of the view about every FRAME_TIME
 * ms. The views' animations and timers move one step per drawn frame, so a frame must last that
 * long.
 */
public abstract class LoopThread extends Thread {

	static final long FRAME_TIME = 50;		//ms por frame

	private SurfaceView view;
	// Written by the UI thread in surfaceCreated/surfaceDestroyed, read by this thread.
	private volatile boolean running = false;

	public LoopThread(SurfaceView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	/** Draws one frame of the view on the canvas. */
	protected abstract void drawFrame(Canvas c);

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
					// onTouchEvent locks the same holder, so touches never change the view in the
					// middle of a frame.
					synchronized (view.getHolder()) {
						drawFrame(c);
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
