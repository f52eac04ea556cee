package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener {
	private HocicantropoApplication application;
	private DisplayMetrics metrics;
	private int currentGameState;
	private Random rnd;
	private int sizeX;
	private int sizeY;
	
	private SpriteHocicantropo hocicantropo = null;
	private SpriteMoon moon = null;
	private SpriteGround ground = null;
	private SpriteStart start = null;
	private SpriteMenu menu = null;
	private SpriteArrow arrow_up = null;
	private SpriteArrow arrow_down = null;
	private Bitmap bmpHocicantropo = null;
	private Bitmap bmpMenu = null;
	private Bitmap bmpArrow = null;
	private Bitmap bmpArrowBlue = null;
	MocusMov[] bufferMovMucus;
	SpriteTemporalBlock[] bufferTemporalBlock;
	private int numero=0;
	public int currentStage = 0;
	private GameView v = this;
	private int event;
	private int miedo;
	private int aullido;
	private int armagedon;
	private int moco;
	private int lanzar;
	private int premio;
	private int grito1;
	private int toque;
	private Context c;
	private AssetManager manager;
	private MediaPlayer player;
	SoundPool soundPool;
	
	/**
	 * Moves the flying block one step of paso along x and returns its screen y in pixels. isUp 0
	 * moves right and returns -1 once past posXobj. Otherwise it moves left, and once past posXobj
	 * the block lands and a y below the screen is returned.
	 */
	private double ProjectileMotion(int pos, double Xo, double Yo, double Angle, double V_mov, double posXobj, double isUp, double paso) {
		double X = 0, Y = 0,  g = 9.8, Theta = 0, Xobj = 0, t = 0;

		X = v.convertPxToCoord(Xo, sizeX);
		// Screen y grows downward, so the height is flipped before converting to the upward
		// physics axis.
		Y = v.convertPxToCoord(metrics.heightPixels - Yo, sizeX);
		Xobj = v.convertPxToCoord(posXobj, sizeX);
		Theta = (3.14159265358979 * Angle) / 180;
		
		double posicion = bufferTemporalBlock[0].getXmov();
		if (isUp == 0) {
			posicion += paso;
			bufferTemporalBlock[0].setXmov(posicion);

			if (posicion <= Xobj) {
				// Time comes from the horizontal motion, x = X + V cos(theta) t.
				t = (posicion - X) / (Math.cos(Theta) * V_mov);
				// Standard height of a launched body, y = Y + V sin(theta) t - g t^2 / 2, with g
				// 9.8.
				Y = (((-1 * g) / 2) * t * t) + (V_mov * Math.sin(Theta) * t) + Y;
				// Flips back to screen pixels, where y grows downward.
				return (metrics.heightPixels - v.convertCoordToPixel(Y, sizeX));
			} else {
				return -1;
			}
		} else {
			posicion -= paso; 
			bufferTemporalBlock[0].setXmov(posicion);
			
			if (posicion >= Xobj) {
				t = (posicion - X) / (Math.cos(Theta) * V_mov);
				Y = (((-1 * g) / 2) * t * t) + (V_mov * Math.sin(Theta) * t) + Y;
				return (metrics.heightPixels - v.convertCoordToPixel(Y, sizeX));
			} else {
				// A negative row means the block went past the top. It is matched against the row
				// below, Io+1, and only types 0..2 with the same colour trigger the clear.
				if (bufferTemporalBlock[0].getIo()<0) {
					bufferTemporalBlock[0].finishMov();
					if (application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].getType()<3 && application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].getType()>=0) {
						if (application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].getColor()==bufferTemporalBlock[0].getColor()) {
							playEffect(2);
							application.setPunishment(false);
							application.setPunishmentV(false);
							application.setPunishmentR(false);
							application.setPunishmentM(false);
							numero=application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].armagedon(currentStage, bufferTemporalBlock[0].getIo()+1, bufferTemporalBlock[0].getJo(), 0);
							updateScore(1,bufferTemporalBlock[0].getJo());
						}
					}
					// Height plus one cell puts the returned y below the visible screen.
					return metrics.heightPixels + sizeX;
				} else {
					bufferTemporalBlock[0].finishMov();
					// The block settles into its own cell, then the board lets blocks fall.
					application.board[bufferTemporalBlock[0].getIo()][bufferTemporalBlock[0].getJo()].setNew(bufferTemporalBlock[0].getType(),bufferTemporalBlock[0].getColor());
					dropBlocks();
					return metrics.heightPixels + sizeX;
				}
			}
		}
	}
	
	/**
	 * Only states 1, 5, 402 and 403 swap images, and others leave the panel unchanged. Each old
	 * bitmap is recycled before it is replaced.
	 */
	private void updatePanel(int state) {
		if (state==1) {
			bmpHocicantropo.recycle ();
			bmpHocicantropo = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(94));
			hocicantropo = new SpriteHocicantropo(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 1, 8, false, 0);
			bmpArrow.recycle ();
			bmpArrow = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(119));
			arrow_up = new SpriteArrow(bmpArrow, 0);
			bmpArrowBlue.recycle ();
			bmpArrowBlue = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(121));
			arrow_down = new SpriteArrow(bmpArrowBlue, 0);
			bmpMenu.recycle ();
			bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(122));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		}
		if (state==5) {
			bmpArrow.recycle ();
			bmpArrow = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(119));
			arrow_up = new SpriteArrow(bmpArrow, 0);
			bmpArrowBlue.recycle ();
			bmpArrowBlue = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(123));
			arrow_down = new SpriteArrow(bmpArrowBlue, 0);
			bmpMenu.recycle ();
			bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(101));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		}
		if (state==402) {
			bmpArrow.recycle ();
			bmpArrow = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(123));
			arrow_up = new SpriteArrow(bmpArrow, 0);
			bmpMenu.recycle ();
			bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(124));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			// Aligns the menu to the right edge.
			menu.setX(metrics.widthPixels - menu.getWidth());
		}
		if (state==403) {
			bmpArrow.recycle ();
			bmpArrow = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(123));
			arrow_up = new SpriteArrow(bmpArrow, 0);
			bmpMenu.recycle ();
			// Stages 4 to 54 in steps of 5, plus 64 and 74, have their own menu image. All other
			// stages use the default.
			switch (currentStage) {
			case 4:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(126));
				break;
			case 9:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(127));
				break;
			case 14:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(128));
				break;
			case 19:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(129));
				break;
			case 24:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(130));
				break;
			case 29:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(131));
				break;
			case 34:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(132));
				break;
			case 39:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(133));
				break;
			case 44:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(134));
				break;
			case 49:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(135));
				break;
			case 54:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(136));
				break;
			case 64:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(137));
				break;
			case 74:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(138));
				break;
			default:
				bmpMenu = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(125));
			}
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		}
	}
	
	@SuppressLint("WrongCall")
	private void parabolicMoonMovement(Canvas canvas) {
		try {
			// Each frame the moon covers 1/velocity of its remaining distance to half the screen
			// width. For example, at x 0, width 1000 and velocity 100, it moves 5 pixels.
			moon.setX(((metrics.widthPixels - (metrics.widthPixels / 2) - moon.getX()) / moon.getVelocity()) + moon.getX());
			// Green and blue ease toward 222 and 254 at the same rate.
			application.gameStage[currentStage].setG((222.0 - application.gameStage[currentStage].getG()) / moon.getVelocity() + application.gameStage[currentStage].getG());
			application.gameStage[currentStage].setB((254.0 - application.gameStage[currentStage].getB()) / moon.getVelocity() + application.gameStage[currentStage].getB());
			// The howl plays at each multiple of 1000 above 100.
			if (moon.getVelocity() % 1000 == 0 && moon.getVelocity() > 100) {
				playEffect(1);
			}
			if (moon.getVelocity() == 50) {
				bmpHocicantropo.recycle ();
				bmpHocicantropo = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(139));
				hocicantropo = new SpriteHocicantropo(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 1, 8, false, 0);
				hocicantropo.startAnimation(5,0.45,2);
			}
			// When decrementVelocity reports the end, the game moves to state 1 and its panel.
			if (moon.decrementVelocity()) {
				// The moon follows the parabola y = x^2 / (-2p) around the screen centre.
				moon.onDraw(canvas, sizeX*3, sizeY*3, (int) moon.getX() + (metrics.widthPixels / 2), (int) (moon.getX() * moon.getX() / (-2 * moon.getP())));
			} else {
				currentGameState = 1;
				updatePanel(currentGameState);
			}
		} catch (Exception e) {
			currentGameState = 1;
			updatePanel(currentGameState);
		}
	}
	
	private void addNewMucus(int posX, int posY, int posHocicoX, int posHocicoY) {
		int i = 0;
		// Only the first four mucus slots are scanned. A negative velocity marks a free slot, and
		// if none is free the shot is dropped.
		while (i<4) {
			if (bufferMovMucus[i].getVelocity()<0){
				// Angle is 360 minus atan(dy/dx) in degrees. atan is limited to -90..90, so this
				// lands in 270..450 before wrapping. For example, a slope of 1 gives 315 and a
				// slope of -1 gives 405, which wraps to 45.
				int Angulo=(int)(360-(Math.atan(((double)posHocicoY-hocicantropo.getPosHocicoY())/((double)posHocicoX-hocicantropo.getPosHocicoX()))*180/3.14159265358979));
				// Wraps the range into 0..359.
				if (Angulo>=360) Angulo-=360;
				bufferMovMucus[i].setVars(posX,posY,hocicantropo.getPosHocicoX(),hocicantropo.getPosHocicoY(),posHocicoX,posHocicoY,8,Angulo);
				break;
			}
			i++;
		}
	}

	private void playEffect(int id) {
		if (application.getEffects()) {
			int limit = 1000;
			int cont = 0;
			int timeanim = 10;
			// Ids without a case, such as 9, play nothing.
			switch (id) {
			case 1:
				// SoundPool.play returns 0 when it could not start the sound, so each case retries
				// every 10 ms up to 1000 times. This can block the calling thread for about 10
				// seconds.
				while(soundPool.play(aullido, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 2:
				while(soundPool.play(armagedon, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 3:
				while(soundPool.play(lanzar, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 4:
				while(soundPool.play(moco, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 5:
				while(soundPool.play(premio, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 6:
				while(soundPool.play(toque, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 7:
				while(soundPool.play(grito1, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 8:
				while(soundPool.play(miedo, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;
			case 10:
				while(soundPool.play(event, 1, 1, 1, 0, 1)==0 && cont<limit) {
					cont++;
					SystemClock.sleep(timeanim);
				}
				break;	
			}
		}
	}
	
	/**
	 * A new MediaPlayer is made on every call. On completion it is released and background.mp3
	 * restarts, so music loops.
	 */
	private void playEffect(final String path) {
		manager = c.getAssets();
		player = new MediaPlayer();
		try {
			AssetFileDescriptor file = manager.openFd(path);
			
			player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			player.prepare();
			player.start();
			player.setOnCompletionListener(new OnCompletionListener() {
				@Override
		        public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.release();
					// After any track ends, the background music starts again
					playEffect("background.mp3");
		        }
			});
		} catch (Exception ex) {
			Log.v("playEffect", "No se ha podido lanzar el archivo de sonido -> " + ex.getMessage());
		}
		// Music off mutes the player rather than stopping it, so the loop keeps running silently.
		if (!application.getMusic()) {
			player.setVolume(0, 0);
		}
	}
	
	private void convertToStone() {
		rnd=new Random();
		// This reduces to nextInt(cols), giving a column in 0..cols-1, and it throws if there are
		// no columns.
		int pos=rnd.nextInt((application.getBoardCols()-1)-0+1)+0;
		application.board[0][pos].setType(2);
		application.board[0][pos].setColor(6);
	}

}
