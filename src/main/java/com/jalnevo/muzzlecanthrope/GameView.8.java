package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Draws one whole frame per onDraw and drives the game through currentGameState. Values up to 0
 * cover the march and fades, 1 and 5 show menus, 3 and 301 fade and reset a stage, and 4, 401, 402
 * and 403 are the hunt.
 */
public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener {
	private DisplayMetrics metrics;
	private int numGrounds;
	private int numBG;
	private int numHerbs;
	private int sizeX, sizeY;
	private Random rnd;
	private long lastFlicker;
	private int time;
	private int contObscure;
	private int currentGameState;
	private int row, col, touchedI_x;
	SpriteTemporalBlock[] bufferTemporalBlock;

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
	private SpriteVictim victim = null; //Victima que debe comer hocicantropo
	private SpriteGround ground = null; //Dibujo de la tierra
	private SpriteBG bg = null; //Fondo escenario aldea
	private SpriteHole hole = null; // Fondo con forma de agujero en la tierra
	private SpritePanel barra = null; //Barra de madera del menú superior
	private SpriteMenu menu = null;//Ventana de menú
	private SpriteMessage message = null; //Ventana de mensajes
	private SpriteHerbs herbs = null; //Hierba alta
	private SpriteBlock block = null;
	private SpriteBlock blockObject = null;
	private SpriteBlock blockObject1 = null;
	private SpriteBlock blockObject2 = null;
	private SpriteArrow goal = null; //Flecha que indica posición de victima
	private SpritePanelBT panelBT = null;
	private SpritePanelLegion panelLegion = null; //Retrato victima
	private SpritePanelObj panelObj = null;
	private SpritePanelObj panelObj1 = null;
	private SpritePanelObj panelObj2 = null;
	private SpritePause pause = null; //Bola pausa
	private SpriteArrow arrow_up = null; //Flecha del menú
	private SpriteArrow arrow_down = null; //Flecha del menú
	private SpritePuntos points = null; //puntos
	private SpritePuntos regPoints = null; //Record puntos
	private SpritePanel musicButton = null; //Boton para activar musica
	private SpritePanel muteButton = null; //Boton para activar efectos

	private Bitmap bmpBlock = null;
	private Bitmap bmpArrowBlue = null; //Bitmap flecha azul
	private HocicantropoApplication application;

	private int posBoardX = 0;
	private boolean isGOTOmap = false;
	Paint myPaint = new Paint();
	public int currentStage = 0;

	//-------------------------------------------------------------------------------------------------------------------------------------------
	@SuppressLint("WrongCall")
	@Override
	protected void onDraw (Canvas canvas){
		super.onDraw(canvas);
		drawBackGround(canvas,0);
		// The state is updated before any branch reads it, so a change takes effect in this same
		// frame.
		checkStateGame();
		if (currentGameState<=0){
			drawStarts(canvas);
			if(currentGameState==0){
				parabolicMoonMovement(canvas);
			}
		}
		//--------------------------------------------- ESCENARIO
		for (int i=0;i<numBG;i++){//Dibujo el fondo
			// Each tile is shifted 1 px left per index so neighbouring tiles overlap and leave no
			// seam. With width 800, tile 2 starts at 1598.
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
		victim.onDraw(canvas, currentGameState);
		//--------------------------------------------- HIERBA
		for (int i=0;i<numHerbs;i++)//Hierba izquierda
		herbs.onDraw(canvas, (hole.getX()-herbs.getWidth())-(i*herbs.getWidth()));
		// During the hunt states two extra herb tiles are drawn across the hole opening.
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
			int y = (int) ProjectileMotion(0, victim.getX(), victim.getY(), bufferTemporalBlock[0].getAngle(), 7, bufferTemporalBlock[0].getXo(), 1, bufferTemporalBlock[0].getIncrement());//Cálculo trayectoria bloque
			// The moving block is drawn only while its computed y is still within the screen
			// height.
			if (y<=metrics.heightPixels) bufferTemporalBlock[0].onDraw(canvas, bufferTemporalBlock[0].getType(), bufferTemporalBlock[0].getColor(), sizeX, sizeY, (int)convertCoordToPixel(bufferTemporalBlock[0].getXmov(), sizeX), y);
		}
		if(currentGameState<4){
			// Blocks fall before the board is drawn, so the board shows this frame's positions.
			dropBlocks();//Muevo caida de los bloques
			drawBoard(canvas);
			// Scores are hidden during the negative fade states.
			if(currentGameState>=0){
				regPoints.onDraw(canvas);//Record puntos
				points.onDraw(canvas);//Puntuación
			}
		}
		if(currentGameState==5) {
			try{
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
				menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
				// Both arrows are centred vertically at 74.71% of the menu height. The right arrow
				// keeps a 20 px margin from the screen edge.
				arrow_up.setPosition(20, (int)(menu.getY()+menu.getHeight()*0.7471-arrow_up.getHeight()/2.0));
				arrow_down.setPosition(metrics.widthPixels-bmpArrowBlue.getWidth()-20, (int)(menu.getY()+menu.getHeight()*0.7471-arrow_up.getHeight()/2.0));
				arrow_up.onDraw(canvas);
				arrow_down.onDraw(canvas);
				// The second index selects frame 0 when the option is on and frame 1 when it is
				// off.
				if(application.getMusic()) musicButton.onDraw(canvas, 0,0);
				else musicButton.onDraw(canvas, 0,1);
				if(application.getEffects()) muteButton.onDraw(canvas, 0,0);
				else muteButton.onDraw(canvas, 0,1);
			}catch (Exception e){}
		}
		//--------------------------------------------- INICIAR JUEGO
		if (currentGameState<=0){
			// Setting time to -1 makes this launch fire once: a new block, effect 3 and the victim
			// animation.
			if(time==0){
				if(!bufferTemporalBlock[0].isMoving() && currentGameState==0){
					time=-1;
					addNewBlock();
					playEffect(3);
					victim.startAnimation(1,0,1);
				}
			}
			if (System.currentTimeMillis()-lastFlicker>500 && currentGameState>=0){
				lastFlicker = System.currentTimeMillis();
				rnd = new Random();
				// Draws from 0 to 10, so roughly 1 in 11 checks (one every 500 ms) starts
				// animation 4.
				int i = rnd.nextInt(11 - 0) + 0;
				if(i==5) hocicantropo.startAnimation(4,1,0);
			}//Diana victima
			goal.onDraw(canvas);
			//---------------------------------------------FASE MARCHA
			if(currentGameState==0){
				mucusAnimation(canvas);
				// The counter is decremented once per drawn frame, so its value is the number of
				// frames the red tint stays. Effect 10 is requested on each of those frames.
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
				if (application.getRedLineH()>0) {//resaltar bloques linea horizontal
					playEffect(10);
					try{
						myPaint.setColor(Color.argb(70, 225, 0, 0));
						canvas.drawRect(application.board[row][0].getX(),
								application.board[row][0].getY(),
								application.board[row][application.gameStage[currentStage].getMaxCols()-1].getX()+sizeX,
								application.board[row][application.gameStage[currentStage].getMaxCols()-1].getY()+sizeY,
								myPaint);
						for (int j=0;j<application.gameStage[currentStage].getMaxCols()-1;j++){
							if (application.board[row][j].isAnchored()){
								if (application.board[row][j].getType()>=0){
									myPaint.setColor(Color.argb(200, 225, 225, 0));
									// Anchored non-empty blocks get a yellow frame sizeX/6 wider
									// on each side. With sizeX 60 that is 10 px.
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
				if (application.getRedLineV()>0) {//resaltar bloques linea vertical
					playEffect(10);
					try{
						myPaint.setColor(Color.argb(70, 225, 0, 0));
						canvas.drawRect(application.board[0][col].getX(),
								application.board[0][col].getY(),
								application.board[0][col].getX()+sizeX,
								application.board[application.gameStage[currentStage].getMaxRows()-1][col].getY()+sizeY,
								myPaint);
						for (int i=0;i<application.gameStage[currentStage].getMaxRows()-1;i++) {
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
				// Negative states fade the march screen out: alpha is -state*255/100, so -100
				// gives 255 (opaque black) and -50 gives 127. State 301 sets -100 to start this
				// fade.
				myPaint.setColor(Color.argb(((currentGameState)*255*-1)/100, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}catch (Exception e){}
		}//--------------------------------------------- FIN FASE MARCHA
		else if(currentGameState==1) {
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
				// Fades to black over 20 frames. contObscure counts down from 20, so alpha climbs
				// from (1*255)/20 = 12 toward 255. It is reset to 20 here so the next fade starts
				// over.
				myPaint.setColor(Color.argb(((20-contObscure)*255)/20, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}else{
				contObscure=20;
				currentGameState=301;
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels,myPaint);
			}
		}
		else if(currentGameState==301) {
			// The state leaves 301 before the reset runs, so the reset happens in one frame only.
			// The board is rebuilt before anchors, poison, reset and death cells are placed, so
			// those placements are not cleared by initialization.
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
			// Victims are restarted with increasing offsets so the followers stand apart from each
			// other and from the victim.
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
			// Waits until the hunter's horizontal centre reaches the victim's left x. Ranking and
			// panel are updated once, on the switch to 402.
			if (hocicantropo.getX()+hocicantropo.getWidth()/2>=victim.getX()){
				hocicantropo.startAnimation(3, metrics.widthPixels*0.000625,2);
				currentGameState=402;
				application.updateYourRankingPosition(application.getScore());
				updatePanel(currentGameState);
			}
		} else if(currentGameState==402 || currentGameState==403) {
			// The menu appears once the hunter has advanced 120 steps of its speed. On a 1280 px
			// wide screen the speed is 0.8, so the threshold is 96.
			if (hocicantropo.getPos()>=(metrics.widthPixels*0.000625)*120){
				try {
					myPaint.setColor(Color.argb(255, 225, 180, 25));
					canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
					menu.onDraw(canvas, (int) (metrics.heightPixels * 0.1));
					arrow_up.setPosition((int) (menu.getX() + menu.getWidth() * 0.5 - arrow_up.getWidth() / 2.0), (int) (menu.getY() + menu.getHeight() - arrow_up.getHeight()));
					arrow_down.setPosition(-100, -100);
					arrow_up.onDraw(canvas);
					// The win text appears only in 402 and not once isGOTOmap is set.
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
		// Returns true if any anchored block in the current row has a type other than -1. Anchored
		// cells with type -1 do not count.
		for (int j=0;j<application.gameStage[currentStage].getMaxCols();j++) {
			if (application.board[row][j].isAnchored()){
				if (application.board[row][j].getType()!=-1) return true;
			}
		}
		return false;
	}
	//-------------------------------------------------------------------------------------------------------------------------------------------
	public boolean colIsAnchored() {
		// Column version of rowIsAnchored, over the current stage's row count.
		for (int i=0;i<application.gameStage[currentStage].getMaxRows();i++) {
			if (application.board[i][col].isAnchored()){
				if (application.board[i][col].getType()!=-1) return true;
			}
		}
		return false;
	}	//-------------------------------------------------------------------------------------------------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------------------------------------
	public void horizontalSliding(int touched_x, int jaux, int posAux) {
		// Drags the touched row sideways by the finger movement and wraps blocks from one end to
		// the other, so the row scrolls endlessly.
		int j;

		// Spare block that holds the block wrapping around while the row contents shift.
		SpriteBlock blockAux = new SpriteBlock(this, application, bmpBlock, -1, 0, posBoardX, 0);

		// Only the touched block follows the finger. Every other block in the row is then placed
		// one block width apart, relative to it.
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
		// Stores the current touch so the next call moves the row by the finger delta since this
		// call, not since the drag started.
		touchedI_x = touched_x;
	}//------------------------------------------------------------------------------------
}//------------------------------------------------------------------------------------
