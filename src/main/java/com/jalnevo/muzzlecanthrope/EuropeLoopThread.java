package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

/**
 * Map loop of EuropeView: draws the map screen (see LoopThread).
 */
public class EuropeLoopThread extends LoopThread {

	private EuropeView view;

	public EuropeLoopThread(EuropeView view) {
		super(view);
		this.view = view;
	}

	@SuppressLint("WrongCall")
	@Override
	protected void drawFrame(Canvas c) {
		view.onDraw(c);
	}
}
