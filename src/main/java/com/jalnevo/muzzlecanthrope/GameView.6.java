package com.jalnevo.muzzlecanthrope;

import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceView;

/**
 * This view draws the stage background and converts at progress marks. It also receives
 * MediaPlayer completion callbacks.
 */
public class GameView extends SurfaceView implements
		MediaPlayer.OnCompletionListener {
	

	
	
	

	private HocicantropoApplication application;

	/**
	 * The moon is null until assigned, and gameEngine() dereferences it unchecked.
	 */
	private SpriteMoon moon = null;
	
	/**
	 * This field indexes application.gameStage in both methods, so it must stay within that
	 * array's bounds.
	 */
	public int currentStage = 0;

	
	// Calls convertToStone() when the moon's progress reaches the
	// stage-specific fractions of the stage time
	private void gameEngine(){
	// tiempo is getGameTime() * 1000 divided by 50 in integer arithmetic, so any remainder is
	// dropped. A game time of 30 gives 30000 / 50 = 600, and every mark below is on that scale.
	// The method needs application and moon set and currentStage a valid index into gameStage.
	// Nothing here checks them, and no exception is caught.
	int tiempo = (application.gameStage[currentStage].getGameTime() * 1000)/50;
	
	// A mark fires only on the call where getVelocity() equals it exactly. A level with no case
	// here, such as 0 to 4, 11 to 13 or 20 to 49, never converts anything. Several levels carry
	// identical lists: 6 and 7, 8 and 9, 17 and 18, 15 and 50 to 55, and 19 and 56 to 58. Each
	// list is its own copy, so changing one level leaves its twins as they were.
	switch (application.gameStage[currentStage].getLvl()) {
	// With tiempo 600 the marks are 590, 200 and 400. tiempo / 3 is already integer division.
	// tiempo / 1.5 is computed as a double and then truncated by the cast.
	case 5: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 6: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 7: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 8: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			// Each mark is tested with its own if, not else-if, so marks that truncate to the same
			// value call convertToStone() more than once in the same call. With tiempo 20, the
			// marks 20 / 6.5, 20 / 6 and 20 / 5.5 all become 3, so velocity 3 triggers three
			// conversions.
			if (moon.getVelocity() == (int)(tiempo / 6.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 9: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 6.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 10: 
			// With tiempo 600 the twelve marks are 590, 92, 100, 109, 120, 133, 150, 171, 200,
			// 240, 300 and 400. They are not in ascending order, but each if is independent, so
			// the order only affects the sequence of calls when marks coincide.
			if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 6.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	
	// These levels place marks by multiplying instead of dividing. With tiempo 600 they run from
	// 540 down to 90. The cast truncates toward zero rather than rounding, so a product just under
	// a whole number yields the lower value.
	case 14: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.90)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.80)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.70)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.50)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.40)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.30)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 15: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 16: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.95)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.90)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.85)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.80)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.75)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.70)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.65)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.55)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.50)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.45)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.40)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.35)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.30)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.25)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.18)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 17: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2)) {convertToStone();}
			break;
	case 18: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2)) {convertToStone();}
			break;
	case 19: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			break;
	case 50: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 51: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 52: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 53: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 54: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 55: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.92)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.76)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.60)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.44)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.28)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.15)) {convertToStone();}
			break;
	case 56: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			break;
	case 57: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			break;
	case 58: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo * 0.84)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.68)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.52)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.36)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo * 0.20)) {convertToStone();}
			break;
			
	}
	

	}
	

	
	/**
	 * Type 0 fills with the current stage's colour. Any other type fills with the fixed colour
	 * below. Alpha is always 255, so the fill fully covers whatever the canvas held before.
	 */
	private void drawBackGround(Canvas canvas, int type){
		try {
			switch (type){
			case 0: 
				// Casting getR(), getG() and getB() to int truncates any fraction. Color.argb
				// packs each component into its own 8 bits, so each should stay within 0 to 255.
				canvas.drawColor(Color.argb(255,
						(int)application.gameStage[currentStage].getR(),
						(int)application.gameStage[currentStage].getG(),
						(int)application.gameStage[currentStage].getB()));
			break;
			default: 
				canvas.drawColor(Color.argb(255,
											37,
											52,
											84));
				break;

			}
			

		} catch (Exception e) {

			// Any exception here, such as a null canvas or a bad stage index, is logged at verbose
			// level and swallowed. The frame then keeps its previous contents, and the caller
			// never learns the fill failed.
			Log.v("drawBackGroun",
					"No se ha podido dibujar el fondo");

		}
	}
	
}
