/*
 * Drives the map, EuropeView, with Phone taps and drags, and reads its private sprites and state
 * through ReflectionHelpers. Each test first writes stage states into the application, then
 * openMap launches and waits for map state 2. Tap points come from where the sprites stand at that
 * moment, so scrolling does not break them. Phone's output goes into an in-memory log, so a test
 * can check an outside intent line.
 */
package com.jalnevo.muzzlecanthrope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The map's jobs: states, scrolling and sound buttons, village taps, play, history, language. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

	/**
	 * The PrintStream flushes after each line, so log.toString() sees every line as soon as it is
	 * printed.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final Phone phone = new Phone(new PrintStream(log, true));
	private final HocicantropoApplication application = (HocicantropoApplication) RuntimeEnvironment.getApplication();
	/**
	 * Set by openMap; field(), village() and decode() need it, so they must follow openMap.
	 */
	private EuropeView map;

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void theMapShowsTheStatesScrollsAndSavesTheSoundSettings() {
		// Stages 0, 1 and 2 get states 4, 3 and 1; the rest keep their defaults.
		states(4, 3, 1);
		openMap();
		// showsVillage uses the state as the frame index in the sheet: stage 1 in frame 3, stage 2
		// in frame 1.
		assertTrue(phone.waitFor(() -> showsVillage(map, 1, 3) && showsVillage(map, 2, 1), 15000));

		int y = village(2).getY();
		phone.drag(400, 150, 400, 300);
		phone.wait(1000);
		// A 150 px drag downward has to move the village more than 100 px.
		assertTrue(village(2).getY() > y + 100);

		SpritePanel music = field("musicButton");
		SpritePanel effects = field("muteButton");
		phone.tap(music.getX() + music.getWidth() / 2, music.getY() + music.getHeight() / 2);
		phone.tap(effects.getX() + effects.getWidth() / 2, effects.getY() + effects.getHeight() / 2);
		MediaPlayer player = field("player");
		SharedPreferences saved = application.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
		assertFalse(application.getMusic());
		assertFalse(application.getEffects());
		// The first taps turn music and effects off, mute the player and save false under "music"
		// and "effect".
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		assertFalse(saved.getBoolean("music", true));
		assertFalse(saved.getBoolean("effect", true));

		// A second tap on music turns it back on, restores full volume and saves true.
		phone.tap(music.getX() + music.getWidth() / 2, music.getY() + music.getHeight() / 2);
		assertTrue(application.getMusic());
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
		assertTrue(saved.getBoolean("music", false));
	}

	@Test
	public void aPlayableVillageOpensItsPanelAndALockedOneNothing() {
		openMap();
		// With no states set, stage 3 is locked, so tapping it leaves the map in state 2.
		tapVillage(3);
		phone.wait(300);
		assertEquals(2, map.currentState);
		tapVillage(0);
		assertEquals(3, map.currentState);
		assertTrue((Boolean) field("accesoPermitido"));
	}

	@Test
	public void playGoesThroughTheStagesTutorialAndMainActivityPlaysThatStage() {
		states(4, 3, 1);
		openMap();
		tapVillage(2);
		tapPlay();
		// Play on an open village first reaches state 34; the next tap on the screen starts
		// MainActivity.
		assertEquals(34, map.currentState);
		phone.tap(400, 240);
		assertTrue(phone.current() instanceof MainActivity);
		assertEquals(2, phone.current().getIntent().getIntExtra("currentStage", -1));
		// The board is filled with stage 2's initial rows (six; stage 0 has five).
		int top = HocicantropoApplication.BOARD_ROWS - application.gameStage[2].getInitialBoardRows();
		assertEquals(-1, application.board[top - 1][0].getType());
		assertTrue(application.board[top][0].getType() != -1);
	}

	@Test
	public void theHistoryButtonOpensTheEnglishPage() {
		openMap();
		// Under the default locale, the history button uses the English bitmap.
		assertTrue(((Bitmap) field("bmpHistory")).sameAs(decode(R.drawable.history_button_en_l)));
		tapHistory();
		// Phone prints each intent for another app as "outside intent: ACTION DATA" with a
		// newline, and the match includes that newline.
		assertTrue(log.toString().contains("outside intent: android.intent.action.VIEW http://studio.example/en\n"));
	}

	@Test
	public void aGateCityWhoseEarlierStagesAreNotAllFinishedOpensTheNoPassPanel() {
		// Stage 5 is in state 3, not 4, so not all stages before stage 9 are finished.
		states(4, 4, 4, 4, 4, 3, 4, 4, 4, 1);
		openMap();
		tapVillage(9);
		assertEquals(3, map.currentState);
		assertTrue(((Bitmap) field("bmpMenu")).sameAs(decode(application.loadImages.getIdImage(140))));
		// Its button goes back to the map, and no stage starts.
		tapPlay();
		// On this panel, play returns to the map instead of starting a stage.
		assertEquals(2, map.currentState);
		assertTrue(phone.current() instanceof EuropeActivity);
	}

	@Test
	@Config(qualifiers = "es-w800dp-h480dp-land")
	public void aSpanishPhoneGetsTheSpanishImagesToastsAndPage() {
		states(4, 4, 4, 4, 4, 1);
		openMap();
		assertEquals("ES", application.getTagLanguage());
		assertTrue(((Bitmap) field("bmpHistory")).sameAs(decode(R.drawable.history_button_l)));
		// The finished gate city (stage 4) lies below the screen: the map is dragged up to it.
		for (int i = 0; i < 6 && village(4).getY() > 300; i++) {
			phone.drag(400, 300, 400, 200);
			phone.wait(800);
		}
		tapVillage(4);
		// Tapping a finished gate city shows only a toast and keeps the map in state 2.
		assertEquals("Lo sentimos, no puedes volver a jugar en una Ciudad-Puente", ShadowToast.getTextOfLatestToast());
		assertEquals(2, map.currentState);
		tapHistory();
		assertTrue(log.toString().contains("outside intent: android.intent.action.VIEW http://studio.example/es\n"));
	}

	/** The saved game: stage i gets states[i], the others stay locked. */
	private void states(int... states) {
		// Only the first states.length stages are changed.
		for (int i = 0; i < states.length; i++) application.gameStage[i].setState(states[i]);
	}

	private void openMap() {
		phone.launch();
		map = (EuropeView) phone.content();
		// Waits up to 15 s for the map state, then 300 ms more so a frame is drawn at the new
		// positions.
		assertTrue(phone.waitFor(() -> map.currentState == 2, 15000));
		phone.wait(300);
	}

	private SpriteVillage village(int stage) {
		return ((SpriteVillage[]) field("villages"))[stage];
	}

	private int centerX(int stage) {
		// The sheet holds five frames side by side (see showsVillage), so a tenth of its width is
		// the middle of one frame. For a 500 px sheet, that is x + 50.
		return village(stage).getX() + ((Bitmap) field("bmpVillage")).getWidth() / 10;
	}

	private int centerY(int stage) {
		return village(stage).getY() + ((Bitmap) field("bmpVillage")).getHeight() / 2;
	}

	/** Whether the map's last frame shows this stage's village, where it stands now, in its sheet's frame for this state. */
	static boolean showsVillage(EuropeView map, int stage, int state) {
		SpriteVillage village = ((SpriteVillage[]) ReflectionHelpers.getField(map, "villages"))[stage];
		Bitmap sheet = ReflectionHelpers.getField(map, "bmpVillage");
		// For a 500 px sheet, each frame is 100 px, and state 1 is sampled at x = 150.
		int frame = sheet.getWidth() / 5;
		// Compares the drawn pixel at the village's centre with the centre pixel of that state's
		// frame in the sheet.
		return DisplaySurface.of(map).shows(village.getX() + frame / 2, village.getY() + sheet.getHeight() / 2,
				sheet.getPixel(frame * state + frame / 2, sheet.getHeight() / 2));
	}

	private void tapVillage(int stage) {
		phone.tap(centerX(stage), centerY(stage));
	}

	/** Taps the panel's play button once the panel has slid into place. */
	private void tapPlay() {
		SpriteMenu menu = field("menu");
		SpriteArrow play = field("play2Button");
		// The resting y is the menu's maxY plus its height, less the button's height. The loop
		// waits at most 100 × 50 ms = 5 s for the button to get there.
		int y = (Integer) ReflectionHelpers.getField(menu, "maxY") + menu.getHeight() - play.getHeight();
		for (int i = 0; i < 100 && play.getY() != y; i++) phone.wait(50);
		phone.tap(play.getX() + play.getWidth() / 2, play.getY() + play.getHeight() / 2);
	}

	private void tapHistory() {
		SpriteButton history = field("historyButton");
		phone.tap(history.getX() + history.getWidth() / 2, history.getY() + history.getHeight() / 2);
	}

	private Bitmap decode(int id) {
		return BitmapFactory.decodeResource(map.getResources(), id);
	}

	/**
	 * The cast is unchecked and inferred from the caller, so a wrong type fails where the result
	 * is used.
	 */
	private <T> T field(String name) {
		return ReflectionHelpers.getField(map, name);
	}
}
