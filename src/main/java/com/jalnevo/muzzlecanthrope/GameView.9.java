package com.jalnevo.muzzlecanthrope;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import java.util.Random;

public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener{	
	public int currentStage = 0;
	private HocicantropoApplication application;

	private DisplayMetrics metrics;
	
	SpriteBlock[] colBlock, rowBlock;					//Sprites que se utilizan para reemplazar a los originales en el movimiento de la matriz y volverlos a dejar en su lugar adecuado cuando se levanta el dedo de la pantalla.
	
	/***************************************
	 * 
	 * Para controlar el estado de los toques
	 * 
	 **************************************/
	private long lastClick;
	private int touchedI_x, touchedI_y;
	private int row, col, sizeX, sizeY;
	private int posBoardX, posBoardY;
	private boolean touched_mov, touched_pulse=false, touched_pulse_off=false;
	
	SpriteTemporalBlock[] bufferTemporalBlock;

	private SpriteHocicantropo hocicantropo=null;
	private SpriteVictim victim=null;
	private SpriteMoon moon=null;
	private SpriteMenu menu=null;
	private SpriteMessage message=null;
	private SpriteBlock blockObject=null, blockObject1=null, blockObject2=null;
	private SpriteArrow goal, recordPanel, record=null;
	private SpritePanelObj panelObj=null, panelObj1 = null, panelObj2=null;
	private SpritePause pause=null;
	private SpriteArrow  arrow_up=null, arrow_down=null;
	private SpritePanel musicButton=null, muteButton=null;
	
	private Bitmap bmpBlock=null,  bmpMoon=null, bmpArrow=null, bmpArrowBlue=null;
	
	private int currentGameState;

	private int ranking1 = 0;

	
	private Random rnd;
	private int time, numero = 0;

	private boolean isGOTOmap  = false;						//Determina si vamos al mapa ó solo hacer render

	private MediaPlayer player;
	
	private int isVertical = 0, isHorizontal = 0;			//Determina cuando imagino que se va a mover verticalmente ó horizontalmente y así permite arrastrar el cubo.
	private int mov=-1;										//Determina la dirección del movimiento de los bloques.
	
	private int posObj=-1;
	
	
	// El Movimiento de la matriz funciona de la siguiente manera: Se crea un Sprite Auxiliar por el cual se moverá el Sprite orginal.
	//Para el movimiento vertical se actualizan las posiciones de cada subindice; cuando se excede el borde se vuelven a reposicionar los sprites para que no se vea que desaparecen,
	// parece como si estuviera dentro de un anillo circular.
	public void verticalSliding(int touched_y, int jaux, int posAux)
	{
		SpriteBlock blockAux = new SpriteBlock(this, application, bmpBlock, -1, 0, posBoardY, 0);

		// Only the delta since the last event is applied, because touchedI_y is advanced at the
		// end of this method.
		application.board[row][col].setY(application.board[row][col].getY() - (touchedI_y-touched_y) );

		// The other blocks in the column are laid out from the dragged block at one block height
		// apart, so the column moves as a whole.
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

		// When the bottom block has passed more than half a cell below its slot, the column
		// rotates down by one index: the bottom block goes to row top and the rest move one index
		// down. Each moved block is raised one block height so nothing jumps on screen. Example:
		// with posBoardY 100, sizeY 50 and 6 rows, the bottom slot is at 350 and the wrap fires
		// past 375.
		if (application.board[application.getBoardRows()-1][col].getY() > posBoardY+(application.getBoardRows()-1)*sizeY+sizeY/2)	{
			blockAux.clon(application.board[application.getBoardRows()-1][col]);
			// Only rows from top down take part, so empty cells above the first active block stay
			// at the top.
			for (int i=application.getBoardRows()-1; i>top; i--)
			{
				application.board[i][col].clon( application.board[i-1][col] );
				application.board[i][col].setY( application.board[i][col].getY() - application.board[i][col].getHeight() );
			}
			application.board[top][col].clon( blockAux );
			application.board[top][col].setY( application.board[top][col].getY() - application.board[top][col].getHeight() );
		} 

		// This is the mirror case: once row 0 is more than half a cell above the board, the block
		// at top goes to the bottom row and every other block moves up one index.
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
		// Clearing the direction votes here lets the next drag pick its axis from scratch.
		mov = -1;
		isVertical = 0;
		isHorizontal = 0;

		if ( isVert ) {
			// Blocks are only put back after ACTION_UP and when a column was picked. Otherwise
			// only the direction state is reset.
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

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		// The player is released once playback ends. A failure is only logged.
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
		// Every touch is ignored while the state is negative, including the temporary -100 set
		// after a restart.
		if (currentGameState >= 0){
			int touched_x = (int)event.getX();
			int touched_y = (int)event.getY();
			int jaux = 0, posAux = 0;
			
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
					// -1 means no block was picked. The drag branches check for this before
					// touching the board.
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
				// While temporary sprites are moving, the board cannot be dragged, and a drag
				// already under way is snapped back.
				if ( !bufferTemporalBlock[0].isMoving() ) {		// bufferTemporalBlock[0].isMoving() sirve en el caso de que tenga prioridad superior al movimiento matricial los sprites temporales.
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
										// This break leaves only the inner loop, so the outer loop
										// keeps scanning the remaining rows.
										break;
									}
								}
							}
						}
					}
					else
					{
						if (mov < 0){
							// Each move event votes for an axis by comparing squared distances
							// from the touch-down point. A tie adds no vote.
							if ((touchedI_x-touched_x)*(touchedI_x-touched_x) + 0 > (touchedI_y-touched_y)*(touchedI_y-touched_y))
							{
								isHorizontal ++;
							} else if ( (touchedI_y-touched_y)*(touchedI_y-touched_y) + 0 > (touchedI_x-touched_x)*(touchedI_x-touched_x))
							{
								isVertical ++;
							}
							// The direction locks only once one axis leads the other by two votes.
							// For example, two horizontal moves against none vertical set mov 0.
							// It stays locked until repositionBoard sets mov back to -1.
							if (isHorizontal > isVertical+1){ mov = 0; initializePosAux(row, col, mov);}
							if (isVertical > isHorizontal + 1){ mov = 1; initializePosAux(row, col, mov);}
						}

						if (mov == 1){
							// While the victim runs animation 1, a drag snaps the board back
							// instead of sliding it.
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
					if (touched_mov == true && mov == 1	){				//Si hay sprites temporales en movimiento se recoloca la matriz
						repositionBoard(true);
					}  else if (touched_mov == true && mov == 0) {
						repositionBoard(false);
					}
				}
				
			}
			
			//Control de los botones de la interfaz de usuario
			if (System.currentTimeMillis()-lastClick > 300)
			{
				lastClick=System.currentTimeMillis();


				if ( panelObj.isCollition(touched_x,touched_y))	{
					// Tapping a filled slot toggles its selection. Tapping an empty slot clears
					// the selection.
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

					// Only these color and type pairs change the moon's speed. Any other object is
					// placed on the board as a block.
					if ((color == 10 && tipo == 3) || (color == 5 && tipo == 4) || (color == 6 && tipo == 4)) // Objetos que cambian la velocidad de la luna
					{
						bmpMoon.recycle();
						bmpMoon = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(120));

						// Position, velocity and p are read before the moon is rebuilt with the
						// new bitmap, and then restored on the new sprite.
						double x = moon.getX();
						int velocity = moon.getVelocity();
						int p = moon.getP();

						moon = new SpriteMoon(this, bmpMoon, 0, 0, moon.getVelocity(), moon.getP());
						moon.setVars(x, velocity, p);

						if (color == 10 && tipo == 3)
							{
								// The added speed is game time * 1000 / 50, times a factor. With a
								// game time of 60, the three objects add 600, 1200 or 3600.
								moon.setVelocity((int) (moon.getVelocity() + application.gameStage[currentStage].getGameTime()*1000/50 * 0.5));
							}

						if (color == 5 && tipo == 4)
							moon.setVelocity((int)(moon.getVelocity() + application.gameStage[currentStage].getGameTime()*1000/50 ));
									
						if (color == 6 && tipo == 4)
							moon.setVelocity((int)(moon.getVelocity() + application.gameStage[currentStage].getGameTime()*1000/50 * 3.0 ));
				
						// Empties the inventory slot, hides the panel block and clears the
						// selection so the object is used only once.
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
						// This picks a row from 0 to rows - 1. The column below is picked the same
						// way.
						i = rnd.nextInt(application.getBoardRows()-1 - 0 + 1) + 0;
						rnd = new Random ();
						j = rnd.nextInt(application.getBoardCols() -1 - 0 + 1) + 0;
						 
						// If the random cell is empty, the first active block in the last row is
						// used instead.
						if (application.board[i][j].getType() < 0 ){
							i = application.getBoardRows() - 1;
							j = 0;
							while ( j < application.getBoardCols()) { // Comenzando desde la última fila en la primera columna
								if (application.board[i][j].getType() >= 0) break;
								j++;
							}
						}
						addNewMucus(i, j, (sizeX*j)+posBoardX, (sizeY*i)+posBoardY);
						hocicantropo.startAnimation(2, 0.5, 1);

						playEffect(4);

						int numobj = application.getObject(posObj);
						int tipoObj = ( numobj) / 13;
						application.board[i][j].setObject(numobj - tipoObj * 13, tipoObj+3 );

						application.board[i][j].startAnimation(2);

						numero = application.board[i][j].activeBlock(i, j,-1);

						if (numero > 0)	updateScore(6, 4);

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

				if ( victim.isCollition(touched_x,touched_y) )	{
					time = -1;

					addNewBlock();

					playEffect(3);
					victim.startAnimation(1, 0.0, 1);

				}	
				
				//Pausa
				if (pause.isCollition(touched_x, touched_y) && currentGameState == 0 ){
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
					if ( musicButton.isCollition(touched_x, touched_y) )	{
						application.updateMusic();
	
						if (application.getMusic()) player.setVolume(0.2f, 0.2f);
						else player.setVolume(0.0f, 0.0f);
	
	
					}
					if ( muteButton.isCollition(touched_x, touched_y) )	{
						application.updateEffect();
	
					}
					
					if ( arrow_up.isCollition(touched_x, touched_y ) ) {
						playEffect(6);
	
						// The music player is stopped and released before any branch runs.
						try {
							player.stop();
							player.release();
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
							application.saveInventory();
							isGOTOmap  = true;
							gotonextpage(null, EuropeActivity.class, currentGameState );
						}
					}
	
	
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
						// The arrow bitmap is rotated by 270 or 90 degrees, so its height offsets
						// x and its width offsets y. The fractions place the arrows on panelObj.
						arrow_up.setPosition((int)(panelObj.getX() + panelObj.getWidth() * 0.7683 - bmpArrowBlue.getHeight()/2), (int)(panelObj.getY() + panelObj.getHeight() * 0.2667 - bmpArrowBlue.getWidth()/2)  );
						arrow_down.setPosition( (int)(panelObj.getX() + panelObj.getWidth() * 0.7683 - bmpArrowBlue.getHeight()/2), (int)(panelObj.getY() + panelObj.getHeight() * 0.76 - bmpArrowBlue.getWidth()/2) );
	
						// From pause (state 5) play simply resumes. From any other panel state the
						// stage is rebuilt and touch input is ignored in state -100.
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
						// A tap in the lower half of the panel decreases ranking1 and a tap in the
						// upper half increases it. The value is clamped to 0..16 so that ranking1
						// + 4 stays within 20.
						if (touched_y > recordPanel.getY() + recordPanel.getHeight()*0.5)
							ranking1--;
						else ranking1++;
	
						if (ranking1 < 0) ranking1 = 0;
						if (ranking1+4  > 20) ranking1 = 16;

						record.setPosition(record.getX()+10, record.getY());

					}
				}
			}

				
		}
		// Every event is consumed, so this view keeps receiving the rest of the gesture.
		return true;
	}
	
	public void gotonextpage(View view, Class<?> act, int currentGST) { //currentGST: CurrentGameState
		// Bitmaps are recycled before the next activity is started.
		recycleBmp();
		Intent intent = new Intent(getContext(),  act);
		// The shop flag comes from the field, while the state extra comes from the parameter.
		if ( currentGameState == 403 ) intent.putExtra("goToShop", true );
		else intent.putExtra("goToShop", false );
		intent.putExtra("currentStage", currentStage);
		intent.putExtra("currentGameState", currentGST);
		getContext().startActivity(intent);

	}
}
