package com.jalnevo.muzzlecanthrope;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import com.facebook.Session;

public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener{

	private HocicantropoApplication application = null;

	private DisplayMetrics metrics;

	private SpriteMenu menu = null;
	private SpriteArrow connectButton = null;
	private SpriteArrow play2Button = null;

	private Bitmap bmpMenu = null;

	private Bitmap bmpConnect = null;
	private Bitmap bmpPlay2 = null;

	public int currentState = 0;

	private int stage = 0;



	/**
	 * Check whether every stage in game is over (state 4)
	 */
	private boolean gameIsOver() {
		// Returns true as soon as the loop finds no stage outside state 4. With zero stages the
		// loop never runs, so the game counts as over.
		for (int i = application.getNumStages() - 1; i >= 0; i--) {
			if (application.gameStage[i].getState() != 4) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Obtain index of the last stage currently in play (state 1), or 0 if none
	 */
	private int getCurrentStage() {
		int currentStage = 0;
		// Scans from the last stage down and stops at the highest index in state 1. For example,
		// with states {1, 1, 0, 0} it returns 1.
		for (currentStage = application.getNumStages() - 1; currentStage >= 0; currentStage--) {
			if (application.gameStage[currentStage].getState() == 1) {
				break;
			}
		}
		// If no stage is in state 1, the loop ends at -1, which is clamped to 0. A return of 0
		// therefore also means no stage is in play.
		if (currentStage < 0) {
			currentStage = 0;
		}
		return currentStage;
	}

	/**
	 * Show image color in background
	 */
	private void drawBackGround(Canvas canvas, int opc){
		// An opc of 0 selects the first colour, and any other value selects the second. Both
		// colours are fully opaque, so the whole canvas is covered.
		if(opc==0){
			// A failed draw is ignored, and the canvas keeps its previous content.
			try{
				canvas.drawColor(Color.argb(255,95,110,65));
			}catch (Exception e) {

			}
		}else{
			try{
				canvas.drawColor(Color.argb(255,225,180,25));
			}catch (Exception e) {

			}
		}
	}

	/**
	 * Update Panel
	 */
	private void updatePanel(int index) {

		// The sound plays for every index, including ones that match no branch below. An unmatched
		// index changes nothing else.
		this.playEffect(2);
		if (index == 0) {
			// Precondition: bmpConnect, bmpPlay2 and bmpMenu must already be loaded, since each is
			// recycled before its replacement is decoded. Each recycled bitmap is replaced at
			// once, together with the sprite built from it, so no sprite keeps drawing a recycled
			// bitmap.
			bmpConnect.recycle();
			bmpConnect = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(30));
			connectButton = new SpriteArrow(bmpConnect, 0.0F);
			bmpPlay2.recycle();
			bmpPlay2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(31));
			play2Button = new SpriteArrow(bmpPlay2, 0.0F);
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(23));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			// Sets the menu's x to the screen width minus the menu width, which pins it to the
			// right edge. Branch 2 does not do this and keeps whatever position SpriteMenu gives
			// it.
			menu.setX(metrics.widthPixels - menu.getWidth());
			currentState = 3;
		}

		if (index == 1) {
			bmpConnect.recycle();
			bmpConnect = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(49));
			connectButton = new SpriteArrow(bmpConnect, 0.0F);
			bmpPlay2.recycle();
			bmpPlay2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(31));
			play2Button = new SpriteArrow(bmpPlay2, 0.0F);
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(23));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			menu.setX(metrics.widthPixels - menu.getWidth());
			currentState = 3;
		}

		if (index == 2) {
			bmpConnect.recycle();
			bmpConnect = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(38));
			connectButton = new SpriteArrow(bmpConnect, 0.0F);
			bmpPlay2.recycle();
			bmpPlay2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(123));
			play2Button = new SpriteArrow(bmpPlay2, 0.0F);
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(140));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 3;
		}


		// Indexes 11 to 16 map one to one onto states 31 to 36. Indexes 17 to 27 all lead to state
		// 34. The tests read index, not currentState, so at most one branch runs per call.
		if (index==11) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(70));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 31;
		}
		if (index==12) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(71));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 32;
		}
		if (index==13) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(72));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 33;
		}
		if (index==14) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(73));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==15) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(74));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 35;
		}
		if (index==16) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(75));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 36;
		}
		if (index==17) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(76));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==18) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(77));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==19) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(78));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}

		if (index==20) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(79));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==21) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(80));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==22) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(81));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==23) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(82));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==24) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(83));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==25) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(84));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==26) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(69));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==27) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(85));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}

		// Each of 900 to 903 sets currentState to index + 1. A chain of calls can therefore step
		// 900, 901, 902, 903 without skipping.
		if (index==900) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(142));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 901;
		}

		if (index==901) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(143));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 902;
		}

		if (index==902) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(144));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 903;
		}

		if (index==903) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(145));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 904;
		}
	}

	private void loadFBManager() {
		Session openSession = Session.getActiveSession();
		// A null session counts the same as a closed one, so true is passed only for an active,
		// opened session. The current stage is handed over in both cases.
		if (openSession != null && openSession.isOpened()) {
			this.gotonextpage(null, HomeActivity.class, 0, this.stage, true);
		} else {
			this.gotonextpage(null, HomeActivity.class, 0, this.stage, false);
		}
	}


}
