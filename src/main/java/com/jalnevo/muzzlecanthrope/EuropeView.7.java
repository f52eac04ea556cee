package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import com.facebook.Session;
import java.util.Random;

/**
 * Surface view that paints the map screen, the intro, the ranking, shop and bank screens, choosing
 * what to draw from currentState on every frame.
 */
public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener {

	private boolean accesoPermitido;
	private HocicantropoApplication application;
	/**
	 * Frame countdown for the intro steps; each step restarts it at 20 for the next one.
	 */
	private int contObscure;
	private long lastFlicker;
	private DisplayMetrics metrics;
	
	Paint paint; 
	
	private Random rnd;
	private boolean touched_mov;
	private int touched_x;
	private int touched_y;
	
	/**
	 * First ranking entry shown; state 3 resets it to 0 on every frame.
	 */
	private int ranking1 = 0;
	
	private SpriteEuropeMap map_1 = null;
	private SpriteEuropeMap map_2 = null;
	private SpriteEuropeMap map_3 = null;
	private SpriteEuropeMap map_4 = null;
	private SpriteEuropeMap map_5 = null;
	private SpriteEuropeMap map_6 = null;
	private SpriteEuropeMap map_7 = null;
	private SpriteEuropeMap map_8 = null;
	private SpriteEuropeMap map_9 = null;
	private SpriteEuropeMap map_10 = null;
	private SpriteEuropeMap map_11 = null;
	private SpriteEuropeMap map_12 = null;
	private SpriteEuropeMap map_13 = null;
	private SpriteEuropeMap map_14 = null;
	private SpriteEuropeMap map_15 = null;
	private SpriteEuropeMap map_16 = null;
	private SpriteEuropeMap map_17 = null;
	private SpriteEuropeMap map_18 = null;
	private SpriteEuropeMap map_19 = null;
	private SpriteEuropeMap map_20 = null;
	
	private SpritePanel panelMenu = null;
	private SpritePanel title = null;
	private SpritePanel titleShop = null;
	private SpriteMenu menu = null;
	private SpritePanel object1 = null;
	private SpritePanel object2 = null;
	private SpritePanel object3 = null;
	private SpriteButton historyButton = null;
	private SpriteButton rankingButton = null;
	private SpriteButton shopButton = null;
	private SpriteArrow connectButton = null;
	private SpriteArrow play2Button = null;
	private SpriteButton close = null;
	private SpriteButton bank = null;
	private SpriteButton shop = null;
	private SpriteButton arrowToBank = null;
	private SpriteButton item1Button = null;
	private SpriteButton item2Button = null;
	private SpriteButton item3Button = null;
	private SpriteButton buyButton = null;
	private SpriteButton cancelButton = null;
	private SpriteButton removeButton = null;
	private SpriteButton moveDownButton = null;
	private SpriteButton moveUpButton = null;
	private SpriteButton inventory1Button = null;
	private SpriteButton inventory2Button = null;
	private SpriteButton inventory3Button = null;
	private SpriteButton bankButton = null;
	private SpritePanel musicButton = null;
	private SpritePanel muteButton = null;
	private SpritePanel fbButton = null;
	private SpritePanel hocicarioFreeButton = null;
	private SpriteArrow recordPanel = null;
	private SpriteArrow record = null;
	
	private Bitmap bmpTitle = null;
	private Bitmap bmpObject = null;
	private Bitmap bmpHistory = null;
	private Bitmap bmpRanking = null;
	private Bitmap bmpShop = null;
    Paint myPaint = new Paint();
    Rect bounds = new Rect();
    /**
     * Pixels moved per frame in the panel and title slides.
     */
    int velocidad = 15;
    /**
     * Frames left to show title frame 1.
     */
    private int parpadeo = 0;
    /**
     * 0, 1, 11 and 13 lead in that order to 2. The values 3, 4, 5, 31 to 36 and 900 to 905 select
     * the other screens drawn here.
     */
    public int currentState = 0;
    private int buttonSelected = 0;
    private int itemSelected = 0;

	/**
	 * Draw panels, sprites, etc
	 */
    @SuppressLint("WrongCall")
	@Override
    protected void onDraw(Canvas canvas) {
    	// Each frame paints the block for currentState. The blocks are separate if statements, so
    	// when one moves the state to a value checked further down, that block also runs in the
    	// same frame. 0 goes to 1 and 1 goes to 11 with no frame between them, while the moves
    	// from 11 to 13 and from 13 to 2 show on the next frame.
    	super.onDraw(canvas);

    	checkState();
    	// States 900 and above use background 1. Only 900 to 905 also draw the menu, placed at 10%
    	// of the height.
    	if (currentState>=900) drawBackGround(canvas,1)	;
    	else drawBackGround(canvas,0);
	    if (currentState>=900 && currentState<=905) menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
	    
	    
	    
		if (currentState==0) {
			contObscure--;
			try {
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			
			// Leaves the opening black screen once contObscure falls to 10, not 0. State 1 then
			// starts from a fresh count of 20.
			if (contObscure<=10) {
				currentState = 1;
				contObscure = 20;
			}
		}
		if (currentState==2) {
			// The maps are drawn as a chain. Each one receives the position and size of the one
			// before, read after that one was drawn this frame, so the order map_1 to map_20 must
			// be kept. Only map_1 gets 1 with zero geometry, and only map_20 gets 2.
			map_1.onDraw(canvas, touched_x, touched_y, touched_mov, 1, 0, 0, 0, 0,panelMenu.getWidth());
	    	map_2.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_1.getX(), map_1.getY(), map_1.getWidth(), map_1.getHeight(),panelMenu.getWidth());
	    	map_3.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_2.getX(), map_2.getY(), map_2.getWidth(), map_2.getHeight(),panelMenu.getWidth());
	    	map_4.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_3.getX(), map_3.getY(), map_3.getWidth(), map_3.getHeight(),panelMenu.getWidth());
	    	map_5.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_4.getX(), map_4.getY(), map_4.getWidth(), map_4.getHeight(),panelMenu.getWidth());
	    	map_6.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_5.getX(), map_5.getY(), map_5.getWidth(), map_5.getHeight(),panelMenu.getWidth());
	    	map_7.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_6.getX(), map_6.getY(), map_6.getWidth(), map_6.getHeight(),panelMenu.getWidth());
	    	map_8.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_7.getX(), map_7.getY(), map_7.getWidth(), map_7.getHeight(),panelMenu.getWidth());
	    	map_9.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_8.getX(), map_8.getY(), map_8.getWidth(), map_8.getHeight(),panelMenu.getWidth());
	    	map_10.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_9.getX(), map_9.getY(), map_9.getWidth(), map_9.getHeight(),panelMenu.getWidth());
	    	map_11.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_10.getX(), map_10.getY(), map_10.getWidth(), map_10.getHeight(),panelMenu.getWidth()); 
	    	map_12.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_11.getX(), map_11.getY(), map_11.getWidth(), map_11.getHeight(),panelMenu.getWidth()); 
	    	map_13.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_12.getX(), map_12.getY(), map_12.getWidth(), map_12.getHeight(),panelMenu.getWidth()); 
	    	map_14.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_13.getX(), map_13.getY(), map_13.getWidth(), map_13.getHeight(),panelMenu.getWidth()); 
	    	map_15.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_14.getX(), map_14.getY(), map_14.getWidth(), map_14.getHeight(),panelMenu.getWidth()); 
	    	map_16.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_15.getX(), map_15.getY(), map_15.getWidth(), map_15.getHeight(),panelMenu.getWidth()); 
	    	map_17.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_16.getX(), map_16.getY(), map_16.getWidth(), map_16.getHeight(),panelMenu.getWidth()); 
	    	map_18.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_17.getX(), map_17.getY(), map_17.getWidth(), map_17.getHeight(),panelMenu.getWidth()); 
	    	map_19.onDraw(canvas, touched_x, touched_y, touched_mov, 0, map_18.getX(), map_18.getY(), map_18.getWidth(), map_18.getHeight(),panelMenu.getWidth()); 
	    	map_20.onDraw(canvas, touched_x, touched_y, touched_mov, 2, map_19.getX(), map_19.getY(), map_19.getWidth(), map_19.getHeight(),panelMenu.getWidth());
	    	
	    	drawVillages(canvas);
	    	
			// Pins the panel back at the origin, dropping the offset that the slide in state 1
			// gave it.
			panelMenu.setX(0);
			panelMenu.setY(0);
	    	panelMenu.onDraw(canvas, 0,0);
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));
	    	// Centers the title in the area right of the panel, less a quarter of the bitmap
	    	// width. For a 1280 wide screen, a 280 wide panel and a 400 wide bitmap: 1000/2 + 280
	    	// - 100 = 680.
	    	title.setX((metrics.widthPixels-panelMenu.getWidth())/2+panelMenu.getWidth()-bmpTitle.getWidth()/2/2);
	    	title.setY(0);
	    	
	    	// parpadeo counts the frames left that show title frame 1. When it runs out the title
	    	// goes back to frame 0. The negative guard keeps a stray negative value from lasting.
	    	if (parpadeo>0) {
	    		title.onDraw(canvas, 1,0);
	    		parpadeo--;
	    	} else {
	    		if (parpadeo<0) parpadeo = 0;
	    		title.onDraw(canvas, 0,0);
	    	}
	    	// At most once every 500 ms, a draw from 0 to 10 hits 5 one time in 11, which starts a
	    	// 5-frame flicker.
	    	if ((System.currentTimeMillis() - lastFlicker) > 500) {
				lastFlicker = System.currentTimeMillis();
				rnd = new Random();
				int random = rnd.nextInt(11) + 0;
				if (random==5) {
					parpadeo=5;
				}
			}
			
			if (application.getMusic()) musicButton.onDraw(canvas, 0,0);
			else musicButton.onDraw(canvas, 0,1);
			
			if (application.getEffects()) muteButton.onDraw(canvas, 0,0);
			else muteButton.onDraw(canvas, 0,1);
			
			Session session =  Session.getActiveSession();
			if (session != null && session.isOpened()) {
				hocicarioFreeButton.onDraw(canvas, 0,0);
			} else {
				fbButton.onDraw(canvas, 0,0);
			}
	    	
		}
		if (currentState==3) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
			connectButton.setPosition((int)(menu.getX()+menu.getWidth()*0.5-connectButton.getWidth()/2.0), (int)((double)menu.getY()));
			play2Button.setPosition((int)(menu.getX()+menu.getWidth()*0.5-play2Button.getWidth()/2.0), (int)((double)menu.getY()+menu.getHeight()-play2Button.getHeight()));
			
			// Without access the connect button is not drawn, and it is also moved to -1000,-1000
			// so the position set just above no longer overlaps the menu.
			if (!accesoPermitido) {
				connectButton.setPosition(-1000, -1000);
			} else connectButton.onDraw(canvas);
			play2Button.onDraw(canvas);
			recordPanel.setPosition(10, menu.getY());
			recordPanel.onDraw(canvas);
			
			// The list always starts at entry 0 and shows at most four rows. Any exception inside
			// the loop ends it and keeps the rows already drawn.
			ranking1=0;
			try {
				// the list ends at the first empty score
				for (int i=ranking1;i<ranking1+4 && application.getScoreListScore(i)!=0;i++) {
					// Rows start 18% into the panel and step down 1.8 record heights. With a 40
					// pixel record, rows are 72 pixels apart.
					record.setPosition((int)(recordPanel.getX()+recordPanel.getWidth()*0.12), (int)(recordPanel.getY()+recordPanel.getHeight()*0.18)+(int)((double)(i-ranking1)*(record.getHeight())*1.8));
					record.onDraw(canvas);
					paint.setTextSize((int)(record.getHeight()*0.6));
					paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));
					// The current user's row is picked out by a case-insensitive name match.
					if (application.getNameListScore(i).equalsIgnoreCase(application.getCurrentUserRanking()))
						paint.setColor(Color.argb(255, 0, 118, 0));
					else paint.setColor(Color.argb(255, 255, 0, 105));
					canvas.drawText(application.getNameListScore(i), (int)(record.getX()+record.getWidth()*1.05), (int)(record.getY()+record.getHeight()*0.75), paint);
					paint.setTypeface(Typeface.create("Forte", Typeface.SANS_SERIF.getStyle()));
					paint.setTextSize((int)(record.getHeight()*0.8));
					paint.setColor(Color.argb(255, 0, 0, 0));
					// The score is painted twice: black one pixel down and right first, then blue
					// on top, so the black reads as a shadow. Swapping the two calls would hide
					// the blue.
					canvas.drawText(Integer.toString(application.getScoreListScore(i)), (int)(record.getX()+record.getWidth()*2.0)+1, (int)(record.getY()+record.getHeight()*1.5+1.0), paint);
					paint.setColor(Color.argb(255, 0, 88, 250));
					canvas.drawText(Integer.toString(application.getScoreListScore(i)), (int)(record.getX()+record.getWidth()*2.0), (int)(record.getY()+record.getHeight()*1.5), paint);
					paint.setTypeface(Typeface.create("Forte", Typeface.SANS_SERIF.getStyle()));
					paint.setTextSize((int)(record.getHeight()*0.5));
    				// The rank number i+1 is measured so it can be centered in the record image.
    				// It starts half its width left of the center, and its baseline sits half its
    				// height below the center.
    				paint.getTextBounds(Integer.toString(i+1), 0, Integer.toString(i+1).length(), bounds);
    				int width  = bounds.width();
    				int height  = bounds.height(); 
					paint.setColor(Color.argb(255, 0, 0, 0));
					canvas.drawText(Integer.toString(i+1), (int)(record.getX()+record.getWidth()/2.0)-width/2, (int)(record.getY()+record.getHeight()/2.0)+height/2, paint);
				}
			} catch (Exception e) {}
			
		}
		if (currentState >=31 && currentState<=36) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			menu.onDraw(canvas, (int)(metrics.heightPixels*0.15));
		}
		// Only the first two maps are drawn under the fading cover. The panel, buttons and title
		// are painted after the cover, so they are not faded. The switch to state 2 shows on the
		// next frame because the state 2 block was already checked.
		if (currentState==13) {
			contObscure--;
			map_1.onDraw(canvas, touched_x, touched_y, touched_mov, 1, 0, 0, 0, 0,panelMenu.getWidth());
	    	map_2.onDraw(canvas, touched_x, touched_y, touched_mov, 2, map_1.getX(), map_1.getY(), map_1.getWidth(), map_1.getHeight(),panelMenu.getWidth());
	    	try {
	    		// Fades the black cover out as contObscure runs from 19 to 0. Alpha is
	    		// 255-(255*(20-c))/20: 243 on the first frame, 128 at c=10 and 0 at c=0. It stays
	    		// within 0..255 only while c stays between 0 and 20.
	    		myPaint.setColor(Color.argb(255-(255*(20-contObscure))/20, 0, 0, 0));
	    		canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
	    	} catch (Exception e) {}
	    	
	    	
			panelMenu.onDraw(canvas, 0,0);
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));
	    	
	    	
	    	title.onDraw(canvas, 0,0);
	    	if (contObscure<=0) {
	    		currentState = 2;
	    	}
		}
		
		// Slides the panel right by velocidad each frame. It is entered with contObscure at 20,
		// and the count drops once in the entering frame, so this state runs 20 frames. At 15
		// pixels a step the panel moves 300 pixels before state 11 takes over.
		if (currentState==1) {
			//we will move menu
			contObscure--;
			try {
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			
			
			panelMenu.incrementX(velocidad);
			panelMenu.onDraw(canvas, 0,0);
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));

			if (contObscure<=0) {
				currentState = 11;
				contObscure = 20;
			}
		}
		// Uses the same 20-frame count as state 1 and moves the title down by velocidad each
		// frame, 300 pixels at 15. It is entered within the frame that ends state 1, so that frame
		// paints both blocks.
		if (currentState==11) {
			contObscure--;
			try {
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			
			
			panelMenu.onDraw(canvas, 0,0);
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));

			title.incrementY(velocidad);
	    	title.onDraw(canvas, 0,0);
			if (contObscure<=0) {
				currentState = 13;
				contObscure = 20;
			}
		}
		
		if (currentState==4) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			close.onDraw(canvas, metrics.widthPixels-close.getWidth(), metrics.heightPixels-close.getHeight());
			titleShop.onDraw(canvas, 0, 0);
			switch(application.getObjDesbloqueados()) {
			case 0:
				//NO HAY NINGUN OBJETO
				try {
					if (application.getTagLanguage().equalsIgnoreCase("ES")) {
	    				paint.setTextSize((float)(metrics.heightPixels*0.1));
	    				paint.setColor(Color.argb(255, 200, 200, 200));
	    				paint.getTextBounds("No has desbloqueado", 0, "No has desbloqueado".length(), bounds);
	    				int width  = bounds.width();
	    				canvas.drawText("No has desbloqueado", metrics.widthPixels/2-width/2-object1.getWidth()/2, metrics.heightPixels/2-(int)(metrics.heightPixels*0.1), paint);
	    				paint.getTextBounds("ningún objeto todavía", 0, "ningún objeto todavía".length(), bounds);
	    				width  = bounds.width();
	    				canvas.drawText("ningún objeto todavía", metrics.widthPixels/2-width/2-object1.getWidth()/2,metrics.heightPixels/2+10, paint);
					} else {
						paint.setTextSize((float)(metrics.heightPixels*0.1));
	    				paint.setColor(Color.argb(255, 200, 200, 200));
	    				paint.getTextBounds("You have not", 0, "You have not".length(), bounds);
	    				int width  = bounds.width();
	    				canvas.drawText("You have not", metrics.widthPixels/2-width/2-object1.getWidth()/2, metrics.heightPixels/2-(int)(metrics.heightPixels*0.1), paint);
	    				paint.getTextBounds("unlocked anything yet", 0, "unlocked anything yet".length(), bounds);
	    				width  = bounds.width();
	    				canvas.drawText("unlocked anything yet", metrics.widthPixels/2-width/2-object1.getWidth()/2,metrics.heightPixels/2+10, paint);
					
					}
				} catch (Exception e) {}
				break;
			case 1:
				//SOLO 1 OBJETO LOS BOTONES AL CENTRO
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				break;
			case 2:
				//2 OBJETOS LOS BOTONES EN MEDIO
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item1Button.getY()+item2Button.getHeight());
				break;
			case 3:
				//3 OBJETOS LOS BOTONES JUNTOS EN MEDIO
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item1Button.getY()+item2Button.getHeight());
				item3Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item2Button.getY()+item3Button.getHeight());
				break;
			// The default case also catches negative counts. The check below draws the move
			// buttons only for counts above 3. At most three item buttons are shown whatever the
			// count.
			default:
				//MAS DE 3 OBJETO
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item1Button.getY()+item2Button.getHeight());
				item3Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item2Button.getY()+item3Button.getHeight());
				//BOTONES DE MOVER
				if (application.getObjDesbloqueados()>3) {
					moveUpButton.onDraw(canvas, item1Button.getX()+item1Button.getWidth()/2-moveUpButton.getWidth()/2, item1Button.getY()-moveUpButton.getHeight());
					moveDownButton.onDraw(canvas, item1Button.getX()+item1Button.getWidth()/2-moveUpButton.getWidth()/2, item3Button.getY()+item3Button.height);
				}
				break;
			}
			try {
				if (item1Button.isFree()) {
					paint.setTextSize((float)(metrics.heightPixels*0.1));
    				paint.setColor(Color.argb(255, 200, 200, 200));
    				paint.getTextBounds("GRATIS", 0, "GRATIS".length(), bounds);
					int width  = bounds.width();
    				int height  = bounds.height(); 
					// The gray box covers the width of the text and its height above the baseline.
					// The baseline sits at the button's vertical center.
					canvas.drawRect(item1Button.getX()+item1Button.getWidth()/2-width/2, item1Button.getY()+item1Button.getHeight()/2-height, item1Button.getX()+item1Button.getWidth()/2-width/2+width, item1Button.getY()+item1Button.getHeight()/2, paint);
					paint.setColor(Color.argb(255, 255, 100, 100));
					canvas.drawText("GRATIS", item1Button.getX()+item1Button.getWidth()/2-width/2, item1Button.getY()+item1Button.getHeight()/2, paint);
				}
				if (item2Button.isFree()) {
					paint.setTextSize((float)(metrics.heightPixels*0.1));
    				paint.setColor(Color.argb(255, 200, 200, 200));
    				paint.getTextBounds("GRATIS", 0, "GRATIS".length(), bounds);
					int width  = bounds.width();
    				int height  = bounds.height(); 
    				canvas.drawRect(item1Button.getX()+item2Button.getWidth()/2-width/2, item2Button.getY()+item2Button.getHeight()/2-height, item2Button.getX()+item2Button.getWidth()/2-width/2+width, item2Button.getY()+item2Button.getHeight()/2, paint);
					paint.setColor(Color.argb(255, 255, 100, 100));
					canvas.drawText("GRATIS", item2Button.getX()+item2Button.getWidth()/2-width/2, item2Button.getY()+item2Button.getHeight()/2, paint);
				}
				if (item3Button.isFree()) {
					paint.setTextSize((float)(metrics.heightPixels*0.1));
    				paint.setColor(Color.argb(255, 200, 200, 200));
    				paint.getTextBounds("GRATIS", 0, "GRATIS".length(), bounds);
					int width  = bounds.width();
    				int height  = bounds.height(); 
    				canvas.drawRect(item3Button.getX()+item3Button.getWidth()/2-width/2, item3Button.getY()+item3Button.getHeight()/2-height, item3Button.getX()+item3Button.getWidth()/2-width/2+width, item3Button.getY()+item3Button.getHeight()/2, paint);
					paint.setColor(Color.argb(255, 255, 100, 100));
					canvas.drawText("GRATIS", item3Button.getX()+item3Button.getWidth()/2-width/2, item3Button.getY()+item3Button.getHeight()/2, paint);
				}
			} catch (Exception e) {}
			bankButton.onDraw(canvas, metrics.widthPixels-bankButton.width, 0);
			bank.onDraw(canvas, 10, metrics.heightPixels-bank.getHeight()-10);
			// The arrow appears only while the blink counter is above 10. The show count drops
			// only on frames where the arrow is drawn, while the blink counter drops on every
			// frame as long as shows remain.
			if (application.getArrowToBank()>0) {
				if (application.getParpadeoArrow() > 10) {
					arrowToBank.onDraw(canvas, bank.getX()+bank.getWidth()/2-arrowToBank.getWidth()/2,bank.getY()-arrowToBank.getHeight());
					application.decrementArrowToBank();
				}
				application.decrementParpadeoArrow();
			}
			try {
				paint.setTextSize(bankButton.getHeight()*0.4F);
				paint.setColor(Color.argb(255, 0, 0, 0));
				paint.getTextBounds(Integer.toString(application.getCoins()), 0, Integer.toString(application.getCoins()).length(), bounds);
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				int width  = bounds.width();
				int height  = bounds.height(); 
				// Coins are painted black first, then orange one pixel up and left on top of it.
				// The 0.4762 and 0.4561 factors place the number within the bank button image.
				canvas.drawText(Integer.toString(application.getCoins()), (int)(bankButton.getX()+bankButton.getWidth()*0.4762-width/2.0), (int)(bankButton.getY()+bankButton.getHeight()*0.4561+height/2.0), paint);
				paint.setColor(Color.argb(255, 255, 90, 0));
				canvas.drawText(Integer.toString(application.getCoins()), (int)(bankButton.getX()+bankButton.getWidth()*0.4762-width/2.0)-1, (int)(bankButton.getY()+bankButton.getHeight()*0.4561+height/2.0)-1, paint);
			} catch (Exception e) {}
			// Slots start a quarter of the bank button's height below it and are placed 0.9 of a
			// height apart, so each overlaps the one above by a tenth.
			inventory1Button.onDraw(canvas, metrics.widthPixels - inventory1Button.getWidth(), bankButton.getY() + bankButton.getHeight() + bankButton.getHeight()/4);
			inventory2Button.onDraw(canvas, metrics.widthPixels - inventory2Button.getWidth(), (int)(inventory1Button.getY() + inventory1Button.getHeight()*0.9));
			inventory3Button.onDraw(canvas, metrics.widthPixels - inventory3Button.getWidth(), (int)(inventory2Button.getY() + inventory2Button.getHeight()*0.9));
			
			int numColObj,numFilaObj;
			// A negative object value means an empty slot. An index at or past getObjectsCols()
			// moves to row 1 at the index minus the column count, so with 13 columns index 15
			// becomes column 2 of row 1.
			if (application.getObject(0) >= 0) {
				numColObj=application.getObject(0);
				numFilaObj=0;
				if (numColObj>=application.getObjectsCols()) {
					numColObj=numColObj-application.getObjectsCols();
					numFilaObj=1;
				}
				// Centers one frame in the slot, taking a frame as a thirteenth of the bitmap
				// width and half its height.
				object1.setPosition((int)(inventory1Button.getX() + inventory1Button.getWidth() / 2.0 - bmpObject.getWidth() / 13.0 / 2.0), (int)(inventory1Button.getY() + inventory1Button.getHeight() / 2.0 - bmpObject.getHeight() / 2.0 / 2.0));
				object1.onDraw(canvas, numColObj, numFilaObj);
			}
			if (application.getObject(1) >= 0) {
				numColObj=application.getObject(1);
				numFilaObj=0;
				if (numColObj>=application.getObjectsCols()) {
					numColObj=numColObj-application.getObjectsCols();
					numFilaObj=1;
				}
				object2.setPosition((int)(inventory2Button.getX() + inventory2Button.getWidth() / 2.0 - bmpObject.getWidth() / 13.0 / 2.0), (int)(inventory2Button.getY() + inventory2Button.getHeight() / 2.0 - bmpObject.getHeight() / 2.0 / 2.0));
				object2.onDraw(canvas, numColObj, numFilaObj);
			}
			if (application.getObject(2) >= 0) {
				numColObj=application.getObject(2);
				numFilaObj=0;
				if (numColObj>=application.getObjectsCols()) {
					numColObj=numColObj-application.getObjectsCols();
					numFilaObj=1;
				}
				object3.setPosition((int)(inventory3Button.getX() + inventory3Button.getWidth() / 2.0 - bmpObject.getWidth() / 13.0 / 2.0), (int)(inventory3Button.getY() + inventory3Button.getHeight() / 2.0 - bmpObject.getHeight() / 2.0 / 2.0));
				object3.onDraw(canvas, numColObj, numFilaObj);
			}
			
			
			// buttonSelected 1 to 3 shows buy and cancel under that item's midline; any other
			// value shows neither. Buy spans from 1.1 to 0.1 widths left of center and cancel from
			// 0.1 to 1.1 widths right, which leaves a gap of 0.2 width.
			switch(buttonSelected) {
			case 1:
				buyButton.onDraw(canvas, (int)(item1Button.getX() + item1Button.getWidth() / 2.0 - buyButton.getWidth() * 1.1), item1Button.getY() + item1Button.getHeight() / 2);
				cancelButton.onDraw(canvas, (int)(item1Button.getX() + item1Button.getWidth() / 2.0 + cancelButton.getWidth() * 0.1), item1Button.getY() + item1Button.getHeight() / 2);
				break;
			case 2:
				buyButton.onDraw(canvas, (int)(item2Button.getX() + item2Button.getWidth() / 2.0 - buyButton.getWidth() * 1.1), item2Button.getY() + item2Button.getHeight() / 2);
				cancelButton.onDraw(canvas, (int)(item2Button.getX() + item2Button.getWidth() / 2.0 + cancelButton.getWidth() * 0.1), item2Button.getY() + item2Button.getHeight() / 2);
				break;
			case 3:
				buyButton.onDraw(canvas, (int)(item3Button.getX() + item3Button.getWidth() / 2.0 - buyButton.getWidth() * 1.1), item3Button.getY() + item3Button.getHeight() / 2);
				cancelButton.onDraw(canvas, (int)(item3Button.getX() + item3Button.getWidth() / 2.0 + cancelButton.getWidth() * 0.1), item3Button.getY() + item3Button.getHeight() / 2);
				break;
			}
			// itemSelected 1 to 3 puts remove above and cancel below that slot's midline. Each
			// button reaches 0.2 of its own width into the slot from the left.
			switch(itemSelected) {
			case 1:
				removeButton.onDraw(canvas, (int)(inventory1Button.getX() - removeButton.getWidth()*0.8), inventory1Button.getY() + inventory1Button.getHeight() / 2 - removeButton.getHeight());
				cancelButton.onDraw(canvas, (int)(inventory1Button.getX() - removeButton.getWidth()*0.8), inventory1Button.getY() + inventory1Button.getHeight() / 2);
				break;
			case 2:
				removeButton.onDraw(canvas, (int)(inventory2Button.getX() - removeButton.getWidth()*0.8), inventory2Button.getY() + inventory2Button.getHeight() / 2 - removeButton.getHeight());
				cancelButton.onDraw(canvas, (int)(inventory2Button.getX() - removeButton.getWidth()*0.8), inventory2Button.getY() + inventory2Button.getHeight() / 2);
				break;
			case 3:
				removeButton.onDraw(canvas, (int)(inventory3Button.getX() - removeButton.getWidth()*0.8), inventory3Button.getY() + inventory3Button.getHeight() / 2 - removeButton.getHeight());
				cancelButton.onDraw(canvas, (int)(inventory3Button.getX() - removeButton.getWidth()*0.8), inventory3Button.getY() + inventory3Button.getHeight() / 2);
				break;
			}
		}
		
		if (currentState==5) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			close.onDraw(canvas, metrics.widthPixels-close.getWidth(), metrics.heightPixels-close.getHeight());
			titleShop.onDraw(canvas, 0, 0);
			switch(application.getNumComprasCoins()) {
			case 0:
				try {
					paint.setTextSize((float)(metrics.heightPixels*0.1));
    				paint.setColor(Color.argb(255, 200, 200, 200));
    				paint.getTextBounds("No has desbloqueado", 0, "No has desbloqueado".length(), bounds);
    				int width  = bounds.width();
    				canvas.drawText("No has desbloqueado", metrics.widthPixels/2-width/2-object1.getWidth()/2, metrics.heightPixels/2-(int)(metrics.heightPixels*0.1), paint);
    				paint.getTextBounds("ningún objeto todavía", 0, "ningún objeto todavía".length(), bounds);
    				width  = bounds.width();
    				canvas.drawText("ningún objeto todavía", metrics.widthPixels/2-width/2-object1.getWidth()/2,metrics.heightPixels/2+10, paint);
				} catch (Exception e) {}
				break;
			case 1:
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				break;
			case 2:
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item2Button.getWidth()/2.0), item1Button.getY()+item2Button.getHeight());
				break;
			case 3:
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), item1Button.getY()+item2Button.getHeight());
				item3Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), item2Button.getY()+item3Button.getHeight());
				break;
			default:
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), item1Button.getY()+item2Button.getHeight());
				item3Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0), item2Button.getY()+item3Button.getHeight());
				if (application.getNumComprasCoins()>3) {
					moveUpButton.onDraw(canvas, item1Button.getX()+item1Button.getWidth()/2-moveUpButton.getWidth()/2, item1Button.getY()-moveUpButton.getHeight());
					moveDownButton.onDraw(canvas, item1Button.getX()+item1Button.getWidth()/2-moveUpButton.getWidth()/2, item3Button.getY()+item3Button.height);
				}
				break;
			}
			
			
			bankButton.onDraw(canvas, metrics.widthPixels-bankButton.width, 0);
			shop.onDraw(canvas, 10, metrics.heightPixels-shop.getHeight()-10);
			switch(buttonSelected) {
			case 1:
				buyButton.onDraw(canvas, (int)(item1Button.getX() + item1Button.getWidth() / 2.0 - buyButton.getWidth() * 1.1), item1Button.getY() + item1Button.getHeight() / 2);
				cancelButton.onDraw(canvas, (int)(item1Button.getX() + item1Button.getWidth() / 2.0 + cancelButton.getWidth() * 0.1), item1Button.getY() + item1Button.getHeight() / 2);
				break;
			case 2:
				buyButton.onDraw(canvas, (int)(item2Button.getX() + item2Button.getWidth() / 2.0 - buyButton.getWidth() * 1.1), item2Button.getY() + item2Button.getHeight() / 2);
				cancelButton.onDraw(canvas, (int)(item2Button.getX() + item2Button.getWidth() / 2.0 + cancelButton.getWidth() * 0.1), item2Button.getY() + item2Button.getHeight() / 2);
				break;
			case 3:
				buyButton.onDraw(canvas, (int)(item3Button.getX() + item3Button.getWidth() / 2.0 - buyButton.getWidth() * 1.1), item3Button.getY() + item3Button.getHeight() / 2);
				cancelButton.onDraw(canvas, (int)(item3Button.getX() + item3Button.getWidth() / 2.0 + cancelButton.getWidth() * 0.1), item3Button.getY() + item3Button.getHeight() / 2);
				break;
			}
			try {
				paint.setTextSize(bankButton.getHeight()*0.4F);
				paint.setColor(Color.argb(255, 0, 0, 0));
				paint.getTextBounds(Integer.toString(application.getCoins()), 0, Integer.toString(application.getCoins()).length(), bounds);
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				int width  = bounds.width();
				int height  = bounds.height(); 
				canvas.drawText(Integer.toString(application.getCoins()), (int)(bankButton.getX()+bankButton.getWidth()*0.4762-width/2.0), (int)(bankButton.getY()+bankButton.getHeight()*0.4561+height/2.0), paint);
				paint.setColor(Color.argb(255, 255, 90, 0));
				canvas.drawText(Integer.toString(application.getCoins()), (int)(bankButton.getX()+bankButton.getWidth()*0.4762-width/2.0)-1, (int)(bankButton.getY()+bankButton.getHeight()*0.4561+height/2.0)-1, paint);
			
				paint.setColor(Color.argb(255, 0, 0, 0));
				paint.getTextBounds(item1Button.getCoinPrice(), 0, item1Button.getCoinPrice().length(), bounds);
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				width  = bounds.width();
				height  = bounds.height(); 
				// Prices use the same black-then-colored pattern. Each is centered at 73.46%
				// across and 48.61% down its item button.
				canvas.drawText(item1Button.getCoinPrice(), (int)(item1Button.getX()+item1Button.getWidth()*0.7346-width/2.0), (int)(item1Button.getY()+item1Button.getHeight()*0.4861+height/2.0), paint);
				paint.setColor(Color.argb(255, 255, 0, 60));
				canvas.drawText(item1Button.getCoinPrice(), (int)(item1Button.getX()+item1Button.getWidth()*0.7346-width/2.0)-1, (int)(item1Button.getY()+item1Button.getHeight()*0.4861+height/2.0)-1, paint);
			
				paint.setColor(Color.argb(255, 0, 0, 0));
				paint.getTextBounds(item2Button.getCoinPrice(), 0, item2Button.getCoinPrice().length(), bounds);
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				width  = bounds.width();
				height  = bounds.height(); 
				canvas.drawText(item2Button.getCoinPrice(), (int)(item2Button.getX()+item2Button.getWidth()*0.7346-width/2.0), (int)(item2Button.getY()+item2Button.getHeight()*0.4861+height/2.0), paint);
				paint.setColor(Color.argb(255, 255, 0, 60));
				canvas.drawText(item2Button.getCoinPrice(), (int)(item2Button.getX()+item2Button.getWidth()*0.7346-width/2.0)-1, (int)(item2Button.getY()+item2Button.getHeight()*0.4861+height/2.0)-1, paint);
			
				paint.setColor(Color.argb(255, 0, 0, 0));
				paint.getTextBounds(item3Button.getCoinPrice(), 0, item3Button.getCoinPrice().length(), bounds);
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				width  = bounds.width();
				height  = bounds.height(); 
				canvas.drawText(item3Button.getCoinPrice(), (int)(item3Button.getX()+item3Button.getWidth()*0.7346-width/2.0), (int)(item3Button.getY()+item3Button.getHeight()*0.4861+height/2.0), paint);
				paint.setColor(Color.argb(255, 255, 0, 60));
				canvas.drawText(item3Button.getCoinPrice(), (int)(item3Button.getX()+item3Button.getWidth()*0.7346-width/2.0)-1, (int)(item3Button.getY()+item3Button.getHeight()*0.4861+height/2.0)-1, paint);
			} catch (Exception e) {}
		}
    }
}
