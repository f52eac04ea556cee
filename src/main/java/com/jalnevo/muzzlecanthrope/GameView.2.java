package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

/**
 * Game screen drawn on a SurfaceView. Board cells live in the shared application object, not in
 * this view.
 */
public class GameView extends SurfaceView implements MediaPlayer.OnCompletionListener {
	
	private HocicantropoApplication application; //instance of the global class
    
    private DisplayMetrics metrics;
    
    
    //load images
    private Bitmap bmpBlock = null; //Image's block
    private Bitmap bmpHocicantropo = null;
    private Bitmap bmpVictim = null; //Image's victim
    private Bitmap bmpMoon = null; //Image's moon
    private Bitmap bmpGround = null; //Image's ground
    private Bitmap bmpBG = null; //Image's background
    private Bitmap bmpHole = null; //Image's hole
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
    private Bitmap bmpWorm = null;
    private Bitmap bmpAnchor = null;
    private Bitmap bmpBarra = null;
    private Bitmap bmpRecordPanel = null; //Panel de records
    private Bitmap bmpRecord = null;
    //load sprites
    private SpriteMoon moon = null; //Sprite moon
    
    SpriteTemporalBlock bufferTemporalBlock[]; //Sprites temporal block
    
    /**
     * Cell size in pixels. Block positions are posBoard plus index times this size, so it must be
     * set before fillBoard.
     */
    private int sizeX; //Size X of each cell of board
    private int sizeY; //Size Y of each cell of board
    
    private int posBoardX = 0; //PosX of the board
    private int posBoardY = 0; //PosY of the board
    
    /**
     * Index into application.gameStage for the stage being played.
     */
    public int currentStage = 0;
    
    MocusMov bufferMovMucus[]; //Buffer of Mocus Mov
    
	/**
	 * Levels 53 to 58 put type 5, colour 0 blocks at [5][3] and, on some levels, at [8][4]. Any
	 * other level leaves the board as it is.
	 */
	private void setDeathInBoard(int lvl){
		// These methods call setters on existing cells, so the board must already hold SpriteBlock
		// objects, as fillBoard creates, or they throw NullPointerException. Indices up to row 8
		// and column 6 need a board of at least 9 rows and 7 columns.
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
	 * Levels 41 to 43 and 47 to 49 add one, two or three type 5, colour 2 blocks, in the order
	 * [5][5], [7][0], [6][4]. The cells differ from the ones setPoisonInBoard uses on the same
	 * levels, so the order of the two calls does not change the result.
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
	 * Poison blocks are type 5, colour 1, placed at [6][3], [8][4], [4][1] and [7][6] depending on
	 * the level. Unlisted levels are left unchanged.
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
	 * Anchoring marks existing cells. Some anchored cells are also turned into type 5, colour 12
	 * blocks, the same as the filled win rows. Levels without a case get no anchors.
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
	 * currentStage must be a valid index into application.gameStage. The same holds for the sky
	 * and moon setup.
	 */
	private void initializeCurrentWall(){
		application.gameStage[currentStage].resetCurrentWall();
	}
     
	private void initializeSky(){
		application.gameStage[currentStage].setG(52);
		application.gameStage[currentStage].setB(84);
	}
        
    /**
     * Sets the score in the global application object, so it resets the score for the whole game,
     * not just this view.
     */
    private void initializeScore(){
    	application.setScore(0);
    }
    
    /**
     * bufferMovMucus must already exist with at least 4 slots, or this throws. Each slot is
     * replaced with a new MocusMov, so no earlier movement state remains.
     */
    private void initializeBufferMovMucus(){
    	for(int i = 0; i < 4; i++){
    		bufferMovMucus[i] = new MocusMov(0,0,0,0,0,0,-1,360);
    	}
    }
    
    private void initialiteMoonParameters(){
    	// The moon starts half a screen width to the left and its third value is (w/2)² /
    	// (-2·h/2), all in integer division. On a 480x800 screen with a game time of 60 this gives
    	// -240, 1200 and 57600 / -800 = -72.
    	moon.setVars(((metrics.widthPixels/(2))*-1), (application.gameStage[currentStage].getGameTime()*1000)/(50), (((metrics.widthPixels/2)*(metrics.widthPixels/2))/((metrics.heightPixels/2)*-2)));
    }
    
    /**
     * Only slot 0 is set. bufferTemporalBlock must already exist, and bmpBlock should be loaded
     * first or the sprite gets a null bitmap.
     */
    private void initialiteBufferTemporalBlock(){
    	bufferTemporalBlock[0] = new SpriteTemporalBlock(this,bmpBlock);
    }
    
    /**
     * Row and column use the same setter. In a horizontal row each cell gets its column index, and
     * in a vertical column each cell gets its row index. A negative row or column, or a mov that
     * does not match the orientation, does nothing.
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
     * The bottom getGameWinRows() rows get type 5, colour 12 blocks and every other cell gets type
     * -1, colour 0. With 10 rows and 3 win rows, rows 7 to 9 are filled. Cell positions start at
     * the board origin and step by one cell size.
     */
    private void fillBoard(){
    	for(int i = 0; i < application.getBoardRows(); i++){
      	  for(int j = 0; j < application.getBoardCols(); j++){
      		  // A win row count of 0 leaves the whole board empty, and a count at or above the row
      		  // count fills all of it.
      		  if(i >= application.getBoardRows()-application.gameStage[currentStage].getGameWinRows())
    					application.board[i][j] = new SpriteBlock(this,application,bmpBlock,5,12,posBoardX+j*sizeX,posBoardY + i*sizeY);
      		  else
    					application.board[i][j] = new SpriteBlock(this,application,bmpBlock,-1,0,posBoardX+j*sizeX,posBoardY + i*sizeY);
      	  }
    	}
    }
    
    /**
     * BitmapFactory.decodeResource returns null when a resource cannot be decoded, so any of these
     * fields can still be null after loading.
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


}
