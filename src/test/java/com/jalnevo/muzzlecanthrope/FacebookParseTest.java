/*
 * Robolectric tests that drive the game through Phone, which launches activities, taps screen
 * points and presses dialog buttons, across the Facebook sign-in, the Parse server user, the
 * ranking, a village's scores, the daily free hocicarios and the choice between local and server
 * progress. Most tests begin with signInFromTheMap and then backToTheMap, and they wait on the
 * loop thread's frames because sprites take their places only when drawn. close signs out and
 * clears the account property after each test.
 */
package com.jalnevo.muzzlecanthrope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.parse.ParseUser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Facebook and Parse jobs, through the stand-ins and stubs/facebook-account.properties. */
@RunWith(RobolectricTestRunner.class)
public class FacebookParseTest {

	/**
	 * Phone writes what it does here; the ranking test looks for the started intent and its extras
	 * in this text.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final Phone phone = new Phone(new PrintStream(log, true));
	private final HocicantropoApplication application = (HocicantropoApplication) RuntimeEnvironment.getApplication();

	@After
	public void close() {
		phone.close();
		Session.setActiveSession(null);
		System.clearProperty("facebook.account");
	}

	@Test
	public void theFacebookButtonSignsInAndTheMapShowsFriendsAndAsksToPublish() {
		// Set before the sign-in, so the new server user, whose lastSavedTimeParsed is 0, takes
		// these 33 coins from the device.
		application.setCoins(33);
		EuropeView map = signInFromTheMap();
		assertTrue(application.isLoggedIn());
		assertEquals("Lucia Ferrer", application.getCurrentFBUser().getName());
		assertEquals("100001", ParseUser.getCurrentUser().getString("FB_id"));
		// the new server user starts from this device's progress
		assertEquals(33, application.getCoins());
		assertEquals(33, ParseUser.getCurrentUser().getInt("coins"));
		// updateFriendsPosition: Marc Puig's furthest open stage is 1
		assertEquals("Marc Puig", application.getProfileName(1));

		backToTheMap(map);
		// the map draws the free-hocicarios button where the Facebook button was
		SpritePanel button = ReflectionHelpers.getField(map, "hocicarioFreeButton");
		Bitmap free = ReflectionHelpers.getField(map, "bmpHocicarioFree");
		// Compares the pixel 4 px down at the button's middle with the same pixel of the
		// free-hocicarios bitmap; it must wait, as the loop thread draws on its own.
		waitFor(() -> DisplaySurface.of(map).getFrame().getPixel(button.getX() + free.getWidth() / 2, button.getY() + 4)
				== free.getPixel(free.getWidth() / 2, 4));

		// The session lacks the publish permission: the map asks for it
		phone.press("Permitir");
		assertTrue(Session.getActiveSession().getPermissions().contains(HomeActivity.PUBLISH_PERMISSION));
	}

	@Test
	public void withNoAccountTheSignInIsRefusedWithAMessage() {
		// A missing account file makes the sign-in fail, so signInRefused finishes HomeActivity
		// and the launched map becomes current again.
		System.setProperty("facebook.account", "target/no-such-account.properties");
		phone.launch().start(new Intent(application, HomeActivity.class).putExtra("type", 0));
		phone.wait(200);
		assertTrue(phone.current() instanceof EuropeActivity);
		assertFalse(application.isLoggedIn());
		assertNull(Session.getActiveSession());
		assertNull(ParseUser.getCurrentUser());
		// The prefix "Facebook: " comes from signInRefused, followed by the exception's message.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Facebook: No Facebook account"));
	}

	@Test
	public void theRankingListsThePlayersBestFirst() {
		EuropeView map = signInFromTheMap();
		// fetchScoreboardEntries ran before the sign-in: nothing to list yet
		assertEquals(application.getString(R.string.error_no_scores), rows().get(0));
		backToTheMap(map);
		// Declines the publish-permission dialog that EuropeActivity.onResume shows after this
		// sign-in.
		phone.press("Cancelar");
		waitFor(() -> application.getScoreboardEntriesList() != null);
		SpriteButton ranking = ReflectionHelpers.getField(map, "rankingButton");
		phone.tap(ranking.getX() + ranking.getWidth() / 2, ranking.getY() + ranking.getHeight() / 2);
		// The ranking button passes through HomeActivity with type 1, which, with the session
		// open, goes straight to the ranking.
		assertTrue(log.toString().contains("started HomeActivity {type=1"));
		assertTrue(phone.current() instanceof ScoreboardActivity);
		// ordered by numHocicAcum: Marc Puig 40, Ane Etxeberria 15, then the players with 0
		assertEquals("1. Marc Puig   40", rows().get(0));
		assertEquals("2. Ane Etxeberria   15", rows().get(1));
		// Two players with 0 follow the two ranked ones.
		assertEquals(4, rows().size());
		// Back reaches the map because HomeActivity finished itself after starting the ranking.
		phone.back();
		assertTrue(phone.current() instanceof EuropeActivity);
	}

	@Test
	public void aVillageShowsTheFriendsScoresAndTheEndOfTheStageMovesThePlayerUp() {
		EuropeView map = signInFromTheMap();
		backToTheMap(map);
		phone.press("Cancelar");
		// Saving sends the best score of 90 to the server, so the player is ranked in this
		// village.
		application.gameStage[0].setMaximumScore(90);
		application.saveInventory();
		// a player who is no friend of hers is not ranked
		ParseUser stranger = new ParseUser();
		stranger.put("FB_id", "100009");
		stranger.put("FB_name", "Pau Roca");
		stranger.put("Score_0", 200);
		stranger.saveInBackground();
		SpriteVillage village = ((SpriteVillage[]) ReflectionHelpers.getField(map, "villages"))[0];
		Bitmap sheet = ReflectionHelpers.getField(map, "bmpVillage");
		// Taps the middle of the village's first frame: the sheet has 5 frames, so a tenth of its
		// width is half a frame.
		phone.tap(village.getX() + sheet.getWidth() / 10, village.getY() + sheet.getHeight() / 2);
		waitFor(() -> application.getScoreListScore(0) != 0);
		assertEquals(3, map.currentState);
		assertRanking("Marc Puig", 120, "Lucia Ferrer", 90, "Ane Etxeberria", 80);
		// the player's row is the one drawn marked
		assertEquals("Lucia Ferrer", application.getCurrentUserRanking());

		// GameView's end of stage with a new best of 130
		application.updateYourRankingPosition(130);
		// The new best of 130 moves the player from second to first.
		assertRanking("Lucia Ferrer", 130, "Marc Puig", 120, "Ane Etxeberria", 80);
	}

	@Test
	public void freeHocicariosOnceADayUpToFiftyClaims() {
		EuropeView map = signInFromTheMap();
		backToTheMap(map);
		phone.press("Cancelar");
		SpritePanel free = ReflectionHelpers.getField(map, "hocicarioFreeButton");
		int coins = application.getCoins();
		claim(free, "Send");
		assertEquals(coins + 2, application.getCoins());
		assertEquals("Congratulations! you won 2 Hocicarios", ShadowToast.getTextOfLatestToast());
		// The second claim on the same day gives nothing.
		claim(free, "Send");
		assertEquals(coins + 2, application.getCoins());
		assertEquals("You have to wait until tomorrow to get more Hocicarios", ShadowToast.getTextOfLatestToast());

		// An old year makes the last claim belong to a past day, so the dialog opens again;
		// cancelling it gives nothing.
		ReflectionHelpers.setField(application, "year", 1990);
		claim(free, "Cancel");
		assertEquals(coins + 2, application.getCoins());
		// Once 50 claims are counted, sending still gives nothing.
		ReflectionHelpers.setField(application, "hocicariosGratis", 50);
		claim(free, "Send");
		assertEquals(coins + 2, application.getCoins());
	}

	@Test
	public void aNewStartLoadsTheNewerOfTheLocalAndTheServerProgress() {
		phone.launch().start(new Intent(application, HomeActivity.class).putExtra("type", 0));
		waitFor(this::rankingShown);
		application.gameStage[1].setState(3);
		application.gameStage[1].setMaximumScore(77);
		application.setCoins(42);
		application.setObject(5, 0);
		application.setMusic(false);
		application.saveInventory();

		// A second onCreate runs the start-up load again, which must give back the values just
		// saved.
		application.onCreate();
		assertEquals(3, application.gameStage[1].getState());
		assertEquals(77, application.gameStage[1].getMaximumScore());
		assertEquals(42, application.getCoins());
		assertEquals(5, application.getObject(0));
		assertFalse(application.getMusic());

		// saved later on another device
		ParseUser.getCurrentUser().put("coins", 99);
		// A save time a minute ahead makes the server copy the newer one, so its 99 coins win.
		ParseUser.getCurrentUser().put("lastSavedTimeParsed", System.currentTimeMillis() + 60000);
		ParseUser.getCurrentUser().saveInBackground();
		application.onCreate();
		assertEquals(99, application.getCoins());

		// the server copy older than this device's
		ParseUser.getCurrentUser().put("lastSavedTimeParsed", 1L);
		ParseUser.getCurrentUser().saveInBackground();
		// With a save time of 1 the device's copy is newer, so its 42 coins come back.
		application.onCreate();
		assertEquals(42, application.getCoins());
	}

	private EuropeView signInFromTheMap() {
		phone.launch();
		EuropeView map = (EuropeView) phone.content();
		// The Facebook button is tapped only once the map reaches state 2, the map screen.
		waitFor(() -> map.currentState == 2);
		SpritePanel fb = ReflectionHelpers.getField(map, "fbButton");
		phone.tap(fb.getX() + fb.getWidth() / 2, fb.getY() + fb.getHeight() / 2);
		waitFor(this::rankingShown);
		return map;
	}

	/** Back from the ranking, once the map has drawn a new frame (sprites take their places in onDraw). */
	private void backToTheMap(EuropeView map) {
		Bitmap before = DisplaySurface.of(map).getFrame();
		phone.back();
		// Each lockCanvas makes a new bitmap, so a frame object different from the earlier one
		// means the map has posted a new frame.
		waitFor(() -> DisplaySurface.of(map).getFrame() != before);
	}

	private boolean rankingShown() {
		return phone.current() instanceof ScoreboardActivity;
	}

	private List<String> rows() {
		ViewGroup list = (ViewGroup) phone.current().findViewById(R.id.scoreboardContainer);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) rows.add(((TextView) list.getChildAt(i)).getText().toString());
		return rows;
	}

	private void claim(SpritePanel free, String button) {
		phone.tap(free.getX() + free.getWidth() / 2, free.getY() + free.getHeight() / 2);
		assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
		phone.press(button);
	}

	/**
	 * Arguments come in name and score pairs, and pair i/2 is checked against ranking row i/2.
	 */
	private void assertRanking(Object... rows) {
		for (int i = 0; i < rows.length; i += 2) {
			assertEquals(rows[i], application.getNameListScore(i / 2));
			assertEquals(rows[i + 1], application.getScoreListScore(i / 2));
		}
	}

	private void waitFor(BooleanSupplier state) {
		// Fails the test if the state has not come within 15 seconds.
		assertTrue(phone.waitFor(state, 15000));
	}
}
