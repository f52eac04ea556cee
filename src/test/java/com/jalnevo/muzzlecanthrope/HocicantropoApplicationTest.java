/*
 * Checks the application that Robolectric builds from the manifest against a new player's
 * defaults, with nothing read from saved data.
 */
package com.jalnevo.muzzlecanthrope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HocicantropoApplicationTest {

	@Test
	public void startsThroughTheManifestWithANewPlayersGame() {
		// The cast holds only if the manifest names HocicantropoApplication as the application
		// class.
		HocicantropoApplication application = (HocicantropoApplication) RuntimeEnvironment.getApplication();

		assertEquals(100, application.gameStage.length);
		assertEquals("TROMPOLIA", application.gameStage[0].getName());
		// Only stage 0 is open (1); every later stage is locked (0).
		assertEquals(1, application.gameStage[0].getState());
		for (int i = 1; i < 100; i++) {
			assertEquals(0, application.gameStage[i].getState());
		}
		for (int i = 0; i < HocicantropoApplication.MAX_RANKING; i++) {
			assertEquals("", application.getNameListScore(i));
			assertEquals(0, application.getScoreListScore(i));
		}
		for (int i = 0; i < HocicantropoApplication.NUM_OBJETOS; i++) {
			// -1 marks an empty inventory slot.
			assertEquals(-1, application.getObject(i));
		}
		assertTrue(application.getMusic());
		assertTrue(application.getEffects());
		assertEquals("0.65", application.getCoinPrice(0));
	}
}
