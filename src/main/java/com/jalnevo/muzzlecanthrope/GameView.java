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

public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener{
		// un bitmap por cada sprite
		private Bitmap bmpBlock = null;
		private Bitmap bmpHocicantropo = null;
		private Bitmap bmpVictim = null;
		private Bitmap bmpMoon = null;
		private Bitmap bmpGround = null;
		private Bitmap bmpBG = null;
		private Bitmap bmpHole = null;
		private Bitmap bmpStart = null;
		private Bitmap bmpMucus = null;
		private Bitmap bmpMenu = null;  // bg de todos los menus
		private Bitmap bmpMessage = null;  // bg para mosstrar emnsajes en pantalla
		private Bitmap bmpHerbs = null;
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
		static final double PI = 3.14159265358979;
		static final int OBSCURE = 20;
		static final int TIME_FLICKER = 500;
		
		// variables
		 private int sizeX = 0; // tamaño x,y de los sprites SpriteBlock
		 private int sizeY = 0;
		 // posicion del tablero en la pantalla
		 private int posBoardX = 0;
		 private int posBoardY = 0;
		 // secuencia de bloques a probar si se pueden eliminar
		Coord[] sequenceBloksTouched;
		private int sequenceCont = 0;
		 SpriteBlock[] rowBlock;
		 SpriteBlock[] colBlock;
		 // variable de puntuacion en el juego
		 private int ranking1 = 0;
		
		// objetos del juego
		private SpriteHocicantropo hocicantropo = null;
		private SpriteHocicantropo figurant1 = null;
		private SpriteHocicantropo figurant2 = null;
		private SpriteHocicantropo figurant3 = null;
		private SpriteHocicantropo figurant4 = null;
		private SpriteHocicantropo figurant5 = null;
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
		private SpriteBlock blockObject = null;
		private SpriteBlock blockObject1 = null;
		private SpriteBlock blockObject2 = null;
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

		private SpriteArrow worm = null;
		private SpriteArrow anchor = null;
		private SpriteArrow recordPanel = null;
		private SpriteArrow record = null;
		
    	private long lastClick; //cojo el tiempo del sistema
    	private long lastFlicker;  // cojo el tiempo del sistema para tempo de flicker de los botones
		/**
		 * 500*3 gives 1500.0, kept as a double.
		 */
		static final double MOV_BLOCK_TIME = 500*3;

		static final int CONT_WAITING = 100;
		 
		SpriteTemporalBlock bufferTemporalBlock[];
		MocusMov[] bufferMovMucus;

		// nuevo bloque
		private int colorNewBlock;
		private int iNewBlock;
		private int jNewBlock;
		private double rNewBlock;

		private int numBG;
		private int numGrounds;
		private int numHerbs;

		// posicion y estado de los toques
		private int touchedI_x;
		private int touchedI_y;
		private boolean touched_mov;
		private boolean touched_pulse;
		private boolean touched_pulse_off;
		private int isVertical = 0;
		private int isHorizontal = 0;
		private int mov = -1;
		private int posObj = -1;

		private int contObjectivesAchieved = 0;
		private int numero = 0;

		// resources
		SoundPool soundPool;
		private MediaPlayer player;
		/**
		 * currVolume starts one step below maxVolume.
		 */
		private int maxVolume = 200;
		private int currVolume = 199;
		private AssetManager manager;
		private DisplayMetrics metrics;
		Paint myPaint = new Paint();

		private int event;
		private int col;
		private int row;
		private int acumHocicantropos;
		
		private boolean isGOTOmap = false;
		public int currentStage = 0;

		private HocicantropoApplication application;
		private GameLoopThread gameLoopThread;
		private Random rnd;
		private Random rnd2;

		private int currentGameState;
		private int contObscure;

	private int time;
	private int moco;
	private int miedo;
	private int aullido;
	private int grito1;
	private int toque;
	private int premio;
	private int lanzar;
	private int armagedon;

	/**
	 * Holds the view itself, because inside the anonymous SurfaceHolder callback "this" refers to
	 * the callback.
	 */
	private GameView v = this;
	private Context c;
	private SurfaceHolder holder;


	public GameView(Context context) {
		
		super(context); 

		c=context;
		
		holder=getHolder();

		holder.addCallback(new SurfaceHolder.Callback()  { 

			// Size changes are ignored. Screen metrics are only read in surfaceCreated.
			public void surfaceChanged(SurfaceHolder holder, int format, 
						   int width, int height) { 
				
			} 

			public void surfaceCreated(SurfaceHolder holder) {

				// medidas de la pantalla
				WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
				metrics = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(metrics);

				isGOTOmap = false;
				
				gameLoopThread=new GameLoopThread(v);
					
				// A fresh buffer set is built on every surface creation, so no block or mucus
				// state carries over from an earlier surface.
				bufferTemporalBlock=new SpriteTemporalBlock[1];
				// las 4 posiciones posibles de la secuencia de toques del jugador en el tablero
				sequenceBloksTouched= new Coord[4];
				bufferMovMucus = new MocusMov[4];
				// contObscure starts at OBSCURE (20) each time the surface is created.
				currentGameState=-100;
				
			        contObscure=OBSCURE;
				// Sprites are created before the board, which is built from bmpBlock. Special
				// blocks are placed after the board so they land on cells that already exist.
				createSprites();
				// inicializar valores flags array y demas variables
				initializeBoard();
				
				// Si en este lvl y stage el boolean anchores esta en true--> can see anchores
				if (application.isAnchoredStage(application.gameStage[currentStage].getLvl())){
					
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
				
				initializeCurrentWall();
				
				initializeSky();
				
                // inicializar el marcador de la pantalla
				initializeScore();

				initializeBufferMovMucus();
				
				// inicilizar parametros de la luna
				initialiteMoonParameters();
				
				// The first new block is calculated before the loop thread starts, so the first
				// frame already has one.
				calculateNewBlock();

				// The thread starts last so the loop only sees fully initialised state. A new
				// GameLoopThread is made in every surfaceCreated because a Java Thread can't be
				// started twice.
				try {
					gameLoopThread.setRunning(true);
					gameLoopThread.start();
				} catch (Exception e) {
					Log.v("surfaceCreate", "Error -> " + e.getMessage());
				}
			} 


			// The loop is stopped and joined before sounds and bitmaps are released, so it never
			// draws with recycled bitmaps or plays a released pool.
			public void surfaceDestroyed(SurfaceHolder holder) {

			// paramos el hilo del loop y esperamos a que termine
			gameLoopThread.setRunning(false);

			// An interrupted join is retried until the thread really ends. The field is then null,
			// so the next surfaceCreated builds a new thread.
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

            // The inventory is saved on every surface destruction, whatever the game state.
            application.saveInventory();

			// Goes back to EuropeActivity with the current game state unless isGOTOmap has been
			// set. surfaceCreated resets that flag to false.
			if(!isGOTOmap) gotonextpage(null, EuropeActivity.class, currentGameState);
			}
		}); 

	} 
	/**
	 * Each release has its own try block, so a failing MediaPlayer doesn't stop the SoundPool from
	 * being released.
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
			// Set to null so the released pool isn't used again.
			soundPool = null;
		} catch (Exception e) {
			Log.e("GameView","No se ha podido liberar la los efectos");
		}
	}
	
	/**
	 * Each bitmap must be non-null here, because any null one throws and leaves the rest
	 * unrecycled. Call this only after the loop thread has ended.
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
			rnd = new Random();
			rnd2 = new Random();
			
			// coloco los durmientes contorno
			for (int i = 0 ; i < application.getBoardCols(); i++){
				rowBlock[i] = new SpriteBlock(this, application,this.bmpBlock,-1 , 0, posBoardX + i*sizeX, posBoardY+0*sizeY);
				}
			
			for (int i = 0; i < application.getBoardRows(); i++){
				colBlock[i] = new SpriteBlock(this,application,this.bmpBlock,-1,0,posBoardX + i*sizeX,posBoardY+0*sizeY); 
				}
			
			// inicializare el tablero sin bloques
			for (int i = 0 ; i < (application.getBoardRows() - application.gameStage[currentStage].getInitialBoardRows()) ; i++){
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
						// nextInt(100) returns 0 to 99, so "< 20" is a 20% chance. In the
						// three-way cases, level 26 gives state 0 for 60%, state 1 for 20% and
						// state 2 for 20%. Level 1 and any level outside 1 to 58 always give state
						// 0.
						switch (application.gameStage[currentStage].getLvl()){
						case 1: state = 0;break;
						case 2: if(rnd2.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 3: if(rnd2.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 4: if(rnd2.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
						case 5: if(rnd2.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 6: if(rnd2.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 7: if(rnd2.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 8: if(rnd2.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 9: if(rnd2.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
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
						
						case 20: if(rnd2.nextInt(100)+0<20){state = 1;}else{state = 0;};break;
						case 21: if(rnd2.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 22: if(rnd2.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
																	
						case 23: if(rnd2.nextInt(100)+0<50){state = 1;}else{state = 0;};break;
						case 24: if(rnd2.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
						case 25: if(rnd2.nextInt(100)+0<80){state = 1;}else{state = 0;};break;
													
						case 26: numR=rnd2.nextInt(100)+0; if(numR<60){state = 0;}else
								if(numR>=60 && numR<80){state = 1;}else
								{state = 2;};break;
						case 27: numR=rnd2.nextInt(100)+0; if(numR<30){state = 0;}else
						                if(numR>=30 && numR<60){state = 1;}else
						                {state = 2;};break;
						case 28: numR=rnd2.nextInt(100)+0; if(numR<10){state = 0;}else
						                if(numR>=10 && numR<50){state = 1;}else
						                {state = 2;};break;
						case 29: numR=rnd2.nextInt(100)+0; if(numR<30){state = 0;}else
				                        if(numR>=30 && numR<70){state = 1;}else
				                        {state = 2;};break;
						case 30: numR=rnd2.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<60){state = 1;}else
				                        {state = 2;};break;
						case 31: numR=rnd2.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<50){state = 1;}else
				                        {state = 2;};break;
						case 32: numR=rnd2.nextInt(100)+0; if(numR<30){state = 0;}else
				                        if(numR>=30 && numR<60){state = 1;}else
				                        {state = 2;};break;
										
						case 33: numR=rnd2.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<60){state = 1;}else
				                        {state = 2;};break;
						case 34: numR=rnd2.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<50){state = 1;}else
				                        {state = 2;};break;
						case 35: numR=rnd2.nextInt(100)+0; if(numR<30){state = 0;}else
				                        if(numR>=30 && numR<60){state = 1;}else
				                        {state = 2;};break;
						case 36: numR=rnd2.nextInt(100)+0; if(numR<20){state = 0;}else
				                        if(numR>=20 && numR<40){state = 1;}else
				                        {state = 2;};break;
						case 37: if(rnd2.nextInt(100)+0<50){state = 1;}else
				                        {state = 2;};break;

						case 38: numR=rnd2.nextInt(100)+0; if(numR<20){state = 0;}else
					                        if(numR>=20 && numR<40){state = 1;}else
					                        {state = 2;};break;
						case 39: if(rnd2.nextInt(100)+0<50){state = 1;}else
						                {state = 2;};break;
						case 40: if(rnd2.nextInt(100)+0<40){state = 1;}else
										{state = 2;};break;
						case 41: if(rnd2.nextInt(100)+0<40){state = 1;}else
										{state = 2;};break;
						case 42: if(rnd2.nextInt(100)+0<20){state = 1;}else
										{state = 2;};break;

						case 43: state = 2;break;
						case 44: if(rnd2.nextInt(100)+0<20){state = 1;}else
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
		
}
