package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements
		MediaPlayer.OnCompletionListener {

	public int currentStage = 0;
	private SpriteBG bg = null;
	private SpriteStart start = null;
	private SpriteMenu menu = null;
	private SpritePanelBT panelBT = null;
	private SpritePanelLegion panelLegion = null;
	private SpriteArrow worm = null;
	private SpriteArrow anchor = null;
	private SpriteArrow recordPanel = null;
	private SpriteArrow record = null;
	private DisplayMetrics metrics;
	private HocicantropoApplication application;
	private int currentGameState;
	private int ranking1 = 0;
	private int time;
	private int sizeX;
	private int sizeY;

	@SuppressLint("WrongCall")
	private void drawBoard(Canvas canvas) {

		// Only objective and anchored stages draw worm and anchor overlays. Other stages draw the
		// cells alone.
		if (application
				.isObjectiveStage(application.gameStage[currentStage].getLvl())
				|| application
						.isAnchoredStage(application.gameStage[currentStage]
								.getLvl())) {
			for (int i = 0; i < application.getBoardRows(); i++) {
				for (int j = 0; j < application.getBoardCols(); j++) {

					// Type -1 marks an empty cell that is never drawn.
					if (application.board[i][j].getType() > -1) {
						application.board[i][j].onDraw(canvas, false);
						if (application.board[i][j].isInfected()) {

							// The worm sits in the cell's bottom-right corner. It is drawn after
							// the cell so it stays on top.
							worm.setPosition(
									(int) ((double) application.board[i][j].getX()
											+ application.board[i][j]
													.getWidth() - worm
											.getWidth()),
									(int) ((double) application.board[i][j].getY()
											+ application.board[i][j]
													.getHeight() - worm
											.getHeight()));
							worm.onDraw(canvas);
						}
						if (application.board[i][j].isAnchored()) {
							// The anchor is centred on the cell. A cell at x 100 and 80 wide with
							// a 40-wide anchor gives x 120.
							anchor.setPosition(
									(int) (application.board[i][j].getX()
											+ application.board[i][j]
													.getWidth() / 2.0 - anchor
											.getWidth() / 2.0),
									(int) (application.board[i][j].getY()
											+ application.board[i][j]
													.getHeight() / 2.0 - anchor
											.getHeight() / 2.0));
							anchor.onDraw(canvas);
						}
					}
				}
			}
		} else {
			for (int i = 0; i < application.getBoardRows(); i++) {
				for (int j = 0; j < application.getBoardCols(); j++) {
					if (application.board[i][j].getType() > -1)
						application.board[i][j].onDraw(canvas, false);
				}
			}
		}
	}

	@SuppressLint("WrongCall")
	private void drawStarts(Canvas canvas) {
		// This first mark uses fixed pixels. The others are fractions of the screen size, so only
		// they move with resolution.
		start.onDraw(canvas, (int) sizeX * 3, (int) sizeY * 3, 55, 90);

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				metrics.widthPixels / 4,
				(int) (metrics.heightPixels / 2 - metrics.heightPixels * 0.172));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 4 + metrics.widthPixels * 0.0625),
				(int) (metrics.heightPixels / 2 - metrics.heightPixels * 0.094));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 4 - metrics.widthPixels * 0.021),
				(int) (metrics.heightPixels * 0.156));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 4 + metrics.widthPixels * 0.146),
				(int) (metrics.heightPixels / 2 - metrics.heightPixels * 0.278));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 2 - metrics.widthPixels * 0.031),
				(int) (metrics.heightPixels / 4 - metrics.heightPixels * 0.219));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 2 - metrics.widthPixels * 0.0625),
				(int) (metrics.heightPixels / 4));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 2),
				(int) (metrics.heightPixels / 4 - metrics.heightPixels * 0.469));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels / 4),
				(int) (metrics.heightPixels / 3));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 2 + metrics.widthPixels * 0.313),
				(int) (metrics.heightPixels / 4 - metrics.heightPixels * 0.094));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels / 2 + metrics.widthPixels * 0.083),
				(int) (metrics.heightPixels * 0.063));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels / 4 - metrics.widthPixels * 0.042),
				(int) (metrics.heightPixels * 0.25));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels / 4 + metrics.widthPixels * 0.021),
				(int) (metrics.heightPixels / 4 + metrics.heightPixels * 0.094));

		start.onDraw(
				canvas,
				(int) sizeX * 3,
				(int) sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels * 0.042),
				(int) (metrics.heightPixels * 0.031));

	}

	@SuppressLint("WrongCall")
	public void drawMenuWinText(Canvas canvas) {

		// Any exception, such as a sprite not yet created, silently skips the rest of this frame's
		// menu drawing.
		try {
			Paint paint = new Paint();

			paint.setTextSize((int) (menu.getHeight() * 0.09));
			paint.setColor(Color.argb(255, 0, 0, 0));
			paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));
			canvas.drawText(Integer.toString(application.getNumHocicantropos()),
					(int) (menu.getX() + menu.getWidth() * 0.6023 + 5),
					(int) (menu.getY() + menu.getHeight() * 0.3497), paint);

			paint.setColor(Color.argb(255, 0, 0, 0));
			paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));
			canvas.drawText(Integer.toString(application.getScore()),
					(int) (menu.getX() + menu.getWidth() * 0.3258 + 5),
					(int) (menu.getY() + menu.getHeight() * 0.2416), paint);

			paint.setColor(Color.argb(255, 255, 255, 0));

			// One yellow circle per stage state above 1
			switch (application.gameStage[currentStage].getState()) {
			case 2:
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.3485),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				break;
			case 3:
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.3485),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.5114),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				break;
			case 4:
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.3485),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.5114),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.6705),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				break;
			default:
				break;
			}

			recordPanel.setPosition(10, menu.getY());
			recordPanel.onDraw(canvas);

			// Up to four ranking entries, stopping at the first empty score
			for (int i = ranking1; i < ranking1 + 4
					&& application.getScoreListScore(i) != 0; i++) {

				// Each ranking row sits 1.8 record heights below the previous one, counted from
				// ranking1, so the first shown row is always at the top.
				record.setPosition(
						(int) (recordPanel.getX() + recordPanel.getWidth()
								* 0.12),
						(int) (recordPanel.getY() + recordPanel.getHeight()
								* 0.18)
								+ (int) (((double) (i - ranking1))
										* (double) record.getHeight() * 1.8));
				record.onDraw(canvas);
				paint.setTextSize((int) (record.getHeight() * 0.6));
				paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));

				// The entry matching the current user, ignoring case, is drawn in green and the
				// others in pink.
				if (application.getNameListScore(i).equalsIgnoreCase(
						application.getCurrentUserRanking())) {
					paint.setColor(Color.argb(255, 0, 118, 0));
				} else {
					paint.setColor(Color.argb(255, 255, 0, 105));
				}

				canvas.drawText(
						application.getNameListScore(i),
						(int) (record.getX() + record.getWidth() * 1.05),
						(int) (record.getY() + record.getHeight() * 0.75),
						paint);

				// BORDE
				paint.setTypeface(Typeface.create("Forte",
						Typeface.SANS_SERIF.getStyle()));
				paint.setTextSize((int) (record.getHeight() * 0.8));

				paint.setColor(Color.argb(255, 0, 0, 0));
				// The black copy is drawn 1 pixel right and down before the blue one, so it shows
				// as an outline. Swapping the two draws would hide the blue text.
				canvas.drawText(Integer.toString(application
						.getScoreListScore(i)),
						(int) (record.getX() + record.getWidth() * 2.0) + 1,
						(int) (record.getY() + record.getHeight() * 1.5 + 1),
						paint);

				// INTERIOR
				paint.setColor(Color.argb(255, 0, 88, 250));
				canvas.drawText(Integer.toString(application
						.getScoreListScore(i)),
						(int) (record.getX() + record.getWidth() * 2.0),
						(int) (record.getY() + record.getHeight() * 1.5),
						paint);
			}
		} catch (Exception ex) {
		}

	}

	public void drawText(Canvas canvas) {
		try {

			Paint paint = new Paint();
			Rect bounds = new Rect();

			// State 0 shows time, score and bar. State 4 and states 401 to 403 show only the
			// score.
			if (currentGameState == 0) {

				// TIME
				if (time > 0) {
					// The countdown is driven by draw calls: each call in state 0 takes 50 off
					// time and stops at 0, so 3000 lasts 60 calls. The display shows whole units
					// of 1000, so 2950 is drawn as 2.
					time -= 50;

					if (time < 0) {
						time = 0;
					}
				}

				// Text size is 40% of the panel height. The baseline is placed half a text size
				// below the panel centre, so the digits sit roughly centred vertically.
				paint.setTextSize((int) (panelBT.getHeight() * 0.4));
				paint.setColor(Color.argb(255, 200, 200, 200));
				paint.getTextBounds(Integer.toString(time / 1000), 0,
						Integer.toString(time / 1000).length(), bounds);
				int width = bounds.width();
				// Measured width centres the number on a point 76.43% across the panel.
				canvas.drawText(Integer.toString(time / 1000),
						(int) (panelBT.getX() + ((panelBT.getWidth() * 0.7643) - (width / 2.0))),
						(panelBT.getY() + (panelBT.getHeight() / 2)
								+ (int) (panelBT.getHeight() * 0.4) / 2), paint);

				// SCORE
				paint.getTextBounds(Integer.toString(application.getScore()),
						0, Integer.toString(application.getScore()).length(),
						bounds);
				width = bounds.width();
				canvas.drawText(
						Integer.toString(application.getScore()),
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.5 - (width / 2.0)),
						(int) ((panelLegion.getY()
								+ panelLegion.getHeight() * 0.5 + (panelBT
								.getHeight() * 0.4 / 2))), paint);

				// SCORE BAR

				int tamMaxBarra = (int) (panelLegion.getWidth() * 0.7);
				// Integer bar width scaled by score over maxScore. A panel 400 wide gives a 280
				// maximum, and score 50 of 200 gives 70. A maxScore of 0 throws here; the catch
				// below swallows it, so the bar is not drawn.
				int tam = (tamMaxBarra * application.getScore())
						/ (application.gameStage[currentStage].getMaxScore());

				// Scores above maxScore would overrun the panel, so the width is capped at the
				// maximum.
				if (tam > tamMaxBarra) {
					tam = tamMaxBarra;
				}

				// Bar colour falls through from the highest threshold reached: maxScore first,
				// then medScore, then the lowest tier.
				if (application.getScore() >= application.gameStage[currentStage]
						.getMaxScore()) {
					paint.setColor(Color.argb(255, 122, 133, 0));
				} else if (application.getScore() >= application.gameStage[currentStage]
						.getMedScore()) {
					paint.setColor(Color.argb(255, 255, 210, 0));
				} else {
					paint.setColor(Color.argb(255, 255, 70, 0));
				}

				canvas.drawRect(
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.15),
						(int) (panelLegion.getY() + panelLegion.getHeight()
								- panelLegion.getHeight() * 0.1 - panelLegion
								.getHeight() * 0.038),
						(int) ((panelLegion.getX()
								+ panelLegion.getWidth() * 0.15 + tam)),
						(int) (panelLegion.getY() + panelLegion.getHeight()
								- panelLegion.getHeight() * 0.038), paint);

			} else if (currentGameState == 4
					|| (currentGameState > 400 && currentGameState < 404)) {

				paint.setTextSize((int) (panelBT.getHeight() * 0.4));
				paint.setColor(Color.argb(255, 200, 200, 200));
				paint.getTextBounds(Integer.toString(application.getScore()),
						0, Integer.toString(application.getScore()).length(),
						bounds);
				int width = bounds.width();
				canvas.drawText(
						Integer.toString(application.getScore()),
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.5 - (width / 2.0)),
						(int) ((panelLegion.getY()
								+ panelLegion.getHeight() * 0.5 + (panelBT
								.getHeight() * 0.4 / 2))), paint);
			} else {
				paint.setColor(Color.argb(255, 200, 200, 200));
				paint.setTextSize((int) (panelBT.getHeight() * 0.4));

				paint.getTextBounds(Integer.toString(application.getScore()),
						0, Integer.toString(application.getScore()).length(),
						bounds);
				int width = bounds.width();
				canvas.drawText(
						Integer.toString(application.getScore()),
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.5 - (width / 2.0)),
						(int) ((panelLegion.getY()
								+ panelLegion.getHeight() * 0.5 + (panelBT
								.getHeight() * 0.4 / 2))), paint);
			}
		} catch (Exception e) {
		}

	}

	public void drawNameVillage(Canvas canvas) {

		try {
			Paint paint = new Paint();
			Rect bounds = new Rect();

			// The stage name is drawn only in state 4 and states 401 to 403, the same states that
			// show the score alone.
			if (currentGameState == 4
					|| (currentGameState > 400 && currentGameState < 404)) {
				paint.setTextSize((int) (panelBT.getHeight() * 0.22));
				paint.setColor(Color.argb(255, 150, 10, 45));
				paint.setTypeface(Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD));
				paint.getTextBounds(
						application.gameStage[currentStage].getName(), 0,
						application.gameStage[currentStage].getName().length(),
						bounds);
				int width = bounds.width();
				// The name is centred on a point 12.55% across the background, near the bottom of
				// the image.
				canvas.drawText(
						application.gameStage[currentStage].getName(),
						(int) (bg.getX() + bg.getWidth() * 0.1255 - (width / 2.0)),
						(int) (bg.getY() + bg.getHeight() * 0.7721 + (panelBT
								.getHeight() * 0.30 / 2)), paint);

			}
		} catch (Exception e) {
		}

	}
}
