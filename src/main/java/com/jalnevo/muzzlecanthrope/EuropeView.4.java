package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.SurfaceView;

/**
 * View holding twenty map sprites, of which only two get freshly decoded bitmaps in each call to
 * changeCurrentMapFirstTime. It also receives MediaPlayer completion callbacks.
 */
public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener {
	
	/**
	 * One-based number of the lower map in the loaded pair; the pair is maps currentMap and
	 * currentMap + 1. After changeCurrentMapFirstTime handles a stage from 0 to 99, it lies
	 * between 1 and 19.
	 */
	private int 				currentMap   = 0;
	
	/**
	 * The two decoded map images, with bmpMap1 always holding the lower-numbered map of the pair.
	 * Both must be non-null before changeCurrentMapFirstTime runs, because it recycles them
	 * without a null check.
	 */
	private Bitmap 			   	bmpMap1  = null;
	private Bitmap 			   	bmpMap2     = null;
	
	/**
	 * Its loadImages.getIdImage(i) gives the resource id decoded for each map, with i zero-based.
	 */
	private HocicantropoApplication application;
	
	/**
	 * One sprite per map, numbered from 1, where map_k is drawn from image index k - 1. Every
	 * sprite a case reads must already exist, since its X and Y are copied into the replacement.
	 */
	private SpriteEuropeMap		map_1  = null;
	private SpriteEuropeMap		map_2  = null;
	private SpriteEuropeMap		map_3  = null;
	private SpriteEuropeMap		map_4  = null;
	private SpriteEuropeMap		map_5  = null;
	private SpriteEuropeMap		map_6  = null;
	private SpriteEuropeMap		map_7  = null;
	private SpriteEuropeMap		map_8  = null;
	private SpriteEuropeMap		map_9  = null;
	private SpriteEuropeMap		map_10 = null;
	private SpriteEuropeMap		map_11 = null;
	private SpriteEuropeMap		map_12 = null;
	private SpriteEuropeMap		map_13 = null;
	private SpriteEuropeMap		map_14 = null;
	private SpriteEuropeMap		map_15 = null;
	private SpriteEuropeMap		map_16 = null;
	private SpriteEuropeMap		map_17 = null;
	private SpriteEuropeMap		map_18 = null;
	private SpriteEuropeMap		map_19 = null;
	private SpriteEuropeMap		map_20 = null;
	
	// Loads the two map bitmaps around the current stage; falls back to the previous pair if that map is scrolled above the top
	private void changeCurrentMapFirstTime(){
		// Five stages per map: stages 0 to 4 give map 1, stage 7 gives 7/5 + 1 = 2, and stage 99
		// gives 20. Stage 100 or more gives 21. Because int division truncates toward zero, stage
		// -5 or less gives 0. Neither 21 nor 0 matches a case, so nothing is recycled or loaded
		// and currentMap keeps that value.
		currentMap = (getCurrentStage()/5) + 1;
		switch(currentMap) {
		case 1:
			// Recycling first releases the old pair's pixels before the new pair is decoded. A
			// sprite built on one of the old bitmaps and not rebuilt below still points at a
			// recycled bitmap, so only the pair rebuilt in this case should be drawn afterwards.
			bmpMap1.recycle();
			bmpMap2.recycle();
			// Map 1 has no predecessor, so this case always loads maps 1 and 2 without looking at
			// any Y.
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(0));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
			// Each replacement sprite takes the old sprite's X and Y, so swapping the bitmap does
			// not move the map. The arguments are read before the field is reassigned, so the old
			// position is the one copied.
			map_1 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_1.getX(), map_1.getY());
			map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_2.getX(), map_2.getY());
			break;
		case 2:
			bmpMap1.recycle();
			bmpMap2.recycle();
			// A negative Y puts the top of map 2 above the view's top edge, and the pair then
			// steps back to maps 1 and 2 instead of 2 and 3. Cases 3 to 19 repeat this with map n:
			// the fallback pair is n - 1 and n, otherwise it is n and n + 1.
			if(map_2.getY() < 0) {
				// Lowered so that currentMap still names the lower map of the pair actually
				// loaded.
				currentMap = 1; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(0));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
				map_1 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_1.getX(), map_1.getY());
				map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_2.getX(), map_2.getY());
				break;
			}
			// Normal pair for case 2 uses image indices 1 and 2, which are maps 2 and 3, with
			// bmpMap1 on the lower map.
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
			// Here map_2 is rebuilt on bmpMap1, whereas case 1 puts it on bmpMap2. Which field a
			// map's image lands in depends on which pair is loaded.
			map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_2.getX(), map_2.getY());
			map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_3.getX(), map_3.getY());
			break;
		case 3:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_3.getY() < 0) {
				currentMap = 2; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
				map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_2.getX(), map_2.getY());
				map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_3.getX(), map_3.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
			map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_3.getX(), map_3.getY());
			map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_4.getX(), map_4.getY());
			break;
		case 4:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_4.getY() < 0) {
				currentMap = 3; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
				map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_3.getX(), map_3.getY());
				map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_4.getX(), map_4.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
			map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_4.getX(), map_4.getY());
			map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_5.getX(), map_5.getY());
			break;
		case 5:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_5.getY() < 0) {
				currentMap = 4; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
				map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_4.getX(), map_4.getY());
				map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_5.getX(), map_5.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
			map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_5.getX(), map_5.getY());
			map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_6.getX(), map_6.getY());
			break;
		case 6:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_6.getY() < 0) {
				currentMap = 5; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
				map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_5.getX(), map_5.getY());
				map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_6.getX(), map_6.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
			map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_6.getX(), map_6.getY());
			map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_7.getX(), map_7.getY());
			break;
		case 7:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_7.getY() < 0) {
				currentMap = 6; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
				map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_6.getX(), map_6.getY());
				map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_7.getX(), map_7.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
			map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_7.getX(), map_7.getY());
			map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_8.getX(), map_8.getY());
			break;
		case 8:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_8.getY() < 0) {
				currentMap = 7; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
				map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_7.getX(), map_7.getY());
				map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_8.getX(), map_8.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
			map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_8.getX(), map_8.getY());
			map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_9.getX(), map_9.getY());
			break;
		case 9:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_9.getY() < 0) {
				currentMap = 8; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
				map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_8.getX(), map_8.getY());
				map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_9.getX(), map_9.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
			map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_9.getX(), map_9.getY());
			map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_10.getX(), map_10.getY());
			break;
		case 10:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_10.getY() < 0) {
				currentMap = 9; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
				map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_9.getX(), map_9.getY());
				map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_10.getX(), map_10.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
			map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_10.getX(), map_10.getY());
			map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_11.getX(), map_11.getY());
			break;
		case 11:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_11.getY() < 0) {
				currentMap = 10; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
				map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_10.getX(), map_10.getY());
				map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_11.getX(), map_11.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
			map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_11.getX(), map_11.getY());
			map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_12.getX(), map_12.getY());
			break;
		case 12:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_12.getY() < 0) {
				currentMap = 11; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
				map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_11.getX(), map_11.getY());
				map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_12.getX(), map_12.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
			map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_12.getX(), map_12.getY());
			map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_13.getX(), map_13.getY());
			break;
		case 13:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_13.getY() < 0) {
				currentMap = 12; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
				map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_12.getX(), map_12.getY());
				map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_13.getX(), map_13.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
			map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_13.getX(), map_13.getY());
			map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_14.getX(), map_14.getY());
			break;
		case 14:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_14.getY() < 0) {
				currentMap = 13; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
				map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_13.getX(), map_13.getY());
				map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_14.getX(), map_14.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
			map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_14.getX(), map_14.getY());
			map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_15.getX(), map_15.getY());
			break;
		case 15:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_15.getY() < 0) {
				currentMap = 14; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
				map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_14.getX(), map_14.getY());
				map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_15.getX(), map_15.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
			map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_15.getX(), map_15.getY());
			map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_16.getX(), map_16.getY());
			break;
		case 16:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_16.getY() < 0) {
				currentMap = 15; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
				map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_15.getX(), map_15.getY());
				map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_16.getX(), map_16.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
			map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_16.getX(), map_16.getY());
			map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_17.getX(), map_17.getY());
			break;
		case 17:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_17.getY() < 0) {
				currentMap = 16; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
				map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_16.getX(), map_16.getY());
				map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_17.getX(), map_17.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
			map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_17.getX(), map_17.getY());
			map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_18.getX(), map_18.getY());
			break;
		case 18:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_18.getY() < 0) {
				currentMap = 17; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
				map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_17.getX(), map_17.getY());
				map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_18.getX(), map_18.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
			map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_18.getX(), map_18.getY());
			map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_19.getX(), map_19.getY());
			break;
		case 19:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_19.getY() < 0) {
				currentMap = 18; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
				map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_18.getX(), map_18.getY());
				map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_19.getX(), map_19.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(19));
			map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_19.getX(), map_19.getY());
			map_20 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_20.getX(), map_20.getY());
			break;
		// Map 20 is the last, so there is no map 21 to pair with. This case always loads maps 19
		// and 20 and sets currentMap to 19, with no Y check.
		case 20:
			bmpMap1.recycle();
			bmpMap2.recycle();
			currentMap = 19; 
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(19));
			map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_19.getX(), map_19.getY());
			map_20 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_20.getX(), map_20.getY());
			break;
		}
	}
	
	
}
