package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Game surface. currentGameState: below 0 is the intro, 0 is playing, 1 is board full, 2 is the
 * wall-end run, 3 means more walls, 4 means the stage is finished.
 */
public class GameView extends SurfaceView
		implements MediaPlayer.OnCompletionListener {

	//sprite hocicantropo variables
	private HocicantropoApplication application;
	private SpriteHocicantropo hocicantropo = null;
	private SpriteHocicantropo figurant1 = null;
	private SpriteHocicantropo figurant2 = null;
	private SpriteHocicantropo figurant3 = null;
	private SpriteHocicantropo figurant4 = null;
	private SpriteHocicantropo figurant5 = null;
	private SpriteVictim  figurantV1 = null;
	private SpriteVictim  figurantV2 = null;
	private SpriteVictim  figurantV3 = null;
	private SpriteVictim  figurantV4 = null;
	private SpriteVictim  victim = null;
	private SpriteMoon moon = null;
	private SpriteGround ground = null;
	private SpriteBG bg = null;
	private SpriteMucus mucus = null;
	private SpriteBlock blockObject = null;
	private SpriteBlock blockObject1 = null;
	private SpriteBlock blockObject2 = null;
	private SpritePanelObj panelObj = null;
	private SpritePanelObj panelObj1 = null;
	private SpritePanelObj panelObj2 = null;
	private SpritePuntos points = null;
	private SpritePuntos regPoints = null;
	
	private Bitmap bmpHocicantropo = null;
	private Bitmap bmpBG = null;
	
	private int posBoardX = 0;
	private int posBoardY = 0;

	SpriteTemporalBlock[] bufferTemporalBlock;
	
	MocusMov[] bufferMovMucus;
	Coord[] sequenceBloksTouched;
	private int sequenceCont = 0;
	private int contObjectivesAchieved = 0;

	private Random rnd;
	private int numero = 0;
	
	Paint myPaint = new Paint();

	private int currentGameState;
	private int iNewBlock, jNewBlock;

	private int posObj = -1;
    private int acumHocicantropos;
    private MediaPlayer player;
    private DisplayMetrics metrics;
    private int sizeX, sizeY;

    public int currentStage = 0;
    private int maxVolume = 200;
    private int currVolume = 199;

	private void loadObjects()
	{
		// An object code packs a type and a colour, with 13 colours per type. For example, 30
		// gives type 30 / 13 + 3 = 5 and colour 4. Types start at 3 so they never match normal
		// blocks 0..2. A negative code leaves the slot empty (-1).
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

	
	private void updateScore(int i, int j)
	{	
		application.addScore(numero);
		// The local label shows numero - 1.
		regPoints.setScore(numero - 1);
		regPoints.setPosition(sizeX * j + posBoardX - points.getWidth() / 2, sizeY * i + posBoardY);
		
		// Bonus tiers by chain size: 4-5 gives +15, 6-9 gives +25, and 10 or more gives +50, each
		// shown centred on screen.
		if (numero >= 4 && numero < 6)
		{
			playEffect(5);
			application.addScore(15);
			points.setScore(0);
			points.setPosition(metrics.widthPixels / 2 - points.getWidth() / 2, (int)( metrics.heightPixels * 0.5));
		}
		else if (numero >= 6 && numero < 10)
		{
			playEffect(5);
			application.addScore(25);
			points.setScore(1);
			points.setPosition(metrics.widthPixels / 2 - points.getWidth() / 2, (int)(metrics.heightPixels * 0.5));
		}
		else if (numero >= 10)
		{
			playEffect(5);
			application.addScore(50);
			points.setScore(2);
			points.setPosition(metrics.widthPixels / 2 - points.getWidth() / 2, (int)(metrics.heightPixels * 0.5));
		}	
	}
	
	private boolean areBlocksInfected()
	{
		for (int i = 0; i < application.getBoardRows(); i++)
			for (int j = 0; j < application.getBoardCols(); j++)
				if (application.board[i][j].isInfected())
					return true;
		return false;
	}

	/**
	 * Fills only empty cells (type -1) of the top row, in columns 0..num-1.
	 */
	private void penalizeWithExtraBlocks(int num, int type, int numColors)
	{
		for (int j = 0; j < num; j++)
		{
			if (application.board[0][j].getType() == -1)
			{
				rnd = new Random();
				application.board[0][j].setType(type);		
				// The bound simplifies to nextInt(numColors), giving colours 0..numColors-1.
				// numColors must be at least 1, or nextInt throws.
				application.board[0][j].setColor(rnd.nextInt(numColors - 1 - 0 + 1) + 0);
			}
		}
	}

	private void releaseInfection()
	{
		for (int i = 0; i < application.getBoardRows(); i++)
			for (int j = 0; j < application.getBoardCols(); j++)
				if (application.board[i][j].isInfected())
					application.board[i][j].releaseInfection();
	} 
	
	private void checkStateGame()
	{
		if (hocicantropo.getAnimation() == 1 && currentGameState >= 4 && application.getMusic())
		{
			currVolume--;
			if (currVolume < 0) currVolume = 0;
			try {
			    // Logarithmic fade of the music. currVolume 199 gives log(1) = 0, so volume 1. At
			    // 100, log(100)/log(200) is about 0.87, so volume is about 0.13. At 0 the volume
			    // is 0.
			    float log1 = (float)(Math.log(maxVolume - currVolume) / Math.log(maxVolume));
			    player.setVolume(1 - log1, 1 - log1);
			} catch (Exception e)
			{
				Log.e("GameView", "No se ha podido cambiar el volumen");
			}
		}
		
		// Negative states are an intro countdown that gains 1 per frame. At -20 the intro
		// animation and objects start. At 0 the music starts and the sprites are rebuilt.
		if (currentGameState < 0)
		{
			currentGameState++;
			if (currentGameState == -20)
			{
    			playEffect(1);
                hocicantropo.startAnimation(5, 0.45, 2);
                loadObjects();
			}
			if (currentGameState == 0)
			{	
				currVolume = 199;
				
				playEffect("background.mp3");
				// The old bitmap is recycled before decoding, so every sprite using it is
				// recreated right below.
				bmpHocicantropo.recycle();
				bmpHocicantropo = BitmapFactory.decodeResource(this.getResources(), 
				        application.loadImages.getIdImage(117));	
				hocicantropo = new SpriteHocicantropo
						(bmpHocicantropo, 20, metrics.heightPixels, ground.getY(), 3, 6, false, 0);
				
				// Extras start off-screen to the left at different offsets, so they enter
				// staggered.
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
			// Ends the intro early once the hero has walked in to x = 20.
			if (hocicantropo.getAnimation() == 1 && hocicantropo.getX() >= 20)
			{
				hocicantropo.finishAnimation();
				currentGameState = 0;
			}
		}
		else			
		{			
			if (
					currentGameState == 0 && 		
					(checkBoardIsFull() 
                    || checkMaxStones()
            )) {

                currentGameState++;
				application.saveInventory();
				updatePanel(currentGameState);
			}

			gameEngine();
			
			if (bufferTemporalBlock[0].getReady() == 1 && 
					bufferTemporalBlock[0].isMoving() == false)
			{								
				// Cleared first so a landed block is handled only once.
				bufferTemporalBlock[0].setReady(0);
				
				//update board
				restartArmagedon();		
				// Only plain blocks (types 0..2) of the same colour trigger a chain. Empty cells
				// (-1) and objects (3 and up) never do. Punishment flags are reset before the
				// chain runs.
				if (iNewBlock < application.getBoardRows() && 
					application.board[iNewBlock][jNewBlock].getType() < 3 &&
					application.board[iNewBlock][jNewBlock].getType() >= 0 &&
					application.board[iNewBlock][jNewBlock].getColor() == bufferTemporalBlock[0].getColor()) {

					playEffect(2);
					application.setPunishment(false);						
					application.setPunishmentV(false);
					application.setPunishmentR(false);
					application.setPunishmentM(false);						
					numero = application.board[iNewBlock][jNewBlock].armagedon(
					        currentStage, iNewBlock, jNewBlock, 0);

					updateScore(iNewBlock, jNewBlock);
				}

				// The penalty row is added before the infection is released, while it still
				// counts.
				if (application.isObjectiveStage(application.gameStage[currentStage].getLvl()) &&
					areBlocksInfected()) {

					application.setRedScreen(6);
					penalizeWithExtraBlocks(application.gameStage[currentStage].getMaxCols(), 1,
					                        application.gameStage[currentStage].getNumColors());
					releaseInfection();		
				}
	
				calculateNewBlock();			
			}
			
			//check if game is over
			if (checkGameisOver() && currentGameState < 2)
			{
				currentGameState = 2;

                application.gameStage[currentStage].incrementCurrentWall();

				fillBoard();
				
				//turn on animation
				figurant1.startAnimation(1, metrics.widthPixels * 0.0011, 1);
				// Speeds scale with screen width, so crossing time stays similar across screen
				// sizes.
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
			
			if (currentGameState == 2 && 
				hocicantropo.getX() > metrics.widthPixels)
			{					

				// Walls remaining go to state 3. The last wall finishes the stage with state 4.
				if (application.gameStage[currentStage].getCurrentWall() <
                    application.gameStage[currentStage].getNumWalls()) {

                    currentGameState = 3;

                } else {

    				playEffect(7);
    
    				bmpBG.recycle();
    				bmpBG = BitmapFactory.decodeResource(this.getResources(), 
    				        application.loadImages.getIdImage(118));
    				bg = new SpriteBG(this, bmpBG, ground.getY());
    				
    				currentGameState = 4;	
    				// Integer division. For example, velocity 1500 adds 75 points, and any
    				// velocity under 20 adds 0.
    				application.addScore(moon.getVelocity() * 50 / 1000);
    				
    				// State 4 is the top grade and is not re-graded once reached.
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
    						// Medium grade keeps one third of the total. For example, total 30
    						// with 30 remaining saves 20 and leaves 10.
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
    		
    						// Clamped so a low remaining count never saves a negative amount.
    						if (acumHocicantropos < 0) acumHocicantropos = 0;
    						
    						application.gameStage[currentStage].setNumHocicantropos(
    								application.gameStage[currentStage].getNumHocicantropos() - 
    								acumHocicantropos);	
    						
    						// Never lowers a stage already graded above 2.
    						if (application.gameStage[currentStage].getState() <= 2)
    						application.gameStage[currentStage].setState(2);
    					}
    				}

                    if (application.getScore() > application.gameStage[currentStage].getMaximumScore())
                        application.gameStage[currentStage].setMaximumScore(application.getScore());

    				application.saveHocicantropos(acumHocicantropos);
    				
    				// Values of 100 or more mean there is no next stage. A locked next stage
    				// (state below 1) is unlocked to 1.
    				if (application.gameStage[currentStage].getChildren() < 100 && 
    					application.gameStage[application.gameStage[currentStage].getChildren()].getState() < 1)
    						application.gameStage[application.gameStage[currentStage].getChildren()].setState(1);
    				
    				application.saveInventory();
                }
			}
			
		}
	}
	
	private void drawObjectSelection(Canvas canvas)
	{
		try
        {
			myPaint.setColor(Color.argb(90, 220, 220, 0));
			// posObj -1 means no selection, so nothing is highlighted.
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
	
	@SuppressLint("WrongCall")
	private void mucusAnimation(Canvas canvas)
	{
		boolean existe;
		//dibuja los mucus que se disparan y hace su animacion
		for(int i = 0; i < 4 ;i++)
		{
			// An arrived mucus stays drawn at its destination only while its cell is still in the
			// touched sequence. Otherwise its velocity keeps dropping.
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
                // Each frame covers 1/velocity of the remaining distance. For example, velocity 4
                // with 100 px left moves 25 px.
                bufferMovMucus[i].setInicX((bufferMovMucus[i].getDstX() -
                        bufferMovMucus[i].getInicX()) / bufferMovMucus[i].getVelocity() +
                        bufferMovMucus[i].getInicX());

                bufferMovMucus[i].setInicY((bufferMovMucus[i].getDstY() -
                        bufferMovMucus[i].getInicY()) / bufferMovMucus[i].getVelocity() +
					bufferMovMucus[i].getInicY());

					if (bufferMovMucus[i].decrementVelocity()) {
						// The drawn size grows as velocity falls. Velocity 3 gives 4 - 2 = 2, and
						// velocity 1 gives 4 - 1 = 3.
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
	 * One cell of size pixels maps to 0.3 units. The function below is its exact inverse.
	 */
	private double convertPxToCoord(double px, double size)
	{
		double A = 0.3;
		return A * px / size;
	}
	private double convertCoordToPixel(double coord, double size)
	{
		double A = 0.3;
		return coord * size / A;
	}
	
	/**
	 * Searches the launch angle in 0.1 degree steps and returns, in degrees, the one whose
	 * parabola at x passes closest to y. Quadrant 0 scans 90 down to tope, 1 scans 90 up to 180 -
	 * tope, 2 scans 270 down to 180 + tope, and 3 scans 360 down to 270 + tope. If no sample
	 * improves on the start, 0 is returned.
	 */
	private double getThetaProjectileMotion(double xo, double yo, 
										double x, double y, 
										double Vo, int cuadrante,
										double tope)
	{
		// Both axes are scaled by sizeX, and y is flipped so that up is positive for the gravity
		// formula.
		xo = convertPxToCoord(xo, sizeX);
		yo = metrics.heightPixels - convertPxToCoord(yo, sizeX);
		x = convertPxToCoord(x, sizeX);
		y = metrics.heightPixels - convertPxToCoord(y, sizeX);
		
		// Starts far from any real height, so the first sampled angle almost always becomes the
		// best so far.
		double hagaux = -1000;
		double Theta = 0, ThetaAux = Theta, t;
		double ThetaRad = 0;
		double g = 9.8;
		double y_aux;
		switch (cuadrante)
		{
			case 0:
				//cuadrante 1
				for(Theta = 90; Theta >= 0 + tope; Theta-=0.1)
				{
					ThetaRad = 3.14159265358979 * Theta/ 180;
					// Near 90 or 270 degrees the cosine is close to zero, so t grows huge and
					// those angles land far from the target.
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo);
					
					double aux1 = y - hagaux;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						hagaux = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
			case 1:
				//cuadrante 2
				for(Theta = 90; Theta <= 180 - tope; Theta+=0.1)
				{
					ThetaRad = 3.14159265358979 * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo) ;
								
					double aux1 = y - hagaux;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						hagaux = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
			case 2:
				//cuadrante 3
				for(Theta = 270; Theta >= 180 + tope; Theta-=0.1)
				{
					ThetaRad = 3.14159265358979 * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo);
					

					double aux1 = y - hagaux;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						hagaux = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
			case 3:
				//cuadrante 4
				for(Theta = 360; Theta >= 270 + tope; Theta-=0.1)
				{
					ThetaRad = 3.14159265358979 * Theta/ 180;
					t = (x - xo)/(Math.cos(ThetaRad) * Vo);
					y_aux = (-1 * g/2 * t * t + Math.sin(ThetaRad) * Vo * t + yo);
	
					double aux1 = y - hagaux;
					if (aux1 < 0) aux1 = -1 * aux1;
					double aux2 = y - y_aux;
					if (aux2 < 0) aux2 = -1 * aux2;
					if (aux1 > aux2)
					{
						hagaux = y_aux;
						ThetaAux = Theta;
					}
				}
				break;
		}	
		return ThetaAux;
	}
}
