package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Random;

public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener {

	private HocicantropoApplication application;
	private DisplayMetrics metrics; // GENERAL DISPLAY
	private Random rnd;
	
	private int time;
	
	
	// IMAGES
	private Bitmap bmpBlock = null;
	private Bitmap bmpHocicantropo = null;
	private Bitmap bmpVictim = null;
	private Bitmap bmpMoon = null;
	private Bitmap bmpGround = null;
	private Bitmap bmpBG = null;
	private Bitmap bmpHole = null;
	private Bitmap bmpStart = null;
	private Bitmap bmpMucus = null;
	private Bitmap bmpMenu = null;
	private Bitmap bmpMessage = null;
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
	private Bitmap bmpWorm=null;
	private Bitmap bmpAnchor=null;
	private Bitmap bmpBarra = null;	
	private Bitmap bmpRecordPanel = null;
	private Bitmap bmpRecord = null;
	// -------------------------------

	// INSTANCES
	private SpriteHocicantropo hocicantropo = null;
	private SpriteHocicantropo figurant1 = null;
	private SpriteHocicantropo figurant2 = null;
	private SpriteHocicantropo figurant3 = null;
	private SpriteHocicantropo figurant4 = null;
	private SpriteHocicantropo figurant5 = null;
	
	private SpriteVictim figurantV1=null;
	private SpriteVictim figurantV2=null;
	private SpriteVictim figurantV3=null;
	private SpriteVictim figurantV4=null;
	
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
	private SpriteBlock blockObject=null;
	private SpriteBlock blockObject1=null;
	private SpriteBlock blockObject2=null;
	private SpriteArrow goal = null;
	
	private SpritePanelBT panelBT=null;
	
	private SpritePanelLegion panelLegion=null;
	private SpritePanelObj panelObj=null;
	private SpritePanelObj panelObj1=null;
	private SpritePanelObj panelObj2=null;
	
	private SpritePause pause=null;
	
	private SpriteArrow arrow_up=null;
	private SpriteArrow arrow_down=null;
	private SpritePuntos points=null;
	private SpritePuntos regPoints=null;
	private SpritePanel musicButton=null;
	private SpritePanel muteButton=null;
	private SpriteArrow worm = null;
	private SpriteArrow anchor=null;
	private SpriteArrow recordPanel=null;
	private SpriteArrow record = null;
	// ---------------------

	// VALUES
	private int sizeX;
	private int sizeY;
	
	SoundPool soundPool;
	private int aullido;
	private int armagedon;
	private int lanzar;
	private int moco;
	private int premio;
	private int toque;
	private int grito1;
	private int miedo;
	private int event;
	
	
	
	private int numGrounds;
	private int numHerbs;
	private int numBG;
	private int iNewBlock;
	private int jNewBlock;
	private int colorNewBlock;
	private double rNewBlock;
	private int posBoardX = 0;
	private int posBoardY = 0;
	SpriteBlock[] rowBlock;
	SpriteBlock[] colBlock;
	SpriteTemporalBlock[] bufferTemporalBlock;
	private int mov = -1;
	private boolean touched_pulse_off;
	
	public int currentStage = 0;
	
	private void createSprites() {
	
		
		// This must come first, because the board sizes and stages are read from the application.
		application = ((HocicantropoApplication)getContext().getApplicationContext());
		
		// rowBlock holds one entry per column and colBlock one per row.
		rowBlock = new SpriteBlock[application.getBoardCols()];
		colBlock = new SpriteBlock[application.getBoardRows()];

		// Up to 9 simultaneous streams, one for each of the nine sounds loaded below.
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
		// The panels are built before the block because its position is read from panelBT.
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
		

		
		blockObject=new SpriteBlock(this, application, bmpBlock, -1, 0, (int)(panelObj.getX()+panelObj.getWidth()/2.0-(block.getWidth()/2.0)),(int)(panelObj.getY()+panelObj.getHeight()/2.0-(block.getHeight()/2.0)));
		
		blockObject1=new SpriteBlock(this, application, bmpBlock, -1, 0, (int)(panelObj1.getX()+panelObj1.getWidth()/2.0-(block.getWidth()/2.0)),(int)(panelObj1.getY()+panelObj1.getHeight()/2.0-(block.getHeight()/2.0)));
		
		blockObject2=new SpriteBlock(this, application, bmpBlock, -1, 0, (int)(panelObj2.getX()+panelObj2.getWidth()/2.0-(block.getWidth()/2.0)),(int)(panelObj2.getY()+panelObj2.getHeight()/2.0-(block.getHeight()/2.0)));
		
		goal = new SpriteArrow(bmpArrow, 0.0f);
		points = new SpritePuntos(this, bmpPuntos, 0);
		regPoints = new SpritePuntos(this, bmpRegPuntos, 1);
		
		//SONIDO ACTIVADO
		muteButton=new SpritePanel(bmpMute, metrics.widthPixels-bmpMute.getWidth()-5,5,2,1);
		musicButton=new SpritePanel(bmpMusic, muteButton.getX(),muteButton.getY()+muteButton.getHeight()*2,2,1);
		worm = new SpriteArrow(bmpWorm, 0.0f);
		anchor = new SpriteArrow(bmpAnchor, 0.0f);
		
		
		
		// The arrows are rotated 90 or 270 degrees, so the bitmap's height centres x and its width
		// centres y.
		arrow_up.setPosition((int)(panelObj.getX()+panelObj.getWidth()*0.7683-bmpArrowBlue.getHeight()/2),(int)(panelObj.getY()+panelObj.getHeight()*0.2667-bmpArrowBlue.getWidth()/2));
		arrow_down.setPosition((int)(panelObj.getX()+panelObj.getWidth()*0.7683-bmpArrowBlue.getHeight()/2),(int)(panelObj.getY()+panelObj.getHeight()*0.7600-bmpArrowBlue.getWidth()/2));
		// The ground must exist before hole, barra, bg, herbs and the sprites, which all read
		// ground.getY().
		ground = new SpriteGround(this, bmpGround, metrics.heightPixels, block.getHeight());
		hole = new SpriteHole(this, bmpHole, metrics.widthPixels, ground.getY());
		barra = new SpritePanel(bmpBarra, ((hole.getX()+hole.getWidth())), ground.getY()-bmpBarra.getHeight(),1,1);
		bg = new SpriteBG(this, bmpBG, ground.getY());
		herbs = new SpriteHerbs(this, bmpHerbs, ground.getY());
		hocicantropo = new SpriteHocicantropo(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 1, 8, false, 0);
		// The figurants start off-screen to the left, staggered by 0, 10, 20, 30 and 50 px.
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
			
		
		// moon, start and mucus take sizeX*2 and sizeY*2 here, but sizeX and sizeY are only
		// assigned from the block further down in this method.
		moon = new SpriteMoon(this, bmpMoon, (sizeX*2), (sizeY*2), 0, 0);
		start = new SpriteStart(this, bmpStart, (sizeX*2), (sizeY*2));
		mucus = new SpriteMucus(this, bmpMucus, (sizeX*2), (sizeY*2));
		menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		message = new SpriteMessage(this, bmpMessage, metrics.widthPixels, metrics.heightPixels);
			
		recordPanel= new SpriteArrow(bmpRecordPanel, 0.0f);
		record=new SpriteArrow(bmpRecord, 0.0f);
		
		
		
		sizeX = block.getWidth();
		sizeY = block.getHeight();
		// Centres the board horizontally. For example, width 800, 10 cols and sizeX 40 give 400 -
		// 200 = 200.
		posBoardX = (metrics.widthPixels/2)-((sizeX*application.getBoardCols())/2);
		// Sits the board so its bottom getGameWinRows() rows are below the ground line, with 2 px
		// of clearance. For example, ground y 600, 12 rows, 2 win rows and sizeY 40 give 600 - 400
		// - 2 = 198.
		posBoardY = ground.getY()-((application.getBoardRows()-application.gameStage[currentStage].getGameWinRows())*sizeY)-2;
		// The extra tile covers the leftover width. For example, width 800 and tile 300 give 2 + 1
		// = 3 tiles.
		numGrounds = (metrics.widthPixels/ground.getWidth())+1;
		numHerbs = (hole.getX()/herbs.getWidth())+1;
		numBG = (metrics.widthPixels/bg.getWidth())+1;
	}
	
	private boolean checkGameisOver() {
		boolean gameIsOver = true;
		
		for (int j=0; j < application.getBoardCols(); j++) {
			// The game is over only when the row just above the win rows is entirely empty (type
			// -1).
			if(application.board[application.getBoardRows()-(application.gameStage[currentStage].getGameWinRows()+1)][j].getType() != -1) {
				gameIsOver = false;
				break;
			}
		}
		
		return gameIsOver;
	}
	
	private void restartArmagedon() {
		for (int i=0; i < application.getBoardRows(); i++) {
			for (int j=0; j < application.getBoardCols(); j++) {
				application.board[i][j].restartArmagedon();
			}
		}
	}
	
	/**
	 * The board is full only when every cell of the top row is occupied.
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
	 * Counts type-5 cells. An anchored type-5 cell with colour 0, 1 or 2 is counted twice. Returns
	 * true once the count reaches getGameWinRows()*(cols-1), for example 2*(8-1) = 14.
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
	
	private void calculateNewBlock() {
		rnd = new Random();
		iNewBlock = 0;
		// Gives a column in 0..cols-1.
		jNewBlock = rnd.nextInt(0 + (application.getBoardCols()-1) - 0 + 1) + 0;
		boolean colorFound = false;
		// Gives a colour in 0..numColors-1.
		colorNewBlock = rnd.nextInt(0 + (application.gameStage[currentStage].getNumColors()-1) - 0 + 1) + 0;
		
		// The scan covers the stage's getMaxRows by getMaxCols, not the whole board.
		for (int i=0; i < application.gameStage[currentStage].getMaxRows(); i++ ) {
			for (int j=0; j< application.gameStage[currentStage].getMaxCols(); j++) {
				if(application.board[i][j].getType() >= 0 && application.board[i][j].getType() <= 2 && application.board[i][j].getColor() == colorNewBlock) {
					colorFound = true;
					break;
				}
			}
		}
		
		// The break only leaves the inner loop, so the colour ends up taken from the lowest row
		// holding a type 0..2 block, using the first such column in that row. With no such block,
		// the random colour stays.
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
				jNewBlock = rnd.nextInt(0 + (application.getBoardCols()-1) - 0 + 1) + 0;
				contEmergency++;
				// After 100 misses, column 0 is used whether or not it meets the condition.
				if (contEmergency > 100) {
					jNewBlock = 0;
					break;
				}
			}
			
			try {
				iNewBlock = 0;
				// Stops at the first occupied row from the top, the top of the column's stack. If
				// the scan throws, it is logged and iNewBlock keeps the value it reached.
				while(application.board[iNewBlock][jNewBlock].getType() == -1 && iNewBlock < application.getBoardRows()) {
					iNewBlock++;
				}
			} catch (Exception e) {
				Log.e("addNewBlock",e.getMessage() );
			}
			
			// rNewBlock is the absolute distance in board coordinates between the target column
			// and the victim.
			rNewBlock = convertPxToCoord(((jNewBlock*sizeX)+posBoardX),sizeX) - convertPxToCoord(victim.getX(),sizeX);
			
			if(rNewBlock < 0) rNewBlock *= -1;
		} 
		catch (Exception e) {
			Log.e("addNewBlock",e.getMessage() );
		}
		
		switch (application.gameStage[currentStage].getCurrentWall()) {
			// The delay shrinks as the wall advances. For example, timeNewBlock 5000 gives 4500,
			// 3000, 2000, 1500, and 1000 from wall 4 on.
			case 0:	time = application.gameStage[currentStage].getTimeNewBlock() - 500; break;
			case 1: time = (int)((0.7*application.gameStage[currentStage].getTimeNewBlock())-500); break;
			case 2: time = (int)((0.5*application.gameStage[currentStage].getTimeNewBlock())-500); break;
			case 3:	time = (int)((0.4*application.gameStage[currentStage].getTimeNewBlock())-500); break;
			default: time = (int)((0.3*application.gameStage[currentStage].getTimeNewBlock())-500); break;
		}
		
		block.startAnimation(4);
		block.setColor(colorNewBlock);
		block.setType(0);
		// This level-to-type table must stay in step with the one in addNewBlock, or the previewed
		// block and the launched block differ in type.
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
		// Centres the goal arrow over the target column, one row above the top of its stack.
		goal.setPosition(((jNewBlock*sizeX)+posBoardX+(sizeX/2)-(goal.getWidth()/2)),(iNewBlock*sizeY)+posBoardY-sizeY);
		if (application.isObjectiveStage(application.gameStage[currentStage].getLvl())) {
			setInfection(colorNewBlock, application.getNumInfections(application.gameStage[currentStage].getLvl()));
		}
	}
	
	/**
	 * Marks at most max non-anchored type 0..2 blocks of the given colour, scanning from the
	 * bottom-right. If max is 0 or less, nothing is marked.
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
	
	private void addNewBlock() {
		
		// Launches happen only while the moon's velocity is above 100. When mov is neither 0 nor
		// 1, the board is not repositioned.
		if (moon.getVelocity() > 100) {
			if(mov  == 1) {
				touched_pulse_off = true;
				repositionBoard(true);
			} else if (mov  == 0) {
				touched_pulse_off = true;
				repositionBoard(false);
			}
			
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
			
			// When the top row is full nothing is launched, but gravity still runs.
			if (!checkBoardIsFull()) {
				try {
					// Only one temporal block flies at a time, so no new launch starts while it is
					// moving.
					if (!bufferTemporalBlock[0].isMoving()) {
						bufferTemporalBlock[0].setReady(1);
						iNewBlock = 0;
						
						// The stack top is found again because the board may have changed since
						// calculateNewBlock. The block lands in row iNewBlock-1.
						while(application.board[iNewBlock][jNewBlock].getType() == -1 && iNewBlock < application.getBoardRows()) {
							iNewBlock++;
						}
						
						// The last argument grows with distance. For example, rNewBlock 6 gives
						// 50*6/1500 = 0.2.
						bufferTemporalBlock[0].setObjective((jNewBlock*sizeX)+posBoardX, ((iNewBlock-1)*sizeY)+posBoardY, iNewBlock-1,jNewBlock, tipo, colorNewBlock,(50*rNewBlock/1500));
						bufferTemporalBlock[0].startMov();
						bufferTemporalBlock[0].setAngle(getThetaProjectileMotion(victim.getX(),victim.getY(),bufferTemporalBlock[0].getXo(),bufferTemporalBlock[0].getYo(),7,1,60));
						bufferTemporalBlock[0].setXmov(convertPxToCoord(victim.getX(), sizeX));
					}
				} 
				catch (Exception e) {
					Log.e("addNewBlock",e.getMessage() );
				}
			}
			
			dropBlocks();
			
		}
	}
	private void dropBlocks() {
		// Gravity runs bottom row first, so lower cells are handled before the ones above them.
		for (int i=application.getBoardRows()-1; i >= 0; i--) {
			for (int j=application.getBoardCols()-1; j >= 0; j--) {
				application.board[i][j].gravity(i,j);
			}
		}
	}
}
