package com.jalnevo.muzzlecanthrope;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

/**
 * Scrolling view over twenty map sections, map_1 to map_20 from first to last, of which at most
 * two hold decoded bitmaps at any time.
 */
public class EuropeView extends SurfaceView implements
		MediaPlayer.OnCompletionListener {
	/**
	 * Section n shows the image at index n - 1 of application.loadImages, so map_1 uses
	 * getIdImage(0) and map_20 uses getIdImage(19).
	 */
	private SpriteEuropeMap map_1;

	
	private SpriteEuropeMap map_2;
	

	private SpriteEuropeMap map_3;

	
	private SpriteEuropeMap map_4;

	
	private SpriteEuropeMap map_5;

	
	private SpriteEuropeMap map_6;

	
	private SpriteEuropeMap map_7;

	
	private SpriteEuropeMap map_8;

	
	private SpriteEuropeMap map_9;

	
	private SpriteEuropeMap map_10;

	
	private SpriteEuropeMap map_11;

	
	private SpriteEuropeMap map_12;

	
	private SpriteEuropeMap map_13;

	
	private SpriteEuropeMap map_14;

	
	private SpriteEuropeMap map_15;

	
	private SpriteEuropeMap map_16;

	
	private SpriteEuropeMap map_17;
	
	private SpriteEuropeMap map_18;
	
	private SpriteEuropeMap map_19;
	
	private SpriteEuropeMap map_20;

	/**
	 * bmpMap1 holds the image of the current section and bmpMap2 the image of the section after
	 * it. Each switch recycles both, so only the two sprites rebuilt in that switch point at live
	 * bitmaps.
	 */
	private Bitmap bmpMap1;
	private Bitmap bmpMap2;
	/**
	 * One-based number of the section last made current. Comparing against it stops the same
	 * section from being decoded again on every call while it stays on screen.
	 */
	private int currentMap;
	/**
	 * Only heightPixels is read, as the lower bound of the visible area when testing section tops.
	 */
	private DisplayMetrics metrics;
	private HocicantropoApplication application;

	// Keeps only the bitmaps of the visible map section and the one after it loaded
	private void changeCurrentMap() {
		// A section becomes current when its top edge lies strictly inside the screen. On an 800
		// px tall screen, Y = 400 qualifies, but Y = 0 and Y = 800 do not. The checks run from
		// first to last, so if two tops are in range in one call, both blocks run and the later
		// section ends up current.
		if (map_1.getY()>0 && map_1.getY() < metrics.heightPixels && currentMap != 1){
			currentMap = 1;
            // Both old bitmaps are freed before the new ones are decoded, so memory never holds
            // more than the two images being kept plus the one being decoded.
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(0));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(1));
            // A new sprite is needed because the sprite keeps the bitmap it was built with. Its
            // position is read from the old sprite first, so the scroll offset carries over
            // unchanged.
            map_1 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_1.getX(), map_1.getY());
            map_2 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_2.getX(), map_2.getY());

		}
		if (map_2.getY()>0 && map_2.getY() < metrics.heightPixels && currentMap != 2){
			currentMap = 2;
            // This section's sprite was built as the "next" section in the previous switch, but
            // that bitmap has just been recycled. So the sprite is rebuilt here with a fresh
            // decode, now into bmpMap1.
            bmpMap1.recycle();
            bmpMap2.recycle();
            // The pair is always the current section's image and the one after it: here indices 1
            // and 2 for map_2 and map_3.
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(1));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(2));
            // map_1 keeps the bitmap that was just recycled and is not rebuilt in this block. It
            // is only rebuilt if its own check fires again later.
            map_2 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_2.getX(), map_2.getY());
            map_3 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_3.getX(), map_3.getY());

		}
		if (map_3.getY()>0 && map_3.getY() < metrics.heightPixels && currentMap != 3){
			currentMap = 3;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(2));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(3));
            map_3 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_3.getX(), map_3.getY());
            map_4 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_4.getX(), map_4.getY());

		}
		if (map_4.getY()>0 && map_4.getY() < metrics.heightPixels && currentMap != 4){
			currentMap = 4;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(3));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(4));
            map_4 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_4.getX(), map_4.getY());
            map_5 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_5.getX(), map_5.getY());
		}
		if (map_5.getY()>0 && map_5.getY() < metrics.heightPixels && currentMap != 5){
			currentMap = 5;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(4));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(5));
            map_5 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_5.getX(), map_5.getY());
            map_6 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_6.getX(), map_6.getY());
		}
		if (map_6.getY()>0 && map_6.getY() < metrics.heightPixels && currentMap != 6){
			currentMap = 6;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(5));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(6));
            map_6 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_6.getX(), map_6.getY());
            map_7 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_7.getX(), map_7.getY());

		}
		if (map_7.getY()>0 && map_7.getY() < metrics.heightPixels && currentMap != 7){
			currentMap = 7;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(6));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(7));
            map_7 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_7.getX(), map_7.getY());
            map_8 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_8.getX(), map_8.getY());
		}
		if (map_8.getY()>0 && map_8.getY() < metrics.heightPixels && currentMap != 8){
			currentMap = 8;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(7));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(8));
            map_8 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_8.getX(), map_8.getY());
            map_9 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_9.getX(), map_9.getY());
		}
		if (map_9.getY()>0 && map_9.getY() < metrics.heightPixels && currentMap != 9){
			currentMap = 9;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(8));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(9));
            map_9 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_9.getX(), map_9.getY());
            map_10 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_10.getX(), map_10.getY());
		}
		// The same pattern continues for each section: section n decodes indices n - 1 and n and
		// rebuilds map_n and map_(n+1).
		if (map_10.getY()>0 && map_10.getY() < metrics.heightPixels && currentMap != 10){
			currentMap = 10;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(9));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(10));
            map_10 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_10.getX(), map_10.getY());
            // The closing brace shares this line, so the block ends after rebuilding map_11.
            map_11 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_11.getX(), map_11.getY());		}
		if (map_11.getY()>0 && map_11.getY() < metrics.heightPixels && currentMap != 11){
			currentMap = 11;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(10));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(11));
            map_11 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_11.getX(), map_11.getY());
            map_12 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_12.getX(), map_12.getY());
		}
		if (map_12.getY()>0 && map_12.getY() < metrics.heightPixels && currentMap != 12){
			currentMap = 12;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(11));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(12));
            map_12 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_12.getX(), map_12.getY());
            map_13 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_13.getX(), map_13.getY());
		}
		if (map_13.getY()>0 && map_13.getY() < metrics.heightPixels && currentMap != 13){
			currentMap = 13;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(12));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(13));
            map_13 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_13.getX(), map_13.getY());
            map_14 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_14.getX(), map_14.getY());
		}
		if (map_14.getY()>0 && map_14.getY() < metrics.heightPixels && currentMap != 14){
			currentMap = 14;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(13));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(14));
            map_14 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_14.getX(), map_14.getY());
            map_15 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_15.getX(), map_15.getY());
		}
		if (map_15.getY()>0 && map_15.getY() < metrics.heightPixels && currentMap != 15){
			currentMap = 15;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(14));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(15));
            map_15 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_15.getX(), map_15.getY());
            map_16 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_16.getX(), map_16.getY());
		}
		if (map_16.getY()>0 && map_16.getY() < metrics.heightPixels && currentMap != 16){
			currentMap = 16;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(15));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(16));
            map_16 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_16.getX(), map_16.getY());
            map_17 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_17.getX(), map_17.getY());
		}
		if (map_17.getY()>0 && map_17.getY() < metrics.heightPixels && currentMap != 17){
			currentMap = 17;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(16));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(17));
            map_17 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_17.getX(), map_17.getY());
            map_18 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_18.getX(), map_18.getY());
		}
		if (map_18.getY()>0 && map_18.getY() < metrics.heightPixels && currentMap != 18){
			currentMap = 18;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(17));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(18));
            map_18 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_18.getX(), map_18.getY());
            map_19 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_19.getX(), map_19.getY());
		}
		// Last block that loads a following section, since map_20 has no section after it.
		if (map_19.getY()>0 && map_19.getY() < metrics.heightPixels && currentMap != 19){
			currentMap = 19;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(18));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(19));
           map_19 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_19.getX(), map_19.getY());
            map_20 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_20.getX(), map_20.getY());
		}
		if (map_20.getY()>0 && map_20.getY() < metrics.heightPixels && currentMap != 20){
			currentMap = 20;
            bmpMap1.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(19));
           map_20 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_20.getX(), map_20.getY());

		}
	}
}
