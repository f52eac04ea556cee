package com.jalnevo.muzzlecanthrope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stage game in GameView, reached as the map's play button does: its board, drags, new
 * blocks, moon, win and lose, objects, pause and game menus, prizes and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class StageTest {

	private final Phone phone = new Phone(System.out);
	private final HocicantropoApplication app = (HocicantropoApplication) RuntimeEnvironment.getApplication();
	private final int rows = HocicantropoApplication.BOARD_ROWS;
	private final int cols = HocicantropoApplication.BOARD_COLS;
	private GameView game;

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void theIntroWalksInThenADragSlidesARowAndANewBlockOfItsColumnsColourScores() {
		play(0);
		assertTrue(state() < 0);
		waitFor(0);
		int size = field(game, "sizeX");
		int left = field(game, "posBoardX");
		int y = field(game, "posBoardY") + (rows - 1) * size + size / 2;
		int[] before = colours(rows - 1);
		phone.drag(left + size / 2, y, left + size * 3 / 2, y);
		phone.wait(300);
		int[] after = colours(rows - 1);
		for (int j = 0; j < cols; j++) assertEquals(before[j], after[(j + 1) % cols]);

		// The top block of the arrow's column takes the coming block's colour: landing there matches.
		int column = field(game, "jNewBlock");
		synchronized (game.getHolder()) {
			int i = 0;
			while (app.board[i][column].getType() < 0) i++;
			app.board[i][column].setColor(field(game, "colorNewBlock"));
		}
		int moon = moonVelocity();
		tap("victim");
		phone.waitFor(() -> app.getScore() != 0, 10000);
		assertTrue(app.getScore() > 0);
		assertTrue(moonVelocity() < moon);
	}

	@Test
	public void eachStageFillsItsBoardWithItsOwnSpecialBlocks() {
		play(74); // level 43: poison (type 5, colour 1) and reset (colour 2) blocks
		assertEquals(2, count(b -> b.getType() == 5 && b.getColor() == 1));
		assertEquals(3, count(b -> b.getType() == 5 && b.getColor() == 2));
		phone.close();
		play(90); // level 53: a death block (colour 0) and four anchors
		assertEquals(1, count(b -> b.getType() == 5 && b.getColor() == 0));
		assertEquals(4, count(SpriteBlock::isAnchored));
	}

	@Test
	public void aWonStageSavesItsGradeAndScoreAndTheMapOpensTheNext() {
		play(0);
		waitFor(0);
		clearAboveTheWinRows(0);
		app.setScore(app.gameStage[0].getMaxScore());
		waitFor(402);
		tapInMenu("arrow_up");
		assertTrue(phone.current() instanceof EuropeActivity);
		SharedPreferences saved = app.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
		assertEquals(4, saved.getInt("State_Stage_0", 0));
		assertTrue(saved.getInt("Score_0", 0) >= app.gameStage[0].getMaxScore());
		assertEquals(1, saved.getInt("State_Stage_1", 0));

		EuropeView map = (EuropeView) phone.content();
		assertTrue(phone.waitFor(() -> map.currentState == 2, 15000));
		// Stage 1 is open now (state 1): once the map has stopped, its village shows the second frame of the sheet.
		assertTrue(phone.waitFor(() -> MapJobsTest.showsVillage(map, 1, 1), 15000));
	}

	@Test
	public void pauseSwitchesTheSettingsAndResumesAndALostStageRestarts() {
		play(0);
		waitFor(0);
		tap("pause");
		assertEquals(5, state());
		tapInMenu("musicButton");
		tap("muteButton");
		assertFalse(app.getMusic());
		assertFalse(app.getEffects());
		tap("arrow_down");
		assertEquals(0, state());

		// The moon sets: the stage is lost.
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(game, "moon"), "setVelocity",
				ReflectionHelpers.ClassParameter.from(int.class, 3));
		waitFor(1);
		app.setScore(10);
		tapInMenu("arrow_down");
		assertTrue(state() < 0);
		assertEquals(0, app.getScore());
		waitFor(0);
		assertTrue(moonVelocity() > 100);
	}

	@Test
	public void aPrizeStageUnlocksItsObjectThenLeavesForTheShop() {
		play(4);
		for (int wall = 0; wall < app.gameStage[4].getNumWalls(); wall++) {
			waitFor(0);
			clearAboveTheWinRows(4);
			int done = wall;
			phone.waitFor(() -> app.gameStage[4].getCurrentWall() != done, 5000);
		}
		waitFor(402);
		int coins = app.getCoins();
		tapInMenu("arrow_up");
		assertEquals(403, state());
		assertEquals(coins + 10, app.getCoins());
		assertEquals(2, app.getObjDesbloqueados());
		assertEquals(0, app.getObject(0));
		// The prize panel still answers the music button: its player is stopped, not released.
		shadowOf((MediaPlayer) ReflectionHelpers.getField(game, "player")).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		tap("musicButton");
		assertFalse(app.getMusic());

		tapInMenu("arrow_up");
		assertTrue(phone.current() instanceof EuropeActivity);
		phone.wait(1000);
		assertEquals(4, ((EuropeView) phone.content()).currentState);
	}

	@Test
	public void aSelectedObjectIsUsedOnTheHocicantropoAndLeavesItsSlot() {
		app.setObject(10, 0); // type 3, colour 10: slows the moon
		app.setObject(1, 2); // type 3, colour 1: goes on the board
		play(0);
		waitFor(0);
		tap("panelObj");
		assertEquals(0, field(game, "posObj"));
		int moon = moonVelocity();
		tap("hocicantropo");
		assertEquals(-1, app.getObject(0));
		// Half the stage's time in frames (50 ms) is added, less the frames drawn meanwhile.
		assertTrue(moonVelocity() > moon + app.gameStage[0].getGameTime() * 1000 / 50 / 2 - 40);

		tap("panelObj2");
		tap("hocicantropo");
		assertEquals(-1, app.getObject(2));
		assertEquals(-1, field(game, "posObj"));
		// It lands on a block of a full row, which it scores.
		assertTrue(app.getScore() > 0);

		// A cell whose object is still pending explodes in a match: the object fires once, on its row.
		synchronized (game.getHolder()) {
			int j = 0;
			while (app.board[rows - 1][j].getType() < 0 || app.board[rows - 1][j].getType() > 2) j++;
			app.board[rows - 1][j].setObject(1, 3);
			app.board[rows - 1][j].activeBlock(rows - 1, j, -1);
			app.board[rows - 1][j].startAnimation(1);
			assertTrue(app.board[rows - 1][(j + 1) % cols].isActivated());
		}
	}

	@Test
	public void theBackKeySavesTheInventoryAndReturnsToTheMap() {
		play(0);
		app.setObject(5, 1);
		phone.back();
		assertTrue(phone.current() instanceof EuropeActivity);
		assertEquals(5, app.getSharedPreferences("your_prefs", Context.MODE_PRIVATE).getInt("objeto_1", -1));
	}

	private void play(int stage) {
		phone.launch();
		phone.start(new Intent(app, MainActivity.class).putExtra("currentStage", stage));
		game = (GameView) phone.content();
	}

	private int state() {
		return field(game, "currentGameState");
	}

	private void waitFor(int state) {
		phone.waitFor(() -> state() == state, 30000);
		assertEquals(state, state());
	}

	private int moonVelocity() {
		return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(game, "moon"), "getVelocity");
	}

	/** Taps the middle of one of the game's sprites; the game takes one tap each 300 ms. */
	private void tap(String sprite) {
		Object s = ReflectionHelpers.getField(game, sprite);
		phone.tap(field(s, "x") + field(s, "width") / 2, field(s, "y") + field(s, "height") / 2);
		phone.wait(300);
	}

	/** Waits for the menu panel to slide down to its place, as its arrows follow it. */
	private void tapInMenu(String sprite) {
		for (int k = 0; k < 200; k++) {
			Object menu = ReflectionHelpers.getField(game, "menu");
			if (field(menu, "y") == field(menu, "maxY")) break;
			phone.wait(100);
		}
		phone.wait(200);
		tap(sprite);
	}

	/** What the player does to win a wall: every row above the stage's win rows is emptied. */
	private void clearAboveTheWinRows(int stage) {
		synchronized (game.getHolder()) {
			for (int i = 0; i < rows - app.gameStage[stage].getGameWinRows(); i++) {
				for (int j = 0; j < cols; j++) app.board[i][j].setType(-1);
			}
		}
	}

	private int[] colours(int row) {
		int[] colours = new int[cols];
		for (int j = 0; j < cols; j++) colours[j] = app.board[row][j].getColor();
		return colours;
	}

	private int count(Predicate<SpriteBlock> kind) {
		int n = 0;
		for (SpriteBlock[] row : app.board) {
			for (SpriteBlock b : row) if (kind.test(b)) n++;
		}
		return n;
	}

	private static int field(Object o, String name) {
		return ((Number) ReflectionHelpers.getField(o, name)).intValue();
	}
}
