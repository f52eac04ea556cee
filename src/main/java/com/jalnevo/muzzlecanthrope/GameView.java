/*
 * Runs one game stage on a SurfaceView. surfaceCreated measures the screen, loads bitmaps and
 * sounds, builds the sprites, fills the shared application.board for the stage's level and starts
 * a GameLoopThread; surfaceDestroyed stops that thread, frees media, saves the inventory and opens
 * the map. On each frame, onDraw first calls checkStateGame, which advances currentGameState,
 * resolves the landed block, scores matches and handles the end of a wall or stage, and then
 * paints scenery, panels, board and the overlay for the current state. onTouchEvent holds the
 * surface holder lock while it drags board rows or columns as rings, throws blocks when the victim
 * is tapped, uses inventory objects and drives the menu buttons. Time is counted in frames: the
 * moon's velocity holds the frames left in the stage, and time, the countdown to the next
 * automatic throw, drops by 50 on each frame.
 */
package com.jalnevo.muzzlecanthrope;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Random;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.res.AssetFileDescriptor;
import android.os.SystemClock;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Game screen drawn on a SurfaceView. Board cells live in the shared application object, not in
 * this view.
 *
 * Game surface. currentGameState: below 0 is the intro, 0 is playing, 1 is board full, 2 is the
 * wall-end run, 3 means more walls, 4 means the stage is finished.
 *
 * This view draws the stage background and converts at progress marks. It also receives
 * MediaPlayer completion callbacks.
 *
 * Draws one whole frame per onDraw and drives the game through currentGameState. Values up to 0
 * cover the march and fades, 1 and 5 show menus, 3 and 301 fade and reset a stage, and 4, 401, 402
 * and 403 are the hunt.
 */
public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener{
		// un bitmap por cada sprite
		private Bitmap bmpBlock = null;
		/**
		 * Replaced at run time. checkStateGame, updatePanel and parabolicMoonMovement recycle this
		 * bitmap, decode another image into it and rebuild hocicantropo right after (at the end of
		 * the intro the five figurants too), so no sprite keeps drawing the recycled bitmap.
		 */
		private Bitmap bmpHocicantropo = null;
		private Bitmap bmpVictim = null;
		private Bitmap bmpMoon = null;
		private Bitmap bmpGround = null;
		private Bitmap bmpBG = null;
		private Bitmap bmpHole = null;
		private Bitmap bmpStart = null;
		private Bitmap bmpMucus = null;
		/**
		 * updatePanel swaps this bitmap for states 1, 5, 402 and 403 and rebuilds menu from it,
		 * recycling the old bitmap first.
		 */
		private Bitmap bmpMenu = null;  // bg de todos los menus
		private Bitmap bmpMessage = null;  // bg para mosstrar emnsajes en pantalla
		private Bitmap bmpHerbs = null;
		/**
		 * bmpArrow and bmpArrowBlue are recycled and decoded again by updatePanel and by the
		 * down-arrow tap. Both places also rebuild arrow_up and arrow_down from them, and the
		 * down-arrow tap resets the goal sprite as well.
		 */
		private Bitmap bmpArrow = null;
		private Bitmap bmpPanelBT = null;
		private Bitmap bmpPanelLegion = null;
		private Bitmap bmpPanelObj = null;
		private Bitmap bmpPause = null;
		private Bitmap bmpArrowBlue = null;
		private Bitmap bmpPuntos = null;
		private Bitmap bmpRegPuntos = null;
		private Bitmap bmpMusic = null;
		private Bitmap bmpMute = null;
		private Bitmap bmpWorm = null;
		private Bitmap bmpAnchor = null;
		private Bitmap bmpBarra = null;
		private Bitmap bmpRecordPanel = null;
		private Bitmap bmpRecord = null;
		
		// dimensiones de los sprites del juego
		static final double BLOCK_SIZE_M = 0.30; // medid en M
		/**
		 * Used instead of Math.PI for every conversion between degrees and radians in this class.
		 */
		static final double PI = 3.14159265358979;
		/**
		 * Frames taken by the black fade of state 3. On each frame the overlay alpha is (OBSCURE -
		 * contObscure) * 255 / OBSCURE, so with 20 the first faded frame has alpha 12 and the
		 * twentieth has 255.
		 */
		static final int OBSCURE = 20;
		/**
		 * Milliseconds between chances of the idle hunter animation in onDraw; each chance
		 * succeeds one time in eleven.
		 */
		static final int TIME_FLICKER = 500;
		
		// variables
		 private int sizeX = 0; // tamaño x,y de los sprites SpriteBlock
		 /**
		  * sizeX and sizeY are copied from the panel block sprite in createSprites. Every board
		  * cell is placed at posBoardX + column * sizeX and posBoardY + row * sizeY, and the drag,
		  * wrap and snap code all rely on that grid.
		  */
		 private int sizeY = 0;
		 // posicion del tablero en la pantalla
		 private int posBoardX = 0;
		 /**
		  * Set at the end of createSprites. The board is centred horizontally, and its top is
		  * placed so that the rows above the win rows end 2 px above the ground line.
		  */
		 private int posBoardY = 0;
		 // secuencia de bloques a probar si se pueden eliminar
		Coord[] sequenceBloksTouched;
		/**
		 * Number of valid entries in sequenceBloksTouched; mucusAnimation compares mucus targets
		 * only against the first sequenceCont entries.
		 */
		private int sequenceCont = 0;
		 /**
		  * rowBlock (one slot per column) and colBlock (one slot per row) are scratch arrays.
		  * repositionBoard copies a dragged row or column into them by each cell's getPosAuxJ
		  * index and back again. createSprites sizes them from the board dimensions.
		  */
		 SpriteBlock[] rowBlock;
		 SpriteBlock[] colBlock;
		 // variable de puntuacion en el juego
		 private int firstRankingRow = 0;
		
		// objetos del juego
		private SpriteHocicantropo hocicantropo = null;
		/**
		 * The five figurants start left of the screen, each further left, and are drawn only once
		 * currentGameState is above 1. They are rebuilt from a new bitmap when the intro reaches
		 * 0, and they are started at different speeds when a wall is cleared.
		 */
		private SpriteHocicantropo figurant1 = null;
		private SpriteHocicantropo figurant2 = null;
		private SpriteHocicantropo figurant3 = null;
		private SpriteHocicantropo figurant4 = null;
		private SpriteHocicantropo figurant5 = null;
		/**
		 * The four victim figurants, like the main victim, are placed at hunting positions in
		 * state 4 and reset in state 301; they are drawn only when currentGameState is above 1.
		 */
		private SpriteVictim figurantV1 = null;
		private SpriteVictim figurantV2 = null;
		private SpriteVictim figurantV3 = null;
		private SpriteVictim figurantV4 = null;
		private SpriteVictim victim = null;
		private SpriteMoon moon = null;
		private SpriteGround ground = null;
		private SpriteBG bg = null;
		private SpriteHole hole = null;
		private SpritePanel barra = null;
		private SpriteStart start = null;
		private SpriteMucus mucus = null;
		private SpriteMenu menu = null;
		private SpriteMessage message = null;
		private SpriteHerbs herbs = null;
		private SpriteBlock block = null;
		/**
		 * blockObject, blockObject1 and blockObject2 show the three inventory slots inside
		 * panelObj, panelObj1 and panelObj2. loadObjects sets their type and colour, and type -1
		 * hides an empty slot.
		 */
		private SpriteBlock blockObject = null;
		private SpriteBlock blockObject1 = null;
		private SpriteBlock blockObject2 = null;
		/**
		 * Marker drawn above the column chosen by calculateNewBlock, on the cell where the next
		 * block will land.
		 */
		private SpriteArrow goal = null;
		private SpritePanelBT panelBT = null;
		private SpritePanelLegion panelLegion = null;
		private SpritePanelObj panelObj = null;		
		private SpritePanelObj panelObj1 = null;
		private SpritePanelObj panelObj2 = null;
		private SpritePause pause = null;
		private SpriteArrow arrow_up = null;
		private SpriteArrow arrow_down = null;
		private SpritePuntos points = null;
		private SpritePuntos regPoints = null;
		private SpritePanel musicButton = null;
		private SpritePanel muteButton = null;

		/**
		 * worm and anchor are overlays that drawBoard places over infected and anchored cells, but
		 * only on objective or anchored stages.
		 */
		private SpriteArrow worm = null;
		private SpriteArrow anchor = null;
		/**
		 * recordPanel and record draw the ranking list on the win panel; drawMenuWinText
		 * repositions record for every row it shows.
		 */
		private SpriteArrow recordPanel = null;
		private SpriteArrow record = null;
		
    	/***************************************
    	 *
    	 * Para controlar el estado de los toques
    	 *
    	 **************************************/
    	private long lastClick; //cojo el tiempo del sistema
    	/**
    	 * Time of the last idle-animation roll in onDraw, compared with TIME_FLICKER.
    	 */
    	private long lastFlicker;  // cojo el tiempo del sistema para tempo de flicker de los botones
		static final double MOV_BLOCK_TIME = 500*3;

		static final int CONT_WAITING = 100;
		 
		/**
		 * Holds the single block in flight. surfaceCreated allocates one slot and
		 * initialiteBufferTemporalBlock fills it. Its ready flag tells checkStateGame that a
		 * thrown block has landed and must be checked for a match.
		 */
		SpriteTemporalBlock bufferTemporalBlock[];
		/**
		 * Four mucus shots animated by mucusAnimation; addNewMucus reuses a slot only when its
		 * getVelocity() is below 0.
		 */
		MocusMov[] bufferMovMucus;

		// nuevo bloque
		private int colorNewBlock;
		/**
		 * iNewBlock and jNewBlock are the row and column chosen for the next throw. iNewBlock is
		 * the first occupied row of that column, and the block lands one row above it.
		 */
		private int iNewBlock;
		private int jNewBlock;
		/**
		 * Horizontal distance in board units between the target column and the victim, stored as a
		 * positive value; addNewBlock scales the flight step from it.
		 */
		private double rNewBlock;

		/**
		 * numBG, numGrounds and numHerbs are tile counts computed in createSprites as covered
		 * width / tile width + 1, so a partial tile at the edge is still drawn. For 800 px with
		 * 300 px tiles that is 2 + 1 = 3.
		 */
		private int numBG;
		private int numGrounds;
		private int numHerbs;

		// posicion y estado de los toques
		private int touchedI_x;
		/**
		 * touchedI_x and touchedI_y hold the last finger position used by a drag. The sliding
		 * methods move cells by the difference from it and then store the new position, so each
		 * move event applies only its own increment.
		 */
		private int touchedI_y;
		/**
		 * touched_mov, touched_pulse and touched_pulse_off are set by onTouchEvent for move, press
		 * and release. Each of the five actions it handles leaves at most one of them true.
		 */
		private boolean touched_mov;
		private boolean touched_pulse;
		/**
		 * addNewBlock also sets this before it snaps a dragged line back. repositionBoard restores
		 * a line only while it is true and clears it afterwards, so a line is restored once per
		 * release.
		 */
		private boolean touched_pulse_off;
		/**
		 * Counts of move events whose squared horizontal or vertical distance from the press is
		 * larger. onTouchEvent fixes the drag direction once one count leads the other by two, and
		 * repositionBoard clears both counts.
		 */
		private int isVertical = 0;
		private int isHorizontal = 0;
		/**
		 * Drag direction: -1 none chosen yet, 0 horizontal, 1 vertical.
		 */
		private int mov = -1;
		/**
		 * Selected inventory slot, 0 to 2, or -1 when none is selected. drawObjectSelection
		 * highlights it, and a tap on the hunter uses it.
		 */
		private int posObj = -1;

		private int contObjectivesAchieved = 0;
		/**
		 * Number of blocks returned by the last armagedon or activeBlock call; updateScore turns
		 * it into points.
		 */
		private int blocksHit = 0;

		// resources
		SoundPool soundPool;
		/**
		 * Background music player. Each playEffect(String) call creates a new player and stores it
		 * here, and the pause, music and menu code change its volume.
		 */
		private MediaPlayer player;
		/**
		 * checkStateGame fades the music out with volume = 1 - ln(maxVolume - currVolume) /
		 * ln(maxVolume). At 199 that is 1 - ln 1 / ln 200 = 1, at 100 it is about 1 - 4.61 / 5.30
		 * = 0.13, and at 0 it is 0.
		 */
		private int maxVolume = 200;
		private int currVolume = 199;
		private AssetManager manager;
		/**
		 * Filled in surfaceCreated before createSprites runs; almost every layout value in this
		 * class is a fraction of its widthPixels and heightPixels.
		 */
		private DisplayMetrics metrics;
		/**
		 * Shared paint for full-screen and highlight rectangles; each use sets its colour first.
		 */
		Paint myPaint = new Paint();

		private int event;
		private int col;
		/**
		 * row and col are the board cell picked by the last press, or -1 when none. The sliding
		 * methods, the anchored checks and the red-line highlights all index the board with them.
		 */
		private int row;
		/**
		 * Hocicantropos released at stage end. checkStateGame computes the number from the score
		 * rating and passes it to application.saveHocicantropos.
		 */
		private int acumHocicantropos;
		
		/**
		 * Set when an up-arrow tap leaves for the map. It stops surfaceDestroyed from starting the
		 * map activity a second time, and it stops the win text from being drawn.
		 */
		private boolean isGOTOmap = false;
		/**
		 * Index into application.gameStage for the stage being played.
		 *
		 * This field indexes application.gameStage in both methods, so it must stay within that
		 * array's bounds.
		 */
		public int currentStage = 0;

		private HocicantropoApplication application;
		/**
		 * Created anew in every surfaceCreated, because a Java Thread cannot be started twice, and
		 * set to null in surfaceDestroyed once it has been joined.
		 */
		private GameLoopThread gameLoopThread;
		/**
		 * Several methods replace rnd with a new Random before drawing from it; rndType is used
		 * only for block types in initializeBoard.
		 */
		private Random rnd;
		private Random rndType;

		/**
		 * Read and written by checkStateGame and onDraw on every frame, and by onTouchEvent on
		 * touches. The negative intro values are frame counters that checkStateGame moves toward
		 * 0.
		 */
		private int currentGameState;
		/**
		 * Frames left in the state-3 fade; reset to OBSCURE when the fade ends.
		 */
		private int contObscure;

	/**
	 * Countdown in milliseconds to the next automatic throw. calculateNewBlock sets it from the
	 * wall number, and drawText lowers it by 50 on each playing frame and clamps it at 0. onDraw
	 * throws when it is exactly 0 and then sets it to -1, so the throw fires once and the
	 * countdown waits for the next calculateNewBlock.
	 */
	private int time;
	/**
	 * moco through armagedon hold the SoundPool sample ids loaded in createSprites;
	 * playEffect(int) maps effect numbers to them.
	 */
	private int moco;
	private int miedo;
	private int aullido;
	private int grito1;
	private int toque;
	private int premio;
	private int lanzar;
	private int armagedon;

	/**
	 * onTouchEvent synchronises on getHolder() while it changes touch and board state.
	 */
	private SurfaceHolder holder;


	/**
	 * Only registers the surface callback; all setup waits for surfaceCreated, so currentStage
	 * must be set before the surface is created.
	 */
	public GameView(Context context) {
		
		super(context); 

		holder=getHolder();

		holder.addCallback(new SurfaceHolder.Callback()  { 

			// Size changes are ignored; the layout keeps using the metrics read in surfaceCreated.
			public void surfaceChanged(SurfaceHolder holder, int format, 
						   int width, int height) { 
				
			} 

			// The order here matters. createSprites needs the metrics, and it sets the
			// application, bitmaps, sizeX and board position that initializeBoard needs. The
			// special cells overwrite the random board. The wall counter, moon, victim and board
			// must all be ready before calculateNewBlock runs and before the loop thread starts
			// drawing.
			public void surfaceCreated(SurfaceHolder holder) {

				// medidas de la pantalla
				WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				// Full display size from the window manager rather than the view's own size.
				metrics = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(metrics);

				isGOTOmap = false;
				
				gameLoopThread=new GameLoopThread(GameView.this);
					
				// One slot, so only one thrown block can be in flight at a time.
				bufferTemporalBlock=new SpriteTemporalBlock[1];
				// las 4 posiciones posibles de la secuencia de toques del jugador en el tablero
				sequenceBloksTouched= new Coord[4];
				// Four slots, so at most four mucus shots animate at once.
				bufferMovMucus = new MocusMov[4];
				// Intro length. checkStateGame adds 1 per frame, plays the howl at -20 (80 frames
				// in) and starts play at 0.
				currentGameState=-100;
				
			        contObscure=OBSCURE;
				// Must come before initializeBoard, which uses the application, bmpBlock, sizeX,
				// sizeY and posBoardX/Y set here.
				createSprites();
				// inicializar valores flags array y demas variables
				initializeBoard();
				
				// Si en este lvl y stage el boolean anchores esta en true--> can see anchores
				if (application.isAnchoredStage(application.gameStage[currentStage].getLvl())){
					
					// Anchors, poison, reset and death cells are applied in this order on top of
					// the random board; a later call overwrites type and colour if it touches a
					// cell set earlier.
					setAnchoresInBoard(application.gameStage[currentStage].getLvl());
				}

				// Si en este lvl el boolean venom esta en true--> there is poison in d fuckin' board
				if (application.isPoisonedStage(application.gameStage[currentStage].getLvl())){
					
					setPoisonInBoard(application.gameStage[currentStage].getLvl());
				}

				// Si en este lvl y stage el boolean reset esta en true--> can see " RESET " block
				if (application.isResetStage(application.gameStage[currentStage].getLvl())){					
					setResetInBoard(application.gameStage[currentStage].getLvl());
				}

				// Si en este lvl y stage el boolean death esta en true--> can see " DEATH " block
				if (application.isDeathStage(application.gameStage[currentStage].getLvl())){					
					setDeathInBoard(application.gameStage[currentStage].getLvl());
				}
				
				// inicializar bufferTemporalBlock
				initialiteBufferTemporalBlock();
				
				// Resets the stage's wall counter before calculateNewBlock reads it to choose the
				// countdown.
				initializeCurrentWall();
				
				initializeSky();
				
                // inicializar el marcador de la pantalla
				initializeScore();

				initializeBufferMovMucus();
				
				// inicilizar parametros de la luna
				initialiteMoonParameters();
				
				// Chooses the first target column and colour; this needs the victim sprite, the
				// goal arrow and a filled board.
				calculateNewBlock();

				try {
					// A failure to start the thread is only logged, and the screen is then left
					// without a frame loop.
					gameLoopThread.setRunning(true);
					gameLoopThread.start();
				} catch (Exception e) {
					Log.v("surfaceCreate", "Error -> " + e.getMessage());
				}
			} 


			// Teardown runs in this order so that nothing is drawn with released sounds or
			// recycled bitmaps: stop the loop, wait for it, release media, recycle bitmaps, save,
			// then leave.
			public void surfaceDestroyed(SurfaceHolder holder) {

			// paramos el hilo del loop y esperamos a que termine
			gameLoopThread.setRunning(false);

			// join is retried until it completes. An interruption is logged and the loop waits
			// again, and the field becomes null only after a successful join.
			while (gameLoopThread != null) {
	            try {
	            	gameLoopThread.join();
	            	gameLoopThread = null;
	            } catch (InterruptedException e) {
					Log.v("Error","-> " + e.getMessage());
				}
				
	        }
			releaseSounds();
			recycleBmp();

            // The inventory is saved on every teardown, whether the stage was lost, won or left
            // midway.
            application.saveInventory();

			// If an up-arrow tap already started the map activity, isGOTOmap is true and this
			// second start is skipped; otherwise the current state is passed to the map.
			if(!isGOTOmap) gotonextpage(null, EuropeActivity.class, currentGameState);
			}
		}); 

	} 
	/**
	 * Music and effects are released in separate try blocks, so a failure stopping the player does
	 * not skip releasing the SoundPool.
	 */
	private void releaseSounds(){
		try {
			this.player.stop();
			this.player.release();
		}catch(Exception e) {
			Log.e("GameView","No se ha podido liberar la musica 2 -> " + e.getMessage());
		}
		try {
			soundPool.release();
			soundPool = null;
		} catch (Exception e) {
			Log.e("GameView","No se ha podido liberar la los efectos");
		}
	}
	
	/**
	 * Recycles all twenty-seven bitmap fields. It is called from surfaceDestroyed and from
	 * gotonextpage, and nothing may draw with these bitmaps afterwards.
	 */
	private void recycleBmp(){
		bmpBlock.recycle();bmpHocicantropo.recycle();bmpMoon.recycle();bmpGround.recycle();
		bmpBG.recycle();bmpHole.recycle();bmpVictim.recycle();bmpStart.recycle(); bmpMucus.recycle();
		bmpMenu.recycle();bmpMessage.recycle();bmpHerbs.recycle();bmpArrow.recycle();
		bmpPanelBT.recycle();bmpPanelLegion.recycle();bmpPanelObj.recycle();bmpPause.recycle();
		bmpArrowBlue.recycle();bmpPuntos.recycle();bmpRegPuntos.recycle();
		bmpMusic.recycle();bmpMute.recycle();
		bmpWorm.recycle();bmpAnchor.recycle();bmpBarra.recycle();
		bmpRecordPanel.recycle();bmpRecord.recycle();

	}
		
	// inicializa el tablero y los bloques de contorno
		private void initializeBoard(){
			// Rebuilds the whole board for the current stage. The top rows become empty cells
			// (type -1) and the bottom getInitialBoardRows rows are filled; with 10 rows and 4
			// initial rows, rows 0 to 5 are empty and rows 6 to 9 are filled. Both random
			// generators are recreated on each call.
			rnd = new Random();
			rndType = new Random();
			
			// coloco los durmientes contorno
			for (int i = 0 ; i < application.getBoardCols(); i++){
				// rowBlock and colBlock are filled with empty placeholder blocks. repositionBoard
				// later copies cells into them, so only the slots matter here, not these
				// positions.
				rowBlock[i] = new SpriteBlock(this, application,this.bmpBlock,-1 , 0, posBoardX + i*sizeX, posBoardY+0*sizeY);
				}
			
			for (int i = 0; i < application.getBoardRows(); i++){
				colBlock[i] = new SpriteBlock(this,application,this.bmpBlock,-1,0,posBoardX + i*sizeX,posBoardY+0*sizeY); 
				}
			
			// inicializare el tablero sin bloques
			for (int i = 0 ; i < (application.getBoardRows() - application.gameStage[currentStage].getInitialBoardRows()) ; i++){
				// Empty cells still get their grid position, so the falling and sliding code can
				// move them.
				for (int j = 0 ; j < application.getBoardCols(); j++){
					application.board[i][j]=
					 new SpriteBlock(this, application,this.bmpBlock, -1 , 0, posBoardX + j*sizeX, posBoardY + i*sizeY);
					}
				}
			
				// pongo los bloques iniciales del tablero
				for (int i = application.getBoardRows() - application.gameStage[currentStage].getInitialBoardRows() ; i < application.getBoardRows() ; i++){
					for (int j = 0 ; j < application.getBoardCols(); j++){						
						// tipo de bloque segun el nivel
						int state=0;
						int numR;
						switch (application.gameStage[currentStage].getLvl()){
						case 1: state = 0;break;
						case 2: if(rndType.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 3: if(rndType.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 4: if(rndType.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
						case 5: if(rndType.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 6: if(rndType.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 7: if(rndType.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 8: if(rndType.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 9: if(rndType.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
						case 10: state = 1;break;	
						case 11: state = 1;break;
						case 12: state = 1;break;
						case 13: state = 1;break;	
						case 14: state = 1;break;
						case 15: state = 1;break;
						case 16: state = 1;break;	
						case 17: state = 1;break;
						case 18: state = 1;break;
						case 19: state = 1;break;	
						
						case 20: if(rndType.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 21: if(rndType.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 22: if(rndType.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
																	
						case 23: if(rndType.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 24: if(rndType.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
						case 25: if(rndType.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
													
						// A three-way split from one draw. For level 26, values 0 to 59 give type
						// 0, 60 to 79 give type 1, and 80 to 99 give type 2, that is 60, 20 and 20
						// percent.
						case 26: numR=rndType.nextInt(100)+0; if(numR<60){state = 0;}else
								if(numR>=60 && numR<80){state = 1;}else
								{state = 2;};break;
						case 27: numR=rndType.nextInt(100)+0; if(numR<30){state = 0;}else
						                if(numR>=30 && numR<60){state = 1;}else
						                {state = 2;};break;
						case 28: numR=rndType.nextInt(100)+0; if(numR<10){state = 0;}else
						                if(numR>=10 && numR<50){state = 1;}else
						                {state = 2;};break;
						case 29: numR=rndType.nextInt(100)+0; if(numR<30){state = 0;}else
				                        if(numR>=30 && numR<70){state = 1;}else
				                        {state = 2;};break;
						case 30: numR=rndType.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<60){state = 1;}else
				                        {state = 2;};break;
						case 31: numR=rndType.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<50){state = 1;}else
				                        {state = 2;};break;
						case 32: numR=rndType.nextInt(100)+0; if(numR<30){state = 0;}else
				                        if(numR>=30 && numR<60){state = 1;}else
				                        {state = 2;};break;
										
						case 33: numR=rndType.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<60){state = 1;}else
				                        {state = 2;};break;
						case 34: numR=rndType.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<50){state = 1;}else
				                        {state = 2;};break;
						case 35: numR=rndType.nextInt(100)+0; if(numR<30){state = 0;}else
				                        if(numR>=30 && numR<60){state = 1;}else
				                        {state = 2;};break;
						case 36: numR=rndType.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<40){state = 1;}else
				                        {state = 2;};break;
						// Some levels use only types 1 and 2. Here values below 50 give type 1 and
						// the rest give type 2.
						case 37: if(rndType.nextInt(100)+0<50){state = 1;}else
				                        {state = 2;};break;

						case 38: numR=rndType.nextInt(100)+0; if(numR<20){state = 0;}else
					                        if(numR>=20 && numR<40){state = 1;}else
					                        {state = 2;};break;
						case 39: if(rndType.nextInt(100)+0<50){state = 1;}else
						                {state = 2;};break;
						case 40: if(rndType.nextInt(100)+0<40){state = 1;}else
										{state = 2;};break;
						case 41: if(rndType.nextInt(100)+0<40){state = 1;}else
										{state = 2;};break;
						case 42: if(rndType.nextInt(100)+0<20){state = 1;}else
										{state = 2;};break;

						// From here on, most levels fill every initial cell with type 2.
						case 43: state = 2;break;
						case 44: if(rndType.nextInt(100)+0<20){state = 1;}else
										{state = 2;};break;
						case 45: state = 2;break;
						case 46: state = 2;break;
						case 47: state = 2;break;
						case 48: state = 2;break;
						case 49: state = 2;break;
						case 50: state = 2;break;
						case 51: state = 2;break;
						case 52: state = 2;break;
						case 53: state = 2;break;

						case 54: state = 2;break;
						case 55: state = 2;break;
						case 56: state = 2;break;
						case 57: state = 2;break;
						case 58: state = 2;break;
						default: state = 0;break;
						}
											
					// color aleatorio entre los colores del stage
					application.board[i][j]=
					new SpriteBlock(
					this, application,this.bmpBlock,
					state , 
					rnd.nextInt((application.gameStage[currentStage].getNumColors()-1) + 0 + 1) + 0, 
					posBoardX + j*sizeX, posBoardY + i*sizeY);
					}
				}
		}

	/**
	 * Places fixed death cells (type 5, colour 0) for levels 53 to 58. The indexes reach row 8 and
	 * column 4, so the board must have at least 9 rows and 5 columns. checkMaxStones counts these
	 * cells toward the stone limit.
	 */
	private void setDeathInBoard(int lvl){
		switch(lvl){
			case 53:
				application.board[5][3].setType(5);
				application.board[5][3].setColor(0);
				break;
			case 54:
				application.board[5][3].setType(5);
				application.board[5][3].setColor(0);
				application.board[8][4].setType(5);
				application.board[8][4].setColor(0);
				break;
			case 55:
				application.board[5][3].setType(5);
				application.board[5][3].setColor(0);
				application.board[8][4].setType(5);
				application.board[8][4].setColor(0);
				break;
			case 56:
				application.board[5][3].setType(5);
				application.board[5][3].setColor(0);
				break;
			case 57:
				application.board[5][3].setType(5);
				application.board[5][3].setColor(0);
				application.board[8][4].setType(5);
				application.board[8][4].setColor(0);
				break;
			case 58:
				application.board[5][3].setType(5);
				application.board[5][3].setColor(0);
				application.board[8][4].setType(5);
				application.board[8][4].setColor(0);
				break;
			default:break;
		}
	}
    
	/**
	 * Places fixed reset cells (type 5, colour 2) for levels 41 to 43 and 47 to 49; each higher
	 * level in a group adds one more cell. checkMaxStones counts these cells too.
	 */
	private void setResetInBoard(int lvl){
		switch(lvl){
			
			case 41:
				application.board[5][5].setType(5);
				application.board[5][5].setColor(2);
				break;
			case 42:
				application.board[5][5].setType(5);
				application.board[5][5].setColor(2);
				application.board[7][0].setType(5);
				application.board[7][0].setColor(2);
				break;
			case 43:
				application.board[5][5].setType(5);
				application.board[5][5].setColor(2);
				application.board[7][0].setType(5);
				application.board[7][0].setColor(2);
				application.board[6][4].setType(5);
				application.board[6][4].setColor(2);
				break;
				
				
			case 47:
				application.board[5][5].setType(5);
				application.board[5][5].setColor(2);
				break;
			case 48:
				application.board[5][5].setType(5);
				application.board[5][5].setColor(2);
				application.board[7][0].setType(5);
				application.board[7][0].setColor(2);
				break;
			case 49:
				application.board[5][5].setType(5);
				application.board[5][5].setColor(2);
				application.board[7][0].setType(5);
				application.board[7][0].setColor(2);
				application.board[6][4].setType(5);
				application.board[6][4].setColor(2);
				break;
				
				
			default:break;
		}
	}
    
	/**
	 * Places fixed poison cells (type 5, colour 1) for the listed levels, up to four cells at
	 * [6][3], [8][4], [4][1] and [7][6]. The last of these needs at least 7 columns.
	 * checkMaxStones counts these cells too.
	 */
	private void setPoisonInBoard(int lvl){
		switch(lvl){
			case 17:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				break;
			case 18:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				
				break;
			case 19:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				
				break;
			
				
			case 32:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				break;
			case 33:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				break;
			case 34:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				break;
			
				
			case 38:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				break;
			case 39:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				break;
			case 40:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				break;
			
				
				
			case 41:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				
				break;
			case 42:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				
				break;
			case 43:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				
				break;
				
				
			case 47:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				break;
			case 48:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				break;
			case 49:
				application.board[6][3].setType(5);
				application.board[6][3].setColor(1);
				
				application.board[8][4].setType(5);
				application.board[8][4].setColor(1);
				
				application.board[4][1].setType(5);
				application.board[4][1].setColor(1);
				
				application.board[7][6].setType(5);
				application.board[7][6].setColor(1);
				break;
			default:break;
		}
	}
	
	/**
	 * Marks fixed cells as anchored for the listed levels, and some of them also become type 5
	 * with colour 12. A non-empty anchored cell blocks dragging its row or column (rowIsAnchored,
	 * colIsAnchored), and an anchored type-5 cell counts toward checkMaxStones.
	 */
	private void setAnchoresInBoard(int lvl){
		switch(lvl){
			case 29:
				application.board[6][3].setAnchored();
				break;
			case 30:
				application.board[7][5].setAnchored();
				application.board[4][2].setAnchored();
				break;
			case 31:
				application.board[6][6].setAnchored();
				application.board[5][1].setAnchored();
				break;
			
				
			case 32:
				application.board[5][4].setAnchored();
				application.board[7][2].setAnchored();
				application.board[7][2].setType(5);
				application.board[7][2].setColor(12);
				break;
			case 33:
				application.board[4][6].setAnchored();
				application.board[6][2].setAnchored();
				application.board[5][4].setAnchored();
				application.board[5][4].setType(5);
				application.board[5][4].setColor(12);
				break;
			case 34:
				application.board[4][6].setAnchored();
				application.board[6][2].setAnchored();
				application.board[6][5].setAnchored();
				application.board[6][5].setType(5);
				application.board[6][5].setColor(12);
				break;
			
				
			case 44:
				application.board[5][5].setAnchored();
				application.board[5][3].setAnchored();
				break;
			case 45:
				application.board[5][6].setAnchored();
				application.board[5][2].setAnchored();
				application.board[5][4].setAnchored();
				application.board[5][4].setType(5);
				application.board[5][4].setColor(12);
				break;
			case 46:
				application.board[5][5].setAnchored();
				application.board[7][5].setAnchored();
				application.board[6][5].setAnchored();
				application.board[6][5].setType(5);
				application.board[6][5].setColor(12);
				application.board[4][5].setAnchored();
				application.board[4][5].setType(5);
				application.board[4][5].setColor(12);
				break;
			
			
			case 50:
				application.board[5][2].setAnchored();
				application.board[5][2].setType(5);
				application.board[5][2].setColor(12);
				break;
			case 51:
				application.board[6][2].setAnchored();
				application.board[5][2].setAnchored();
				application.board[5][2].setType(5);
				application.board[5][2].setColor(12);
				break;
			case 52:
				application.board[5][2].setAnchored();
				application.board[5][2].setType(5);
				application.board[5][2].setColor(12);
				
				application.board[7][2].setAnchored();
				application.board[7][2].setType(5);
				application.board[7][2].setColor(12);
				break;
			
				
			case 53:
				application.board[6][2].setAnchored();
				application.board[6][3].setAnchored();
				
				application.board[7][2].setAnchored();
				application.board[7][3].setAnchored();
				break;
			case 54:
				application.board[4][2].setAnchored();
				application.board[6][2].setAnchored();
				
				application.board[4][4].setAnchored();
				application.board[6][4].setAnchored();
				
				application.board[4][6].setAnchored();
				application.board[6][6].setAnchored();
				break;
			case 55:
				application.board[6][0].setAnchored();
				application.board[6][2].setAnchored();
				application.board[6][4].setAnchored();
				application.board[6][2].setAnchored();
				
				application.board[6][6].setAnchored();
				
				application.board[8][2].setAnchored();
				application.board[8][4].setAnchored();
				application.board[8][6].setAnchored();
				break;
		
				
			case 56:
				application.board[5][2].setAnchored();
				application.board[5][2].setType(5);
				application.board[5][2].setColor(12);
				
				application.board[7][2].setAnchored();
				application.board[7][2].setType(5);
				application.board[7][2].setColor(12);
				break;
			case 57:
				application.board[5][4].setAnchored();
				application.board[5][4].setType(5);
				application.board[5][4].setColor(12);
				
				application.board[7][4].setAnchored();
				application.board[7][4].setType(5);
				application.board[7][4].setColor(12);
				break;
			case 58:
				application.board[6][2].setAnchored();
				application.board[6][2].setType(5);
				application.board[6][2].setColor(12);
				
				application.board[7][2].setAnchored();
				application.board[7][2].setType(5);
				application.board[7][2].setColor(12);
				break;
			
			default:break;
		}
	}
	
	
	/**
	 * Resets the stage's wall counter through the stage object. calculateNewBlock uses that
	 * counter to shorten the countdown, and checkStateGame compares it with getNumWalls.
	 */
	private void initializeCurrentWall(){
		application.gameStage[currentStage].resetCurrentWall();
	}
     
	/**
	 * Only the green and blue sky components are set here; parabolicMoonMovement moves them toward
	 * 222 and 254 over the stage. These start values match the fixed colour that drawBackGround
	 * paints for any type other than 0.
	 */
	private void initializeSky(){
		application.gameStage[currentStage].setG(52);
		application.gameStage[currentStage].setB(84);
	}
        
    private void initializeScore(){
    	application.setScore(0);
    }
    
    /**
     * The slots are reset for a new board; addNewMucus reuses only slots whose getVelocity() is
     * below 0.
     */
    private void initializeBufferMovMucus(){
    	for(int i = 0; i < 4; i++){
    		bufferMovMucus[i] = new MocusMov(0,0,0,0,0,0,-1,360);
    	}
    }
    
    /**
     * Starts the moon at x = -width/2, gives it one velocity step per 50 ms of stage time, and
     * chooses p so that the arc y = x * x / (-2p) drawn by parabolicMoonMovement starts at half
     * the screen height. With an 800 x 480 screen and 60 s: x = -400, velocity 1200, p = 160000 /
     * -480 = -333, and y at x = -400 is 160000 / 666 = 240.
     */
    private void initialiteMoonParameters(){
    	moon.setVars(((metrics.widthPixels/(2))*-1), (application.gameStage[currentStage].getGameTime()*1000)/(50), (((metrics.widthPixels/2)*(metrics.widthPixels/2))/((metrics.heightPixels/2)*-2)));
    }
    
    /**
     * The block in flight is created once per surface and reused for every throw.
     */
    private void initialiteBufferTemporalBlock(){
    	bufferTemporalBlock[0] = new SpriteTemporalBlock(this,bmpBlock);
    }
    
    /**
     * Before a drag moves anything, records each cell's current index along the dragged line with
     * setPosAuxJ: along the row when mov is 0, down the column when mov is 1. repositionBoard
     * reads these indexes back, and a negative row or col leaves everything untouched.
     */
    private void initializePosAux(int row, int col, int mov){
    	
    	if(row >= 0){
    		if(mov == 0){//orientation horizontal
    			for(int j = 0; j < application.getBoardCols(); j++){
    				application.board[row][j].setPosAuxJ(j);
    			}
        	}
    	}
    	if(col >= 0){
    		if(mov == 1){//orientation vertical
    			for(int i = 0; i < application.getBoardRows(); i++){
        			application.board[i][col].setPosAuxJ(i);
        		}
    		}
    	}
    }
    
    /**
     * Rebuilds the board after a cleared wall. The bottom getGameWinRows rows become type 5 colour
     * 12 cells and all others become empty; with 10 rows and 2 win rows, rows 8 and 9 are filled.
     * The row above the win rows stays empty, so checkGameisOver keeps returning true while the
     * run plays.
     */
    private void fillBoard(){
    	for(int i = 0; i < application.getBoardRows(); i++){
      	  for(int j = 0; j < application.getBoardCols(); j++){
      		  if(i >= application.getBoardRows()-application.gameStage[currentStage].getGameWinRows())
    					application.board[i][j] = new SpriteBlock(this,application,bmpBlock,5,12,posBoardX+j*sizeX,posBoardY + i*sizeY);
      		  else
    					application.board[i][j] = new SpriteBlock(this,application,bmpBlock,-1,0,posBoardX+j*sizeX,posBoardY + i*sizeY);
      	  }
    	}
    }
    
    /**
     * Decodes every sprite bitmap from resource ids supplied by application.loadImages;
     * createSprites must call it before building any sprite.
     */
    private void loadImages(){	
		bmpBlock = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(93));
		bmpHocicantropo = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(94));
		bmpVictim = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(95));
		bmpMoon = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(96));		
		bmpGround = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(97));
		bmpBG = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(116));
		bmpHole = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(98));
		bmpStart = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(99));
		bmpMucus = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(100));
		bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(101));
		bmpMessage = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(102));
		bmpHerbs = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(103));
		bmpArrow = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(104));
		bmpPanelBT = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(105));
		bmpPanelLegion = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(106));
		bmpPanelObj = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(107));
		bmpPause = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(108));
		bmpArrowBlue = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(109));
		bmpPuntos = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(110));
		bmpRegPuntos = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(111));
		bmpMusic = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(112));
		bmpMute = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(113));
		bmpWorm = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(114));
		bmpAnchor = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(115));
		bmpBarra = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(147));
		bmpRecordPanel = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(148));
		bmpRecord = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(149));
    }

	/**
	 * Creates the sound pool, the bitmaps and all sprites, in a required order. The application is
	 * looked up first because everything else reads it. Panels come before the blocks placed
	 * inside them, and the ground comes before the hole, bar, background, herbs and figures that
	 * sit on it. sizeX and sizeY come from the panel block, and the board position is computed
	 * last from all of these.
	 */
	private void createSprites() {
	
		
		application = ((HocicantropoApplication)getContext().getApplicationContext());
		
		rowBlock = new SpriteBlock[application.getBoardCols()];
		colBlock = new SpriteBlock[application.getBoardRows()];

		// Nine simultaneous streams. load() decodes in the background, so a sample may not be
		// ready the first time it is played; playEffect(int) retries while play() returns 0.
		soundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
		
		//Load the sounds
		
		aullido=soundPool.load(getContext(), R.raw.aullido, 0);
		armagedon=soundPool.load(getContext(), R.raw.armagedon, 0);
		lanzar=soundPool.load(getContext(), R.raw.lanzar, 0);
		moco=soundPool.load(getContext(), R.raw.moco, 0);
		premio=soundPool.load(getContext(), R.raw.premio, 0);
		toque=soundPool.load(getContext(), R.raw.toque, 0);
		grito1=soundPool.load(getContext(), R.raw.grito1, 0);
		miedo=soundPool.load(getContext(), R.raw.miedo1, 0);
		event=soundPool.load(getContext(), R.raw.event, 0);
		
		
		loadImages();
		panelBT = new SpritePanelBT(this, bmpPanelBT, metrics.widthPixels);
		panelLegion = new SpritePanelLegion(this, bmpPanelLegion, metrics.heightPixels);
		panelObj = new SpritePanelObj(this, bmpPanelObj, 0);//first objective

		panelObj1 = new SpritePanelObj(this, bmpPanelObj, 1);//second objective
		
		panelObj2 = new SpritePanelObj(this, bmpPanelObj, 2);//third objective
		pause = new SpritePause(this, bmpPause, metrics.widthPixels, metrics.heightPixels);
		arrow_up= new SpriteArrow(bmpArrowBlue, 270.0f);// arrow_up
		arrow_down= new SpriteArrow(bmpArrowBlue, 90.0f);// arrow down
		
		//block position in panelBT
		block = new SpriteBlock(this, application, bmpBlock, 0, 0, (int)(panelBT.getX()+ panelBT.getWidth() * 0.3137 - (bmpBlock.getWidth()/13.0)/2.0), panelBT.getY()+ panelBT.getHeight()/2 - (bmpBlock.getHeight()/6)/2);
		

		
		// The three inventory blocks are centred in their panels: x = panel x + panel width / 2 -
		// block width / 2, and y likewise. The panel block above them is offset by a thirteenth of
		// bmpBlock's width and a sixth of its height.
		blockObject=new SpriteBlock(this, application, bmpBlock, -1, 0, (int)(panelObj.getX()+panelObj.getWidth()/2.0-(block.getWidth()/2.0)),(int)(panelObj.getY()+panelObj.getHeight()/2.0-(block.getHeight()/2.0)));
		
		blockObject1=new SpriteBlock(this, application, bmpBlock, -1, 0, (int)(panelObj1.getX()+panelObj1.getWidth()/2.0-(block.getWidth()/2.0)),(int)(panelObj1.getY()+panelObj1.getHeight()/2.0-(block.getHeight()/2.0)));
		
		blockObject2=new SpriteBlock(this, application, bmpBlock, -1, 0, (int)(panelObj2.getX()+panelObj2.getWidth()/2.0-(block.getWidth()/2.0)),(int)(panelObj2.getY()+panelObj2.getHeight()/2.0-(block.getHeight()/2.0)));
		
		goal = new SpriteArrow(bmpArrow, 0.0f);
		points = new SpritePuntos(this, bmpPuntos, 0);
		regPoints = new SpritePuntos(this, bmpRegPuntos, 1);
		
		//SONIDO ACTIVADO
		muteButton=new SpritePanel(bmpMute, metrics.widthPixels-bmpMute.getWidth()-SpritePanel.MARGIN,SpritePanel.MARGIN,2,1);
		// The music button has the mute button's x and sits two button heights below it.
		musicButton=new SpritePanel(bmpMusic, muteButton.getX(),muteButton.getY()+muteButton.getHeight()*2,2,1);
		worm = new SpriteArrow(bmpWorm, 0.0f);
		anchor = new SpriteArrow(bmpAnchor, 0.0f);
		
		
		
		// The inventory scroll arrows are placed inside the first object panel, at 76.83 % of its
		// width and at 26.67 % or 76 % of its height. Half the bitmap's height is subtracted from
		// x and half its width from y.
		arrow_up.setPosition((int)(panelObj.getX()+panelObj.getWidth()*0.7683-bmpArrowBlue.getHeight()/2),(int)(panelObj.getY()+panelObj.getHeight()*0.2667-bmpArrowBlue.getWidth()/2));
		arrow_down.setPosition((int)(panelObj.getX()+panelObj.getWidth()*0.7683-bmpArrowBlue.getHeight()/2),(int)(panelObj.getY()+panelObj.getHeight()*0.7600-bmpArrowBlue.getWidth()/2));
		// The ground needs the panel block's height, and its y is the reference line for the hole,
		// bar, background, herbs, figures and board.
		ground = new SpriteGround(this, bmpGround, metrics.heightPixels, block.getHeight());
		hole = new SpriteHole(this, bmpHole, metrics.widthPixels, ground.getY());
		barra = new SpritePanel(bmpBarra, ((hole.getX()+hole.getWidth())), ground.getY()-bmpBarra.getHeight(),1,1);
		bg = new SpriteBG(this, bmpBG, ground.getY());
		herbs = new SpriteHerbs(this, bmpHerbs, ground.getY());
		// The hunter starts at x = 20, and the figurants start off the left edge, each further
		// left than the one before.
		hocicantropo = new SpriteHocicantropo(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 1, 8, false, 0);
		figurant1 = new SpriteHocicantropo(bmpHocicantropo, (0-hocicantropo.getWidth()), metrics.heightPixels, ground.getY(), 1, 8, true, 0);
		figurant2 = new SpriteHocicantropo(bmpHocicantropo, (0-hocicantropo.getWidth()-10), metrics.heightPixels, ground.getY(), 1, 8, true, 1);
		figurant3 = new SpriteHocicantropo(bmpHocicantropo, (0-hocicantropo.getWidth()-20), metrics.heightPixels, ground.getY(), 1, 8, true, 2);
		figurant4 = new SpriteHocicantropo(bmpHocicantropo, (0-hocicantropo.getWidth()-30), metrics.heightPixels, ground.getY(), 1, 8, true, 3);
		figurant5 = new SpriteHocicantropo(bmpHocicantropo, (0-hocicantropo.getWidth()-50), metrics.heightPixels, ground.getY(), 1, 8, true, 4);
			
		
		
		//OBJETIVE
			victim = new SpriteVictim(this, bmpVictim, metrics.widthPixels, metrics.heightPixels,ground.getY(),false,0);
			
			// figurants
			figurantV1= new SpriteVictim(this, bmpVictim, metrics.widthPixels, metrics.heightPixels,ground.getY(),true,0);
			figurantV2= new SpriteVictim(this, bmpVictim, metrics.widthPixels, metrics.heightPixels,ground.getY(),true,1);
			figurantV3= new SpriteVictim(this, bmpVictim, metrics.widthPixels, metrics.heightPixels,ground.getY(),true,2);
			figurantV4= new SpriteVictim(this, bmpVictim, metrics.widthPixels, metrics.heightPixels,ground.getY(),true,3);
			
		
		// moon, start and mucus take twice the block's size.
		sizeX = block.getWidth();
		sizeY = block.getHeight();
		moon = new SpriteMoon(this, bmpMoon, (sizeX*2), (sizeY*2), 0, 0);
		start = new SpriteStart(this, bmpStart, (sizeX*2), (sizeY*2));
		mucus = new SpriteMucus(this, bmpMucus, (sizeX*2), (sizeY*2));
		menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		message = new SpriteMessage(this, bmpMessage, metrics.widthPixels, metrics.heightPixels);
			
		recordPanel= new SpriteArrow(bmpRecordPanel, 0.0f);
		record=new SpriteArrow(bmpRecord, 0.0f);
		
		
		
		// Board origin. With an 800 px screen, 7 columns of 60 px, a 10-row board, 2 win rows, 40
		// px rows and the ground at y = 400: posBoardX = 400 - 420 / 2 = 190 and posBoardY = 400 -
		// 8 * 40 - 2 = 78.
		posBoardX = (metrics.widthPixels/2)-((sizeX*application.getBoardCols())/2);
		posBoardY = ground.getY()-((application.getBoardRows()-application.gameStage[currentStage].getGameWinRows())*sizeY)-2;
		numGrounds = (metrics.widthPixels/ground.getWidth())+1;
		numHerbs = (hole.getX()/herbs.getWidth())+1;
		numBG = (metrics.widthPixels/bg.getWidth())+1;
	}
	
	/**
	 * The wall is cleared when the row just above the win rows is completely empty; with 10 rows
	 * and 2 win rows that is row 7.
	 */
	private boolean checkGameisOver() {
		boolean gameIsOver = true;
		
		for (int j=0; j < application.getBoardCols(); j++) {
			if(application.board[application.getBoardRows()-(application.gameStage[currentStage].getGameWinRows()+1)][j].getType() != -1) {
				gameIsOver = false;
				break;
			}
		}
		
		return gameIsOver;
	}
	
	/**
	 * Resets every cell's armagedon bookkeeping before a landing starts a new chain.
	 */
	private void restartArmagedon() {
		for (int i=0; i < application.getBoardRows(); i++) {
			for (int j=0; j < application.getBoardCols(); j++) {
				application.board[i][j].restartArmagedon();
			}
		}
	}
	
	/**
	 * The board counts as full only when every column's top cell (row 0) is occupied; one empty
	 * top cell is enough to return false.
	 */
	private boolean checkBoardIsFull() {
		boolean isFull = true;
		
		for (int j=0; j < application.getBoardCols(); j++) {
			if(application.board[0][j].getType() == -1) {
				isFull = false;
				break;
			}
		}
		
		return isFull;
	}
	
	/**
	 * Counts stones: anchored type-5 cells plus type-5 cells of colour 0, 1 or 2, so an anchored
	 * type-5 cell of colour 0 to 2 is counted twice. The limit is getGameWinRows * (columns - 1);
	 * with 2 win rows and 7 columns, the stage ends once 12 are counted.
	 */
	private boolean checkMaxStones() {
		boolean max = true;
		int cont = 0;
		
		for (int i=0; i< application.getBoardRows(); i++) {
			for (int j=0; j< application.getBoardCols(); j++) {
				if (application.board[i][j].isAnchored() && (application.board[i][j].getType()==5)){
					cont++;//OBSTACULO ANCLADO
				}
				if (application.board[i][j].getType()==5 && application.board[i][j].getColor()==2 ){
					cont++;// MOCO VERDE
				}
				if (application.board[i][j].getType()==5 && application.board[i][j].getColor()==1 ){
					cont++;// MOCO AZUL
				}
				if (application.board[i][j].getType()==5 && application.board[i][j].getColor()==0 ){
					cont++;// MOCO ROJO
				}
			}
		}
		
		if (cont < application.gameStage[currentStage].getGameWinRows()*(application.getBoardCols()-1)) {
			max = false;
		}
		
		return max;
	}
	
	/**
	 * Chooses the next target. It picks a random colour that still exists among type 0 to 2 cells,
	 * a random column whose bottom is occupied and whose top is free, the landing row in that
	 * column, the countdown for the current wall and the preview block's look. It also moves the
	 * goal arrow and, on objective stages, infects matching cells.
	 */
	private void calculateNewBlock() {
		rnd = new Random();
		iNewBlock = 0;
		jNewBlock = rnd.nextInt(0 + (application.getBoardCols()-1) - 0 + 1) + 0;
		boolean colorFound = false;
		colorNewBlock = rnd.nextInt(0 + (application.gameStage[currentStage].getNumColors()-1) - 0 + 1) + 0;
		
		// break leaves only the column loop, but colorFound stays true, so the result is simply
		// whether the colour appears anywhere within getMaxRows by getMaxCols.
		for (int i=0; i < application.gameStage[currentStage].getMaxRows(); i++ ) {
			for (int j=0; j< application.gameStage[currentStage].getMaxCols(); j++) {
				if(application.board[i][j].getType() >= 0 && application.board[i][j].getType() <= 2 && application.board[i][j].getColor() == colorNewBlock) {
					colorFound = true;
					break;
				}
			}
		}
		
		// Fallback when the drawn colour is gone. The inner break stops at the first match in each
		// row but the outer loop goes on, so the colour taken is the first match in the lowest row
		// that has one. If no type 0 to 2 cell exists, the random colour is kept.
		if (!colorFound) {
			for (int i=0; i < application.gameStage[currentStage].getMaxRows(); i++ ) {
				for (int j=0; j< application.gameStage[currentStage].getMaxCols(); j++) {
					if(application.board[i][j].getType() >= 0 && application.board[i][j].getType() <= 2
							&& application.board[i][j].getColor() >= 0 && application.board[i][j].getColor() <= 5) {
						colorNewBlock = application.board[i][j].getColor();
						break;
					}
				}
			}
		}
		
		int contEmergency = 0;
		
		try {
			rnd = new Random();
			
			// look for a column whose bottom is occupied and whose top is still free
			while((application.board[application.getBoardRows()-1][jNewBlock].getType() == -1) || (application.board[0][jNewBlock].getType() != -1)) {
				// After 100 failed draws the column falls back to 0, even if it does not qualify.
				jNewBlock = rnd.nextInt(0 + (application.getBoardCols()-1) - 0 + 1) + 0;
				contEmergency++;
				if (contEmergency > 100) {
					jNewBlock = 0;
					break;
				}
			}
			
			try {
				iNewBlock = 0;
				// iNewBlock becomes the first occupied row from the top, or the row count when the
				// column is empty.
				while(iNewBlock < application.getBoardRows() && application.board[iNewBlock][jNewBlock].getType() == -1) {
					iNewBlock++;
				}
			} catch (Exception e) {
				Log.e("addNewBlock",e.getMessage() );
			}
			
			// Distance in board units between the column's left edge and the victim's x, made
			// positive below.
			rNewBlock = convertPxToCoord(((jNewBlock*sizeX)+posBoardX),sizeX) - convertPxToCoord(victim.getX(),sizeX);
			
			if(rNewBlock < 0) rNewBlock *= -1;
		} 
		catch (Exception e) {
			Log.e("addNewBlock",e.getMessage() );
		}
		
		// The countdown before the automatic throw shrinks with each wall. With getTimeNewBlock()
		// = 4000 it is 3500 ms on wall 0, 2300 on wall 1, 1500 on wall 2, 1100 on wall 3 and 700
		// from wall 4 on.
		switch (application.gameStage[currentStage].getCurrentWall()) {
			case 0:	time = application.gameStage[currentStage].getTimeNewBlock() - 500; break;
			case 1: time = (int)((0.7*application.gameStage[currentStage].getTimeNewBlock())-500); break;
			case 2: time = (int)((0.5*application.gameStage[currentStage].getTimeNewBlock())-500); break;
			case 3:	time = (int)((0.4*application.gameStage[currentStage].getTimeNewBlock())-500); break;
			default: time = (int)((0.3*application.gameStage[currentStage].getTimeNewBlock())-500); break;
		}
		
		block.startAnimation(4);
		block.setColor(colorNewBlock);
		block.setType(0);
		// The preview block's type for each level must match the tipo switch in addNewBlock, which
		// gives the thrown block its type.
		switch (application.gameStage[currentStage].getLvl()) {
			case 11: block.setType(1); break;
			case 12: block.setType(1); break;
			case 13: block.setType(1); break;
			case 24: block.setType(1); break;
			case 25: block.setType(1); break;
			case 26: block.setType(1); break;
			case 27: block.setType(2); break;
			case 28: block.setType(2); break;
			case 29: block.setType(1); break;
			case 30: block.setType(2); break;
			case 31: block.setType(2); break;
			case 35: block.setType(2); break;
			case 36: block.setType(2); break;
			case 37: block.setType(2); break;	
		}
		// The arrow is centred on the column and sits one row above iNewBlock, on the landing
		// cell.
		goal.setPosition(((jNewBlock*sizeX)+posBoardX+(sizeX/2)-(goal.getWidth()/2)),(iNewBlock*sizeY)+posBoardY-sizeY);
		// Infection is applied only on objective stages, with the per-level count from the
		// application.
		if (application.isObjectiveStage(application.gameStage[currentStage].getLvl())) {
			setInfection(colorNewBlock, application.getNumInfections(application.gameStage[currentStage].getLvl()));
		}
	}
	
	/**
	 * Scans upward from the bottom-right corner and marks at most max non-anchored cells of type 0
	 * to 2 with the given colour. With max = 2, the two lowest matches are infected, rightmost
	 * first within a row; max = 0 infects nothing.
	 */
	private void setInfection(int colorNewBlock, int max ) {
		for (int i=application.getBoardRows()-1; i >= 0; i-- ) {
			for (int j=application.getBoardCols()-1; j >= 0; j--) {
				if(application.board[i][j].getType() >= 0 && application.board[i][j].getType() <= 2 && application.board[i][j].getColor() == colorNewBlock && (application.board[i][j].isAnchored()==false) ) {
					if (max > 0) {
						application.board[i][j].setInfection();
						max--;
					}
				}
			}
		}
	}
	
	/**
	 * Throws the current target block. A line being dragged is snapped back first. Then, if the
	 * top row still has room and no block is in flight, the landing row is found again and the
	 * flight is set up. dropBlocks runs on every call that passes the time check.
	 */
	private void addNewBlock() {
		
		// The moon's velocity is the number of frames left, so throws stop in the final 100
		// frames, about 5 s at 50 ms per frame.
		if (moon.getVelocity() > 100) {
			if(mov  == 1) {
				touched_pulse_off = true;
				repositionBoard(true);
			} else if (mov  == 0) {
				touched_pulse_off = true;
				repositionBoard(false);
			}
			
			// tipo must match the preview type chosen in calculateNewBlock for the same level;
			// levels not listed throw type 0.
			int tipo = 0;
			
			switch (application.gameStage[currentStage].getLvl()) {
				case 11: tipo = 1; break;
				case 12: tipo = 1; break;
				case 13: tipo = 1; break;
				case 24: tipo = 1; break;
				case 25: tipo = 1; break;
				case 26: tipo = 1; break;
				case 27: tipo = 2; break;
				case 28: tipo = 2; break;
				case 29: tipo = 1; break;
				case 30: tipo = 2; break;
				case 31: tipo = 2; break;
				case 35: tipo = 2; break;
				case 36: tipo = 2; break;
				case 37: tipo = 2; break;
			}
			
			if (!checkBoardIsFull()) {
				try {
					if (!bufferTemporalBlock[0].isMoving()) {
						bufferTemporalBlock[0].setReady(1);
						iNewBlock = 0;
						
						// The landing row is searched again for the chosen column. The target is
						// the row above the first occupied cell, or -1 when the top cell is
						// already occupied.
						while(iNewBlock < application.getBoardRows() && application.board[iNewBlock][jNewBlock].getType() == -1) {
							iNewBlock++;
						}
						
						// The last argument is 50 * rNewBlock / 1500, so it grows with distance;
						// for rNewBlock = 1.5 it is 0.05. onDraw passes getIncrement() to
						// ProjectileMotion as the step per frame.
						bufferTemporalBlock[0].setObjective((jNewBlock*sizeX)+posBoardX, ((iNewBlock-1)*sizeY)+posBoardY, iNewBlock-1,jNewBlock, tipo, colorNewBlock,(50*rNewBlock/1500));
						bufferTemporalBlock[0].startMov();
						// The launch angle is searched between 90° and 120° (quadrant argument 1
						// with a 60° margin) at speed 7, and the flight's x starts at the victim's
						// x in board units.
						bufferTemporalBlock[0].setAngle(getThetaProjectileMotion(victim.getX(),victim.getY(),bufferTemporalBlock[0].getXo(),bufferTemporalBlock[0].getYo(),7,1,60));
						bufferTemporalBlock[0].setXmov(convertPxToCoord(victim.getX(), sizeX));
					}
				} 
				catch (Exception e) {
					Log.e("addNewBlock",e.getMessage() );
				}
			}
			
			// Gravity runs even when the board is full or a block is already flying.
			dropBlocks();
			
		}
	}
	/**
	 * Applies gravity from the bottom-right cell to the top-left one, so a cell is moved only
	 * after the cells below it have moved in this pass.
	 */
	private void dropBlocks() {
		for (int i=application.getBoardRows()-1; i >= 0; i--) {
			for (int j=application.getBoardCols()-1; j >= 0; j--) {
				application.board[i][j].gravity(i,j);
			}
		}
	}

	/**
	 * Each slot's object code packs type and colour as code = type index * 13 + colour, and the
	 * type shown is index + 3. Code 17 gives type 4 and colour 4, code 10 gives type 3 and colour
	 * 10, and a negative code hides the slot with type -1.
	 */
	private void loadObjects()
	{
		int numobj = application.getObject(0);
		if (numobj >= 0)
		{
			int tipoObj = numobj / 13;
			blockObject.setType(tipoObj + 3);
			blockObject.setColor(numobj - tipoObj * 13);			
		}
		else
			blockObject.setType(-1);
		
		numobj = application.getObject(1);
		if (numobj >= 0)
		{
			int tipoObj = numobj / 13;
			blockObject1.setType(tipoObj + 3);
			blockObject1.setColor(numobj - tipoObj * 13);			
		}
		else
			blockObject1.setType(-1);
		
		numobj = application.getObject(2);
		if (numobj >= 0)
		{
			int tipoObj = numobj / 13;
			blockObject2.setType(tipoObj + 3);
			blockObject2.setColor(numobj - tipoObj * 13);			
		}
		else
			blockObject2.setType(-1);
	}

	
	/**
	 * Adds blocksHit points and shows a small label near cell (i, j). For 4 or more blocks it also
	 * adds a bonus with a centred label and a sound: 4 to 5 blocks give 15, 6 to 9 give 25, and 10
	 * or more give 50. A chain of 7 therefore scores 7 + 25 = 32.
	 */
	private void updateScore(int i, int j)
	{	
		application.addScore(blocksHit);
		// The local label shows blocksHit - 1.
		regPoints.setScore(blocksHit - 1);
		regPoints.setPosition(sizeX * j + posBoardX - points.getWidth() / 2, sizeY * i + posBoardY);
		
		if (blocksHit >= 4 && blocksHit < 6)
		{
			playEffect(5);
			application.addScore(15);
			points.setScore(0);
			points.setPosition(metrics.widthPixels / 2 - points.getWidth() / 2, (int)( metrics.heightPixels * 0.5));
		}
		else if (blocksHit >= 6 && blocksHit < 10)
		{
			playEffect(5);
			application.addScore(25);
			points.setScore(1);
			points.setPosition(metrics.widthPixels / 2 - points.getWidth() / 2, (int)(metrics.heightPixels * 0.5));
		}
		else if (blocksHit >= 10)
		{
			playEffect(5);
			application.addScore(50);
			points.setScore(2);
			points.setPosition(metrics.widthPixels / 2 - points.getWidth() / 2, (int)(metrics.heightPixels * 0.5));
		}	
	}
	
	/**
	 * Returns at the first infected cell it finds.
	 */
	private boolean areBlocksInfected()
	{
		for (int i = 0; i < application.getBoardRows(); i++)
			for (int j = 0; j < application.getBoardCols(); j++)
				if (application.board[i][j].isInfected())
					return true;
		return false;
	}

	/**
	 * Fills the empty cells of row 0 in the first num columns with the given type and a random
	 * colour from 0 to numColors - 1, leaving occupied cells alone. num must not exceed the
	 * board's column count.
	 */
	private void penalizeWithExtraBlocks(int num, int type, int numColors)
	{
		for (int j = 0; j < num; j++)
		{
			if (application.board[0][j].getType() == -1)
			{
				rnd = new Random();
				application.board[0][j].setType(type);		
				application.board[0][j].setColor(rnd.nextInt(numColors - 1 - 0 + 1) + 0);
			}
		}
	}

	/**
	 * Clears infection on every cell; checkStateGame calls it after applying the penalty.
	 */
	private void releaseInfection()
	{
		for (int i = 0; i < application.getBoardRows(); i++)
			for (int j = 0; j < application.getBoardCols(); j++)
				if (application.board[i][j].isInfected())
					application.board[i][j].releaseInfection();
	} 
	
	/**
	 * Advances the game once per frame, before onDraw paints anything. It fades the music during
	 * the hunt and counts the intro. It ends play when the board is full or the stone limit is
	 * reached, and it runs the timed stone events. It resolves a landed block and detects a
	 * cleared wall. When the run leaves the screen, it starts the next wall or rates the stage.
	 */
	private void checkStateGame()
	{
		// The fade runs only while the hunter plays animation 1 in state 4 or later with music on;
		// currVolume drops by 1 per frame and stops at 0.
		if (hocicantropo.getAnimation() == 1 && currentGameState >= 4 && application.getMusic())
		{
			currVolume--;
			if (currVolume < 0) currVolume = 0;
			try {
			    float log1 = (float)(Math.log(maxVolume - currVolume) / Math.log(maxVolume));
			    player.setVolume(1 - log1, 1 - log1);
			} catch (Exception e)
			{
				Log.e("GameView", "No se ha podido cambiar el volumen");
			}
		}
		
		if (currentGameState < 0)
		{
			currentGameState++;
			// The howl and the loading of the inventory slots happen 80 frames into a -100 intro.
			if (currentGameState == -20)
			{
    			playEffect(1);
                hocicantropo.startAnimation(5, 0.45, 2);
                loadObjects();
			}
			// Play starts. The volume is reset, the background music begins, and the hunter and
			// figurants are rebuilt from a new bitmap with other animation parameters. The old
			// bitmap is recycled first, and every sprite that used it is replaced in the same
			// step.
			if (currentGameState == 0)
			{	
				currVolume = 199;
				
				playEffect("background.mp3");
				bmpHocicantropo.recycle();
				bmpHocicantropo = BitmapFactory.decodeResource(this.getResources(), 
				        application.loadImages.getIdImage(117));	
				hocicantropo = new SpriteHocicantropo
						(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 3, 6, false, 0);
				
				figurant1 = new SpriteHocicantropo
						(bmpHocicantropo, 0 - hocicantropo.getWidth(), metrics.heightPixels, ground.getY(), 3, 6, true, 0);
				
				figurant2 = new SpriteHocicantropo
						(bmpHocicantropo, 0 - hocicantropo.getWidth() * 4, metrics.heightPixels, ground.getY(), 3, 6, true, 1);
				
				figurant3 = new SpriteHocicantropo
						(bmpHocicantropo, 0 - hocicantropo.getWidth() * 2, metrics.heightPixels, ground.getY(), 3, 6, true, 2);

				figurant4 = new SpriteHocicantropo
						(bmpHocicantropo, 0 - hocicantropo.getWidth() * 2 - 30, metrics.heightPixels, ground.getY(), 3, 6, true, 3);
				
				figurant5 = new SpriteHocicantropo
						(bmpHocicantropo, 0 - hocicantropo.getWidth() - 50, metrics.heightPixels, ground.getY(), 3, 6, true, 4);			
			}
			// A second way out of the intro. After a wall reset (state 301) the hunter walks in
			// with animation 1. Once it reaches x = 20, play starts on the next frame without
			// waiting for the count, so the music and sprite swap at 0 above are not repeated.
			if (hocicantropo.getAnimation() == 1 && hocicantropo.getX() >= 20)
			{
				hocicantropo.finishAnimation();
				currentGameState = 0;
			}
		}
		else			
		{			
			// Only from play: a full top row or reaching the stone limit moves to state 1, saves
			// the inventory and loads the menu graphics for that state.
			if (
					currentGameState == 0 && 		
					(checkBoardIsFull() 
                    || checkMaxStones()
            )) {

                currentGameState++;
				application.saveInventory();
				updatePanel(currentGameState);
			}

			// Runs on every frame in state 0 and above, but it acts only when the moon's frame
			// count hits one of the level's marks.
			gameEngine();
			
			// A landed block shows ready 1 with no motion. ready is cleared first, so this runs
			// once per landing.
			if (bufferTemporalBlock[0].getReady() == 1 && 
					bufferTemporalBlock[0].isMoving() == false)
			{								
				bufferTemporalBlock[0].setReady(0);
				
				//update board
				restartArmagedon();		
				// board[iNewBlock][jNewBlock] is the cell the block landed on. If it is type 0 to
				// 2 with the same colour, the punishment flags are cleared, armagedon returns the
				// number of blocks hit and the score is updated. When the column is empty,
				// iNewBlock equals the row count and the check is skipped.
				if (iNewBlock < application.getBoardRows() && 
					application.board[iNewBlock][jNewBlock].getType() < 3 &&
					application.board[iNewBlock][jNewBlock].getType() >= 0 &&
					application.board[iNewBlock][jNewBlock].getColor() == bufferTemporalBlock[0].getColor()) {

					playEffect(2);
					application.setPunishment(false);						
					application.setPunishmentV(false);
					application.setPunishmentR(false);
					application.setPunishmentM(false);						
					blocksHit = application.board[iNewBlock][jNewBlock].armagedon(
					        currentStage, iNewBlock, jNewBlock, 0);

					updateScore(iNewBlock, jNewBlock);
				}

				// On objective stages, any cell still infected after the landing costs a penalty:
				// six frames of red screen and type-1 blocks on the empty top cells. All infection
				// is then cleared before the next target infects again.
				if (application.isObjectiveStage(application.gameStage[currentStage].getLvl()) &&
					areBlocksInfected()) {

					application.setRedScreen(6);
					penalizeWithExtraBlocks(application.gameStage[currentStage].getMaxCols(), 1,
					                        application.gameStage[currentStage].getNumColors());
					releaseInfection();		
				}
	
				// The next target is chosen only after a landing, so at most one block is ever
				// pending.
				calculateNewBlock();			
			}
			
			//check if game is over
			if (checkGameisOver() && currentGameState < 2)
			{
				currentGameState = 2;

                // The wall counter goes up before the board is refilled, and the later comparison
                // with getNumWalls uses the new value.
                application.gameStage[currentStage].incrementCurrentWall();

				fillBoard();
				
				//turn on animation
				figurant1.startAnimation(1, metrics.widthPixels * 0.0011, 1);
				// The second argument is a fraction of the screen width, so the values scale with
				// the screen; for example, 0.00125 of 800 px is 1.0.
				figurant2.startAnimation(1, metrics.widthPixels * 0.0015, 1);
				figurant3.startAnimation(1, metrics.widthPixels * 0.0009, 1);
				figurant4.startAnimation(1, metrics.widthPixels * 0.0017, 1);
				figurant5.startAnimation(1, metrics.widthPixels * 0.00121, 1);
				
				hocicantropo.startAnimation(1, metrics.widthPixels * 0.00125, 1);
				
				playEffect(8);
				
				victim.startAnimation(2, metrics.widthPixels * 0.00125, 1);
				figurantV1.startAnimation(2, metrics.widthPixels * 0.0023, 1);
				figurantV2.startAnimation(2, metrics.widthPixels * 0.0023, 1);
				figurantV3.startAnimation(2, metrics.widthPixels * 0.0023, 1);
				figurantV4.startAnimation(2, metrics.widthPixels * 0.0023, 1);
			}
			
			// Once the hunter passes the right edge after a cleared wall, either another wall
			// follows (state 3 fades and resets) or the stage is over.
			if (currentGameState == 2 && 
				hocicantropo.getX() > metrics.widthPixels)
			{					

				if (application.gameStage[currentStage].getCurrentWall() <
                    application.gameStage[currentStage].getNumWalls()) {

                    currentGameState = 3;

                } else {

    				playEffect(7);
    
    				// The background is swapped for the hunt; the old bitmap is recycled and bg is
    				// rebuilt from the new one at once.
    				bmpBG.recycle();
    				bmpBG = BitmapFactory.decodeResource(this.getResources(), 
    				        application.loadImages.getIdImage(118));
    				bg = new SpriteBG(this, bmpBG, ground.getY());
    				
    				currentGameState = 4;	
    				// Time bonus of remaining moon frames * 50 / 1000, one point per second left;
    				// 400 frames left add 20.
    				application.addScore(moon.getVelocity() * 50 / 1000);
    				
    				// A stage already rated 4 is not rated again. Otherwise the score decides how
    				// many hocicantropos are released. At getMaxScore all are released, at
    				// getMedScore all but a third of the total, and below that all but two thirds,
    				// never fewer than 0. With a total and count of 9, that releases 9, 6 or 3 and
    				// keeps 0, 3 or 6.
    				if (application.gameStage[currentStage].getState() != 4)
    				{
    					if (application.getScore() >= application.gameStage[currentStage].getMaxScore())
    					{
    						acumHocicantropos = application.gameStage[currentStage].getNumHocicantropos();
    						application.gameStage[currentStage].setNumHocicantropos(0);	
    						
    						application.gameStage[currentStage].setState(4);
    					}
    					else if (application.getScore() >= application.gameStage[currentStage].getMedScore())
    					{
    						acumHocicantropos = 
    								application.gameStage[currentStage].getNumHocicantropos() - 
    								application.gameStage[currentStage].getNumHocicantroposTotal() / 3;
    						
    						application.gameStage[currentStage].setNumHocicantropos(
    								application.gameStage[currentStage].getNumHocicantropos() - 
    								acumHocicantropos);	
    						
    						application.gameStage[currentStage].setState(3);
    					}
    					else 
    					{
    						acumHocicantropos = 								
    								application.gameStage[currentStage].getNumHocicantropos() - 
    								application.gameStage[currentStage].getNumHocicantroposTotal() * 2 / 3;
    		
    						if (acumHocicantropos < 0) acumHocicantropos = 0;
    						
    						application.gameStage[currentStage].setNumHocicantropos(
    								application.gameStage[currentStage].getNumHocicantropos() - 
    								acumHocicantropos);	
    						
    						// A low score never lowers a better rating earned earlier.
    						if (application.gameStage[currentStage].getState() <= 2)
    						application.gameStage[currentStage].setState(2);
    					}
    				}

                    // The best score is kept per stage.
                    if (application.getScore() > application.gameStage[currentStage].getMaximumScore())
                        application.gameStage[currentStage].setMaximumScore(application.getScore());

    				application.saveHocicantropos(acumHocicantropos);
    				
    				// getChildren() is the index of the stage this one unlocks. Values of 100 or
    				// more skip the unlock, and a child still below state 1 is set to 1.
    				if (application.gameStage[currentStage].getChildren() < 100 && 
    					application.gameStage[application.gameStage[currentStage].getChildren()].getState() < 1)
    						application.gameStage[application.gameStage[currentStage].getChildren()].setState(1);
    				
    				application.saveInventory();
                }
			}
			
		}
	}
	
	/**
	 * Tints the selected inventory panel with translucent yellow. With posObj = -1 nothing is
	 * drawn, and any drawing error is ignored.
	 */
	private void drawObjectSelection(Canvas canvas)
	{
		try
        {
			myPaint.setColor(Color.argb(90, 220, 220, 0));
			switch(posObj)
			{
				case 0:
					canvas.drawRect(panelObj.getX(), panelObj.getY(), 
							panelObj.getX() + panelObj.getWidth(),
							panelObj.getY() + panelObj.getHeight(), 
							myPaint);
					break;
				case 1:
					canvas.drawRect(panelObj1.getX(), panelObj1.getY(), 
							panelObj1.getX() + panelObj1.getWidth(),
							panelObj1.getY() + panelObj1.getHeight(), 
							myPaint);
					break;
				case 2:
					canvas.drawRect(panelObj2.getX(), panelObj2.getY(), 
							panelObj2.getX() + panelObj2.getWidth(),
							panelObj2.getY() + panelObj2.getHeight(), 
							myPaint);
					break;
			}		
		}
		catch (Exception e)
		{
			
		}
	}
	
	/**
	 * Animates the four mucus slots. A slot with velocity above 0 moves 1/velocity of the
	 * remaining distance toward its target; for example, 80 px left at velocity 8 moves 10 px. Its
	 * frame index grows as the velocity falls. A slot at or below 0 stays drawn at its target
	 * while that cell is in sequenceBloksTouched; otherwise its velocity keeps falling until
	 * addNewMucus can reuse it.
	 */
	@SuppressLint("WrongCall")
	private void mucusAnimation(Canvas canvas)
	{
		boolean existe;
		//dibuja los mucus que se disparan y hace su animacion
		for(int i = 0; i < 4 ;i++)
		{
			if (bufferMovMucus[i].getVelocity() <= 0)
			{
				existe = false;
				for (int k = 0; k < sequenceCont ; k++)
				{
					if (sequenceBloksTouched[k].getVarI() == bufferMovMucus[i].getI() &&
						sequenceBloksTouched[k].getVarJ() == bufferMovMucus[i].getJ())
					{
						if (contObjectivesAchieved != 0) { }
						existe = true;	
						break;
					}
				}
				if (existe)
				{
					mucus.onDraw(canvas, sizeX, sizeY,
							bufferMovMucus[i].getDstX(), bufferMovMucus[i].getDstY(), 4, bufferMovMucus[i].getAngle());
				}
				else
				{
					bufferMovMucus[i].decrementVelocity();
				}
			}
			else
			{		
                bufferMovMucus[i].setInicX((bufferMovMucus[i].getDstX() -
                        bufferMovMucus[i].getInicX()) / bufferMovMucus[i].getVelocity() +
                        bufferMovMucus[i].getInicX());

                bufferMovMucus[i].setInicY((bufferMovMucus[i].getDstY() -
                        bufferMovMucus[i].getInicY()) / bufferMovMucus[i].getVelocity() +
					bufferMovMucus[i].getInicY());

					if (bufferMovMucus[i].decrementVelocity()) {
						mucus.onDraw(canvas, sizeX, sizeY,
						bufferMovMucus[i].getInicX(), bufferMovMucus[i].getInicY(), 4 -
								(bufferMovMucus[i].getVelocity() + 1) / 2, bufferMovMucus[i].getAngle());
					} else {
					mucus.onDraw(canvas, sizeX, sizeY,
							bufferMovMucus[i].getDstX(), bufferMovMucus[i].getDstY(), 4, bufferMovMucus[i].getAngle());
					}
			}
		}	
	}
	
	/**
	 * One block is BLOCK_SIZE_M (0.30) board units wide, so 120 px with 60 px blocks gives 0.6.
	 */
	private double convertPxToCoord(double px, double size)
	{
		return BLOCK_SIZE_M * px / size;
	}
	/**
	 * Inverse of convertPxToCoord: 0.6 units with 60 px blocks gives 120 px.
	 */
	private double convertCoordToPixel(double coord, double size)
	{
		return coord * size / BLOCK_SIZE_M;
	}
	
	/**
	 * Searches launch angles in 0.1° steps over one quadrant's range for the one whose parabola,
	 * at the target's x, comes closest in height to the target, and returns that angle in degrees.
	 * x values are converted to board units, and heights are heightPixels minus the converted
	 * value. Flight time is t = (x - xo) / (Vo cos θ), and height is y = -g/2 t² + Vo sin θ t + yo
	 * with g = 9.8. If no angle improves on the start value, 0 is returned.
	 */
	private double getThetaProjectileMotion(double xo, double yo, 
										double x, double y, 
										double Vo, int cuadrante,
										double tope)
	{
		xo = convertPxToCoord(xo, sizeX);
		yo = metrics.heightPixels - convertPxToCoord(yo, sizeX);
		x = convertPxToCoord(x, sizeX);
		y = metrics.heightPixels - convertPxToCoord(y, sizeX);
		
		// bestY starts far away at -1000, so the first angle tried usually replaces it.
		double bestY = -1000;
		double Theta = 0, ThetaAux = Theta, t;
		double ThetaRad = 0;
		double g = 9.8;
		double y_aux;
		switch (cuadrante)
		{
			// Case 0 goes from 90° down to tope. Case 1 goes from 90° up to 180° - tope, which
			// addNewBlock uses with tope 60 (90° to 120°). Cases 2 and 3 go from 270° down to 180°
			// + tope and from 360° down to 270° + tope.
			case 0:
				//cuadrante 1
				for(Theta = 90; Theta >= 0 + tope; Theta-=0.1)
				{
					ThetaRad = PI * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo);
					
					double aux1 = y - bestY;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						bestY = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
			case 1:
				//cuadrante 2
				for(Theta = 90; Theta <= 180 - tope; Theta+=0.1)
				{
					ThetaRad = PI * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo) ;
								
					double aux1 = y - bestY;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						bestY = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
			case 2:
				//cuadrante 3
				for(Theta = 270; Theta >= 180 + tope; Theta-=0.1)
				{
					ThetaRad = PI * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo);
					

					double aux1 = y - bestY;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						bestY = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
			case 3:
				//cuadrante 4
				for(Theta = 360; Theta >= 270 + tope; Theta-=0.1)
				{
					ThetaRad = PI * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo);
	
					double aux1 = y - bestY;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						bestY = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
		}	
		return ThetaAux;
	}

	/**
	 * Advances the block in flight by one step and returns its screen y. The x position is kept in
	 * bufferTemporalBlock as Xmov in board units: it grows by paso when isUp is 0 and shrinks when
	 * isUp is 1, which is how onDraw calls it. Past the target x the flight ends. The growing case
	 * returns -1, and the shrinking case resolves the block and returns heightPixels + sizeX, so
	 * onDraw does not draw it.
	 */
	private double ProjectileMotion(int pos, double Xo, double Yo, double Angle, double V_mov, double posXobj, double isUp, double paso) {
		double X = 0, Y = 0,  g = 9.8, Theta = 0, Xobj = 0, t = 0;

		X = convertPxToCoord(Xo, sizeX);
		Y = convertPxToCoord(metrics.heightPixels - Yo, sizeX);
		Xobj = convertPxToCoord(posXobj, sizeX);
		Theta = (PI * Angle) / 180;
		
		double posicion = bufferTemporalBlock[0].getXmov();
		if (isUp == 0) {
			posicion += paso;
			bufferTemporalBlock[0].setXmov(posicion);

			if (posicion <= Xobj) {
				t = (posicion - X) / (Math.cos(Theta) * V_mov);
				Y = (((-1 * g) / 2) * t * t) + (V_mov * Math.sin(Theta) * t) + Y;
				return (metrics.heightPixels - convertCoordToPixel(Y, sizeX));
			} else {
				return -1;
			}
		} else {
			posicion -= paso; 
			bufferTemporalBlock[0].setXmov(posicion);
			
			if (posicion >= Xobj) {
				t = (posicion - X) / (Math.cos(Theta) * V_mov);
				Y = (((-1 * g) / 2) * t * t) + (V_mov * Math.sin(Theta) * t) + Y;
				return (metrics.heightPixels - convertCoordToPixel(Y, sizeX));
			} else {
				// A target row of -1 means the column's top cell was already occupied. Nothing is
				// placed, and the block scores only if the top cell is type 0 to 2 with the same
				// colour; the score label is then drawn at row 1 of the column.
				if (bufferTemporalBlock[0].getIo()<0) {
					bufferTemporalBlock[0].finishMov();
					if (application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].getType()<3 && application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].getType()>=0) {
						if (application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].getColor()==bufferTemporalBlock[0].getColor()) {
							playEffect(2);
							application.setPunishment(false);
							application.setPunishmentV(false);
							application.setPunishmentR(false);
							application.setPunishmentM(false);
							blocksHit=application.board[bufferTemporalBlock[0].getIo()+1][bufferTemporalBlock[0].getJo()].armagedon(currentStage, bufferTemporalBlock[0].getIo()+1, bufferTemporalBlock[0].getJo(), 0);
							updateScore(1,bufferTemporalBlock[0].getJo());
						}
					}
					return metrics.heightPixels + sizeX;
				} else {
					// Otherwise the block becomes a board cell at its target row and column, and
					// gravity runs at once. checkStateGame then sees ready 1 with no motion and
					// checks the cell below it for a match.
					bufferTemporalBlock[0].finishMov();
					application.board[bufferTemporalBlock[0].getIo()][bufferTemporalBlock[0].getJo()].setNew(bufferTemporalBlock[0].getType(),bufferTemporalBlock[0].getColor());
					dropBlocks();
					return metrics.heightPixels + sizeX;
				}
			}
		}
	}
	
	/**
	 * Swaps menu and arrow graphics for a state. States 1 and 5 get their menus, 402 gets the win
	 * panel at the right edge, and 403 gets a prize panel chosen by stage index, with a default
	 * for other indexes. Each old bitmap is recycled just before its replacement is decoded and
	 * its sprite rebuilt.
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
			menu.setX(metrics.widthPixels - menu.getWidth());
		}
		if (state==403) {
			bmpArrow.recycle ();
			bmpArrow = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(123));
			arrow_up = new SpriteArrow(bmpArrow, 0);
			bmpMenu.recycle ();
			// Prize panels exist for stage indexes 4, 9, 14 ... 54, 64 and 74, the same indexes
			// that grant rewards on the up-arrow tap in onTouchEvent.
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
	
	/**
	 * Moves the moon one step along its arc and ends play when its frames run out. On each frame x
	 * moves (target - x) / velocity toward width - width/2 while velocity drops by one, which
	 * gives equal steps; 800 px over 1200 frames moves 2/3 px per frame. Sky green and blue ease
	 * toward 222 and 254 the same way. The moon is drawn at x + width/2, y = x² / (-2p).
	 */
	@SuppressLint("WrongCall")
	private void parabolicMoonMovement(Canvas canvas) {
		try {
			moon.setX(((metrics.widthPixels - (metrics.widthPixels / 2) - moon.getX()) / moon.getVelocity()) + moon.getX());
			application.gameStage[currentStage].setG((222.0 - application.gameStage[currentStage].getG()) / moon.getVelocity() + application.gameStage[currentStage].getG());
			application.gameStage[currentStage].setB((254.0 - application.gameStage[currentStage].getB()) / moon.getVelocity() + application.gameStage[currentStage].getB());
			// Howls every 1000 remaining frames, as long as more than 100 remain.
			if (moon.getVelocity() % 1000 == 0 && moon.getVelocity() > 100) {
				playEffect(1);
			}
			// At 50 frames left the hunter is rebuilt from another bitmap and starts animation 5.
			if (moon.getVelocity() == 50) {
				bmpHocicantropo.recycle ();
				bmpHocicantropo = BitmapFactory.decodeResource(this.getResources(), application.loadImages.getIdImage(139));
				hocicantropo = new SpriteHocicantropo(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 1, 8, false, 0);
				hocicantropo.startAnimation(5,0.45,2);
			}
			// When decrementVelocity reports the end, time is up and state 1 shows the menu; any
			// exception in this method leads to the same state.
			if (moon.decrementVelocity()) {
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
	
	/**
	 * Starts a mucus shot in the first free slot (velocity below 0); if all four slots are busy,
	 * nothing happens. onTouchEvent passes the target cell's row and column as the first two
	 * arguments. The angle is 360 - atan(dy/dx) in degrees, wrapped below 360: a slope of 1 gives
	 * 315, and a slope of 0 gives 360, stored as 0.
	 */
	private void addNewMucus(int posX, int posY, int posHocicoX, int posHocicoY) {
		int i = 0;
		while (i<4) {
			if (bufferMovMucus[i].getVelocity()<0){
				int Angulo=(int)(360-(Math.atan(((double)posHocicoY-hocicantropo.getPosHocicoY())/((double)posHocicoX-hocicantropo.getPosHocicoX()))*180/PI));
				if (Angulo>=360) Angulo-=360;
				bufferMovMucus[i].setVars(posX,posY,hocicantropo.getPosHocicoX(),hocicantropo.getPosHocicoY(),posHocicoX,posHocicoY,8,Angulo);
				break;
			}
			i++;
		}
	}

	/**
	 * Plays a sound effect when effects are enabled, mapping 1 to 8 and 10 to the loaded samples;
	 * other numbers play nothing. If play returns 0, the call sleeps 10 ms and retries up to 1000
	 * times, so the calling thread can wait about 10 s in the worst case.
	 */
	private void playEffect(int id) {
		if (application.getEffects()) {
			int limit = 1000;
			int cont = 0;
			int timeanim = 10;
			switch (id) {
			case 1:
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
	 * Plays an asset file as music on a new MediaPlayer stored in player. The completion listener
	 * set here, not this view's onCompletion, stops and releases the player that finished. When
	 * music is switched off, the new player keeps running at volume 0.
	 */
	private void playEffect(final String path) {
		manager = getContext().getAssets();
		player = new MediaPlayer();
		try {
			AssetFileDescriptor file = manager.openFd(path);
			
			player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
			file.close();
			player.prepare();
			player.start();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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
		if (!application.getMusic()) {
			player.setVolume(0, 0);
		}
	}
	
	/**
	 * Turns a random top-row cell into type 2 colour 6, overwriting whatever was there, empty or
	 * not.
	 */
	private void convertToStone() {
		rnd=new Random();
		int pos=rnd.nextInt((application.getBoardCols()-1)-0+1)+0;
		application.board[0][pos].setType(2);
		application.board[0][pos].setColor(6);
	}

	// Calls convertToStone() when the moon's progress reaches the
	// stage-specific fractions of the stage time
	private void gameEngine(){
	// tiempo is the stage's total number of moon frames. The velocity counts down from it, so
	// tiempo - 10 is 10 frames into play and tiempo / 3 is when two thirds of the stage have
	// passed. With 60 s, tiempo is 1200 and level 5 converts at 1190, 400 and 800 frames left. The
	// marks are exact matches, so an object that raises the moon's velocity lets the countdown
	// pass the same marks again. Levels not listed never convert.
	int tiempo = (application.gameStage[currentStage].getGameTime() * 1000)/50;
	
	switch (application.gameStage[currentStage].getLvl()) {
	case 5: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 6: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 2)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 7: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 2)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 8: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			// Fractional divisors are truncated: with tiempo 1200, 1200 / 6.5 = 184.6 gives 184.
			if (moon.getVelocity() == (int)(tiempo / 6.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 9: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 6.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2.5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	case 10: 
			if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (int)(tiempo / 6.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 6)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 5.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 5)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 4.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 3.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 3)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 2.5)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 2)) {convertToStone();}
			if (moon.getVelocity() == (int)(tiempo / 1.5)) {convertToStone();}
			break;
	
	// From level 14 the marks are fractions of tiempo; 0.90 of 1200 is 1080 frames left.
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
			if (moon.getVelocity() == (tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 2)) {convertToStone();}
			break;
	case 18: if (moon.getVelocity() == (tiempo - 10)) {convertToStone();} 
			if (moon.getVelocity() == (tiempo / 4)) {convertToStone();}
			if (moon.getVelocity() == (tiempo / 2)) {convertToStone();}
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
	 * Type 0 paints the stage's current sky colour, whose green and blue change as the moon moves;
	 * any other type paints the fixed starting colour.
	 */
	private void drawBackGround(Canvas canvas, int type){
		try {
			switch (type){
			case 0: 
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

			Log.v("drawBackGroun",
					"No se ha podido dibujar el fondo");

		}
	}

	/**
	 * Draws every non-empty cell. Only on objective or anchored stages is the worm placed in the
	 * bottom-right corner of infected cells and the anchor centred on anchored cells.
	 */
	@SuppressLint("WrongCall")
	private void drawBoard(Canvas canvas) {

		if (application
				.isObjectiveStage(application.gameStage[currentStage].getLvl())
				|| application
						.isAnchoredStage(application.gameStage[currentStage]
								.getLvl())) {
			for (int i = 0; i < application.getBoardRows(); i++) {
				for (int j = 0; j < application.getBoardCols(); j++) {

					if (application.board[i][j].getType() > -1) {
						application.board[i][j].onDraw(canvas, false);
						if (application.board[i][j].isInfected()) {

							worm.setPosition(
									(int) ((double) application.board[i][j].getX()
											+ application.board[i][j]
													.getWidth() - worm
											.getWidth()),
									(int) ((double) application.board[i][j].getY()
											+ application.board[i][j]
													.getHeight() - worm
											.getHeight()));
							worm.onDraw(canvas);
						}
						if (application.board[i][j].isAnchored()) {
							anchor.setPosition(
									(int) (application.board[i][j].getX()
											+ application.board[i][j]
													.getWidth() / 2.0 - anchor
											.getWidth() / 2.0),
									(int) (application.board[i][j].getY()
											+ application.board[i][j]
													.getHeight() / 2.0 - anchor
											.getHeight() / 2.0));
							anchor.onDraw(canvas);
						}
					}
				}
			}
		} else {
			for (int i = 0; i < application.getBoardRows(); i++) {
				for (int j = 0; j < application.getBoardCols(); j++) {
					if (application.board[i][j].getType() > -1)
						application.board[i][j].onDraw(canvas, false);
				}
			}
		}
	}

	/**
	 * Draws the start sprite fourteen times at fixed fractions of the screen, at three times the
	 * cell size; onDraw calls it while currentGameState is 0 or below.
	 */
	@SuppressLint("WrongCall")
	private void drawStarts(Canvas canvas) {
		start.onDraw(canvas, sizeX * 3, sizeY * 3, 55, 90);

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				metrics.widthPixels / 4,
				(int) (metrics.heightPixels / 2 - metrics.heightPixels * 0.172));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 4 + metrics.widthPixels * 0.0625),
				(int) (metrics.heightPixels / 2 - metrics.heightPixels * 0.094));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 4 - metrics.widthPixels * 0.021),
				(int) (metrics.heightPixels * 0.156));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 4 + metrics.widthPixels * 0.146),
				(int) (metrics.heightPixels / 2 - metrics.heightPixels * 0.278));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 2 - metrics.widthPixels * 0.031),
				(int) (metrics.heightPixels / 4 - metrics.heightPixels * 0.219));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 2 - metrics.widthPixels * 0.0625),
				metrics.heightPixels / 4);

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				metrics.widthPixels / 2,
				(int) (metrics.heightPixels / 4 - metrics.heightPixels * 0.469));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				metrics.widthPixels - metrics.widthPixels / 4,
				metrics.heightPixels / 3);

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 2 + metrics.widthPixels * 0.313),
				(int) (metrics.heightPixels / 4 - metrics.heightPixels * 0.094));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels / 2 + metrics.widthPixels * 0.083),
				(int) (metrics.heightPixels * 0.063));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels / 4 - metrics.widthPixels * 0.042),
				(int) (metrics.heightPixels * 0.25));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels / 4 + metrics.widthPixels * 0.021),
				(int) (metrics.heightPixels / 4 + metrics.heightPixels * 0.094));

		start.onDraw(
				canvas,
				sizeX * 3,
				sizeY * 3,
				(int) (metrics.widthPixels - metrics.widthPixels * 0.042),
				(int) (metrics.heightPixels * 0.031));

	}

	/**
	 * Fills the win panel with the hocicantropo count and the score, circles for the stage's
	 * rating, and up to four ranking rows starting at firstRankingRow. Any exception silently
	 * stops the rest of the drawing.
	 */
	@SuppressLint("WrongCall")
	public void drawMenuWinText(Canvas canvas) {

		try {
			Paint paint = new Paint();

			// Text size is 9 % of the menu height, so the numbers scale with the panel.
			paint.setTextSize((int) (menu.getHeight() * 0.09));
			paint.setColor(Color.argb(255, 0, 0, 0));
			paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));
			canvas.drawText(Integer.toString(application.getNumHocicantropos()),
					(int) (menu.getX() + menu.getWidth() * 0.6023 + 5),
					(int) (menu.getY() + menu.getHeight() * 0.3497), paint);

			paint.setColor(Color.argb(255, 0, 0, 0));
			paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));
			canvas.drawText(Integer.toString(application.getScore()),
					(int) (menu.getX() + menu.getWidth() * 0.3258 + 5),
					(int) (menu.getY() + menu.getHeight() * 0.2416), paint);

			paint.setColor(Color.argb(255, 255, 255, 0));

			// One yellow circle per stage state above 1
			switch (application.gameStage[currentStage].getState()) {
			case 2:
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.3485),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				break;
			case 3:
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.3485),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.5114),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				break;
			case 4:
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.3485),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.5114),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				canvas.drawCircle(
						(float) (menu.getX() + menu.getWidth() * 0.6705),
						(float) (menu.getY() + menu.getHeight() * 0.5944),
						(float) (menu.getHeight() * 0.05), paint);
				break;
			default:
				break;
			}

			recordPanel.setPosition(10, menu.getY());
			recordPanel.onDraw(canvas);

			// Up to four ranking entries, stopping at the first empty score
			for (int i = firstRankingRow; i < firstRankingRow + 4
					&& application.getScoreListScore(i) != 0; i++) {

				// Each ranking row sits 1.8 record heights below the previous one, counted from
				// firstRankingRow, so the first shown row is always at the top.
				record.setPosition(
						(int) (recordPanel.getX() + recordPanel.getWidth()
								* 0.12),
						(int) (recordPanel.getY() + recordPanel.getHeight()
								* 0.18)
								+ (int) (((double) (i - firstRankingRow))
										* (double) record.getHeight() * 1.8));
				record.onDraw(canvas);
				paint.setTextSize((int) (record.getHeight() * 0.6));
				paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));

				// The current user's entry is drawn in green and all others in pink.
				if (application.getNameListScore(i).equalsIgnoreCase(
						application.getCurrentUserRanking())) {
					paint.setColor(Color.argb(255, 0, 118, 0));
				} else {
					paint.setColor(Color.argb(255, 255, 0, 105));
				}

				canvas.drawText(
						application.getNameListScore(i),
						(int) (record.getX() + record.getWidth() * 1.05),
						(int) (record.getY() + record.getHeight() * 0.75),
						paint);

				// BORDE
				paint.setTypeface(Typeface.create("Forte",
						Typeface.SANS_SERIF.getStyle()));
				paint.setTextSize((int) (record.getHeight() * 0.8));

				// The score is drawn twice, first in black offset 1 px right and down and then in
				// blue on top, which gives an outline.
				paint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawText(Integer.toString(application
						.getScoreListScore(i)),
						(int) (record.getX() + record.getWidth() * 2.0) + 1,
						(int) (record.getY() + record.getHeight() * 1.5 + 1),
						paint);

				// INTERIOR
				paint.setColor(Color.argb(255, 0, 88, 250));
				canvas.drawText(Integer.toString(application
						.getScoreListScore(i)),
						(int) (record.getX() + record.getWidth() * 2.0),
						(int) (record.getY() + record.getHeight() * 1.5),
						paint);
			}
		} catch (Exception ex) {
		}

	}

	/**
	 * Draws the panel text. In play it also runs the throw countdown and shows it in whole seconds
	 * (2350 ms shows 2). It also shows the score and a bar whose length is 70 % of the panel width
	 * times score / getMaxScore, capped at full; with a 200 px panel, score 250 and max 1000, that
	 * is 140 * 250 / 1000 = 35 px. In other states only the score is drawn.
	 */
	public void drawText(Canvas canvas) {
		try {

			Paint paint = new Paint();
			Rect bounds = new Rect();

			if (currentGameState == 0) {

				// TIME
				if (time > 0) {
					// The countdown assumes 50 ms per frame. The -1 set after a throw is left
					// alone, so the countdown does not restart.
					time -= 50;

					if (time < 0) {
						time = 0;
					}
				}

				paint.setTextSize((int) (panelBT.getHeight() * 0.4));
				paint.setColor(Color.argb(255, 200, 200, 200));
				paint.getTextBounds(Integer.toString(time / 1000), 0,
						Integer.toString(time / 1000).length(), bounds);
				int width = bounds.width();
				canvas.drawText(Integer.toString(time / 1000),
						(int) (panelBT.getX() + ((panelBT.getWidth() * 0.7643) - (width / 2.0))),
						(panelBT.getY() + (panelBT.getHeight() / 2)
								+ (int) (panelBT.getHeight() * 0.4) / 2), paint);

				// SCORE
				paint.getTextBounds(Integer.toString(application.getScore()),
						0, Integer.toString(application.getScore()).length(),
						bounds);
				width = bounds.width();
				canvas.drawText(
						Integer.toString(application.getScore()),
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.5 - (width / 2.0)),
						(int) ((panelLegion.getY()
								+ panelLegion.getHeight() * 0.5 + (panelBT
								.getHeight() * 0.4 / 2))), paint);

				// SCORE BAR

				int tamMaxBarra = (int) (panelLegion.getWidth() * 0.7);
				// This is integer division, so a getMaxScore of 0 throws ArithmeticException; the
				// outer catch swallows it and the bar is not drawn on that frame.
				int tam = (tamMaxBarra * application.getScore())
						/ (application.gameStage[currentStage].getMaxScore());

				if (tam > tamMaxBarra) {
					tam = tamMaxBarra;
				}

				// The bar colour shows the rating reached: olive at max score, yellow at medium,
				// orange below.
				if (application.getScore() >= application.gameStage[currentStage]
						.getMaxScore()) {
					paint.setColor(Color.argb(255, 122, 133, 0));
				} else if (application.getScore() >= application.gameStage[currentStage]
						.getMedScore()) {
					paint.setColor(Color.argb(255, 255, 210, 0));
				} else {
					paint.setColor(Color.argb(255, 255, 70, 0));
				}

				canvas.drawRect(
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.15),
						(int) (panelLegion.getY() + panelLegion.getHeight()
								- panelLegion.getHeight() * 0.1 - panelLegion
								.getHeight() * 0.038),
						(int) ((panelLegion.getX()
								+ panelLegion.getWidth() * 0.15 + tam)),
						(int) (panelLegion.getY() + panelLegion.getHeight()
								- panelLegion.getHeight() * 0.038), paint);

			} else if (currentGameState == 4
					|| (currentGameState > 400 && currentGameState < 404)) {

				paint.setTextSize((int) (panelBT.getHeight() * 0.4));
				paint.setColor(Color.argb(255, 200, 200, 200));
				paint.getTextBounds(Integer.toString(application.getScore()),
						0, Integer.toString(application.getScore()).length(),
						bounds);
				int width = bounds.width();
				canvas.drawText(
						Integer.toString(application.getScore()),
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.5 - (width / 2.0)),
						(int) ((panelLegion.getY()
								+ panelLegion.getHeight() * 0.5 + (panelBT
								.getHeight() * 0.4 / 2))), paint);
			} else {
				paint.setColor(Color.argb(255, 200, 200, 200));
				paint.setTextSize((int) (panelBT.getHeight() * 0.4));

				paint.getTextBounds(Integer.toString(application.getScore()),
						0, Integer.toString(application.getScore()).length(),
						bounds);
				int width = bounds.width();
				canvas.drawText(
						Integer.toString(application.getScore()),
						(int) (panelLegion.getX() + panelLegion.getWidth()
								* 0.5 - (width / 2.0)),
						(int) ((panelLegion.getY()
								+ panelLegion.getHeight() * 0.5 + (panelBT
								.getHeight() * 0.4 / 2))), paint);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Writes the stage name on the background during the hunt states 4 and 401 to 403, at 12.55 %
	 * of the background tile's width and 77.21 % of its height.
	 */
	public void drawNameVillage(Canvas canvas) {

		try {
			Paint paint = new Paint();
			Rect bounds = new Rect();

			if (currentGameState == 4
					|| (currentGameState > 400 && currentGameState < 404)) {
				paint.setTextSize((int) (panelBT.getHeight() * 0.22));
				paint.setColor(Color.argb(255, 150, 10, 45));
				paint.setTypeface(Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD));
				paint.getTextBounds(
						application.gameStage[currentStage].getName(), 0,
						application.gameStage[currentStage].getName().length(),
						bounds);
				int width = bounds.width();
				canvas.drawText(
						application.gameStage[currentStage].getName(),
						(int) (bg.getX() + bg.getWidth() * 0.1255 - (width / 2.0)),
						(int) (bg.getY() + bg.getHeight() * 0.7721 + (panelBT
								.getHeight() * 0.30 / 2)), paint);

			}
		} catch (Exception e) {
		}

	}

	//-------------------------------------------------------------------------------------------------------------------------------------------
	@SuppressLint("WrongCall")
	@Override
	protected void onDraw (Canvas canvas){
		// Paints one frame back to front: sky, state update, start sprites and moon, background
		// tiles, bar, figures, herbs, ground, hole, panels, text, inventory, block in flight,
		// board, and then the overlay for the current state. Anything drawn later covers what came
		// before.
		super.onDraw(canvas);
		drawBackGround(canvas,0);
		// The state is updated before anything is drawn, so the frame shows the result of this
		// step.
		checkStateGame();
		if (currentGameState<=0){
			drawStarts(canvas);
			if(currentGameState==0){
				parabolicMoonMovement(canvas);
			}
		}
		//--------------------------------------------- ESCENARIO
		for (int i=0;i<numBG;i++){//Dibujo el fondo
			// Tiles overlap by 1 px each (i * width - i) so no gap shows; ground tiles do the
			// same.
			bg.onDraw(canvas, i*bg.getWidth()-i);
		}
		drawNameVillage(canvas);//Nombre aldea

		//--------------------------------------------- BARRA NIVELES
		if (currentGameState<401 || currentGameState>402) barra.onDraw(canvas, 0,0);//Barra de menú superior
		//--------------------------------------------- FIGURANTES
		if(currentGameState>1) {
			figurant1.onDraw(canvas);
			figurant2.onDraw(canvas);
			figurant3.onDraw(canvas);
			figurant4.onDraw(canvas);
			figurant5.onDraw(canvas);
		}
		//--------------------------------------------- HOCICANTROPO
		hocicantropo.onDraw(canvas);//Hocicantropo
		//--------------------------------------------- VÍCTIMAS
		if(currentGameState>1) {
			figurantV1.onDraw(canvas, currentGameState);
			figurantV2.onDraw(canvas, currentGameState);
			figurantV3.onDraw(canvas, currentGameState);
			figurantV4.onDraw(canvas, currentGameState);
		}
		// The main victim is drawn in every state and receives the current state.
		victim.onDraw(canvas, currentGameState);
		//--------------------------------------------- HIERBA
		for (int i=0;i<numHerbs;i++)//Hierba izquierda
		herbs.onDraw(canvas, (hole.getX()-herbs.getWidth())-(i*herbs.getWidth()));
		// The central herbs cover the hole only during the hunt states.
		if(currentGameState==401 || currentGameState==402 || currentGameState==403) {//Hierba central
			for (int i=0;i<2;i++) herbs.onDraw(canvas, hole.getX()+i* herbs.getWidth());
		}
		for (int i=0;i<numHerbs;i++)//Hierba derecha
		herbs.onDraw(canvas, (hole.getX()+hole.getWidth())+(i*herbs.getWidth()));
		//--------------------------------------------- TIERRA
		for (int i=0;i<numGrounds;i++)//Dibujo tierra
			ground.onDraw(canvas, (i*ground.getWidth())-i);
		//--------------------------------------------- AGUJERO
		hole.onDraw(canvas, currentGameState);
		//--------------------------------------------- PANELES
		panelBT.onDraw(canvas);
		panelLegion.onDraw(canvas);
		panelObj.onDraw(canvas);
		panelObj1.onDraw(canvas);
		panelObj2.onDraw(canvas);
		pause.onDraw(canvas);//Bola pausa
		//--------------------------------------------- TEXTO
		drawText(canvas);
		//--------------------------------------------- CAJAS DE OBJETOS
		block.onDraw(canvas, false);//Primera caja de objetos
		blockObject.onDraw(canvas, false);//Segunda caja de objetos
		blockObject1.onDraw(canvas, false);//Tercera caja de objetos
		blockObject2.onDraw(canvas, false);//Cuarta caja de objetos
		drawObjectSelection(canvas);//Dibujo caja de objetos seleccionada
		//--------------------------------------------- BLOQUE EN MOVIMIENTO
		if(bufferTemporalBlock[0].isMoving()){
			// Steps the flight; speed 7 and the leftward direction must agree with the angle
			// search in addNewBlock.
			int y = (int) ProjectileMotion(0, victim.getX(), victim.getY(), bufferTemporalBlock[0].getAngle(), 7, bufferTemporalBlock[0].getXo(), 1, bufferTemporalBlock[0].getIncrement());//Cálculo trayectoria bloque
			// Values beyond the screen height, including heightPixels + sizeX after a landing, are
			// not drawn.
			if (y<=metrics.heightPixels) bufferTemporalBlock[0].onDraw(canvas, bufferTemporalBlock[0].getType(), bufferTemporalBlock[0].getColor(), sizeX, sizeY, (int)convertCoordToPixel(bufferTemporalBlock[0].getXmov(), sizeX), y);
		}
		// From state 4 on, the board is neither moved nor drawn; below state 4, gravity runs on
		// every frame.
		if(currentGameState<4){
			dropBlocks();//Muevo caida de los bloques
			drawBoard(canvas);
			if(currentGameState>=0){
				regPoints.onDraw(canvas);//Record puntos
				points.onDraw(canvas);//Puntuación
			}
		}
		// Pause menu over a solid yellow screen, with the music and effect buttons showing their
		// on or off frame.
		if(currentGameState==5) {
			try{
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
				menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
				arrow_up.setPosition(20, (int)(menu.getY()+menu.getHeight()*0.7471-arrow_up.getHeight()/2.0));
				arrow_down.setPosition(metrics.widthPixels-bmpArrowBlue.getWidth()-20, (int)(menu.getY()+menu.getHeight()*0.7471-arrow_up.getHeight()/2.0));
				arrow_up.onDraw(canvas);
				arrow_down.onDraw(canvas);
				if(application.getMusic()) musicButton.onDraw(canvas, 0,0);
				else musicButton.onDraw(canvas, 0,1);
				if(application.getEffects()) muteButton.onDraw(canvas, 0,0);
				else muteButton.onDraw(canvas, 0,1);
			}catch (Exception e){}
		}
		//--------------------------------------------- INICIAR JUEGO
		if (currentGameState<=0){
			// Automatic throw when the countdown is exactly 0 in play with nothing in flight; time
			// then becomes -1, so the throw fires once.
			if(time==0){
				if(!bufferTemporalBlock[0].isMoving() && currentGameState==0){
					time=-1;
					addNewBlock();
					playEffect(3);
					victim.startAnimation(1,0,1);
				}
			}
			// Every 500 ms there is a one-in-eleven roll (nextInt(11) == 5) for the hunter's
			// animation 4.
			if (System.currentTimeMillis()-lastFlicker>TIME_FLICKER && currentGameState>=0){
				lastFlicker = System.currentTimeMillis();
				rnd = new Random();
				int i = rnd.nextInt(11 - 0) + 0;
				if(i==5) hocicantropo.startAnimation(4,1,0);
			}//Diana victima
			goal.onDraw(canvas);
			//---------------------------------------------FASE MARCHA
			if(currentGameState==0){
				mucusAnimation(canvas);
				// Red flash while its counter is positive; the event sound plays on each of those
				// frames.
				if (application.getRedScreen()>0) {//Pantalla Roja
					playEffect(10);
					try{
						myPaint.setColor(Color.argb(100, 225, 0, 0));
						canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
					}catch (Exception e){}
					application.decrementRedScreen();
				}
				if (application.getBlueScreen()>0) {//Pantalla Azul
					try{
						myPaint.setColor(Color.argb(100, 0, 0, 255));
						canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
					}catch (Exception e){}
					application.decrementBlueScreen();
				}
				// Row highlight after a blocked drag. The dragged row is tinted red and each
				// non-empty anchored cell in it gets a larger yellow box, for as many frames as
				// the counter holds (6 when set by onTouchEvent).
				if (application.getRedLineH()>0) {//resaltar bloques linea horizontal
					playEffect(10);
					try{
						myPaint.setColor(Color.argb(70, 225, 0, 0));
						canvas.drawRect(application.board[row][0].getX(),
								application.board[row][0].getY(),
								application.board[row][application.gameStage[currentStage].getMaxCols()-1].getX()+sizeX,
								application.board[row][application.gameStage[currentStage].getMaxCols()-1].getY()+sizeY,
								myPaint);
						for (int j=0;j<application.gameStage[currentStage].getMaxCols();j++){
							if (application.board[row][j].isAnchored()){
								if (application.board[row][j].getType()>=0){
									myPaint.setColor(Color.argb(200, 225, 225, 0));
									canvas.drawRect(application.board[row][j].getX()-sizeX/6,
											application.board[row][j].getY()-sizeY/6,
											application.board[row][j].getX()+sizeX+sizeX/6,
											application.board[row][j].getY()+sizeY+sizeY/6,
											myPaint);
								}
							}
						}
					}catch (Exception e){}
					application.decrementRedLineH();
				}
				// The same highlight for a blocked column.
				if (application.getRedLineV()>0) {//resaltar bloques linea vertical
					playEffect(10);
					try{
						myPaint.setColor(Color.argb(70, 225, 0, 0));
						canvas.drawRect(application.board[0][col].getX(),
								application.board[0][col].getY(),
								application.board[0][col].getX()+sizeX,
								application.board[application.gameStage[currentStage].getMaxRows()-1][col].getY()+sizeY,
								myPaint);
						for (int i=0;i<application.gameStage[currentStage].getMaxRows();i++) {
							if (application.board[i][col].isAnchored()){
								if (application.board[i][col].getType()>=0){
									myPaint.setColor(Color.argb(200, 225, 225, 0));
									canvas.drawRect(application.board[i][col].getX()-sizeX/6,
											application.board[i][col].getY()-sizeY/6,
											application.board[i][col].getX()+sizeX+sizeX/6,
											application.board[i][col].getY()+sizeY+sizeY/6,
											myPaint);
								}
							}
						}
					}catch (Exception e){}
					application.decrementRedLineV();
				}
			}else if (application.gameStage[currentStage].getCurrentWall()==0){
				message.onDraw(canvas, 10, currentGameState);
			}else try{
				myPaint.setColor(Color.argb(((currentGameState)*255*-1)/100, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}catch (Exception e){}
		}//--------------------------------------------- FIN FASE MARCHA
		else if(currentGameState==1) {
			// State 1 shows a solid yellow screen, the menu and both arrows.
			try{
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}catch (Exception e){}
			menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
			arrow_up.setPosition(20, (int)(menu.getY()+menu.getHeight()*0.7471-arrow_up.getHeight()/2.0));
			arrow_down.setPosition(metrics.widthPixels-bmpArrowBlue.getWidth()-20, (int)(menu.getY()+menu.getHeight()*0.7471-arrow_up.getHeight()/2.0));
			arrow_up.onDraw(canvas);
			arrow_down.onDraw(canvas);
		}else if (currentGameState==3){//pantalla negra, aparece gradualmente
			if (contObscure>0){
				contObscure--;
				myPaint.setColor(Color.argb(((OBSCURE-contObscure)*255)/OBSCURE, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}else{
				contObscure=OBSCURE;
				currentGameState=301;
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}
		}
		else if(currentGameState==301) {
			// Reset for the next wall. The board and special cells are rebuilt, the score and
			// mucus are reset, the figures are sent back and walk in again, and a new target is
			// chosen. The wall counter, moon and sky are not reset, so the stage clock keeps
			// running across walls. The state returns to -100 for a new intro.
			currentGameState=-100;
			initializeBoard();
			if (application.isAnchoredStage(application.gameStage[currentStage].getLvl())) setAnchoresInBoard(application.gameStage[currentStage].getLvl());
			if (application.isPoisonedStage(application.gameStage[currentStage].getLvl())) setPoisonInBoard(application.gameStage[currentStage].getLvl());
			if (application.isResetStage(application.gameStage[currentStage].getLvl())) setResetInBoard(application.gameStage[currentStage].getLvl());
			if (application.isDeathStage(application.gameStage[currentStage].getLvl())) setDeathInBoard(application.gameStage[currentStage].getLvl());
			initializeScore();
			initializeBufferMovMucus();
			victim.finishAnimation();
			figurantV1.finishAnimation();
			hocicantropo.finishAnimation();
			hocicantropo.restartFarPosition();
			figurant1.finishAnimation();
			figurant1.restartFarPosition();
			figurant2.finishAnimation();
			figurant2.restartFarPosition();
			figurant3.finishAnimation();
			figurant3.restartFarPosition();
			figurant4.finishAnimation();
			figurant4.restartFarPosition();
			figurant5.finishAnimation();
			figurant5.restartFarPosition();
			victim.restartPosition(canvas, 0);
			figurantV1.restartPosition(canvas, 0);
			figurantV2.restartPosition(canvas, figurantV1.getWidth());
			figurantV3.restartPosition(canvas, figurantV2.getWidth()-20);
			figurantV4.restartPosition(canvas, figurantV3.getWidth()*2);
			hocicantropo.startAnimation(1, metrics.widthPixels*0.000625,1);
			figurant1.startAnimation(1, metrics.widthPixels*0.0004687,1);
			figurant2.startAnimation(1, metrics.widthPixels*0.0004687,1);
			figurant3.startAnimation(1, metrics.widthPixels*0.0004687,1);
			figurant4.startAnimation(1, metrics.widthPixels*0.0004687,1);
			figurant5.startAnimation(1, metrics.widthPixels*0.0004687,1);
			calculateNewBlock();
			menu.restartParameters(metrics.widthPixels);
			message.restartParameters(metrics.widthPixels);
			myPaint.setColor(Color.argb(255, 0, 0, 0));
			canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
		}
		//--------------------------------------------- FASE PREPARACION HOCICANTROPO PARA CAZAR
			else if (currentGameState==4){
			hocicantropo.restartHuntingPosition();
			figurant1.restartHuntingPosition();
			figurant2.restartHuntingPosition();
			figurant3.restartHuntingPosition();
			figurant4.restartHuntingPosition();
			figurant5.restartHuntingPosition();
			victim.restartHuntingPosition(false,0);
			figurantV1.restartHuntingPosition(true,0);
			figurantV2.restartHuntingPosition(true,figurantV1.getWidth());
			figurantV3.restartHuntingPosition(true,figurantV2.getWidth()-20);
			figurantV4.restartHuntingPosition(true,figurantV3.getWidth()*2);
			currentGameState=401;
		} else if(currentGameState==401) {
			// The attack starts when the hunter's centre reaches the victim's x, and the ranking
			// position is updated with the final score.
			if (hocicantropo.getX()+hocicantropo.getWidth()/2>=victim.getX()){
				hocicantropo.startAnimation(3, metrics.widthPixels*0.000625,2);
				currentGameState=402;
				application.updateYourRankingPosition(application.getScore());
				updatePanel(currentGameState);
			}
		} else if(currentGameState==402 || currentGameState==403) {
			// The panel appears once the hunter's getPos passes 120 times the width factor given
			// to animation 3 above; with 800 px that is 0.5 * 120 = 60.
			if (hocicantropo.getPos()>=(metrics.widthPixels*0.000625)*120){
				try {
					myPaint.setColor(Color.argb(255, 225, 180, 25));
					canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
					menu.onDraw(canvas, (int) (metrics.heightPixels * 0.1));
					arrow_up.setPosition((int) (menu.getX() + menu.getWidth() * 0.5 - arrow_up.getWidth() / 2.0), (int) (menu.getY() + menu.getHeight() - arrow_up.getHeight()));
					arrow_down.setPosition(-100, -100);
					arrow_up.onDraw(canvas);
					// The win text is drawn only on the 402 panel, and not after leaving for the
					// map.
					if (currentGameState == 402 && !isGOTOmap) drawMenuWinText(canvas);
				} catch (Exception e) {
					Log.e("s", ""+e.getMessage());
				}
			}
		}
	}//------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------------------------
	public boolean rowIsAnchored() {
		// A row is locked when any anchored cell in it is non-empty; the scan is bounded by the
		// stage's getMaxCols.
		for (int j=0;j<application.gameStage[currentStage].getMaxCols();j++) {
			if (application.board[row][j].isAnchored()){
				if (application.board[row][j].getType()!=-1) return true;
			}
		}
		return false;
	}
	//-------------------------------------------------------------------------------------------------------------------------------------------
	public boolean colIsAnchored() {
		// The same check down the column, bounded by getMaxRows.
		for (int i=0;i<application.gameStage[currentStage].getMaxRows();i++) {
			if (application.board[i][col].isAnchored()){
				if (application.board[i][col].getType()!=-1) return true;
			}
		}
		return false;
	}	//-------------------------------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------------------------
	public void horizontalSliding(int touched_x, int jaux, int posAux) {
		int j;

		SpriteBlock blockAux = new SpriteBlock(this, application, bmpBlock, -1, 0, posBoardX, 0);

		application.board[row][col].setX(application.board[row][col].getX()-(touchedI_x-touched_x));
		for (j=0;j<col;j++)application.board[row][j].setX(application.board[row][col].getX()-((col-j)*application.board[row][col].getWidth()));//desplazo izq
		for (j=col+1;j<application.getBoardCols();j++)application.board[row][j].setX(application.board[row][col].getX()+((j-col)*application.board[row][col].getWidth()));//desplazo dere

		//desplazamiento infinito horizontal hacia la izquierda
		if (application.board[row][0].getX()<posBoardX-sizeX/2){
			blockAux.clon(application.board[row][0]);
			for (j=0;j<application.getBoardCols()-1;j++){
				application.board[row][j].clon(application.board[row][j+1]);
				application.board[row][j].setX(application.board[row][j].getX()+application.board[row][j].getWidth());
			}
			application.board[row][application.getBoardCols()-1].clon(blockAux);
			application.board[row][application.getBoardCols()-1].setX(application.board[row][application.getBoardCols()-1].getX()+application.board[row][application.getBoardCols()-1].getWidth());
		}
		//desplazamiento infinito horizontal hacia la derecha
		else if (application.board[row][application.getBoardCols()-1].getX()>posBoardX+(application.getBoardCols()-1)*sizeX+sizeX/2){
			blockAux.clon(application.board[row][application.getBoardCols()-1]);
			for (j=application.getBoardCols()-1;j>0;j--){
				application.board[row][j].clon(application.board[row][j-1]);
				application.board[row][j].setX(application.board[row][j].getX()-application.board[row][j].getWidth());
			}
			application.board[row][0].clon(blockAux);
			application.board[row][0].setX(application.board[row][0].getX()-application.board[row][0].getWidth());
		}
		touchedI_x = touched_x;
	}//------------------------------------------------------------------------------------

	// El Movimiento de la matriz funciona de la siguiente manera: Se crea un Sprite Auxiliar por el cual se moverá el Sprite orginal.
	//Para el movimiento vertical se actualizan las posiciones de cada subindice; cuando se excede el borde se vuelven a reposicionar los sprites para que no se vea que desaparecen,
	// parece como si estuviera dentro de un anillo circular.
	public void verticalSliding(int touched_y, int jaux, int posAux)
	{
		// The vertical drag works like horizontalSliding, but the ring covers only the cells from
		// top, the first occupied row, down to the bottom row, so empty cells above the stack take
		// no part in the rotation.
		SpriteBlock blockAux = new SpriteBlock(this, application, bmpBlock, -1, 0, posBoardY, 0);

		application.board[row][col].setY(application.board[row][col].getY() - (touchedI_y-touched_y) );

		for (int i=0; i<row; i++)
			application.board[i][col].setY(application.board[row][col].getY()-(row-i)*application.board[row][col].getHeight() );

		for (int i = row+1; i<application.getBoardRows(); i++)
			application.board[i][col].setY(application.board[row][col].getY()+(i-row)*application.board[row][col].getHeight() );


		//Para detectar el primer sprite activo más cercano al borde superior.
		int top=0;
		while ( application.board[top][col].getType()==-1 ){
			top++;
			if ( top == application.getBoardRows() ) break;
		}

		// Dragged down past half a cell below the last slot: the stack rotates one place down, and
		// the bottom cell moves to row top.
		if (application.board[application.getBoardRows()-1][col].getY() > posBoardY+(application.getBoardRows()-1)*sizeY+sizeY/2)	{
			blockAux.clon(application.board[application.getBoardRows()-1][col]);
			for (int i=application.getBoardRows()-1; i>top; i--)
			{
				application.board[i][col].clon( application.board[i-1][col] );
				application.board[i][col].setY( application.board[i][col].getY() - application.board[i][col].getHeight() );
			}
			application.board[top][col].clon( blockAux );
			application.board[top][col].setY( application.board[top][col].getY() - application.board[top][col].getHeight() );
		} 

		// Dragged up past half a cell above the board: the cell at row top moves to the bottom and
		// the rest shift up one place.
		if (application.board[0][col].getY() <  posBoardY-sizeY/2)	{
			blockAux.clon(application.board[top][col]);
			for (int i=top;i<application.getBoardRows()-1;i++)
			{
				application.board[i][col].clon(application.board[i+1][col]);
				application.board[i][col].setY( application.board[i][col].getY() + application.board[i][col].getHeight() );
			}
			application.board[application.getBoardRows()-1][col].clon(blockAux);
			application.board[application.getBoardRows()-1][col].setY( application.board[application.getBoardRows()-1][col].getY() + application.board[application.getBoardRows()-1][col].getHeight() );
		}

		touchedI_y = touched_y;
	}

	/*
	*Devuelve los bloques de la fila/columna movida a sus posiciones de la matriz al soltar el dedo
	*
	*/
	void repositionBoard(boolean isVert){
		// Ends a drag. The direction and its counters are cleared every time, but cells are
		// restored only after a release (touched_pulse_off) with a valid line. Each cell is copied
		// into the scratch slot given by its getPosAuxJ and then copied back in slot order, with
		// its position reset to the grid and its index renumbered.
		mov = -1;
		isVertical = 0;
		isHorizontal = 0;

		if ( isVert ) {
			if (touched_pulse_off && col >= 0  ){
				//Guardas los originales
				for (int i=0; i<application.getBoardRows(); i++) colBlock[application.board[i][col].getPosAuxJ()].clone(application.board[i][col]);
				//Pones los originales tal cual están
				for(int i=0; i<application.getBoardRows(); i++) {
					application.board[i][col].clone(colBlock[i]);
					application.board[i][col].setY( sizeY*i+posBoardY );
					application.board[i][col].setPosAuxJ(i);
				}
				touched_pulse_off = false;

			}
		} else {
			if ( touched_pulse_off && row >= 0 ){

				for (int j=0; j<application.getBoardCols(); j++) rowBlock[application.board[row][j].getPosAuxJ()].clone( application.board[row][j] );

				for(int j=0; j<application.getBoardCols(); j++) {
					application.board[row][j].clone(rowBlock[j]);
					application.board[row][j].setX( sizeX*j+posBoardX );
					application.board[row][j].setPosAuxJ(j);
				}

				touched_pulse_off = false;

			}
		}
	}

	/**
	 * Stops and releases the player that finished; failures are only logged.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		try{
			mediaPlayer.stop();
			mediaPlayer.release();
		} catch  (Exception e) {
			Log.v("onCompletion", "Effect No se ha podido liberar");
		}
	}
	
	/**
	 * Metodo que permite capturar los eventos de Toque en la pantalla del smart phone
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are ignored during the intro. The method returns true for every event, so the
		// view keeps receiving the rest of each gesture.
		if (currentGameState >= 0){
			int touched_x = (int)event.getX();
			int touched_y = (int)event.getY();
			int jaux = 0, posAux = 0;
			
			// This uses getAction, not getActionMasked, so second-finger down and up events carry
			// index bits, match none of the cases below and leave the flags as they were.
			int action = event.getAction();
			
			/*
			 * Para sincronizar con el hilo de dibujo mientras se actualiza el estado de los toques
			 */
			synchronized (getHolder()) {
				switch(action){
				case MotionEvent.ACTION_DOWN:
					touched_mov = false;
					touched_pulse = true;
					touched_pulse_off = false;
					// A new press clears the selected cell; it is set again only if the press hits
					// a non-empty cell.
					row = -1;
					col = -1;
					break;
					
				case MotionEvent.ACTION_UP:
					touched_mov = false;
					touched_pulse = false;
					touched_pulse_off = true;
					break;
					
				case MotionEvent.ACTION_MOVE:
					touched_mov = true;
					touched_pulse = false;
					touched_pulse_off = false;
					break;
					
				case MotionEvent.ACTION_OUTSIDE:
					touched_mov = false;
					touched_pulse = false;
					touched_pulse_off = false;
					break;
					
				case MotionEvent.ACTION_CANCEL:
					touched_mov = false;
					touched_pulse = false;
					touched_pulse_off = false;
					break;
				}
				if ( !bufferTemporalBlock[0].isMoving() ) {		// bufferTemporalBlock[0].isMoving() sirve en el caso de que tenga prioridad superior al movimiento matricial los sprites temporales.
					// break leaves only the column loop, so later rows are still scanned and the
					// last row with a hit wins.
					if (touched_pulse){
						for (int i = 0; i < application.getBoardRows(); i++){
							for (int j = 0; j< application.getBoardCols(); j++){
								if (application.board[i][j].getType() >= 0){
									if (application.board[i][j].isCollition(touched_x,touched_y))
									{
										row = i;
										col = j;
										touchedI_x = touched_x;
										touchedI_y = touched_y;
										break;
									}
								}
							}
						}
					}
					else
					{
						// The direction is fixed once per drag. Each move event votes for
						// whichever squared distance from the press is larger, and a lead of two
						// votes decides; for example, two mostly horizontal moves give 2 to 0 and
						// mov = 0. The cell indexes are recorded at that moment.
						if (mov < 0){
							if ((touchedI_x-touched_x)*(touchedI_x-touched_x) + 0 > (touchedI_y-touched_y)*(touchedI_y-touched_y))
							{
								isHorizontal ++;
							} else if ( (touchedI_y-touched_y)*(touchedI_y-touched_y) + 0 > (touchedI_x-touched_x)*(touchedI_x-touched_x))
							{
								isVertical ++;
							}
							if (isHorizontal > isVertical+1){ mov = 0; initializePosAux(row, col, mov);}
							if (isVertical > isHorizontal + 1){ mov = 1; initializePosAux(row, col, mov);}
						}

						if (mov == 1){
							// Sliding is refused while the victim plays animation 1, which a throw
							// starts, or when no cell was picked. A locked column flashes for 6
							// frames instead of moving, and any event other than a move snaps the
							// column back.
							if (touched_mov && (col >= 0) && (victim.getAnimation() != 1) )
							{
								if (colIsAnchored()==true) application.setRedLineV(6);
								else  verticalSliding(touched_y, jaux, posAux);
							} else repositionBoard(true);
						} else if (mov ==0) {
							if (touched_mov && (row >= 0) && (victim.getAnimation() != 1) ) 
							{
								if (rowIsAnchored()==true) application.setRedLineH(6);
								else  horizontalSliding(touched_x, jaux, posAux);
							} else repositionBoard(false);
						}
					}
				} else {
					// While a block flies, a drag only snaps the line back.
					if (touched_mov == true && mov == 1	){				//Si hay sprites temporales en movimiento se recoloca la matriz
						repositionBoard(true);
					}  else if (touched_mov == true && mov == 0) {
						repositionBoard(false);
					}
				}
				
			
			//Control de los botones de la interfaz de usuario
			// Taps replace sprites and recycle their bitmaps, so they stay inside the lock too.
			if (System.currentTimeMillis()-lastClick > 300)
			{
				// The buttons share one debounce. Any event, whether press, move or release,
				// reaches them only if 300 ms have passed since the last event that did.
				lastClick=System.currentTimeMillis();


				// Tapping a slot selects it, tapping the selected slot again deselects it, and
				// tapping an empty slot clears the selection.
				if ( panelObj.isCollition(touched_x,touched_y))	{
					if (application.getObject(0) >= 0)	{
						if (posObj != 0) {
							posObj = 0;
							loadObjects();
						}	else  posObj = -1;
						playEffect(6);
					} else posObj = -1;
				}

				if ( panelObj1.isCollition(touched_x,touched_y))	{
					if (application.getObject(1) >= 0)	{
						if (posObj != 1) {
							posObj = 1;
							loadObjects();
						}	else  posObj = -1;
						playEffect(6);
					} else posObj = -1;
				}

				if ( panelObj2.isCollition(touched_x,touched_y))	{
					if (application.getObject(2) >= 0)	{
						if (posObj != 2) {
							posObj = 2;
							loadObjects();
						}	else  posObj = -1;
						playEffect(6);
					} else posObj = -1;
				}

				// Tapping the hunter uses the selected object, and the blue flash lasts 4 frames.
				if (hocicantropo.isCollition(touched_x,touched_y) && posObj >= 0 && application.getObject(posObj) >= 0)	{	
					application.setBlueScreen(4);

					//Para saber que tipo de objeto me tengo que usar
					int color = -1, tipo = -1;
					switch (posObj){
						case 0:
							color = blockObject.getColor();
							tipo = blockObject.getType();
							break;
						case 1:
							color = blockObject1.getColor();
							tipo = blockObject1.getType();
							break;
						case 2:
							color = blockObject2.getColor();
							tipo = blockObject2.getType();
							break;
					}

					// Three objects buy time by raising the moon's remaining frames: colour 10
					// type 3 by half the stage's frames, colour 5 type 4 by all of them, and
					// colour 6 type 4 by three times as many. With 60 s (1200 frames) that adds
					// 600, 1200 or 3600. The moon sprite is rebuilt with a new bitmap and keeps
					// its x, velocity and p.
					if ((color == 10 && tipo == 3) || (color == 5 && tipo == 4) || (color == 6 && tipo == 4)) // Objetos que cambian la velocidad de la luna
					{
						bmpMoon.recycle();
						bmpMoon = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(120));

						double x = moon.getX();
						int velocity = moon.getVelocity();
						int p = moon.getP();

						moon = new SpriteMoon(this, bmpMoon, 0, 0, moon.getVelocity(), moon.getP());
						moon.setVars(x, velocity, p);

						if (color == 10 && tipo == 3)
							{
								moon.setVelocity((int) (moon.getVelocity() + application.gameStage[currentStage].getGameTime()*1000/50 * 0.5));
							}

						if (color == 5 && tipo == 4)
							moon.setVelocity((int)(moon.getVelocity() + application.gameStage[currentStage].getGameTime()*1000/50 ));
									
						if (color == 6 && tipo == 4)
							moon.setVelocity((int)(moon.getVelocity() + application.gameStage[currentStage].getGameTime()*1000/50 * 3.0 ));
				
						// The object is used up: its inventory slot is set to -1, its display
						// block is hidden and the selection is cleared.
						application.setObject(-1,posObj);

						switch (posObj){
							case 0:
								blockObject.setType(-1);
							break;
							case 1:
								blockObject1.setType(-1);
							break;
							case 2:
								blockObject2.setType(-1);
							break;
						}
						posObj = -1;
						loadObjects();
						playEffect(4);
					} else {
						int i, j ;
						rnd = new Random ();
						// Other objects hit a random cell; if it is empty, the first occupied cell
						// of the bottom row, scanning from the left, is used instead.
						i = rnd.nextInt(application.getBoardRows()-1 - 0 + 1) + 0;
						rnd = new Random ();
						j = rnd.nextInt(application.getBoardCols() -1 - 0 + 1) + 0;
						 
						if (application.board[i][j].getType() < 0 ){
							i = application.getBoardRows() - 1;
							j = 0;
							while ( j < application.getBoardCols()) { // Comenzando desde la última fila en la primera columna
								if (application.board[i][j].getType() >= 0) break;
								j++;
							}
						}
						// The mucus flies from the hunter's snout to that cell's top-left corner.
						addNewMucus(i, j, (sizeX*j)+posBoardX, (sizeY*i)+posBoardY);
						hocicantropo.startAnimation(2, 0.5, 1);

						playEffect(4);

						// The same code split as in loadObjects: colour = code - (code / 13) * 13
						// and type = code / 13 + 3.
						int numobj = application.getObject(posObj);
						int tipoObj = ( numobj) / 13;
						application.board[i][j].setObject(numobj - tipoObj * 13, tipoObj+3 );

						application.board[i][j].startAnimation(2);

						// activeBlock returns the number of blocks affected; if any were, the
						// score label is placed at row 6, column 4.
						blocksHit = application.board[i][j].activeBlock(i, j,-1);

						if (blocksHit > 0)	updateScore(6, 4);

						application.setObject(-1,posObj);

						switch (posObj){
							case 0:
								blockObject.setType(-1);
							break;
							case 1:
								blockObject1.setType(-1);
							break;
							case 2:
								blockObject2.setType(-1);
							break;
						}
						posObj = -1;

						loadObjects();

					}
				}

				// Tapping the victim throws at once and cancels the countdown; addNewBlock itself
				// checks the moon time, the free space and whether a block is already flying.
				if ( victim.isCollition(touched_x,touched_y) )	{
					time = -1;

					addNewBlock();

					playEffect(3);
					victim.startAnimation(1, 0.0, 1);

				}	
				
				//Pausa
				if (pause.isCollition(touched_x, touched_y) && currentGameState == 0 ){
					// Pause works only from play: the music drops to 25 %, the goal position is
					// saved and the inventory is written.
					if (application.getMusic()) player.setVolume(0.25f, 0.25f);
					playEffect(6);
					currentGameState = 5;

					updatePanel(currentGameState);
					goal.savePosition();
					application.saveInventory();
				}
				
				/*
				 * Botones de la interfaz de usuario (UI)
				 */
				if (currentGameState==1 || currentGameState==5 || currentGameState == 402 || currentGameState == 403){
					// Turning music on sets 20 % volume, and turning it off sets 0.
					if ( musicButton.isCollition(touched_x, touched_y) )	{
						application.updateMusic();
	
						if (application.getMusic()) player.setVolume(0.2f, 0.2f);
						else player.setVolume(0.0f, 0.0f);
	
	
					}
					if ( muteButton.isCollition(touched_x, touched_y) )	{
						application.updateEffect();
	
					}
					
					if ( arrow_up.isCollition(touched_x, touched_y ) ) {
						// The up arrow continues. For stage indexes 4, 9, 14 ... 54, 64 and 74,
						// the first tap on the 402 panel grants that stage's reward and shows the
						// 403 prize panel. Any other case, including a second tap on 403, releases
						// the player, saves and opens the map, where state 403 sets the goToShop
						// extra.
						playEffect(6);
	
						// The music player is stopped before any branch runs; it is released only
						// when the view leaves for the map, as the prize panel (403) still sets its
						// volume.
						try {
							player.stop();
						}catch (Exception e){
							Log.e("GameView","No se ha podido liberar la musica 1");
						}
	
						//Logica para obtener los premios según los niveles superados.
						if (currentStage == 4 &&  currentGameState == 402 )	{
							currentGameState = 403;
							application.addCoins(10);
							application.setObjDesbloqueados(2);
							application.setObject(0, 0);
							application.saveInventory();
							updatePanel(currentGameState);
	
	
						}	else if (currentStage == 9 &&  currentGameState == 402 )	{
							currentGameState = 403;
							application.setObjDesbloqueados(3);
							application.setItemFree(2);
							application.saveInventory();
							updatePanel(currentGameState);
	
	
						}	else if (currentStage == 14 &&  currentGameState == 402 )	{
							currentGameState = 403;
							application.setObjDesbloqueados(5);
							application.setItemFree(3);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
	
						} else if (currentStage == 19 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.addCoins(20);
							application.setObjDesbloqueados(6);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						} else if (currentStage == 24 &&  currentGameState == 402 )	{
							currentGameState = 403;
							application.setObjDesbloqueados(8);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						} else if (currentStage == 29 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(10);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
	
						}	else if (currentStage == 34 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(11);
							application.setItemFree(10);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						}	else if (currentStage == 39 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(13);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						}	else if (currentStage == 44 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(15);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
	
						}	else if (currentStage == 49 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(17);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						}	else if (currentStage == 54 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(18);
							application.setItemFree(17);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
	
						} else if (currentStage == 64 &&  currentGameState == 402 )	{
							currentGameState = 403;
							application.setObjDesbloqueados(19);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						} else if (currentStage == 74 &&  currentGameState == 402 ) {
							currentGameState = 403;
							application.setObjDesbloqueados(20);
							application.saveInventory();
	
							updatePanel(currentGameState);
	
						}	else {
							player.release();
							application.saveInventory();
							isGOTOmap  = true;
							gotonextpage(null, EuropeActivity.class, currentGameState );
						}
					}
	
	
					// The down arrow retries or resumes. The arrow and goal bitmaps are reloaded;
					// then the pause state 5 returns to play, and any other state rebuilds the
					// whole stage, including the wall counter, sky and moon, and replays the intro
					// from -100.
					if ( arrow_down.isCollition(touched_x, touched_y ))	{
						if (application.getMusic()) {
							try
							{
								player.setVolume(1.0f, 1.0f);
							} catch (Exception e) {
								Log.e("SetVolume", e.getMessage() );
							}
						}
						playEffect(6);
	
	
						bmpArrow.recycle();
						bmpArrowBlue.recycle();
						bmpArrow = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(104));
						bmpArrowBlue =BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(109));
						arrow_up=new SpriteArrow(bmpArrowBlue,270);
						arrow_down=new SpriteArrow(bmpArrowBlue,90);
						goal.resetPosition(bmpArrow);
						arrow_up.setPosition((int)(panelObj.getX() + panelObj.getWidth() * 0.7683 - bmpArrowBlue.getHeight()/2), (int)(panelObj.getY() + panelObj.getHeight() * 0.2667 - bmpArrowBlue.getWidth()/2)  );
						arrow_down.setPosition( (int)(panelObj.getX() + panelObj.getWidth() * 0.7683 - bmpArrowBlue.getHeight()/2), (int)(panelObj.getY() + panelObj.getHeight() * 0.76 - bmpArrowBlue.getWidth()/2) );
	
						if (currentGameState == 5)
							currentGameState = 0;
						else 	{
							initializeBoard();
							if (application.isAnchoredStage(application.gameStage[currentStage].getLvl())) setAnchoresInBoard(application.gameStage[currentStage].getLvl());
							if (application.isPoisonedStage(application.gameStage[currentStage].getLvl())) setPoisonInBoard(application.gameStage[currentStage].getLvl());
							if (application.isResetStage(application.gameStage[currentStage].getLvl())) setResetInBoard(application.gameStage[currentStage].getLvl());
							if (application.isDeathStage(application.gameStage[currentStage].getLvl())) setDeathInBoard(application.gameStage[currentStage].getLvl());
	
							initializeCurrentWall();
							initializeSky();
							initializeScore();
							initializeBufferMovMucus();
							initialiteMoonParameters();
							calculateNewBlock();
	
							menu.restartParameters(metrics.widthPixels);
							message.restartParameters(metrics.widthPixels);
	
							currentGameState = -100;		//Un estado temporal de la pantalla.
						}
					}
	
					//Mapa de record.
					if ( recordPanel.isCollition(touched_x, touched_y ))	{
						// A tap in the lower half of the panel decreases firstRankingRow and a tap in the
						// upper half increases it. The value is clamped to 0..16 so that firstRankingRow
						// + 4 stays within 20.
						if (touched_y > recordPanel.getY() + recordPanel.getHeight()*0.5)
							firstRankingRow--;
						else firstRankingRow++;
	
						if (firstRankingRow < 0) firstRankingRow = 0;
						if (firstRankingRow+4  > 20) firstRankingRow = 16;

						// record's x moves 10 px here, but drawMenuWinText sets its position again
						// for every row it draws.
						record.setPosition(record.getX()+10, record.getY());

					}
				}
			}
			}

				
		}
		return true;
	}
	
	/**
	 * Leaves this screen. It recycles every bitmap and then starts act with goToShop set to true
	 * only in state 403, along with the stage index and the given state.
	 */
	public void gotonextpage(View view, Class<?> act, int currentGST) { //currentGST: CurrentGameState
		recycleBmp();
		Intent intent = new Intent(getContext(),  act);
		if ( currentGameState == 403 ) intent.putExtra("goToShop", true );
		else intent.putExtra("goToShop", false );
		intent.putExtra("currentStage", currentStage);
		intent.putExtra("currentGameState", currentGST);
		getContext().startActivity(intent);

	}
}
