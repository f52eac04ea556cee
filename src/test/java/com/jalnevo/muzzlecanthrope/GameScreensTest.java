/*
 * Runs the game under Robolectric through a Phone and checks that real screens come up. One test
 * launches the map, checks the intro before the map state (2), and then waits for the first
 * village to show as open. The other starts MainActivity for stage 0, checks that the shared
 * board's bottom row is filled, and saves a screenshot. Each screenshot is checked so that it is
 * not a single colour.
 */
package com.jalnevo.muzzlecanthrope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

	/**
	 * JUnit builds a new instance for each test, so each test drives its own Phone, which prints
	 * to standard output.
	 */
	private final Phone phone = new Phone(System.out);

	@After
	public void close() {
		// Destroys every activity the Phone opened, so the game threads of one test do not run on
		// into the next.
		phone.close();
	}

	@Test
	public void launcherShowsTheIntroThenTheMapWithTheFirstVillageOpen() throws IOException {
		phone.launch();
		// After one second the launcher is still in its intro, so the state must not yet be the
		// map's 2.
		phone.wait(1000);
		EuropeView map = (EuropeView) phone.content();
		// The intro: the black screen (0), the menu panel (1), the title (11), the fade (13).
		assertTrue(map.currentState != 2);
		assertNotPlain(phone.shot("intro"));

		// About seven seconds after launch, the intro has handed over to the map.
		phone.wait(6000);
		assertEquals(2, map.currentState);
		assertNotPlain(phone.shot("map"));
		// Stage 0 is open (state 1): the village shows the second frame of its sheet where it stands now.
		assertTrue(phone.waitFor(() -> MapJobsTest.showsVillage(map, 0, 1), 15000));
	}

	@Test
	public void aStageStartedThroughMainActivityDrawsItsBoard() throws IOException {
		phone.launch();
		// Phone.start adds NEW_TASK and settles, so the started MainActivity becomes current().
		phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("currentStage", 0));
		phone.wait(8000);
		assertTrue(phone.current() instanceof MainActivity);
		SpriteBlock[][] board = ((HocicantropoApplication) RuntimeEnvironment.getApplication()).board;
		// The board lives on the application, so the bottom row's first cell is set only once the
		// stage has filled it.
		assertTrue(board[HocicantropoApplication.BOARD_ROWS - 1][0] != null);
		assertNotPlain(phone.shot("stage"));
	}

	/**
	 * Samples every fourth pixel in both directions against the top-left one; a 40×40 shot is read
	 * at 10×10 = 100 points. Both loops stop at the first pixel that differs.
	 */
	private static Bitmap assertNotPlain(File png) {
		Bitmap screen = BitmapFactory.decodeFile(png.getPath());
		int first = screen.getPixel(0, 0);
		boolean plain = true;
		for (int y = 0; y < screen.getHeight() && plain; y += 4) {
			for (int x = 0; x < screen.getWidth() && plain; x += 4) {
				plain = screen.getPixel(x, y) == first;
			}
		}
		assertTrue(png + " is all one colour", !plain);
		return screen;
	}
}
