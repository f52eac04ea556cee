/*
 * Runs the game's map screen and the screens reached from it on a SurfaceView. These are a
 * fade-and-slide intro, the scrolling stack of twenty map sections with their villages, a stage
 * panel with a four-row ranking, tutorial panel steps, an item shop, a coin bank and the
 * end-of-game panels. surfaceCreated builds everything in a fixed order: application, sprites and
 * bitmaps, the visible map pair, then an asynchronous scoreboard fetch through the Facebook and
 * Parse SDKs. It then starts EuropeLoopThread with this view. onDraw paints one frame per call and
 * onTouchEvent handles taps; both branch on the shared currentState, touch fields, item list
 * buttons and selection flags. Taps leave the screen through gotonextpage or
 * EuropeActivity.startPurchase, and surfaceDestroyed joins the thread before it releases sound and
 * bitmaps.
 */
package com.jalnevo.muzzlecanthrope;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.widget.ProfilePictureView;
import com.facebook.widget.WebDialog;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.Window;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Scrolling view over twenty map sections, map_1 to map_20 from first to last, of which at most
 * two hold decoded bitmaps at any time.
 *
 * View holding twenty map sprites, of which only two get freshly decoded bitmaps in each call to
 * changeCurrentMapFirstTime. It also receives MediaPlayer completion callbacks.
 *
 * Draws the villages of twenty worlds, each placed against its own map sprite, with a profile sign
 * over villages that have a player name, and starts item purchases through EuropeActivity.
 * Deprecation warnings are suppressed for the whole class.
 *
 * Surface view that paints the map screen, the intro, the ranking, shop and bank screens, choosing
 * what to draw from currentState on every frame.
 *
 * Surface view that shows a scrolling list of three selectable items: one above, one in the middle
 * and one below. Each item is a button built from a bitmap decoded from the application's image
 * ids. The class also listens for the end of media playback.
 *
 * Surface view that shows a three-slot wrap-around list of coin purchases and opens Facebook
 * request dialogs. The object stored in item1Button anchors the list: both move methods derive the
 * new triple from it.
 *
 * Map screen view that also hosts the shop and bank. Each handled tap is routed by currentState.
 */
@SuppressWarnings("deprecation")
public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener{

	//constantes
	static final int 		OBSCURE		 = 20;
	/**
	 * Milliseconds between flicker rolls in state 2. Once this much time has passed, onDraw draws
	 * a number from 0 to 10, and only a 5 starts a flicker. So on average one roll in eleven,
	 * about every 5.5 seconds, shows the title's second frame for five frames.
	 */
	static final int		TIME_FLICKER = 500;
	
	//Datos aplicación	
	private EuropeLoopThread 	europeLoopThread;							//Thread
	/**
	 * Created anew in each surfaceCreated and bound to the looper of the thread running that
	 * callback. A Runnable posted to it, such as populateScoreboard after a scoreboard fetch, runs
	 * on that same thread.
	 */
	private Handler				uiHandler;									//Handler para Timers
	
	/**
	 * The context given to the constructor. playEffect(String) reads its assets through it, and
	 * surfaceCreated gets the window service from it.
	 */
	private Context 			context;	
	/**
	 * Screen size in pixels and the display density, read from the default display in each
	 * surfaceCreated. Every layout position and the relacion factor come from it; surfaceChanged
	 * does not refresh it, so a size change keeps the old values.
	 */
	private DisplayMetrics		metrics;
	/**
	 * Its loadImages.getIdImage(i) gives the resource id decoded for each map, with i zero-based.
	 *
	 * Variable que apunta a nuestra aplicación
	 */
	private HocicantropoApplication			application;
	/**
	 * Screen height divided by 320 dp, set in createSprites and used only to choose the image
	 * type. For example, 1080 pixels at density 3 gives 1080 / 960 = 1.125, which selects type 1.
	 */
	private double				relacion			= 1;					//Relacion de tamaño con pantalla original	
	/**
	 * Holder from getHolder; its callback drives all setup and teardown, and onTouchEvent locks on
	 * it while handling an event.
	 */
	private SurfaceHolder 		holder;
	
	//Datos generales
	private AssetManager 		manager;	//Para el manejo de archivos
	/**
	 * Player for the looping menu track. playEffect(String) replaces it on every call, including
	 * the replay started from its own completion listener. The music toggle, surfaceDestroyed and
	 * the exits to MainActivity act on whichever instance it holds at that moment.
	 */
	private MediaPlayer 		player;
	/**
	 * Replaced by a new Random at each flicker roll in onDraw rather than created once.
	 */
	private Random 				rnd;
	/**
	 * 0, 1, 11 and 13 lead in that order to 2. The values 3, 4, 5, 31 to 36 and 900 to 905 select
	 * the other screens drawn here.
	 *
	 * Values handled here are 2 map, 3 stage panel, 4 shop, 5 bank, 31 to 36 panel steps, and 900
	 * to 903 forwarded panels. The checks below run in sequence on the same tap, so a state set
	 * early in the chain can be acted on later in it.
	 */
	public int					currentState		= 0;					//Estado inicial del juego
	/**
	 * One-based number of the section last made current. Comparing against it stops the same
	 * section from being decoded again on every call while it stays on screen.
	 *
	 * One-based number of the lower map in the loaded pair; the pair is maps currentMap and
	 * currentMap + 1. After changeCurrentMapFirstTime handles a stage from 0 to 99, it lies
	 * between 1 and 19.
	 */
	private int					currentMap			= 0;					//Fichero activo
	/**
	 * Index of the village last opened from the map, from 0 to getNumStages() - 1. It is only
	 * written when the tapped village passes the access check. gotonextpage receives it as
	 * currentStage, and the state 3 play handler uses it to choose the intro panel.
	 */
	private int					stage				= 0;
	/**
	 * Starts at OBSCURE on each surfaceCreated.
	 *
	 * Frame countdown for the intro steps; each step restarts it at 20 for the next one.
	 */
	private int					contObscure;								//Contador para el oscurecimiento al entrar en un pueblo	
	/**
	 * Set on ACTION_UP when the finger travelled further than half the shop icon's width. The tap
	 * handlers then skip the event, and the else branch at the end of onTouchEvent clears the flag
	 * within the same call.
	 */
	private boolean				touched_moved;								//Se mueve con el dedo apretado
	/**
	 * True only after ACTION_UP; DOWN, MOVE, CANCEL and OUTSIDE set it false. Together with
	 * touched_moved it decides whether an event is handled as a tap.
	 */
	private boolean				touched_pulse;								//Hay un estimulo, se pisa el boton un pulso
	/**
	 * True while MOVE events arrive and false after any other action. onDraw passes it, with
	 * touched_x and touched_y, to every map section's onDraw as the drag input.
	 */
	private boolean				touched_mov;								//Estimulo continuado primer pulso, despues touched_moved
	/**
	 * Result of the last village tap. It is true unless the village is a gate village (index 4, 9
	 * and so on up to 99) and some earlier stage is not yet in state 4. State 3 uses it to show or
	 * hide connectButton, and the play paths only start MainActivity while it is true.
	 */
	private boolean				accesoPermitido;							//Acceso a Facebook y parse.com
	/**
	 * Records in each surfaceCreated whether a Facebook session was open at that moment.
	 */
	private boolean				sessionAntActiv		= false;				//Sesión de facebook activa
	
	/**
	 * Last touch position, written at the top of every onTouchEvent call before the action is
	 * looked at. onDraw reads the same pair for the map drag, and the tap handlers read it for
	 * their hit tests.
	 */
	private int					touched_x;									//La posicion x en la que se ha pulsado
	private int					touched_y;									//La posicion y en la que se ha pulsado
	/**
	 * Time in milliseconds of the last flicker roll. It starts at 0, so the first frame drawn in
	 * state 2 always rolls.
	 */
	private long				lastFlicker;
	
	//Fachada de botones
	private SpriteMenu			menu 				= null;
	/**
	 * Draws the object held in inventory slot 1 from the bmpObject sheet. Its last two constructor
	 * numbers, 2 and 13, match the offsets below, which cut the sheet into widths of one
	 * thirteenth and heights of one half. object2 and object3 serve slots 2 and 3 the same way.
	 */
	private SpritePanel			object1				= null;
	/**
	 * One sign sprite shared by all villages. drawVillages moves it to each named village in turn
	 * and then centres the player's name on it.
	 */
	private SpriteButton		cartelProfile		= null;
	private SpriteButton		profileImage		= null;
	
	//Paneles
	
	private SpriteButton 		cancelButton		= null;
	/**
	 * Close icon at the bottom-right corner of the shop and bank screens; a tap on it returns to
	 * the map, state 2.
	 */
	private SpriteButton 		close				= null;
	/**
	 * Remove icon shown beside the inventory slot chosen by itemSelected; a tap on it empties that
	 * slot.
	 */
	private SpriteButton		removeButton		= null;
	/**
	 * With moveUpButton, arrows above and below the three-slot list. They are drawn and handled
	 * only when more than three entries exist, and they call the move methods of whichever screen
	 * is open.
	 */
	private SpriteButton		moveDownButton		= null;
	private SpriteButton		moveUpButton		= null;
	
	//Panel inventario
	private SpriteButton		inventory1Button	= null;
	/**
	 * Like inventory1Button, this slot and the next share bmpInventory and differ only in the
	 * vertical position onDraw gives them.
	 */
	private SpriteButton		inventory2Button	= null;
	private SpriteButton		inventory3Button	= null;
	
	//Panel Menu
	private SpriteButton		historyButton		= null;
	/**
	 * Map-screen button that opens HomeActivity, with type 1 when a Facebook session is open and
	 * type 0 otherwise.
	 */
	private SpriteButton		rankingButton		= null;
	/**
	 * Map-screen button that loads the first three shop items and switches to state 4.
	 */
	private SpriteButton		shopButton			= null;
	/**
	 * Top arrow of the state 3 panel. updatePanel swaps its image to 30, 49 or 38. While
	 * accesoPermitido is false it is parked at -1000, -1000 so taps cannot hit it.
	 */
	private SpriteArrow			connectButton		= null;
	/**
	 * Bottom arrow of the state 3 panel; a tap on it starts the intro panels for the chosen stage
	 * or leaves for MainActivity.
	 */
	private SpriteArrow			play2Button			= null;
	
	//Panel shop
	/** Variables para los botones de la lista de items seleccionable */
	private SpriteButton 		item1Button			= null;
	/**
	 * Middle slot of the list. In both the shop and the bank it is rebuilt whenever the list moves
	 * or the screen switches, so code must read it from the field again after such a change.
	 */
	private SpriteButton		item2Button			= null;
	private SpriteButton		item3Button			= null;
	/**
	 * Buy icon shown over the list slot chosen by buttonSelected. In the shop it spends coins; in
	 * the bank it starts a purchase through the activity.
	 */
	private SpriteButton		buyButton			= null;
	/**
	 * Coin counter at the top-right of the shop and bank. The coin total is printed on it, and a
	 * tap on it in the shop opens the bank.
	 */
	private SpriteButton		bankButton			= null;
	
	//Panel Movement
	private SpriteButton		arrowToBank			= null;
	
	//Panel About Me
	private SpritePanel			musicButton			= null;
	/**
	 * Effects toggle at the top-right, 5 pixels from the edges. onDraw shows frame row 0 when
	 * effects are on and row 1 when they are off; musicButton sits below it and works the same way
	 * for music.
	 */
	private SpritePanel			muteButton			= null;
	/**
	 * Bottom-right button drawn only while no Facebook session is open; a tap goes to HomeActivity
	 * through loadFBManager.
	 */
	private SpritePanel			fbButton			= null;
	/**
	 * Takes fbButton's place while a session is open, and uses bmpFB's size for its corner offset
	 * so both land on the same spot. A tap opens the app request dialog.
	 */
	private SpritePanel			hocicarioFreeButton	= null;
	
	/**
	 * Ranking panel on the left of state 3, at x 10 and at the menu's top edge. record is the
	 * marker repeated for each ranking row.
	 */
	private SpriteArrow			recordPanel			= null;
	private SpriteArrow			record				= null;
	
	//Bitmaps
	/**
	 * bmpMap1 holds the image of the current section and bmpMap2 the image of the section after
	 * it. Each switch recycles both, so only the two sprites rebuilt in that switch point at live
	 * bitmaps.
	 *
	 * The two decoded map images, with bmpMap1 always holding the lower-numbered map of the pair.
	 * Both must be non-null before changeCurrentMapFirstTime runs, because it recycles them
	 * without a null check.
	 */
	private Bitmap				bmpMap1				= null;
	private Bitmap				bmpMap2				= null;
	/**
	 * One village bitmap shared by every SpriteVillage.
	 */
	private Bitmap				bmpVillage			= null;
	private Bitmap				bmpPanelMenu		= null;
	private Bitmap				bmpTitle			= null;
	/**
	 * Bitmap behind menu. loadImages picks image 141 in state 900 and image 23 otherwise. Every
	 * updatePanel call recycles it and decodes the image for that step.
	 */
	private Bitmap				bmpMenu				= null;
	private Bitmap				bmpTitleShop		= null;
	/**
	 * Sheet of object icons read as two rows of thirteen columns; object1 to object3 each draw one
	 * cell of it.
	 */
	private Bitmap				bmpObject			= null;
	private Bitmap				bmpCartelProfile	= null;
	
	private Bitmap				bmpHistory			= null;
	private Bitmap				bmpRanking			= null;
	private Bitmap				bmpShop				= null;
	private Bitmap				bmpConnect			= null;
	private Bitmap				bmpPlay2			= null;
	private Bitmap				bmpClose			= null;
	/**
	 * bmpItem1 to bmpItem3 back the three list buttons. The move methods and the shop and bank
	 * switches recycle all three before decoding new ones and then build new buttons, so the old
	 * SpriteButtons are not drawn again.
	 */
	private Bitmap				bmpItem1			= null;
	private Bitmap				bmpItem2			= null;
	private Bitmap				bmpItem3			= null;
	private Bitmap				bmpInventory		= null;
	private Bitmap				bmpBank				= null;
	private Bitmap				bmpShopIco			= null;
	private Bitmap				bmpBuy				= null;
	/**
	 * Cancel icon shared by the buy pair and the remove pair. Selecting a list slot clears
	 * itemSelected and selecting an inventory slot clears buttonSelected, so the two pairs are not
	 * offered at once.
	 */
	private Bitmap				bmpCancel			= null;
	private Bitmap				bmpRemove			= null;
	private Bitmap				bmpMoveDown			= null;
	private Bitmap				bmpMoveUp			= null;
	private Bitmap				bmpMusic			= null;
	private Bitmap				bmpMute				= null;
	private Bitmap				bmpBankIco			= null;
	private Bitmap				bmpArrowToBank		= null;
	private Bitmap				bmpFB				= null;
	private Bitmap				bmpHocicarioFree	= null;
	
	private Bitmap				bmpRecordPanel		= null;
	private Bitmap				bmpRecord			= null;
	
	//Sonidos
    SoundPool 	soundPool;
	/**
	 * Sound ids returned by soundPool.load in createSprites. playEffect(int) maps 0 to toque, 1 to
	 * compra, 2 to slide and 3 to eliminar.
	 */
	int 		toque, compra, eliminar, slide;	
	
	// Definiciones para la conexion
	private WebDialog 			dialog 				= null;		// Definicion del dialogo de Facebook
	/**
	 * With dialogParams, the action and parameters of the Facebook dialog on screen. Both are set
	 * when the dialog opens and reset to null, together with dialog, when it completes.
	 */
	private String 				dialogAction 		= null;
	private Bundle 				dialogParams 		= null;
	/**
	 * First ranking entry shown; state 3 resets it to 0 on every frame.
	 *
	 * First row of the 4-row ranking window, kept in 0 to 16. It is reset to 0 whenever a village
	 * is tapped.
	 */
	private int 				firstRankingRow		= 0;
	
	//Definiciones de los mapas
	private SpriteVillage[] 	villages;
	/**
	 * Section n shows the image at index n - 1 of application.loadImages, so map_1 uses
	 * getIdImage(0) and map_20 uses getIdImage(19).
	 *
	 * One sprite per map, numbered from 1, where map_k is drawn from image index k - 1. Every
	 * sprite a case reads must already exist, since its X and Y are copied into the replacement.
	 */
	private SpriteEuropeMap			map_1				= null;
	private SpriteEuropeMap			map_2				= null;
	private SpriteEuropeMap			map_3				= null;
	private SpriteEuropeMap			map_4				= null;
	private SpriteEuropeMap			map_5				= null;
	private SpriteEuropeMap			map_6				= null;
	private SpriteEuropeMap			map_7				= null;
	private SpriteEuropeMap			map_8				= null;
	private SpriteEuropeMap			map_9				= null;
	private SpriteEuropeMap			map_10				= null;
	private SpriteEuropeMap			map_11				= null;
	private SpriteEuropeMap			map_12				= null;
	private SpriteEuropeMap			map_13				= null;
	private SpriteEuropeMap			map_14				= null;
	private SpriteEuropeMap			map_15				= null;
	private SpriteEuropeMap			map_16				= null;
	private SpriteEuropeMap			map_17				= null;
	private SpriteEuropeMap			map_18				= null;
	private SpriteEuropeMap			map_19				= null;
	private SpriteEuropeMap			map_20				= null;
	
	//Fases del juego inicial e intermedios
	private SpritePanel			panelMenu			= null;
	/**
	 * Title banner that starts 300 pixels above the screen and slides down in state 11. State 2
	 * pins it to y 0, and its second frame is the one shown during a flicker.
	 */
	private SpritePanel			title				= null;		//Cabecera
	/**
	 * Header of the shop and bank, pushed up and left by 15 percent of its width. The shop and
	 * bank switches rebuild it with images 24 and 92.
	 */
	private SpritePanel			titleShop			= null;		//Cabecera shop
	private SpritePanel			object2				= null;
	private SpritePanel			object3				= null;
	
	/**
	 * Shop icon at the bottom-left of the bank screen; a tap returns to the shop with its first
	 * three items.
	 */
	private SpriteButton		shop				= null;
	/**
	 * Bank icon at the bottom-left of the shop; the arrowToBank hint is drawn just above it.
	 */
	private SpriteButton		bank				= null;
	
	//Scroll
	private int					touched_xAnt		= -9999;		//Se mueve con el dedo apretado
	/**
	 * With touched_xAnt, the press position saved on ACTION_DOWN and compared on ACTION_UP to tell
	 * a tap from a drag. The value -9999 means no press is recorded, and it is restored after each
	 * handled tap.
	 */
	private int					touched_yAnt		= -9999;	
	
	//Definiciones para el objeto a seleccionar
	Paint paint;																	//Variable para pintar las unidades seleccionadas
	/**
	 * List slot, 1 to 3, whose buy and cancel icons are showing, or 0 for none. Choosing an
	 * inventory slot clears it, and the list arrows only act while it is 0.
	 */
	private int buttonSelected;														//Define la unidad que se está seleccionando
	/**
	 * Inventory slot, 1 to 3, whose remove and cancel icons are showing, or 0 for none; choosing a
	 * list slot clears it.
	 */
	private int itemSelected;														//Define la unidad que se está seleccionando
	
	/**
	 * This is the multiplier for the off-screen offsets: velocidad * -20 * 6 is 15 * -20 * 6 =
	 * -1800 pixels. Changing it changes how far the title and panel are pushed.
	 *
	 * Pixels moved per frame in the panel and title slides.
	 */
	int velocidad 			= 15;
	/**
	 * Frames left in which the title's flicker frame is drawn. onDraw counts it down once per
	 * state 2 frame and clamps it at 0.
	 */
	private int parpadeo 	= 0;
	
	/**
	 * Scratch rectangle that getTextBounds fills before each centred text is drawn. onDraw and
	 * drawVillages share it, so its content is only meaningful right after the call that filled
	 * it.
	 */
	Rect bounds = new Rect();
	/**
	 * Paint for the full-screen fills of the intro, panel, shop and bank screens; text uses paint
	 * instead.
	 */
	Paint myPaint=new Paint();
	
   //Cosas para las compras
   static final String SKU_5   = "hocicario_5";
   /**
    * With SKU_5 above and the ones below, the ids of the six bank entries, from 5 to 500 coins.
    * The bank buy handler passes string literals equal to these, for entries 0 to 5 in this order,
    * to getPricesGooglePlay.
    */
   static final String SKU_10  = "hocicario_10";
   static final String SKU_50  = "hocicario_50";
   static final String SKU_100 = "hocicario_100";
   static final String SKU_250 = "hocicario_250";
   static final String SKU_500 = "hocicario_500";
    
	/**
	 * Only stores the context and registers the surface callback. Sprites, sounds and the loop
	 * thread are built in surfaceCreated, so none of them exist until the surface does.
	 */
	public EuropeView(Context context) {
		super(context);				
		// No loop thread exists until surfaceCreated makes one.
		europeLoopThread 				= null;
		this.context 					= context;
		// Every callback registered below receives this same holder.
		holder 							= getHolder();						//Recogemos los datos de la pantalla
		holder.addCallback(new SurfaceHolder.Callback() {
		
			// Teardown order: stop the loop thread first, then music, effects and bitmaps. That
			// way no frame is drawn with a recycled bitmap or a released SoundPool.
			public void surfaceDestroyed(SurfaceHolder holder) {									//Se ejecuta cuando cerramos la aplicación
				// Clears the running flag so the loop can end; join below then waits for it.
				europeLoopThread.setRunning(false);													//Paramos el hilo principal
				
				// Retries join after an interrupt and drops the reference only once join has
				// returned, so the loop has finished before anything is released.
				while (europeLoopThread != null) {													//Comprobamos que se para
					try {																			
						europeLoopThread.join();
						europeLoopThread = null;
					} catch (InterruptedException e) {
						Log.v("Error", "-> " + e.getMessage());
					}
				} try {
					// stop and release throw if the player was already released, for example by an
					// exit to MainActivity; the exception is ignored.
					player.stop();																	//Paramos el sonido
					player.release();																//Desbloqueamos el sonido
				} catch (Exception e) { }
				try{
					// soundPool is null after an exit path released it; the resulting exception is
					// ignored.
					soundPool.release();															//Paramos los efectos
					soundPool = null;																//Liberamos el flujo
				} catch (Exception e) { }
				
				// Recycles every bitmap field. Anything that draws again needs a new
				// surfaceCreated, which rebuilds them through createSprites.
				recycleBmp();
			}
			
			// Setup runs in a fixed order: metrics, application, villages array, end-of-game
			// check, language, sprites, map pair, scoreboard fetch, loop thread. Each step reads
			// what the steps before it built.
			public void surfaceCreated(SurfaceHolder holder) {
				
				WindowManager wm 			= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
				metrics 					= new DisplayMetrics(); 
				// Metrics are read here and again only on the next surfaceCreated.
				wm.getDefaultDisplay().getMetrics(metrics);
				
				//inicializamos la aplicación
				uiHandler 					= new Handler();
				// Must run before any use of application below.
				initializeApp();
				
				// One slot per stage, all filled by createSprites. drawVillages reads twenty
				// blocks of getNumStagesPerWorld entries, so the array needs at least twenty times
				// that many stages.
				villages = new SpriteVillage[application.getNumStages()];
				
				// When every stage is in state 4 the screen starts in state 900 instead of the
				// intro. This must come before createSprites, because loadImages picks the menu
				// image from currentState.
				if (gameIsOver()){
					currentState = 900;
				}

				//Creamos las fichas
				application.loadImages.setLanguage(application.getTagLanguage());
				createSprites();
				
				// Needs the sprites and bitmaps from createSprites, because it recycles bmpMap1
				// and bmpMap2 and copies the sprites' positions.
				changeCurrentMapFirstTime();
													
				// Starts the request and returns at once; the scoreboard is filled later by the
				// request's callback.
				fetchScoreboardEntries();
				
				// Restarts the intro counter, so each new surface begins its fade at 20.
				contObscure 			= OBSCURE;													//Inicializamos el valor de oscuridad
				
				// A new thread on every surfaceCreated, since surfaceDestroyed joined the previous
				// one and dropped it.
				europeLoopThread = new EuropeLoopThread(EuropeView.this);
				// An exception from starting the thread is only logged, and the screen then has no
				// running loop.
				try {
					europeLoopThread.setRunning(true);												//Permiso para que se ejecute el hilo
					europeLoopThread.start();														//Arrancamos el hilo
				} catch(Exception e) {
					Log.v("surfaceCreate", "Error -> " + e.getMessage());
				}
				
				// Only the session state at creation is recorded; the map screen asks
				// Session.getActiveSession again on every frame and tap.
				Session session = Session.getActiveSession();
				if(session != null && session.isOpened()){
					sessionAntActiv = true;
				}else{
					sessionAntActiv = false;
				}
			}
			
			// Size changes are ignored; layout keeps the metrics read in surfaceCreated.
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
		});
	}

	
	
	/**
	 * Calls recycle on every bitmap field in one pass, so the first null field throws and stops
	 * the rest. Recycling a bitmap that is already recycled has no further effect, which lets this
	 * run again after a teardown.
	 */
	private void recycleBmp(){
		bmpMap1.recycle();											bmpMap2.recycle();
		bmpVillage.recycle();										bmpPanelMenu.recycle();
		bmpHistory.recycle();										bmpRanking.recycle();
		bmpShop.recycle();											bmpMenu.recycle();
		bmpConnect.recycle();										bmpPlay2.recycle();
		bmpTitle.recycle();											bmpClose.recycle();
		bmpTitleShop.recycle();										bmpItem1.recycle();
		bmpItem2.recycle();											bmpItem3.recycle();
		bmpInventory.recycle();										bmpBank.recycle();
		bmpBankIco.recycle();										bmpShopIco.recycle();
		bmpArrowToBank.recycle();									bmpBuy.recycle();
		bmpCancel.recycle();										bmpRemove.recycle();
		bmpObject.recycle();										bmpMoveDown.recycle();
		bmpMoveUp.recycle();										bmpMusic.recycle();
		bmpMute.recycle();											bmpCartelProfile.recycle();
		bmpFB.recycle();											bmpHocicarioFree.recycle();
		bmpRecordPanel.recycle();									bmpRecord.recycle();
	}
	
	/**
	 * Requests the app's scores from the Graph API. When the answer arrives without error, with
	 * the same session and with a network, it builds the ranking from every Parse user that has an
	 * FB_name. The list is sorted in reverse natural order, stored on application and then handed
	 * to populateScoreboard through uiHandler.
	 */
	private void fetchScoreboardEntries() {
		String appId = application.getFBAppID();
		Session session = Session.getActiveSession();
		// The request uses the session active now; the callback compares the session active at
		// response time against this one.
		Request request = Request.newGraphPathRequest(session, appId + "/scores",
		        new Request.Callback() {
		            @Override
		            public void onCompleted(Response response) {
		                FacebookRequestError error = response.getError();
		                // A request error is only logged, and the stored scoreboard stays as it
		                // was.
		                if (error != null) {
		                    Log.e("", error.toString());
		                } else if (session == Session.getActiveSession()) {
		                    if (response != null && application.isNetworkConnected()) {
		                        JSONArray data = (JSONArray)response.getGraphObject().getProperty("data");
		                        List<ParseUser> usuarios;
		                        final ArrayList<ScoreboardEntry> scoreboardEntriesList = new ArrayList <ScoreboardEntry> ();
		                        
		                        //Cargamos los datos de los usuarios de parse.com
		                        ParseQuery<ParseUser> query 	= ParseUser.getQuery();                 //Generamos la consulta
		                        try{
			                        usuarios						= query.find();

			                        //extract scores for players
			                        for(ParseUser usu : usuarios){
				                        // Users without an FB_name are skipped. Each kept user
				                        // becomes an entry built from FB_id, FB_name, the constant
				                        // 3 and the application.
				                        if(usu.getString("FB_name") != null){
				                        	scoreboardEntriesList.add(new ScoreboardEntry(usu.getString("FB_id"), usu.getString("FB_name"), 3, application));
				                        }
			                        }
		                        } catch(Exception e) {
		                        	Log.e("", "cuentame mas " + e.getMessage());
		                        }
		                        
		                        // use Collections.sort
		                        Comparator<ScoreboardEntry> comparator = Collections.reverseOrder();
		                        Collections.sort(scoreboardEntriesList, comparator);
		                        
		                        application.setScoreboardEntriesList(scoreboardEntriesList);

		                        // populateScoreboard runs later on the handler's thread, after the
		                        // list is stored.
		                        uiHandler.post(new Runnable() {
		                            @Override
		                            public void run() {
		                                populateScoreboard();
		                            }
		                        });
		                    }
		                }
		            }
		        });
		// executeBatchAsync returns at once; the callback above runs when the response arrives.
		Request.executeBatchAsync(request);
	}

    /**
     * For each stored entry, builds a ProfilePictureView with a square size and top margin from
     * R.dimen, plus a side margin, and gives it that entry's profile id. Nothing happens when the
     * list is null or empty.
     */
    private void populateScoreboard() {
        if (application.getScoreboardEntriesList() != null && application.getScoreboardEntriesList().size() > 0) {

            int index = 0;
            for (final ScoreboardEntry currentScoreboardEntry : application.getScoreboardEntriesList()) {

                final ProfilePictureView profilePictureView;
                profilePictureView = new ProfilePictureView(getContext().getApplicationContext());

                // Layout params
                final int profilePictureViewWidth = getResources()
                        .getDimensionPixelSize(R.dimen.scoreboard_profile_picture_view_width);
                // The same dimension is used for width and height, so each picture is square.
                FrameLayout.LayoutParams profilePictureViewLayoutParams =
                        new FrameLayout.LayoutParams(profilePictureViewWidth, profilePictureViewWidth);
                int profilePictureViewMarginLeft = 0;
                int profilePictureViewMarginTop = getResources()
                        .getDimensionPixelSize(R.dimen.scoreboard_profile_picture_view_margin_top);
                int profilePictureViewMarginRight = 0;
                int profilePictureViewMarginBottom = 0;
                // Entries alternate sides. Even positions get the left margin and LEFT gravity,
                // odd ones the right margin and RIGHT gravity, so entries 0, 1 and 2 fall left,
                // right, left.
                if (index % 2 == 0) {
                    profilePictureViewMarginLeft = getResources()
                            .getDimensionPixelSize(R.dimen.scoreboard_profile_picture_view_margin_left);
                } else {
                    profilePictureViewMarginRight = getResources()
                            .getDimensionPixelSize(R.dimen.scoreboard_profile_picture_view_margin_right);
                }
                profilePictureViewLayoutParams.setMargins(profilePictureViewMarginLeft, 
                        profilePictureViewMarginTop, 
                        profilePictureViewMarginRight, 
                        profilePictureViewMarginBottom);
                profilePictureViewLayoutParams.gravity = Gravity.LEFT;
                if (index % 2 != 0) {
                    profilePictureViewLayoutParams.gravity = Gravity.RIGHT;
                }
                profilePictureView.setLayoutParams(profilePictureViewLayoutParams);

                profilePictureView.setProfileId(currentScoreboardEntry.getId());
                
                index++;
            }
        }
    }

	
	/**
	 * Plays one of the four loaded sounds: 0 tap, 1 purchase, 2 slide, 3 remove; other values do
	 * nothing. SoundPool.play returns 0 while a sound is not ready. Each case therefore retries
	 * every 10 ms up to 1000 times, which can hold the calling thread for about ten seconds.
	 */
	private void playEffect(int effect){
		// Nothing plays while effects are switched off.
		if(application.getEffects() == true){
			int contRep = 0;
			
			switch(effect){
				case 0:
					try {															
						// An exception, such as the one from a soundPool set to null by an exit
						// path, ends the attempt silently.
						while(soundPool.play(toque, 1, 1, 1, 0, 1)==0 && contRep<1000){
							contRep++;
							SystemClock.sleep(10);
						}
					} catch (Exception e) { }
					break;
				case 1:
					try {															
						while(soundPool.play(compra, 1, 1, 1, 0, 1)==0 && contRep<1000){
							contRep++;
							SystemClock.sleep(10);
						}
					} catch (Exception e) { }
					break;
				case 2:
					try {															
						while(soundPool.play(slide, 1, 1, 1, 0, 1)==0 && contRep<1000){
							contRep++;
							SystemClock.sleep(10);
						}
					} catch (Exception e) { }
					break;
				case 3:
					try {															
						while(soundPool.play(eliminar, 1, 1, 1, 0, 1)==0 && contRep<1000){
							contRep++;
							SystemClock.sleep(10);
						}
					} catch (Exception e) { }
					break;
			}
		}
	}
	
	
	/**
	 * Plays an asset through a new MediaPlayer stored in player. When playback ends, the listener
	 * stops and releases that player and calls this method with menus.mp3. The menu track
	 * therefore repeats until something stops or releases the current player.
	 */
	private void playEffect(String aFile){
		manager = context.getAssets();
		player = new MediaPlayer();
		try {
			// openFd only opens assets stored uncompressed in the package. A failure is logged,
			// and nothing plays.
			AssetFileDescriptor descriptor = manager.openFd(aFile);
			player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			// prepare is synchronous, so the caller waits until the file is ready to play.
			player.prepare();
			player.start();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			   {
			       public void onCompletion(MediaPlayer player)
			       {
			       player.stop();
			       player.release();
			       playEffect("menus.mp3");
			       }
			   });
			
		} catch (Exception e) {
			Log.v("playEffect", "No se ha podido lanzar el archivo de sonido -> " + e.getMessage());
		}
		// With music off the track still plays, at volume 0. The music toggle therefore only needs
		// setVolume on the current player.
		if(application.getMusic() == false)
			player.setVolume(0, 0);
	}
	
	/**
	 * Fetches the shared HocicantropoApplication. The cast requires the application object to be
	 * of that class.
	 */
	private void initializeApp(){
		application = (HocicantropoApplication) getContext().getApplicationContext();
	}

	/**
	 * Decodes the fixed set of images by index from application.loadImages. These are 0 and 1 for
	 * the first map pair, 20 to 48 for panels and icons, 67 for the inventory slot, 141 or 23 for
	 * the menu, and 146, 148 and 149 for the free-coin button and the ranking parts. createSprites
	 * sets the image type just before calling it.
	 */
	private void loadImages(){
		
		//Cargar los bitmaps
		bmpMap1 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(0));
		bmpMap2 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(1));		
		bmpVillage = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(20));		
		bmpPanelMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(21));		
		bmpTitle = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(22));	
		// The end-of-game start uses menu image 141; every other start uses 23.
		if(currentState==900)
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(141));	
		else
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(23));	
		bmpTitleShop = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(24));	
		bmpObject = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(25));	
		bmpCartelProfile = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(26));	
		bmpHistory = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(27));	
		bmpRanking = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(28));	
		bmpShop = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(29));	
		bmpConnect = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(30));	
		bmpPlay2 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(31));	
		bmpClose = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(32));	
		bmpItem1 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(33));	
		bmpItem2 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(34));	
		bmpItem3= BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(35));
		bmpInventory = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(67));
		bmpBank= BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(37));
		bmpShopIco = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(38));
		bmpBankIco = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(39));
		bmpArrowToBank = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(40));
		bmpBuy = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(41));
		bmpCancel = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(42));
		bmpRemove = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(43));
		bmpMoveDown = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(44));
		bmpMoveUp = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(45));
		bmpMusic = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(46));
		bmpMute = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(47));
		bmpFB = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(48));
		bmpHocicarioFree = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(146));
		bmpRecordPanel = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(148));
		bmpRecord = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(149));
		
	}
	
	/**
	 * Rebuilds everything the screen draws. It recycles old bitmaps, starts the sounds and menu
	 * music, derives the image type from the screen height and decodes the bitmaps. It then
	 * creates the map stack, panels, buttons and villages, with the stack placed so the current
	 * stage sits mid-screen.
	 */
	private void createSprites(){
		
		try{
			// On the first surface no bitmap exists yet, so recycleBmp throws at its first line,
			// and the catch skips the rest.
			recycleBmp();
		}catch(Exception e){}
		
		// A fresh text paint per rebuild; the draws set its size and colour before each use.
		paint = new Paint();
		
		//Cargar los sonidos
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		
		//Reproducir el menu
		playEffect("menus.mp3");
		
		// The SoundPool built above plays at most four streams at once. load returns at once, and
		// a sound that is not ready yet is handled by playEffect(int), which retries.
		toque = soundPool.load(getContext(), R.raw.toque, 0);
		compra = soundPool.load(getContext(), R.raw.premio, 0);
		slide = soundPool.load(getContext(), R.raw.slide, 0);
		eliminar = soundPool.load(getContext(), R.raw.eliminar, 0);
		
		// relacion entre el alto de la pantalla actual y 320dp
		relacion = (double)metrics.heightPixels/(320d*metrics.density);
		
		//Determinar el tipo de imagenes
		application.setTypeImage(0);
		// Image type by relacion: below 1 stays 0, from 1 up to 1.5 is 1, from 1.5 up to 2 is 2,
		// from 2 up to 4 is 3, and 4 or more is 4. For example, 1600 pixels at density 2 gives
		// 2.5, type 3.
		if(relacion >= 1 && relacion < 1.5)
			application.setTypeImage(1);
		else if(relacion >= 1.5 && relacion < 2)
			application.setTypeImage(2);
		else if(relacion >= 2 && relacion < 4)
			application.setTypeImage(3);
		else if(relacion >= 4)
			application.setTypeImage(4);
		
		// loadImages below reads ids for this type, so this line must stay before it.
		application.loadImages.setTypeImage(application.getTypeImage());
		
		loadImages();
		
		//Crear los sprites
		
		//Decorado
		map_1 = new SpriteEuropeMap(this,bmpMap1,(int)((bmpMap1.getWidth()*(1 - application.gameStage[getCurrentStage()].getRelativePosX()))-bmpMap1.getWidth()+(metrics.widthPixels/2d)),
				(int) ((bmpMap1.getHeight()*(1 - application.gameStage[getCurrentStage()].getRelativePosY()))-bmpMap1.getHeight()+(metrics.heightPixels/2d))+(getCurrentStage()/5*bmpMap1.getHeight()));
		// map_1 above is placed so the current stage's point lands mid-screen. For example, with
		// width 1000, relative x 0.3 and a screen 800 wide, x = 700 - 1000 + 400 = 100, putting
		// the point at 100 + 300 = 400. Vertically, stage / 5 whole section heights are added, so
		// with stage 12 the stack starts two heights lower and section 3 is the one on screen.
		// Each further section sits one full height above the one before and is centred on it
		// horizontally.
		map_2 = new SpriteEuropeMap(this,bmpMap2,map_1.getX()+map_1.getWidth()/2-bmpMap2.getWidth()/2,map_1.getY()-map_1.getHeight());
		// Sections 3 to 20 start on bmpMap1 only to get a size and a position; the map-switch
		// methods later give the visible ones their own images.
		map_3 = new SpriteEuropeMap(this,bmpMap1,map_2.getX()+map_2.getWidth()/2-bmpMap1.getWidth()/2,map_2.getY()-map_2.getHeight());
		map_4 = new SpriteEuropeMap(this,bmpMap1,map_3.getX()+map_3.getWidth()/2-bmpMap1.getWidth()/2,map_3.getY()-map_3.getHeight());
		map_5 = new SpriteEuropeMap(this,bmpMap1,map_4.getX()+map_4.getWidth()/2-bmpMap1.getWidth()/2,map_4.getY()-map_4.getHeight());
		map_6 = new SpriteEuropeMap(this,bmpMap1,map_5.getX()+map_5.getWidth()/2-bmpMap1.getWidth()/2,map_5.getY()-map_5.getHeight());
		map_7 = new SpriteEuropeMap(this,bmpMap1,map_6.getX()+map_6.getWidth()/2-bmpMap1.getWidth()/2,map_6.getY()-map_6.getHeight());
		map_8 = new SpriteEuropeMap(this,bmpMap1,map_7.getX()+map_7.getWidth()/2-bmpMap1.getWidth()/2,map_7.getY()-map_7.getHeight());
		map_9 = new SpriteEuropeMap(this,bmpMap1,map_8.getX()+map_8.getWidth()/2-bmpMap1.getWidth()/2,map_8.getY()-map_8.getHeight());
		map_10 = new SpriteEuropeMap(this,bmpMap1,map_9.getX()+map_9.getWidth()/2-bmpMap1.getWidth()/2,map_9.getY()-map_9.getHeight());
		map_11 = new SpriteEuropeMap(this,bmpMap1,map_10.getX()+map_10.getWidth()/2-bmpMap1.getWidth()/2,map_10.getY()-map_10.getHeight());
		map_12 = new SpriteEuropeMap(this,bmpMap1,map_11.getX()+map_11.getWidth()/2-bmpMap1.getWidth()/2,map_11.getY()-map_11.getHeight());
		map_13 = new SpriteEuropeMap(this,bmpMap1,map_12.getX()+map_12.getWidth()/2-bmpMap1.getWidth()/2,map_12.getY()-map_12.getHeight());
		map_14 = new SpriteEuropeMap(this,bmpMap1,map_13.getX()+map_13.getWidth()/2-bmpMap1.getWidth()/2,map_13.getY()-map_13.getHeight());
		map_15 = new SpriteEuropeMap(this,bmpMap1,map_14.getX()+map_14.getWidth()/2-bmpMap1.getWidth()/2,map_14.getY()-map_14.getHeight());
		map_16 = new SpriteEuropeMap(this,bmpMap1,map_15.getX()+map_15.getWidth()/2-bmpMap1.getWidth()/2,map_15.getY()-map_15.getHeight());
		map_17 = new SpriteEuropeMap(this,bmpMap1,map_16.getX()+map_16.getWidth()/2-bmpMap1.getWidth()/2,map_16.getY()-map_16.getHeight());
		map_18 = new SpriteEuropeMap(this,bmpMap1,map_17.getX()+map_17.getWidth()/2-bmpMap1.getWidth()/2,map_17.getY()-map_17.getHeight());
		map_19 = new SpriteEuropeMap(this,bmpMap1,map_18.getX()+map_18.getWidth()/2-bmpMap1.getWidth()/2,map_18.getY()-map_18.getHeight());
		map_20 = new SpriteEuropeMap(this,bmpMap1,map_19.getX()+map_19.getWidth()/2-bmpMap1.getWidth()/2,map_19.getY()-map_19.getHeight());
		// The panel starts at x = 15 * -20 = -300. State 1 adds velocidad each frame, so after the
		// twenty frames of that state it reaches x = 0.
		panelMenu = new SpritePanel(bmpPanelMenu,velocidad*-20,0,1,1);
		// Horizontally, the title goes to the middle of the space right of the panel and then
		// moves left by a quarter of its bitmap width. Vertically it starts 300 pixels above the
		// screen, which state 11 undoes at 15 per frame.
		title = new SpritePanel(bmpTitle,(metrics.widthPixels - panelMenu.getWidth())/2+panelMenu.getWidth()-(bmpTitle.getWidth()/2)/2,velocidad*-20,1,2);
		menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		// Both coordinates are -15 percent of the header width, pushing the header up and left
		// past the corner.
		titleShop = new SpritePanel(bmpTitleShop,(int)(bmpTitleShop.getWidth()*-0.15),(int)(bmpTitleShop.getWidth()*-0.15),1,1);
		historyButton = new SpriteButton(bmpHistory);
		rankingButton = new SpriteButton(bmpRanking);
		shopButton = new SpriteButton(bmpShop);
		connectButton = new SpriteArrow(bmpConnect,0);
		play2Button = new SpriteArrow(bmpPlay2,0);
		close = new SpriteButton(bmpClose);
		item1Button = new SpriteButton(bmpItem1);
		item2Button = new SpriteButton(bmpItem2);
		item3Button = new SpriteButton(bmpItem3);
		inventory1Button = new SpriteButton(bmpInventory);
		inventory2Button = new SpriteButton(bmpInventory);
		inventory3Button = new SpriteButton(bmpInventory);
		bankButton = new SpriteButton(bmpBank);
		bank = new SpriteButton(bmpBankIco);
		shop = new SpriteButton(bmpShopIco);
		arrowToBank = new SpriteButton(bmpArrowToBank);
		buyButton = new SpriteButton(bmpBuy);
		cancelButton = new SpriteButton(bmpCancel);
		removeButton = new SpriteButton(bmpRemove);
		moveDownButton = new SpriteButton(bmpMoveDown);
		moveUpButton = new SpriteButton(bmpMoveUp);
		// Frame row 0 of the two-row sheet is drawn when the setting is on and row 1 when it is
		// off.
		muteButton = new SpritePanel(bmpMute,metrics.widthPixels-bmpMute.getWidth()-5,5,2,1);
		// Placed under the effects button, two of that button's heights below its top.
		musicButton = new SpritePanel(bmpMusic,muteButton.getX(),muteButton.getY()+(muteButton.getHeight()*2),2,1);
		fbButton = new SpritePanel(bmpFB,metrics.widthPixels-bmpFB.getWidth()-5,metrics.heightPixels-bmpFB.getHeight()-5,1,1);
		// Uses bmpFB's size, so it lands exactly where fbButton does; only one of the two is
		// drawn, depending on the session.
		hocicarioFreeButton = new SpritePanel(bmpHocicarioFree,metrics.widthPixels-bmpFB.getWidth()-5,metrics.heightPixels-bmpFB.getHeight()-5,1,1);
		cartelProfile = new SpriteButton(bmpCartelProfile);
		recordPanel = new SpriteArrow(bmpRecordPanel,0);
		record = new SpriteArrow(bmpRecord,0);
		
		// Centres a sheet cell on inventory slot 1. State 4 computes this position again on every
		// frame from where the slot was just drawn.
		object1 = new SpritePanel(bmpObject,(int)(inventory1Button.getX()+inventory1Button.getWidth()/2d-((bmpObject.getWidth()/13d)/2d)),(int)(inventory1Button.getY()+inventory1Button.getHeight()/2d-((bmpObject.getHeight()/2d)/2d)),2,13);
		object2 = new SpritePanel(bmpObject,(int)(inventory2Button.getX()+inventory2Button.getWidth()/2d-((bmpObject.getWidth()/13d)/2d)),(int)(inventory2Button.getY()+inventory2Button.getHeight()/2d-((bmpObject.getHeight()/2d)/2d)),2,13);
		object3 = new SpritePanel(bmpObject,(int)(inventory3Button.getX()+inventory3Button.getWidth()/2d-((bmpObject.getWidth()/13d)/2d)),(int)(inventory3Button.getY()+inventory3Button.getHeight()/2d-((bmpObject.getHeight()/2d)/2d)),2,13);
		
		// Items 0 to 2 fill the list at first, matching the object indices set below.
		item1Button.setPrice(application.getItemPrice(0));
		item2Button.setPrice(application.getItemPrice(1));
		item3Button.setPrice(application.getItemPrice(2));
		// At most one of the first three items is marked free; any other value marks none.
		switch(application.getItemFree()){
		
		case 0:
			item1Button.setFree();
			break;
		case 1:
			item2Button.setFree();
			break;
		case 2:
			item3Button.setFree();
			break;	
		}
		
		// The stored object index is what the move methods and the buy handler read back.
		item1Button.setObject(0);
		item2Button.setObject(1);
		item3Button.setObject(2);
		
		
		// Each village is placed from map_1's position plus its relative position scaled by the
		// first section's size. When drawing, drawVillages passes the position of that world's own
		// section.
		for(int i=0;i<application.getNumStages();i++)
			villages[i] = new SpriteVillage(this,bmpVillage,(int)(map_1.getX()+(bmpMap1.getWidth()*application.gameStage[i].getRelativePosX())),(int)(map_1.getY()+(bmpMap1.getHeight()*application.gameStage[i].getRelativePosY())));
		
	}

	// Keeps only the bitmaps of the visible map section and the one after it loaded
	private void changeCurrentMap() {
		// A section becomes current when its top edge lies strictly inside the screen. While only
		// one top is inside, the currentMap test stops the same pair from being decoded again on
		// every frame. The twenty checks run in order, so when two tops are inside during one
		// call, both pairs are decoded and the higher number is left current.
		if (map_1.getY()>0 && map_1.getY() < metrics.heightPixels && currentMap != 1){
			currentMap = 1;
            // Recycling first keeps no more than two decoded map images alive at a time.
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(0));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(1));
            // Only the bitmap changes. The new sprite keeps the old one's x and y, so the stack
            // does not jump on screen.
            map_1 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_1.getX(), map_1.getY());
            map_2 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_2.getX(), map_2.getY());

		}
		// Section 2's pair is images 1 and 2 on map_2 and map_3. Every later check follows the
		// same pattern, with section k using images k - 1 and k.
		if (map_2.getY()>0 && map_2.getY() < metrics.heightPixels && currentMap != 2){
			currentMap = 2;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(1));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(2));
            map_2 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_2.getX(), map_2.getY());
            map_3 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_3.getX(), map_3.getY());

		}
		if (map_3.getY()>0 && map_3.getY() < metrics.heightPixels && currentMap != 3){
			currentMap = 3;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(2));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(3));
            map_3 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_3.getX(), map_3.getY());
            map_4 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_4.getX(), map_4.getY());

		}
		if (map_4.getY()>0 && map_4.getY() < metrics.heightPixels && currentMap != 4){
			currentMap = 4;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(3));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(4));
            map_4 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_4.getX(), map_4.getY());
            map_5 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_5.getX(), map_5.getY());
		}
		if (map_5.getY()>0 && map_5.getY() < metrics.heightPixels && currentMap != 5){
			currentMap = 5;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(4));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(5));
            map_5 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_5.getX(), map_5.getY());
            map_6 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_6.getX(), map_6.getY());
		}
		if (map_6.getY()>0 && map_6.getY() < metrics.heightPixels && currentMap != 6){
			currentMap = 6;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(5));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(6));
            map_6 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_6.getX(), map_6.getY());
            map_7 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_7.getX(), map_7.getY());

		}
		if (map_7.getY()>0 && map_7.getY() < metrics.heightPixels && currentMap != 7){
			currentMap = 7;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(6));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(7));
            map_7 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_7.getX(), map_7.getY());
            map_8 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_8.getX(), map_8.getY());
		}
		if (map_8.getY()>0 && map_8.getY() < metrics.heightPixels && currentMap != 8){
			currentMap = 8;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(7));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(8));
            map_8 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_8.getX(), map_8.getY());
            map_9 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_9.getX(), map_9.getY());
		}
		if (map_9.getY()>0 && map_9.getY() < metrics.heightPixels && currentMap != 9){
			currentMap = 9;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(8));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(9));
            map_9 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_9.getX(), map_9.getY());
            map_10 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_10.getX(), map_10.getY());
		}
		if (map_10.getY()>0 && map_10.getY() < metrics.heightPixels && currentMap != 10){
			currentMap = 10;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(9));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(10));
            map_10 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_10.getX(), map_10.getY());
            map_11 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_11.getX(), map_11.getY());		}
		if (map_11.getY()>0 && map_11.getY() < metrics.heightPixels && currentMap != 11){
			currentMap = 11;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(10));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(11));
            map_11 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_11.getX(), map_11.getY());
            map_12 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_12.getX(), map_12.getY());
		}
		if (map_12.getY()>0 && map_12.getY() < metrics.heightPixels && currentMap != 12){
			currentMap = 12;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(11));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(12));
            map_12 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_12.getX(), map_12.getY());
            map_13 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_13.getX(), map_13.getY());
		}
		if (map_13.getY()>0 && map_13.getY() < metrics.heightPixels && currentMap != 13){
			currentMap = 13;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(12));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(13));
            map_13 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_13.getX(), map_13.getY());
            map_14 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_14.getX(), map_14.getY());
		}
		if (map_14.getY()>0 && map_14.getY() < metrics.heightPixels && currentMap != 14){
			currentMap = 14;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(13));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(14));
            map_14 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_14.getX(), map_14.getY());
            map_15 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_15.getX(), map_15.getY());
		}
		if (map_15.getY()>0 && map_15.getY() < metrics.heightPixels && currentMap != 15){
			currentMap = 15;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(14));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(15));
            map_15 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_15.getX(), map_15.getY());
            map_16 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_16.getX(), map_16.getY());
		}
		if (map_16.getY()>0 && map_16.getY() < metrics.heightPixels && currentMap != 16){
			currentMap = 16;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(15));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(16));
            map_16 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_16.getX(), map_16.getY());
            map_17 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_17.getX(), map_17.getY());
		}
		if (map_17.getY()>0 && map_17.getY() < metrics.heightPixels && currentMap != 17){
			currentMap = 17;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(16));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(17));
            map_17 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_17.getX(), map_17.getY());
            map_18 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_18.getX(), map_18.getY());
		}
		if (map_18.getY()>0 && map_18.getY() < metrics.heightPixels && currentMap != 18){
			currentMap = 18;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(17));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(18));
            map_18 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_18.getX(), map_18.getY());
            map_19 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_19.getX(), map_19.getY());
		}
		if (map_19.getY()>0 && map_19.getY() < metrics.heightPixels && currentMap != 19){
			currentMap = 19;
            bmpMap1.recycle();
            bmpMap2.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(18));
            bmpMap2 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(19));
           map_19 = new SpriteEuropeMap(EuropeView.this,
					bmpMap1, map_19.getX(), map_19.getY());
            map_20 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_20.getX(), map_20.getY());
		}
		// No section follows map_20, so bmpMap2 is neither recycled nor decoded here. map_20 is
		// rebuilt on whatever bmpMap2 holds at this point.
		if (map_20.getY()>0 && map_20.getY() < metrics.heightPixels && currentMap != 20){
			currentMap = 20;
            bmpMap1.recycle();
            bmpMap1 = BitmapFactory.decodeResource(getResources(),
            		application.loadImages.getIdImage(19));
           map_20 = new SpriteEuropeMap(EuropeView.this,
					bmpMap2, map_20.getX(), map_20.getY());

		}
	}

	// Loads the two map bitmaps around the current stage; falls back to the previous pair if that map is scrolled above the top
	private void changeCurrentMapFirstTime(){
		// Stages come five to a section. Stage 12 gives 12 / 5 + 1 = 3, so the wanted pair is maps
		// 3 and 4 with images 2 and 3.
		currentMap = (getCurrentStage()/5) + 1;
		switch(currentMap) {
		case 1:
			// Both bitmaps are recycled before the branch, so each path decodes a fresh pair.
			bmpMap1.recycle();
			bmpMap2.recycle();
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(0));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
			map_1 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_1.getX(), map_1.getY());
			map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_2.getX(), map_2.getY());
			break;
		case 2:
			bmpMap1.recycle();
			bmpMap2.recycle();
			// When section 2's top is already above the screen, the pair shifts down to maps 1 and
			// 2 instead of 2 and 3, and currentMap becomes 1.
			if(map_2.getY() < 0) {
				currentMap = 1; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(0));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
				map_1 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_1.getX(), map_1.getY());
				map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_2.getX(), map_2.getY());
				break;
			}
			// Otherwise the pair is the one the stage asks for, maps 2 and 3 with images 1 and 2.
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
			map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_2.getX(), map_2.getY());
			map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_3.getX(), map_3.getY());
			break;
		case 3:
			bmpMap1.recycle();
			bmpMap2.recycle();
			// Same fallback one section higher, to maps 2 and 3. Each later case repeats it for
			// its own number.
			if(map_3.getY() < 0) {
				currentMap = 2; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(1));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
				map_2 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_2.getX(), map_2.getY());
				map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_3.getX(), map_3.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
			map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_3.getX(), map_3.getY());
			map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_4.getX(), map_4.getY());
			break;
		case 4:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_4.getY() < 0) {
				currentMap = 3; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(2));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
				map_3 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_3.getX(), map_3.getY());
				map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_4.getX(), map_4.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
			map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_4.getX(), map_4.getY());
			map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_5.getX(), map_5.getY());
			break;
		case 5:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_5.getY() < 0) {
				currentMap = 4; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(3));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
				map_4 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_4.getX(), map_4.getY());
				map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_5.getX(), map_5.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
			map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_5.getX(), map_5.getY());
			map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_6.getX(), map_6.getY());
			break;
		case 6:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_6.getY() < 0) {
				currentMap = 5; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(4));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
				map_5 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_5.getX(), map_5.getY());
				map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_6.getX(), map_6.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
			map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_6.getX(), map_6.getY());
			map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_7.getX(), map_7.getY());
			break;
		case 7:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_7.getY() < 0) {
				currentMap = 6; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(5));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
				map_6 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_6.getX(), map_6.getY());
				map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_7.getX(), map_7.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
			map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_7.getX(), map_7.getY());
			map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_8.getX(), map_8.getY());
			break;
		case 8:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_8.getY() < 0) {
				currentMap = 7; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(6));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
				map_7 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_7.getX(), map_7.getY());
				map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_8.getX(), map_8.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
			map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_8.getX(), map_8.getY());
			map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_9.getX(), map_9.getY());
			break;
		case 9:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_9.getY() < 0) {
				currentMap = 8; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(7));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
				map_8 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_8.getX(), map_8.getY());
				map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_9.getX(), map_9.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
			map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_9.getX(), map_9.getY());
			map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_10.getX(), map_10.getY());
			break;
		case 10:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_10.getY() < 0) {
				currentMap = 9; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(8));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
				map_9 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_9.getX(), map_9.getY());
				map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_10.getX(), map_10.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
			map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_10.getX(), map_10.getY());
			map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_11.getX(), map_11.getY());
			break;
		case 11:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_11.getY() < 0) {
				currentMap = 10; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(9));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
				map_10 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_10.getX(), map_10.getY());
				map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_11.getX(), map_11.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
			map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_11.getX(), map_11.getY());
			map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_12.getX(), map_12.getY());
			break;
		case 12:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_12.getY() < 0) {
				currentMap = 11; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(10));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
				map_11 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_11.getX(), map_11.getY());
				map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_12.getX(), map_12.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
			map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_12.getX(), map_12.getY());
			map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_13.getX(), map_13.getY());
			break;
		case 13:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_13.getY() < 0) {
				currentMap = 12; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(11));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
				map_12 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_12.getX(), map_12.getY());
				map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_13.getX(), map_13.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
			map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_13.getX(), map_13.getY());
			map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_14.getX(), map_14.getY());
			break;
		case 14:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_14.getY() < 0) {
				currentMap = 13; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(12));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
				map_13 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_13.getX(), map_13.getY());
				map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_14.getX(), map_14.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
			map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_14.getX(), map_14.getY());
			map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_15.getX(), map_15.getY());
			break;
		case 15:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_15.getY() < 0) {
				currentMap = 14; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(13));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
				map_14 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_14.getX(), map_14.getY());
				map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_15.getX(), map_15.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
			map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_15.getX(), map_15.getY());
			map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_16.getX(), map_16.getY());
			break;
		case 16:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_16.getY() < 0) {
				currentMap = 15; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(14));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
				map_15 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_15.getX(), map_15.getY());
				map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_16.getX(), map_16.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
			map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_16.getX(), map_16.getY());
			map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_17.getX(), map_17.getY());
			break;
		case 17:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_17.getY() < 0) {
				currentMap = 16; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(15));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
				map_16 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_16.getX(), map_16.getY());
				map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_17.getX(), map_17.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
			map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_17.getX(), map_17.getY());
			map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_18.getX(), map_18.getY());
			break;
		case 18:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_18.getY() < 0) {
				currentMap = 17; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(16));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
				map_17 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_17.getX(), map_17.getY());
				map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_18.getX(), map_18.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
			map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_18.getX(), map_18.getY());
			map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_19.getX(), map_19.getY());
			break;
		case 19:
			bmpMap1.recycle();
			bmpMap2.recycle();
			if(map_19.getY() < 0) {
				currentMap = 18; 
				bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(17));
				bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
				map_18 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_18.getX(), map_18.getY());
				map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_19.getX(), map_19.getY());
				break;
			}
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(19));
			map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_19.getX(), map_19.getY());
			map_20 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_20.getX(), map_20.getY());
			break;
		// Stages 95 to 99 give section 20, which has nothing above it. The pair is therefore
		// always maps 19 and 20, with currentMap set to 19.
		case 20:
			bmpMap1.recycle();
			bmpMap2.recycle();
			currentMap = 19; 
			bmpMap1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(18));
			bmpMap2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(19));
			map_19 = new SpriteEuropeMap(EuropeView.this, bmpMap1, map_19.getX(), map_19.getY());
			map_20 = new SpriteEuropeMap(EuropeView.this, bmpMap2, map_20.getX(), map_20.getY());
			break;
		}
	}

	/**
	 * Check whether every stage in game is over (state 4)
	 */
	private boolean gameIsOver() {
		// Walks from the last stage down and returns false at the first stage not in state 4. With
		// no stages the loop body never runs, and the result is true.
		for (int i = application.getNumStages() - 1; i >= 0; i--) {
			if (application.gameStage[i].getState() != 4) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Obtain index of the last stage currently in play (state 1), or 0 if none
	 */
	private int getCurrentStage() {
		// Starting value only; the loop below overwrites it.
		int currentStage = 0;
		// Scans downward, so the highest-numbered stage in state 1 wins. For example, with stages
		// 3 and 7 in state 1 it returns 7.
		for (currentStage = application.getNumStages() - 1; currentStage >= 0; currentStage--) {
			if (application.gameStage[currentStage].getState() == 1) {
				break;
			}
		}
		// If no stage is in state 1 the loop stops at -1, which is turned into 0 here.
		if (currentStage < 0) {
			currentStage = 0;
		}
		return currentStage;
	}

	/**
	 * Show image color in background
	 */
	private void drawBackGround(Canvas canvas, int opc){
		// Option 0 fills with the map-screen colour. Any other value fills with the colour the
		// panel, shop and bank screens paint over the whole screen. Drawing errors are ignored.
		if(opc==0){
			try{
				canvas.drawColor(Color.argb(255,95,110,65));
			}catch (Exception e) {

			}
		}else{
			try{
				canvas.drawColor(Color.argb(255,225,180,25));
			}catch (Exception e) {

			}
		}
	}

	/**
	 * Update Panel
	 */
	private void updatePanel(int index) {

		// Swaps the menu image for a step, and for steps 0 to 2 the two arrow images as well, then
		// sets the state that shows them. Steps 11 to 16 lead to states 31 to 36, steps 17 to 27
		// all lead to 34, and 900 to 903 lead to the next 90x state. The slide sound plays first
		// for every step, known or not.
		this.playEffect(2);
		// Stage panel without a session: connect arrow from image 30.
		if (index == 0) {
			bmpConnect.recycle();
			bmpConnect = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(30));
			// New arrow sprites replace the old ones; the next state 3 frame gives them their
			// positions.
			connectButton = new SpriteArrow(bmpConnect, 0.0F);
			bmpPlay2.recycle();
			bmpPlay2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(31));
			play2Button = new SpriteArrow(bmpPlay2, 0.0F);
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(23));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			// Steps 0 and 1 align the menu with the right screen edge; step 2 leaves the menu
			// where SpriteMenu placed it.
			menu.setX(metrics.widthPixels - menu.getWidth());
			currentState = 3;
		}

		// Same panel with an open session; only the connect image differs, 49.
		if (index == 1) {
			bmpConnect.recycle();
			bmpConnect = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(49));
			connectButton = new SpriteArrow(bmpConnect, 0.0F);
			bmpPlay2.recycle();
			bmpPlay2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(31));
			play2Button = new SpriteArrow(bmpPlay2, 0.0F);
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(23));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			menu.setX(metrics.widthPixels - menu.getWidth());
			currentState = 3;
		}

		// Panel for a stage refused by the gate check, with its own connect, play and menu images:
		// 38, 123 and 140.
		if (index == 2) {
			bmpConnect.recycle();
			bmpConnect = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(38));
			connectButton = new SpriteArrow(bmpConnect, 0.0F);
			bmpPlay2.recycle();
			bmpPlay2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(123));
			play2Button = new SpriteArrow(bmpPlay2, 0.0F);
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(140));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 3;
		}


		// Stage 0's chain. Each tap in states 31, 32 and 33 calls the next step, so steps 11 to 14
		// show images 70 to 73 and end in state 34, whose tap starts the game.
		if (index==11) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(70));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 31;
		}
		if (index==12) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(71));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 32;
		}
		if (index==13) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(72));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 33;
		}
		if (index==14) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(73));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		// Step 15, used for stage 5, leads to state 35. The next taps go to steps 16 and 17,
		// ending in state 34.
		if (index==15) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(74));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 35;
		}
		if (index==16) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(75));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 36;
		}
		// Steps 17 to 27 are single panels that each end in state 34, so the next tap starts the
		// game. Images run from 76 to 85, except step 26, which uses image 69.
		if (index==17) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(76));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==18) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(77));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==19) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(78));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}

		if (index==20) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(79));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==21) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(80));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==22) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(81));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==23) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(82));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==24) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(83));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==25) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(84));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==26) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(69));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}
		if (index==27) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(85));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 34;
		}

		// End-of-game panels. Each tap in states 900 to 903 moves one step, with images 142 to
		// 145, and the chain ends in state 904.
		if (index==900) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(142));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 901;
		}

		if (index==901) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(143));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 902;
		}

		if (index==902) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(144));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 903;
		}

		if (index==903) {
			bmpMenu.recycle();
			bmpMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(145));
			menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
			currentState = 904;
		}
	}

	/**
	 * Opens HomeActivity with type 0 and the last opened stage; isConectado tells it whether a
	 * Facebook session is already open.
	 */
	private void loadFBManager() {
		Session openSession = Session.getActiveSession();
		if (openSession != null && openSession.isOpened()) {
			this.gotonextpage(null, HomeActivity.class, 0, this.stage, true);
		} else {
			this.gotonextpage(null, HomeActivity.class, 0, this.stage, false);
		}
	}

	/**
	 * Draws twenty fixed blocks of getNumStagesPerWorld villages, block k against section k + 1's
	 * position. The first block uses bmpMap1's size, the second bmpMap2's and all others
	 * bmpMap1's, whichever images those hold now. A village with a non-empty profile name also
	 * gets the shared sign with the name on it.
	 */
	@SuppressLint("WrongCall")
	private void drawVillages(Canvas c){
        
		// Index of the first village in the current block; it grows by getNumStagesPerWorld after
		// each block.
		int numWorld = 0;
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// The village draw sits outside the try, so a failure there ends the whole call; only
			// errors in drawing the sign and name are ignored.
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_1.getX(), map_1.getY(), application.gameStage[i].getState());
			try
			{
				// An empty name draws no sign, and a null name throws into the catch. The last
				// village of a block has its sign one full sign width to its left and a quarter
				// sign height up. Other villages have it a quarter width left at the village's own
				// height. The text size is 40 percent of the sign width, so a 120-pixel sign gives
				// 48.
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					// Bounds from the name just measured. The name is centred on the sign, with
					// its baseline 55 percent down the sign plus the text height.
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// Moves to the next world's block of villages.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// The second block takes bmpMap2's size with map_2's position; every later block takes
			// bmpMap1's size with its own section's position.
			villages[i].onDraw(c, bmpMap2.getWidth(), bmpMap2.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_2.getX(), map_2.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// Third block, against map_3, covering villages 2n to 3n - 1 for n villages per world.
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_3.getX(), map_3.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_4.getX(), map_4.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_5.getX(), map_5.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_6.getX(), map_6.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_7.getX(), map_7.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_8.getX(), map_8.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_9.getX(), map_9.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_10.getX(), map_10.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_11.getX(), map_11.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_12.getX(), map_12.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_13.getX(), map_13.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_14.getX(), map_14.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_15.getX(), map_15.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_16.getX(), map_16.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_17.getX(), map_17.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_18.getX(), map_18.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_19.getX(), map_19.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// Last block, against map_20; it ends at index 20 * getNumStagesPerWorld() - 1.
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_20.getX(), map_20.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
        
	}
	
    
    
		//Preparativos para la compra de un item a través de Google Play
		private void getPricesGooglePlay(String SKU){
            
			//Desplaza la imagen del título del juego fuera de la pantalla
			title.setY(velocidad * -20 * 6);
            
			//Desplaza la imagen del panel hacia la izquierda fuera de la pantalla
			panelMenu.setX(velocidad * -20 * 6);
            
			// The id is stored on application before startPurchase runs, so the activity can read
			// which bank entry was chosen. The cast requires the view's context to be an
			// EuropeActivity.
			application.setSKU(SKU);
			//Obtiene una referencia a la actividad para
			//llamar al método asociado para hacer la compra del item deseado
			EuropeActivity activity = (EuropeActivity)getContext();
            
			//Pone en marcha el proceso de compra del producto
			activity.startPurchase();
		}
    
		/**
		 * Runs at the start of every onDraw, so the map pair follows scrolling in any state;
		 * decoding a new pair happens inside that frame.
		 */
		private void checkState() 
		{ 
			//Comprueba si ha habido cambio de mapa
			changeCurrentMap();
		}

	/**
	 * Draw panels, sprites, etc
	 */
    @SuppressLint("WrongCall")
	@Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);

    	// The state blocks below are separate ifs in the order 0, 2, 3, 31-36, 13, 1, 11, 4, 5. A
    	// state set by one block is drawn by any later block in the same frame. So state 0 turning
    	// into 1 is drawn as 1 at once, while 13 turning into 2 waits for the next frame.
    	checkState();
    	// States 900 and above use the panel colour; all other states use the map colour.
    	if (currentState>=900) drawBackGround(canvas,1)	;
    	else drawBackGround(canvas,0);
	    // The end-of-game panels sit 10 percent of the screen height down.
	    if (currentState>=900 && currentState<=905) menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
	    
	    
	    
		// Black screen while contObscure falls from 20 to 10, which takes ten frames. State 1 then
		// starts with the counter back at 20.
		if (currentState==0) {
			contObscure--;
			try {
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			
			if (contObscure<=10) {
				currentState = 1;
				contObscure = OBSCURE;
			}
		}
		// Draws all twenty sections. map_1 gets mode 1, map_20 mode 2 and the rest 0. Each later
		// section also receives the bounds of the section before it and the panel width, together
		// with the touch fields.
		if (currentState==2) {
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
	    	
	    	// Villages are drawn after the maps, so they paint over them.
	    	drawVillages(canvas);
	    	
			// Pins the panel every frame, undoing the off-screen offset set by
			// getPricesGooglePlay.
			panelMenu.setX(0);
			panelMenu.setY(0);
	    	panelMenu.onDraw(canvas, 0,0);
	    	// The menu buttons are centred on the panel: history 20 pixels from the top, ranking 5
	    	// pixels under it, shop 20 pixels above the bottom edge.
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));
	    	// The title is placed again each frame with the same formula as in createSprites.
	    	title.setX((metrics.widthPixels-panelMenu.getWidth())/2+panelMenu.getWidth()-bmpTitle.getWidth()/2/2);
	    	title.setY(0);
	    	
	    	// While parpadeo is positive, the title's second frame shows and the count drops by
	    	// one per frame.
	    	if (parpadeo>0) {
	    		title.onDraw(canvas, 1,0);
	    		parpadeo--;
	    	} else {
	    		if (parpadeo<0) parpadeo = 0;
	    		title.onDraw(canvas, 0,0);
	    	}
	    	if ((System.currentTimeMillis() - lastFlicker) > TIME_FLICKER) {
				lastFlicker = System.currentTimeMillis();
				rnd = new Random();
				int random = rnd.nextInt(11) + 0;
				// Of the values 0 to 10, only 5 starts a five-frame flicker.
				if (random==5) {
					parpadeo=5;
				}
			}
			
			// Frame row 0 means on and row 1 off, for music here and for effects below.
			if (application.getMusic()) musicButton.onDraw(canvas, 0,0);
			else musicButton.onDraw(canvas, 0,1);
			
			if (application.getEffects()) muteButton.onDraw(canvas, 0,0);
			else muteButton.onDraw(canvas, 0,1);
			
			// The session is checked every frame, so the corner button switches as soon as the
			// session opens or closes.
			Session session =  Session.getActiveSession();
			if (session != null && session.isOpened()) {
				hocicarioFreeButton.onDraw(canvas, 0,0);
			} else {
				fbButton.onDraw(canvas, 0,0);
			}
	    	
		}
		// Stage panel: a full-screen fill, the menu, the two arrows and the ranking window.
		if (currentState==3) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			// The panel menu sits 10 percent of the screen height down.
			menu.onDraw(canvas, (int)(metrics.heightPixels*0.1));
			// Both arrows are centred on the menu, connect at its top edge and play at its bottom
			// edge.
			connectButton.setPosition((int)(menu.getX()+menu.getWidth()*0.5-connectButton.getWidth()/2.0), menu.getY());
			play2Button.setPosition((int)(menu.getX()+menu.getWidth()*0.5-play2Button.getWidth()/2.0), menu.getY()+menu.getHeight()-play2Button.getHeight());
			
			// Without access the connect arrow is moved to -1000, -1000 and not drawn, so the tap
			// handler's hit test misses it.
			if (!accesoPermitido) {
				connectButton.setPosition(-1000, -1000);
			} else connectButton.onDraw(canvas);
			play2Button.onDraw(canvas);
			// The record panel is placed at x 10 and the menu's top on each frame.
			recordPanel.setPosition(10, menu.getY());
			recordPanel.onDraw(canvas);
			
			firstRankingRow=0;
			try {
				// the list ends at the first empty score
				for (int i=firstRankingRow;i<firstRankingRow+4 && application.getScoreListScore(i)!=0;i++) {
					// Each row sits 1.8 marker heights below the one before it; for example, the
					// third row starts 3.6 heights under the first.
					record.setPosition((int)(recordPanel.getX()+recordPanel.getWidth()*0.12), (int)(recordPanel.getY()+recordPanel.getHeight()*0.18)+(int)((double)(i-firstRankingRow)*(record.getHeight())*1.8));
					record.onDraw(canvas);
					// Names use 60 percent of the marker height, scores 80 percent and rank
					// numbers 50 percent.
					paint.setTextSize((int)(record.getHeight()*0.6));
					paint.setTypeface(Typeface.create("Forte", Typeface.BOLD));
					// The row whose name matches getCurrentUserRanking is drawn in one colour, and
					// all other names in another.
					if (application.getNameListScore(i).equalsIgnoreCase(application.getCurrentUserRanking()))
						paint.setColor(Color.argb(255, 0, 118, 0));
					else paint.setColor(Color.argb(255, 255, 0, 105));
					// The name starts just right of the marker, at 75 percent of its height.
					canvas.drawText(application.getNameListScore(i), (int)(record.getX()+record.getWidth()*1.05), (int)(record.getY()+record.getHeight()*0.75), paint);
					paint.setTypeface(Typeface.create("Forte", Typeface.SANS_SERIF.getStyle()));
					paint.setTextSize((int)(record.getHeight()*0.8));
					paint.setColor(Color.argb(255, 0, 0, 0));
					// Each score is drawn twice: first one pixel right and down in black, then in
					// place in another colour, giving a shadow.
					canvas.drawText(Integer.toString(application.getScoreListScore(i)), (int)(record.getX()+record.getWidth()*2.0)+1, (int)(record.getY()+record.getHeight()*1.5+1.0), paint);
					paint.setColor(Color.argb(255, 0, 88, 250));
					canvas.drawText(Integer.toString(application.getScoreListScore(i)), (int)(record.getX()+record.getWidth()*2.0), (int)(record.getY()+record.getHeight()*1.5), paint);
					paint.setTypeface(Typeface.create("Forte", Typeface.SANS_SERIF.getStyle()));
					paint.setTextSize((int)(record.getHeight()*0.5));
    				// The rank number, i + 1, is centred on the marker using its measured bounds.
    				paint.getTextBounds(Integer.toString(i+1), 0, Integer.toString(i+1).length(), bounds);
    				int width  = bounds.width();
    				int height  = bounds.height(); 
					paint.setColor(Color.argb(255, 0, 0, 0));
					canvas.drawText(Integer.toString(i+1), (int)(record.getX()+record.getWidth()/2.0)-width/2, (int)(record.getY()+record.getHeight()/2.0)+height/2, paint);
				}
			} catch (Exception e) {}
			
		}
		// Tutorial panel steps draw their menu 15 percent down, lower than the end-of-game panels.
		if (currentState >=31 && currentState<=36) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			menu.onDraw(canvas, (int)(metrics.heightPixels*0.15));
		}
		// Fade-in of the map: two sections, then the panel and title over a black overlay.
		if (currentState==13) {
			contObscure--;
			map_1.onDraw(canvas, touched_x, touched_y, touched_mov, 1, 0, 0, 0, 0,panelMenu.getWidth());
	    	map_2.onDraw(canvas, touched_x, touched_y, touched_mov, 2, map_1.getX(), map_1.getY(), map_1.getWidth(), map_1.getHeight(),panelMenu.getWidth());
	    	try {
	    		// Overlay alpha is 255 - 255 * (20 - contObscure) / 20, which gives 243 at 19, 128
	    		// at 10 and 0 at 0.
	    		myPaint.setColor(Color.argb(255-(255*(OBSCURE-contObscure))/OBSCURE, 0, 0, 0));
	    		canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
	    	} catch (Exception e) {}
	    	
	    	
			// The panel, its buttons and the title are drawn over the overlay, so they stay fully
			// visible while the map fades in.
			panelMenu.onDraw(canvas, 0,0);
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));
	    	
	    	
	    	title.onDraw(canvas, 0,0);
	    	// After twenty frames the counter reaches 0 and the next frame draws the map state.
	    	if (contObscure<=0) {
	    		currentState = 2;
	    	}
		}
		
		// Slides the panel in. contObscure counts twenty frames while x grows 15 per frame from
		// -300 to 0. The frame that ends this state also runs the state 11 block below.
		if (currentState==1) {
			//we will move menu
			contObscure--;
			try {
				myPaint.setColor(Color.argb(255, 0, 0, 0));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			
			
			// 15 pixels per frame, the same step the title uses in state 11.
			panelMenu.incrementX(velocidad);
			panelMenu.onDraw(canvas, 0,0);
	    	historyButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpHistory.getWidth()/2.0), 20);
	    	rankingButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpRanking.getWidth()/2.0), historyButton.getY()+historyButton.getHeight()+5);
	    	shopButton.onDraw(canvas, (int)(panelMenu.getX()+panelMenu.getWidth()/2.0-bmpShop.getWidth()/2.0),(int) (metrics.heightPixels-bmpShop.getHeight()-20));

			if (contObscure<=0) {
				currentState = 11;
				contObscure = OBSCURE;
			}
		}
		// Slides the title down 15 per frame from -300 to 0 over twenty frames, with the panel
		// already in place, then hands over to the fade of state 13.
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
				contObscure = OBSCURE;
			}
		}
		
		// Shop: fill, close, header, list, free labels, coin counter, bank hint, inventory, and
		// the icons for whichever selection is open.
		if (currentState==4) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			// Close sits in the bottom-right corner.
			close.onDraw(canvas, metrics.widthPixels-close.getWidth(), metrics.heightPixels-close.getHeight());
			titleShop.onDraw(canvas, 0, 0);
			// The layout depends on how many objects are unlocked. None shows a two-line message
			// in Spanish or English, one to three show that many slots, and more than three show
			// three slots plus the arrows.
			switch(application.getObjDesbloqueados()) {
			case 0:
				//NO HAY NINGUN OBJETO
				try {
					// The text is 10 percent of the screen height, centred, and shifted left by
					// half of object1's width.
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
				// item2's y is read from item1 after item1 was drawn this frame, which fixes its
				// position.
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item1Button.getY()+item2Button.getHeight());
				break;
			case 3:
				//3 OBJETOS LOS BOTONES JUNTOS EN MEDIO
				item1Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), (int)(titleShop.getY()+titleShop.getHeight()*0.5));
				item2Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item1Button.getY()+item2Button.getHeight());
				item3Button.onDraw(canvas, (int)(metrics.widthPixels/2.0-item1Button.getWidth()/2.0-inventory1Button.getWidth()/4.0), item2Button.getY()+item3Button.getHeight());
				break;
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
				// A free item gets GRATIS across its middle: a box the size of the text bounds,
				// then the text in a second colour over it.
				if (item1Button.isFree()) {
					paint.setTextSize((float)(metrics.heightPixels*0.1));
    				paint.setColor(Color.argb(255, 200, 200, 200));
    				paint.getTextBounds("GRATIS", 0, "GRATIS".length(), bounds);
					int width  = bounds.width();
    				int height  = bounds.height(); 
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
			// The coin counter hugs the top-right corner; the bank icon sits 10 pixels from the
			// bottom-left corner.
			bankButton.onDraw(canvas, metrics.widthPixels-bankButton.width, 0);
			bank.onDraw(canvas, 10, metrics.heightPixels-bank.getHeight()-10);
			// The hint arrow blinks. It is drawn only while getParpadeoArrow is above 10, and
			// getArrowToBank drops only on frames where it is drawn. Both counters live on
			// application, so they persist across screen switches.
			if (application.getArrowToBank()>0) {
				if (application.getParpadeoArrow() > 10) {
					arrowToBank.onDraw(canvas, bank.getX()+bank.getWidth()/2-arrowToBank.getWidth()/2,bank.getY()-arrowToBank.getHeight());
					application.decrementArrowToBank();
				}
				application.decrementParpadeoArrow();
			}
			// The coin total is drawn twice, one pixel apart, for a two-colour outline. It is
			// centred at 47.62 percent across and 45.61 percent down the counter.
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
			} catch (Exception e) {}
			// Inventory slots hang below the counter, starting a quarter of the counter's height
			// under it. Each slot is 90 percent of a slot height below the previous, so they
			// overlap slightly.
			inventory1Button.onDraw(canvas, metrics.widthPixels - inventory1Button.getWidth(), bankButton.getY() + bankButton.getHeight() + bankButton.getHeight()/4);
			inventory2Button.onDraw(canvas, metrics.widthPixels - inventory2Button.getWidth(), (int)(inventory1Button.getY() + inventory1Button.getHeight()*0.9));
			inventory3Button.onDraw(canvas, metrics.widthPixels - inventory3Button.getWidth(), (int)(inventory2Button.getY() + inventory2Button.getHeight()*0.9));
			
			// An object index n maps to a sheet cell: column n of row 0 when n is below
			// getObjectsCols, else column n - getObjectsCols of row 1. For example, with 13
			// columns object 15 is column 2 of row 1.
			int numColObj,numFilaObj;
			// A slot holding a negative value is empty and draws nothing.
			if (application.getObject(0) >= 0) {
				numColObj=application.getObject(0);
				numFilaObj=0;
				if (numColObj>=application.getObjectsCols()) {
					numColObj=numColObj-application.getObjectsCols();
					numFilaObj=1;
				}
				// Recentred on the slot every frame, since the slot's position comes from its own
				// draw just above.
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
			
			
			// Buy appears left of the chosen slot's centre and cancel right of it, both starting
			// halfway down the slot.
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
			// Remove and cancel stack to the left of the chosen inventory slot, remove above its
			// middle and cancel below it.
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
		
		// Bank: the same list layout driven by getNumComprasCoins, with no inventory and with each
		// entry's price printed on it.
		if (currentState==5) {
			try {
				myPaint.setColor(Color.argb(255, 225, 180, 25));
				canvas.drawRect(0, 0, metrics.widthPixels, metrics.heightPixels, myPaint);
			} catch (Exception e) {}
			close.onDraw(canvas, metrics.widthPixels-close.getWidth(), metrics.heightPixels-close.getHeight());
			titleShop.onDraw(canvas, 0, 0);
			// With no entries the bank shows the fixed Spanish message only.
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
				// In the bank the list is centred without the inventory offset used in the shop.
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
			// In the bank the bottom-left icon is the way back to the shop.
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
			// Coin total on the counter, drawn the same way as in the shop.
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
			
				// Each entry's price is centred at 73.46 percent across and 48.61 percent down its
				// button, drawn twice as shadow and face.
				paint.setColor(Color.argb(255, 0, 0, 0));
				paint.getTextBounds(item1Button.getCoinPrice(), 0, item1Button.getCoinPrice().length(), bounds);
				paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
				width  = bounds.width();
				height  = bounds.height(); 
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

	/**
	 * Moves the shop list one item forward. The new triple is first + 1, first + 2, first + 3,
	 * each wrapped by subtracting getObjDesbloqueados once. With 5 unlocked and item1 showing 3,
	 * it becomes 4, 0, 1. The tap handler calls it only when more than three are unlocked and no
	 * buy is pending.
	 */
	private void moveListUp(){
		
		// The old bitmaps are recycled first; the switches below decode replacements for indices 0
		// to 19.
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		// aux is the new middle slot, two past the current first slot.
		int aux = item1Button.getObject() + 2;
		int auxAnt = aux - 1;
		int auxPost = aux + 1;
		// wrap the indices around the number of unlocked objects
		if(aux >= application.getObjDesbloqueados())
			aux -= application.getObjDesbloqueados();
		if(auxAnt >= application.getObjDesbloqueados())
			auxAnt -= application.getObjDesbloqueados();
		if(auxPost >= application.getObjDesbloqueados())
			auxPost -= application.getObjDesbloqueados();

		// Objects 0 to 2 use images 33 to 35, and objects 3 to 19 use images 50 to 66.
		switch (aux) {
		case 0:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(33));
			break;
		case 1:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(34));
			break;
		case 2:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(35));
			break;
		case 3:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(50));
			break;
		case 4:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(51));
			break;
		case 5:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(52));
			break;
		case 6:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(53));
			break;
		case 7:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(54));
			break;
		case 8:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(55));
			break;
		case 9:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(56));
			break;
		case 10:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(57));
			break;
		case 11:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(58));
			break;
		case 12:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(59));
			break;
		case 13:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(60));
			break;
		case 14:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(61));
			break;
		case 15:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(62));
			break;
		case 16:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(63));
			break;
		case 17:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(64));
			break;
		case 18:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(65));
			break;
		case 19:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(66));
			break;
		}
		
		switch (auxAnt) {
		case 0:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(33));
			break;
		case 1:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(34));
			break;
		case 2:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(35));
			break;
		case 3:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(50));
			break;
		case 4:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(51));
			break;
		case 5:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(52));
			break;
		case 6:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(53));
			break;
		case 7:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(54));
			break;
		case 8:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(55));
			break;
		case 9:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(56));
			break;
		case 10:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(57));
			break;
		case 11:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(58));
			break;
		case 12:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(59));
			break;
		case 13:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(60));
			break;
		case 14:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(61));
			break;
		case 15:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(62));
			break;
		case 16:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(63));
			break;
		case 17:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(64));
			break;
		case 18:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(65));
			break;
		case 19:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(66));
			break;
		}
	
		switch (auxPost) {
		case 0:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(33));
			break;
		case 1:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(34));
			break;
		case 2:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(35));
			break;
		case 3:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(50));
			break;
		case 4:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(51));
			break;
		case 5:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(52));
			break;
		case 6:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(53));
			break;
		case 7:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(54));
			break;
		case 8:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(55));
			break;
		case 9:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(56));
			break;
		case 10:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(57));
			break;
		case 11:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(58));
			break;
		case 12:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(59));
			break;
		case 13:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(60));
			break;
		case 14:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(61));
			break;
		case 15:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(62));
			break;
		case 16:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(63));
			break;
		case 17:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(64));
			break;
		case 18:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(65));
			break;
		case 19:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(66));
			break;
		}
		
		// New buttons replace the old ones, so their positions come from the next frame's draw.
		item1Button = new SpriteButton(bmpItem1);
		item2Button = new SpriteButton(bmpItem2);
		item3Button = new SpriteButton(bmpItem3);
		
		// Price, free mark and object index follow the item, not the slot, so each travels with
		// its item as the list moves.
		item1Button.setPrice(application.getItemPrice(auxAnt));
		item2Button.setPrice(application.getItemPrice(aux));
		item3Button.setPrice(application.getItemPrice(auxPost));
		
		if(application.getItemFree() == auxAnt)
			item1Button.setFree();
		if(application.getItemFree() == aux)
			item2Button.setFree();
		if(application.getItemFree() == auxPost)
			item3Button.setFree();

		//Push the number of the object
		item1Button.setObject(auxAnt);
		// The object indices stored here are the anchor the next move reads from item1Button.
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	
	}
	
	/**
	 * Moves the shop list one item back: the current first becomes the middle. The triple is first
	 * - 1, first, first + 1, wrapping below 0 to the last unlocked item and past the end to 0.
	 * With 5 unlocked and item1 showing 0, it becomes 4, 0, 1.
	 */
	private void moveListDown(){
		
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		int aux = item1Button.getObject();
		int auxAnt = aux - 1;
		if(auxAnt<0)
			auxAnt = application.getObjDesbloqueados() - 1;
		int auxPost = aux + 1;
		if(auxPost>=application.getObjDesbloqueados())
			auxPost = 0;
		
		// Same object-to-image table as moveListUp.
		switch (aux) {
		case 0:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(33));
			break;
		case 1:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(34));
			break;
		case 2:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(35));
			break;
		case 3:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(50));
			break;
		case 4:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(51));
			break;
		case 5:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(52));
			break;
		case 6:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(53));
			break;
		case 7:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(54));
			break;
		case 8:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(55));
			break;
		case 9:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(56));
			break;
		case 10:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(57));
			break;
		case 11:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(58));
			break;
		case 12:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(59));
			break;
		case 13:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(60));
			break;
		case 14:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(61));
			break;
		case 15:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(62));
			break;
		case 16:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(63));
			break;
		case 17:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(64));
			break;
		case 18:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(65));
			break;
		case 19:
			bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(66));
			break;
		}

		switch (auxAnt) {
		case 0:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(33));
			break;
		case 1:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(34));
			break;
		case 2:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(35));
			break;
		case 3:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(50));
			break;
		case 4:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(51));
			break;
		case 5:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(52));
			break;
		case 6:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(53));
			break;
		case 7:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(54));
			break;
		case 8:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(55));
			break;
		case 9:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(56));
			break;
		case 10:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(57));
			break;
		case 11:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(58));
			break;
		case 12:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(59));
			break;
		case 13:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(60));
			break;
		case 14:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(61));
			break;
		case 15:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(62));
			break;
		case 16:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(63));
			break;
		case 17:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(64));
			break;
		case 18:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(65));
			break;
		case 19:
			bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(66));
			break;
		}

		switch (auxPost) {
		case 0:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(33));
			break;
		case 1:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(34));
			break;
		case 2:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(35));
			break;
		case 3:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(50));
			break;
		case 4:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(51));
			break;
		case 5:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(52));
			break;
		case 6:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(53));
			break;
		case 7:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(54));
			break;
		case 8:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(55));
			break;
		case 9:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(56));
			break;
		case 10:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(57));
			break;
		case 11:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(58));
			break;
		case 12:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(59));
			break;
		case 13:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(60));
			break;
		case 14:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(61));
			break;
		case 15:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(62));
			break;
		case 16:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(63));
			break;
		case 17:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(64));
			break;
		case 18:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(65));
			break;
		case 19:
			bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(66));
			break;
		}
		
		item1Button = new SpriteButton(bmpItem1);
		item2Button = new SpriteButton(bmpItem2);
		item3Button = new SpriteButton(bmpItem3);
		
		item1Button.setPrice(application.getItemPrice(auxAnt));
		item2Button.setPrice(application.getItemPrice(aux));
		item3Button.setPrice(application.getItemPrice(auxPost));
		
		if(application.getItemFree() == auxAnt)
			item1Button.setFree();
		if(application.getItemFree() == aux)
			item2Button.setFree();
		if(application.getItemFree() == auxPost)
			item3Button.setFree();
		
		item1Button.setObject(auxAnt);
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	
	}

	/**
	 * Bank version of moveListUp. It wraps by getNumComprasCoins, uses images 86 to 91 for entries
	 * 0 to 5, and sets coin prices instead of item prices. With 6 entries and item1 on 4, the
	 * triple becomes 5, 0, 1.
	 */
	private void moveListUpBank(){
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		
		// Middle of the new triple, two past the current first entry; each value is wrapped once
		// below.
		int aux = item1Button.getObject()+2;
		int auxAnt = aux - 1;
		int auxPost = aux + 1;
		
		if(aux >= application.getNumComprasCoins())
			aux = aux - application.getNumComprasCoins();
		
		if(auxAnt >= application.getNumComprasCoins())
			auxAnt = auxAnt - application.getNumComprasCoins();
		
		if(auxPost >= application.getNumComprasCoins())
			auxPost = auxPost - application.getNumComprasCoins();
		
		switch(aux){
			case 0: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(86)); break;
			case 1: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(87)); break;
			case 2: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(88)); break;
			case 3: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(89)); break;
			case 4: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(90)); break;
			case 5: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(91)); break;
		}
		
		switch(auxAnt){
			case 0: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(86)); break;
			case 1: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(87)); break;
			case 2: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(88)); break;
			case 3: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(89)); break;
			case 4: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(90)); break;
			case 5: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(91)); break;
		}
		
		switch(auxPost){
			case 0: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(86)); break;
			case 1: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(87)); break;
			case 2: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(88)); break;
			case 3: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(89)); break;
			case 4: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(90)); break;
			case 5: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(91)); break;
		}
		
		item1Button = new SpriteButton(bmpItem1);
		item2Button = new SpriteButton(bmpItem2);
		item3Button = new SpriteButton(bmpItem3);
		
		item1Button.setCoinPrice(application.getCoinPrice(auxAnt));
		item2Button.setCoinPrice(application.getCoinPrice(aux));
		item3Button.setCoinPrice(application.getCoinPrice(auxPost));
		item1Button.setObject(auxAnt);
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	}
	
	/**
	 * Bank version of moveListDown; with 6 entries and item1 on 0, the triple becomes 5, 0, 1.
	 */
	private void moveListDownBank(){
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		
		int aux = item1Button.getObject();
		int auxAnt = aux - 1;
		
		// Wraps below 0 to the last bank entry.
		if(auxAnt < 0) auxAnt = application.getNumComprasCoins()-1;
		
		int auxPost = aux + 1;
		if(auxPost >= application.getNumComprasCoins()) auxPost = 0;
		
		switch(aux){
			case 0: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(86)); break;
			case 1: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(87)); break;
			case 2: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(88)); break;
			case 3: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(89)); break;
			case 4: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(90)); break;
			case 5: bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(91)); break;
		}
		
		switch(auxAnt){
			case 0: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(86)); break;
			case 1: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(87)); break;
			case 2: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(88)); break;
			case 3: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(89)); break;
			case 4: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(90)); break;
			case 5: bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(91)); break;
		}
		
		switch(auxPost){
			case 0: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(86)); break;
			case 1: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(87)); break;
			case 2: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(88)); break;
			case 3: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(89)); break;
			case 4: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(90)); break;
			case 5: bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages.getIdImage(91)); break;
		}
		
		item1Button = new SpriteButton(bmpItem1);
		item2Button = new SpriteButton(bmpItem2);
		item3Button = new SpriteButton(bmpItem3);
		
		item1Button.setCoinPrice(application.getCoinPrice(auxAnt));
		item2Button.setCoinPrice(application.getCoinPrice(aux));
		item3Button.setCoinPrice(application.getCoinPrice(auxPost));
		item1Button.setObject(auxAnt);
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	}
	
	// An item is compatible when none of the three equipped objects conflicts with it.
	private boolean isCompatible(int object){
		// The three inventory slots are checked against the object's group. 3, 4, 7, 8, 11, 12 and
		// 17 reject any member of their group, themselves included, and so do 10, 18 and 19. 2
		// rejects only another 2. The lists for 0, 6, 9, 14, 15 and 16 each name the other five
		// members. Objects without a case, such as 1, 5 and 13, always pass.
		boolean result = true;
		switch(object){
			case 0:
				// For example, with slots holding 3, -1 and -1, buying 7 returns false while
				// buying 1 returns true.
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 6 ||
						application.getObject(i) == 9 ||
						application.getObject(i) == 14 ||
						application.getObject(i) == 15 ||
						application.getObject(i) == 16)
						result = false;
				break;
			
			case 2:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 2)
						result = false;
				break;
				
			case 3:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 3 ||
						application.getObject(i) == 17 ||
						application.getObject(i) == 4 ||
						application.getObject(i) == 7 ||
						application.getObject(i) == 8 ||
						application.getObject(i) == 11 ||
						application.getObject(i) == 12)
						result = false;
				break;	
			
			case 4:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 4 ||
						application.getObject(i) == 17 ||
						application.getObject(i) == 3 ||
						application.getObject(i) == 7 ||
						application.getObject(i) == 8 ||
						application.getObject(i) == 11 ||
						application.getObject(i) == 12)
						result = false;
				break;
			
			case 6:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 0 ||
						application.getObject(i) == 9 ||
						application.getObject(i) == 14 ||
						application.getObject(i) == 15 ||
						application.getObject(i) == 16)
						result = false;
				break;
			
			case 7:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 7 ||
						application.getObject(i) == 17 ||
						application.getObject(i) == 3 ||
						application.getObject(i) == 4 ||
						application.getObject(i) == 8 ||
						application.getObject(i) == 11 ||
						application.getObject(i) == 12)
						result = false;
				break;
			
			case 8:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 8 ||
						application.getObject(i) == 17 ||
						application.getObject(i) == 3 ||
						application.getObject(i) == 4 ||
						application.getObject(i) == 7 ||
						application.getObject(i) == 11 ||
						application.getObject(i) == 12)
						result = false;
				break;
			
			case 9:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 0 ||
						application.getObject(i) == 6 ||
						application.getObject(i) == 14 ||
						application.getObject(i) == 15 ||
						application.getObject(i) == 16)
						result = false;
				break;
			
			case 10:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 10 ||
						application.getObject(i) == 18 ||
						application.getObject(i) == 19)
						result = false;
				break;
			
			case 11:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 11 ||
						application.getObject(i) == 17 ||
						application.getObject(i) == 3 ||
						application.getObject(i) == 4 ||
						application.getObject(i) == 7 ||
						application.getObject(i) == 8 ||
						application.getObject(i) == 12)
						result = false;
				break;
			
			case 12:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 12 ||
						application.getObject(i) == 17 ||
						application.getObject(i) == 3 ||
						application.getObject(i) == 4 ||
						application.getObject(i) == 7 ||
						application.getObject(i) == 8 ||
						application.getObject(i) == 11)
						result = false;
				break;

			case 14:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 0 ||
						application.getObject(i) == 6 ||
						application.getObject(i) == 9 ||
						application.getObject(i) == 15 ||
						application.getObject(i) == 16)
						result = false;
				break;
			
			case 15:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 0 ||
						application.getObject(i) == 6 ||
						application.getObject(i) == 9 ||
						application.getObject(i) == 14 ||
						application.getObject(i) == 16)
						result = false;
				break;
			
			case 16:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 0 ||
						application.getObject(i) == 6 ||
						application.getObject(i) == 9 ||
						application.getObject(i) == 14 ||
						application.getObject(i) == 15)
						result = false;
				break;

			case 17:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 17 ||
						application.getObject(i) == 12 ||
						application.getObject(i) == 3 ||
						application.getObject(i) == 4 ||
						application.getObject(i) == 7 ||
						application.getObject(i) == 8 ||
						application.getObject(i) == 11)
						result = false;
				break;
			
			case 18:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 10 ||
						application.getObject(i) == 18 ||
						application.getObject(i) == 19)
						result = false;
				break;
				
			case 19:
				for(int i=0; i<3; i++)
					if(application.getObject(i) == 10 ||
						application.getObject(i) == 18 ||
						application.getObject(i) == 19)
						result = false;
				break;
		}
		
		return result;
	}
	
	private boolean checkStages(int pos){
		// True when every stage before pos is in state 4; the loop stops at the first that is not.
		// For pos 9 it checks stages 8 down to 0, and for pos 0 it checks nothing and returns
		// true.
		boolean result = true;
		
		for(int i=pos-1; i>=0; i--){
			if(application.gameStage[i].getState() != 4){
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * The music loop is driven by the listener playEffect(String) sets on each player, not by this
	 * method.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {}
	
	/**
	 * Opens a Facebook web dialog for the given action and parameters, in a fullscreen window.
	 */
	private void showDialogWithoutNotificationBar(String action, Bundle parameters) {
		
		// The request counts as sent before the dialog opens; only a real error resets the mark
		// below.
		application.setResquesSended(true);
		
	    dialog = new WebDialog.Builder(getContext(), Session.getActiveSession(), action, parameters).setOnCompleteListener(new WebDialog.OnCompleteListener() {

	        @Override
	        public void onComplete(Bundle values, FacebookException error) {
	            // A cancel is not treated as an error, so the sent mark stays set.
	            if(error != null && !(error instanceof FacebookOperationCanceledException)){
	            	application.setResquesSended(false);
	            }

	            // The dialog fields are cleared on every completion, successful or not.
	            dialog = null;
	            dialogAction = null;
	            dialogParams = null;
	            
	            try{
	            	// A null result, such as a closed dialog, throws here and is only logged, so
	            	// updateDate runs only for a real result.
	            	values.describeContents();
		            // The date is updated only when a request was sent, the time is ready and free
		            // coins are enabled.
		            if(application.isRequestSended() && application.isTimeReady() && application.isHocicariosGratis())
		            		application.updateDate();
	            } catch(Exception e){
	            	Log.e("EuropeView", "No has seleccionado a ningun amigo");
	            }
	            
	        }

	    }).build();
	    // The dialog window is made fullscreen before show, so it covers the status bar.
	    Window dialog_window = dialog.getWindow();
	    dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                           WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    dialogAction = action;
	    dialogParams = parameters;
	    dialog.show();
	}

	/* Calls when the player touched the screen */
	@Override
	public boolean onTouchEvent(MotionEvent event) {				
		// The position is saved for every action, including moves, so onDraw's drag and the hit
		// tests below see the latest point.
		touched_x = (int) event.getX();//X-Coordinate where the player touched
		touched_y = (int) event.getY();//Y-Coordinate where the player touched
		
		int action = event.getAction(); //Save the action that was performed into EVENT	
		
		// Handling runs while holding the holder's lock, so it does not interleave with any other
		// code that locks the same holder.
		synchronized (getHolder()) {
			
			switch (action) {
			case MotionEvent.ACTION_CANCEL:
				touched_mov = false;
				touched_pulse = false;
				
				break;
				
			case MotionEvent.ACTION_DOWN: //Player began to touch the screen
				touched_mov = false;
				// The press position is the anchor for the tap-or-drag test on ACTION_UP.
				touched_xAnt = touched_x;
				touched_yAnt = touched_y;
				touched_pulse = false;
				
				break;
				
			case MotionEvent.ACTION_MOVE: //Player moved the finger
				// A move marks the drag for onDraw only; the tap handling below skips it because
				// touched_pulse is false.
				touched_mov = true;
				touched_pulse = false;
						
				break;
				
			case MotionEvent.ACTION_OUTSIDE: //Out of natural space
				touched_mov = false;
				touched_pulse = false;
				
				break;
				
			case MotionEvent.ACTION_UP: //Player stopped touching the screen
				// Tap-or-drag test with half the shop icon's width as tolerance on both axes. With
				// a 100-pixel icon, a press at (200, 300) released at (230, 360) has dx -30,
				// inside ±50, but dy -60 outside, so it is a drag. Released at (230, 320) it stays
				// a tap.
				if((touched_xAnt - touched_x) <= (shop.getWidth()/2) && (touched_xAnt - touched_x) >= (-shop.getWidth()/2)){
					if((touched_yAnt - touched_y) > (shop.getWidth()/2) || (touched_yAnt - touched_y) < (-shop.getWidth()/2) ){
						touched_moved = true;
					}
				}else{
					touched_moved = true;
				}	
				touched_mov = false;
				touched_pulse = true;
				
				break;
				
			default:
				
				
				break;
			}
			// Only an ACTION_UP that is not a drag reaches the handlers below, which run one after
			// another on currentState.
			if (!touched_moved && touched_pulse) {
				touched_xAnt = -9999; 
				touched_yAnt = -9999;

				if (currentState == 2) {//map
			
					// The first village whose area contains the tap is handled, and the loop stops
					// there.
					for (int i = 0; i < application.getNumStages(); i++) {
						if (villages[i].isCollition(touched_x,	touched_y)) {
							
							firstRankingRow = 0;
							// Ordinary villages are always allowed; the gate villages below also
							// need every earlier stage finished.
							accesoPermitido = true;
	
							// Gate villages are every fifth stage, indices 4, 9 and so on up to
							// 99.
							if(i == 4 || i == 9 || i == 14 ||i == 19 || i == 24 ||i == 29 || i == 34 ||i == 39 || i == 44 ||i == 49 || i == 54 ||
									i ==59 || i ==64 || i ==69 || i ==74 || i ==79 || i ==84 || i ==89 || i ==94 || i ==99){
								accesoPermitido = checkStages(i);
							}					
														
							if (accesoPermitido) {
								
								// Villages in state 0 are locked, and the tap is only logged.
								if (application.gameStage[i].getState() == 0) {							
									Log.e("View", "No disponible");									
								} else {
									// A finished gate village cannot be played again; a
									// language-dependent message says so.
									if (application.gameStage[i].getState() == 4 && (i == 4 || i == 9 || i == 14 ||i == 19 || i == 24 ||i == 29 || i == 34 ||i == 39 || i == 44 ||i == 49 || i == 54 ||
											i ==59 || i ==64 || i ==69 || i ==74 || i ==79 || i ==84 || i ==89 || i ==94 || i ==99)) {																	
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "Lo sentimos, no puedes volver a jugar en una Ciudad-Puente",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "Sorry, you can't play in a Gate-City again",
													Toast.LENGTH_LONG).show();
										}
									} else {
										
										playEffect(0);										
										Session session = Session.getActiveSession();
										// With an open session, the ranking for this stage is
										// updated and the connected panel shows; otherwise the
										// plain panel shows. Both record the stage and enter state
										// 3.
										if(session != null && session.isOpened()){										
											application.updateScoreRanking(i);
											updatePanel(1);
											stage = i;
										}else{
											updatePanel(0);
											stage = i;
										}								
									}
								}							
							} else { 
								// A gate village refused by the check but still in play gets panel
								// 2, and stage keeps its previous value.
								if(application.gameStage[i].getState() > 0 && application.gameStage[i].getState() < 4){
									playEffect(0);
									updatePanel(2);								
								}
							}
							break;
						}
					}
					
					//historyButton
					if(historyButton.isCollition(touched_x,	touched_y)){
						// Opens a web page through ACTION_VIEW, with one address for Spanish and
						// another for any other language.
						if(application.getTagLanguage().equalsIgnoreCase("ES")){
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://studio.example/es"));
							getContext().startActivity(intent);
						}else{
							Intent intent = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://studio.example/en"));
							getContext().startActivity(intent);
						}					 					    
					}
					
					//rankingButton
					if (rankingButton.isCollition(touched_x,	touched_y)) {
						
						
								// Ranking: HomeActivity with type 1 when a session is open and
								// type 0 otherwise, passing the last opened stage.
								playEffect(0);
								Session session = Session.getActiveSession();
								if(session != null && session.isOpened()){					
									gotonextpage(null, HomeActivity.class, 1, stage, false);
								}else{
									gotonextpage(null, HomeActivity.class, 0,
											stage, false);
								}
						
					}
	
					//shopButton
					if (shopButton.isCollition(touched_x, touched_y)) {
	
						// Entering the shop resets it to its first three items, with fresh
						// bitmaps, header, prices and free mark.
						bmpTitleShop.recycle();
						bmpItem1.recycle();
						bmpItem2.recycle();
						bmpItem3.recycle();
						bmpTitleShop = BitmapFactory.decodeResource(getResources(), application.loadImages
								.getIdImage(24));
						bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages
								.getIdImage(33));
						bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages
								.getIdImage(34));
						bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages
								.getIdImage(35));
						titleShop = new SpritePanel(bmpTitleShop, (int) (bmpTitleShop.getWidth() * -0.15), (int) (bmpTitleShop.getWidth() * -0.15), 1, 1);
						item1Button = new SpriteButton(bmpItem1);
						item2Button = new SpriteButton(bmpItem2);
						item3Button = new SpriteButton(bmpItem3);
		
						item1Button.setPrice(application.getItemPrice(0));
						item2Button.setPrice(application.getItemPrice(1));
						item3Button.setPrice(application.getItemPrice(2));
		
						if(application.getItemFree() == 0){
							item1Button.setFree();
						}
						if(application.getItemFree() == 1){
							item2Button.setFree();
						}
						if(application.getItemFree() == 2){
							item3Button.setFree();
						}										
		
						item1Button.setObject(0);
						item2Button.setObject(1);
						item3Button.setObject(2);				
		
						playEffect(0);
						// The tap that opens the shop ends here: the shop block further down would
						// otherwise take it as a tap on the shop's buttons (its bank icon lies here).
						currentState = 4; // go to Shop 
						return true;
					}
					
					//musicButton
					if (musicButton.isCollition(touched_x, touched_y)) {
						// Toggles and saves the setting, then applies it to the current player's
						// volume.
						application.updateMusic();
						application.saveInventory();
						if (application.getMusic()) {
							player.setVolume(1.0f, 1.0f);
						} else {
							player.setVolume(0.0f, 0.0f);
						}
					}
					
					//muteButton
					if (muteButton.isCollition(touched_x, touched_y)) {
						// Toggles sound effects and saves the setting; playEffect(int) reads it on
						// every call.
						application.updateEffect();					
						application.saveInventory();
					}					
									
					// With a session the free-coin button is active and fbButton is ignored;
					// without one, only fbButton responds.
					Session session = Session.getActiveSession();
					if(session != null && session.isOpened()){									
						//hocicarioFreeButton
						if(hocicarioFreeButton.isCollition(touched_x,touched_y)){
							Bundle params = new Bundle();
				            // The invitation text is fixed in Spanish; only the title depends on
				            // the language.
				            params.putString("message", "\u00danete a los miles de usuarios que ya juegan a Hocic\u00e1ntropo");
				            if(application.getTagLanguage().equalsIgnoreCase("ES")){
				            	params.putString("title", "Hocic\u00e1ntropo");
				            }else{
				            	params.putString("title", "Muzzlecanthrope");
				            }				            
				            showDialogWithoutNotificationBar("apprequests", params);
						}
									
					}else{
						if(fbButton.isCollition(touched_x,touched_y)){
							playEffect(0);
							loadFBManager();	
						}
					}			
				}
	
				// Stage panel taps: the play arrow, the connect arrow and scrolling the ranking
				// window.
				if (currentState == 3) {
					if(play2Button.isCollition(touched_x, touched_y)){
						// Stage 0 starts its chain at step 11 when access was granted; otherwise
						// the tap returns to the map.
						if(stage == 0){
							if(accesoPermitido){
								updatePanel(11);
							}else{
								currentState = 2;
							}
						}else{
							// Stages 2, 7 and 17 show step 26, and gate villages step 27. Some
							// other stages have their own step below, and all of these end in
							// state 34.
							if(stage == 2 || stage == 7 || stage == 17){
								updatePanel(26);
							}else{								
								if(stage == 4 || stage == 9 || stage == 14 ||stage == 19 || stage == 24 ||stage == 29 || stage == 34 ||stage == 39 || stage == 44 ||
										stage == 49 || stage == 54 ||stage ==59 || stage ==64 || stage ==69 || stage ==74 || stage ==79 || stage ==84 || stage ==89 
										|| stage ==94 || stage ==99){
									updatePanel(27);								
								}else{
									
									// Stage-to-step table: 5 to 15, 10 to 18, 20 to 19, 30 to 20,
									// 35 to 21, 45 to 22, 50 to 23, 60 to 19, 70 to 24, 80 to 19
									// and 90 to 25.
									if(stage == 5){
										updatePanel(15);
									}else{
										if(stage == 10){
											updatePanel(18);
										}else{
											if(stage == 20){
												updatePanel(19);
											}else{
												if(stage == 30){
													updatePanel(20);
												}else{
													if(stage == 35){
														updatePanel(21);
													}else{
														if(stage == 45){
															updatePanel(22);
														}else{
															if(stage == 50){
																updatePanel(23);
															}else{
																if(stage == 60){
																	updatePanel(19);
																}else{
																	if(stage == 70){
																		updatePanel(24);
																	}else{
																		if(stage == 80){
																			updatePanel(19);
																		}else{
																			if(stage == 90){
																				updatePanel(25);
																			}else{																			
																				// Any other stage leaves at once. Music and effects
																				// are released first so nothing keeps playing once
																				// MainActivity starts; without access the tap
																				// returns to the map instead.
																				playEffect(0);
														        				try {
														    						player.stop();
														    						player.release();
														    					} catch (Exception e) {
														
														    					}						    					
														    					try {
															    					soundPool.release();
															    					soundPool = null;
															    				} catch (Exception e) {
															
															    				}
														    					if(accesoPermitido){																				
														    						gotonextpage(null, MainActivity.class, 0, stage, false); // go to MainActivity
														    					}else{
														    						currentState = 2;
														    					}
																			}																																
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}																	
								}
							}
						}
					}
	
					// Same as fbButton on the map: HomeActivity through loadFBManager.
					if(connectButton.isCollition(touched_x, touched_y)){
						playEffect(0);
						loadFBManager();
					}
	
					// A tap in the lower half of the record panel lowers firstRankingRow and a tap in
					// the upper half raises it. record moves 10 px right on every tap in the panel,
					// whichever half is hit.
					if(recordPanel.isCollition(touched_x, touched_y)){
						// The half is judged by touched_y against the panel's vertical midpoint.
						if(touched_y > recordPanel.getY() + (recordPanel.getHeight() * 0.5)){
							firstRankingRow--;
						}else{
							firstRankingRow++;
						}
										
						if(firstRankingRow < 0){
							firstRankingRow = 0;
						}
						// firstRankingRow is kept between 0 and 16, so a window of 4 entries always
						// fits within 20. For example, 16 plus one gives 17, 17 + 4 = 21 > 20, so it
						// goes back to 16.
						if((firstRankingRow + 4) > 20){					
							firstRankingRow = 16;
						}						
						record.setPosition(record.getX()+10, record.getY());				
					}							
				} else {
					// Outside the stage panel, each tap moves one tutorial step: 31 to 32, 32 to
					// 33, 33 to 34, 35 to 36 and 36 to 34.
					if(currentState == 31){
						updatePanel(12);
					}else{
						if(currentState == 32){
							updatePanel(13);
						}else{
							if(currentState == 33){
								updatePanel(14);
							}else{
								
								if(currentState == 35){
									updatePanel(16);
								}else{
									
									if(currentState == 36){
										updatePanel(17);
									}
									else{

										// State 34 is the last panel. Its tap releases sound and
										// opens MainActivity for the stage, or returns to the map
										// without access.
										if(currentState == 34){
											playEffect(0);
											try {
												player.stop();
												player.release();
											} catch (Exception e) {
	
											}						    					
											try {
												soundPool.release();
												soundPool = null;
											} catch (Exception e) {
	
											}
											if(accesoPermitido){																				
												gotonextpage(null, MainActivity.class, 0, stage, false); // go to MainActivity
											}else{
												currentState = 2;
											}									
										}									
									}
								}
							}
						}						
					}
				}			
				// Shop taps are checked in priority order: close, the arrows, a pending buy or
				// cancel, a pending remove or cancel, then choosing a list slot, an inventory slot
				// or the bank.
				if(currentState == 4){//shop
					if(close.isCollition(touched_x, touched_y)){
						playEffect(0);
						currentState = 2;
					}
					else if((moveDownButton.isCollition(touched_x, touched_y)) && (application.getObjDesbloqueados() > 3)){
						// The arrows act only with more than three unlocked items and no buy
						// pending.
						if(buttonSelected == 0){
							
							playEffect(0);
							moveListDown();								
						}
					}
					else if((moveUpButton.isCollition(touched_x, touched_y)) && (application.getObjDesbloqueados() > 3)){
						if(buttonSelected == 0){
							
							playEffect(0);
							moveListUp();
						}
					}
					else if(buttonSelected == 1){
						if(buyButton.isCollition((int) touched_x, (int) touched_y)){
													
							// i ends at 3 when no slot is empty; 106 marks a completed purchase
							// for the check after the loop.
							int i = 0;
							
							if(isCompatible(item1Button.getObject())){
								// A free item needs no coins; otherwise the coins must cover the
								// price.
								if((application.getCoins() >= item1Button.getPrice()) || (item1Button.isFree())){
									for(i = 0; i < 3; i++){
										// The object goes into the first empty slot, one holding
										// -1.
										if(application.getObject(i) == -1){
											
											playEffect(1);
											
											application.setObject(item1Button.getObject(), i);
											// A free purchase clears the free mark on both the
											// button and application; a paid one subtracts the
											// price.
											if(item1Button.isFree()){
												item1Button.deleteFree();
												application.deleteFree();									
											}else{
												application.setCoins(application.getCoins() - item1Button.getPrice());
											}
											i = 106;
											break;
										}
									}
									// Still below 106 means every slot was taken, so the
									// full-inventory message shows and nothing is spent.
									if(i != 106){
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "El inventario esta lleno, puedes eliminar algun item para ganar espacio si lo deseas",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "The inventory is full, you can remove any item in order to gain space",
													Toast.LENGTH_LONG).show();
										}										
									}
								}else{
									if(application.getTagLanguage().equalsIgnoreCase("ES")){
										Toast.makeText(getContext(), "No tienes suficientes Hocicarios para realizar esta compra. Adqui\u00e9relos en el banco",
												Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(getContext(), "You don't have enough Hocicarios to make this purchase, go to the bank to get more",
												Toast.LENGTH_LONG).show();
									}									
									// Sets the counter that makes arrowToBank blink above the bank
									// icon.
									application.setArrowToBank(55);
								}
							}else{							
								// Each rejected object shows its group's message: converters for
								// 0, 6, 9, 14, 15 and 16, bombs for 3, 4, 7, 8, 11, 12 and 17, and
								// Tiempocin for 10, 18 and 19. The same-type message covers the
								// rest, which among rejected objects is 2.
								switch(item1Button.getObject()){
									case 0:										
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 3:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 4:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 6:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}									
										break;
									case 7:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 8:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 9:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 10:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 11:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 12:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;									
									case 14:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 15:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;									
									case 16:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 17:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 18:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									case 19:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
									default:
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No puedes tener en tu inventario dos items del mismo tipo, elimina o utiliza alguno antes de comprar",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You can't keep items of the same type in your inventory, removes or use it before making the purchase",
													Toast.LENGTH_LONG).show();
										}										
										break;
								}
							}
							
							// Any tap on buy, whatever the outcome, closes the buy icons and saves
							// the inventory.
							buttonSelected = 0;
							application.saveInventory();
						}
						else{
							if(cancelButton.isCollition(touched_x, touched_y)){
								
								buttonSelected = 0;
								playEffect(0);
							}
						}
					}else{
						if(buttonSelected == 2){
							if(buyButton.isCollition((int) touched_x, (int) touched_y)){

								int i;
								
								// Same purchase flow for the middle slot.
								if(isCompatible(item2Button.getObject())){

									if((application.getCoins() >= item2Button.getPrice()) || (item2Button.isFree())){
										for(i = 0; i < 3; i++){
											if(application.getObject(i) == -1){

												playEffect(1);
																						
												application.setObject(item2Button.getObject(), i);		
												if(item2Button.isFree()){
													item2Button.deleteFree();
													application.deleteFree();
												}else{
													application.setCoins(application.getCoins() - item2Button.getPrice());
												}								
												
												i = 106;
												break;
											}
										}
										if(i != 106){
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "El inventario esta lleno, puedes eliminar algun objeto si lo deseas",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "The inventory is full, you can remove any item in order to gain space",
														Toast.LENGTH_LONG).show();
											}											
										}
									}else{
										if(application.getTagLanguage().equalsIgnoreCase("ES")){
											Toast.makeText(getContext(), "No tienes suficientes Hocicarios para realizar esta compra. Adqui\u00e9relos en el banco",
													Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(getContext(), "You don't have enough Hocicarios to make this purchase, go to the bank to get more",
													Toast.LENGTH_LONG).show();
										}										
										application.setArrowToBank(55);									
									}
								}else{
									switch(item2Button.getObject()){
										case 0:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 3:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 4:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 6:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}										
											break;
										case 7:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 8:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 9:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 10:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 11:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 12:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;										
										case 14:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 15:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}										
											break;										
										case 16:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}								
											break;
										case 17:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 18:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										case 19:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}											
											break;
										default:
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No puedes tener en tu inventario dos items del mismo tipo, elimina o utiliza alguno antes de comprar",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You can't keep items of the same type in your inventory, removes or use it before making the purchase",
														Toast.LENGTH_LONG).show();
											}										
											break;
									}
								}
								
								buttonSelected = 0;
								application.saveInventory();
							}else{
								if(cancelButton.isCollition(touched_x, touched_y)){
		
									buttonSelected = 0;
									playEffect(0);
								}
							}
						}else{
							if(buttonSelected == 3){
								if(buyButton.isCollition((int) touched_x, (int) touched_y)){
		
									int i;
															
									// Same purchase flow for the third slot.
									if(isCompatible(item3Button.getObject())){
										if((application.getCoins() >= item3Button.getPrice()) || (item3Button.isFree())){
											
											for(i = 0; i < 3; i++){
												if(application.getObject(i) == -1){
													
													playEffect(1);
													
													application.setObject(item3Button.getObject(), i);
													if(item3Button.isFree()){
														item3Button.deleteFree();
														application.deleteFree();
													}else{
														application.setCoins(application.getCoins() - item3Button.getPrice());
													}
													i = 106;
													break;
												}
											}
											if(i != 106){
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "El inventario esta lleno, puedes eliminar algun objeto si lo deseas",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "The inventory is full, you can remove any item in order to gain space",
															Toast.LENGTH_LONG).show();
												}												
											}
										}else{
											if(application.getTagLanguage().equalsIgnoreCase("ES")){
												Toast.makeText(getContext(), "No tienes suficientes Hocicarios para realizar esta compra. Adqui\u00e9relos en el banco",
														Toast.LENGTH_LONG).show();
											}else{
												Toast.makeText(getContext(), "You don't have enough Hocicarios to make this purchase, go to the bank to get more",
														Toast.LENGTH_LONG).show();
											}											
											application.setArrowToBank(55);
										}								
									}else{
										switch(item3Button.getObject()){
											case 0:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}												
												break;
											case 3:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}												
												break;
											case 4:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}												
												break;
											case 6:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											case 7:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}												
												break;
											case 8:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}												
												break;
											case 9:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											case 10:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											case 11:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}												
												break;
											case 12:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;											
											case 14:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}									
												break;
											case 15:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;											
											case 16:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varios conversores al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple converters in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											case 17:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario varias bombas al mismo tiempo, elimina o utiliza alguna antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple bombs in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											case 18:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											case 19:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario m\u00e1s de un Tiempocin al mismo tiempo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep multiple Tiempocins in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}											
												break;
											default:
												if(application.getTagLanguage().equalsIgnoreCase("ES")){
													Toast.makeText(getContext(), "No puedes tener en tu inventario dos items del mismo tipo, elimina o utiliza alguno antes de comprar",
															Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(getContext(), "You can't keep items of the same type in your inventory, removes or use it before making the purchase",
															Toast.LENGTH_LONG).show();
												}										
												break;
										}
									}
									
									buttonSelected = 0;
									application.saveInventory();
								}else{
									if(cancelButton.isCollition(touched_x, touched_y)){
		
										buttonSelected = 0;
										playEffect(0);
									}
								}
							}else{
								if(itemSelected == 1){				
									// Removing empties slot 1 and saves at once; no coins are
									// returned. Cancel is tested separately after it.
									if(removeButton.isCollition(touched_x, touched_y)){							
										application.setObject(-1, 0);
										itemSelected = 0;
										application.saveInventory();
										playEffect(3);
									}
									if(cancelButton.isCollition(touched_x, touched_y)){
										itemSelected = 0;
										playEffect(0);
									}
								}else{
									if(itemSelected == 2){								
										if(removeButton.isCollition(touched_x, touched_y)){
											application.setObject(-1, 1);
											itemSelected = 0;
											application.saveInventory();
											playEffect(3);
										}
										if(cancelButton.isCollition(touched_x, touched_y)){
											itemSelected = 0;
											playEffect(0);
										}
									}else{
										if(itemSelected == 3){			
											if(removeButton.isCollition(touched_x, touched_y)){
												application.setObject(-1, 2);
												itemSelected = 0;
												application.saveInventory();
												playEffect(3);
											}
											if(cancelButton.isCollition(touched_x, touched_y)){
												itemSelected = 0;
												playEffect(0);
											}
										}else{							
											// A list slot counts only when at least that many
											// items are unlocked, so an empty slot cannot be
											// chosen.
											if(item1Button.isCollition(touched_x, touched_y) && application.getObjDesbloqueados() >= 1){		
												buttonSelected = 1;
												itemSelected = 0;
												playEffect(0);
											}else{
												if(item2Button.isCollition(touched_x, touched_y) && application.getObjDesbloqueados() >= 2){
													buttonSelected = 2;	
													itemSelected = 0;
													playEffect(0);
												}else{
													if(item3Button.isCollition(touched_x, touched_y) && application.getObjDesbloqueados() >= 3){
														buttonSelected = 3;
														itemSelected = 0;
														playEffect(0);
													}else{
														// An inventory slot is chosen only when it holds an
														// object.
														if(inventory1Button.isCollition(touched_x, touched_y)){
															if(application.getObject(0) >= 0){
																itemSelected = 1;
																buttonSelected = 0;
																playEffect(0);
															}
														}else{
															if(inventory2Button.isCollition(touched_x, touched_y)){
																if(application.getObject(1) >= 0){
																	itemSelected = 2;
																	buttonSelected = 0;
																	playEffect(0);
																}
															}else{
																if(inventory3Button.isCollition(touched_x, touched_y)){
																	if(application.getObject(2) >= 0){
																		itemSelected = 3;
																		buttonSelected = 0;
																		playEffect(0);
																	}
																}else{
																	// Switching to the bank rebuilds the header and list
																	// with images 92 and 86 to 88, bank entries 0 to 2
																	// and their coin prices.
																	if(bankButton.isCollition(touched_x, touched_y) || bank.isCollition(touched_x, touched_y)){
																		playEffect(0);
																		bmpTitleShop.recycle();
																		bmpItem1.recycle();
																		bmpItem2.recycle();
																		bmpItem3.recycle();
																		bmpTitleShop = BitmapFactory.decodeResource(getResources(), application.loadImages
																				.getIdImage(92));
																		bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages
																				.getIdImage(86));
																		bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages
																				.getIdImage(87));
																		bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages
																				.getIdImage(88));
																	
																		titleShop = new SpritePanel(bmpTitleShop, (int) (bmpTitleShop.getWidth() * -0.15), (int) (bmpTitleShop.getWidth() * -0.15), 1, 1);
																		item1Button = new SpriteButton(bmpItem1);
																		item2Button = new SpriteButton(bmpItem2);
																		item3Button = new SpriteButton(bmpItem3);
																
																		item1Button.setCoinPrice(application.getCoinPrice(0));
																		item2Button.setCoinPrice(application.getCoinPrice(1));
																		item3Button.setCoinPrice(application.getCoinPrice(2));
																
																		item1Button.setObject(0);
																		item2Button.setObject(1);
																		item3Button.setObject(2);
																		
																		// The bank handlers sit in the else branch of the
																		// shop check, so this tap ends here.
																		currentState = 5;//bank
																	}																
																}
															}
														}
													}
												}
											}
										}								
									}
								}
							}
						} 
					}					
				}else{
										
					// Bank taps follow the shop's priority order, without an inventory.
					if(currentState == 5){ //CURRENT STATE BANK
						
						if(close.isCollition(touched_x, touched_y)){
							playEffect(0);
							currentState = 2;
						}
						else if(moveDownButton.isCollition(touched_x, touched_y) && (application.getNumComprasCoins() > 3)){
							// The arrows act only with more than three entries and no buy pending.
							if(buttonSelected == 0){
								
								playEffect(0);
								moveListDownBank();	
							}
						}
						else if(moveUpButton.isCollition(touched_x, touched_y) && (application.getNumComprasCoins() > 3)){
							if(buttonSelected == 0){
								
								playEffect(0);
								moveListUpBank();	
							}
						}
						else if(buttonSelected == 1){
							if(buyButton.isCollition((int) touched_x, (int) touched_y)){
														
								// Entry index to purchase id: 0 to 5 map to the 5, 10, 50, 100,
								// 250 and 500 coin ids; other values start nothing.
								switch(item1Button.getObject()){
									case 0:										
										
										getPricesGooglePlay("hocicario_5");
										break;
									case 1:
										
										getPricesGooglePlay("hocicario_10");
										break;
									case 2:
										
										getPricesGooglePlay("hocicario_50");
										break;
									case 3:
										
										getPricesGooglePlay("hocicario_100");
										break;
									case 4:
										
										getPricesGooglePlay("hocicario_250");										
										break;								
									case 5:
										
										getPricesGooglePlay("hocicario_500");										
										break;										
									default:
										
										break;
								}
								
								// The selection closes and the inventory is saved right after the
								// purchase is started in the activity.
								buttonSelected = 0;
								application.saveInventory();
							}
							else{
								if(cancelButton.isCollition(touched_x, touched_y)){
									
									buttonSelected = 0;
									playEffect(0);
								}
							}
						}else{
							if(buttonSelected == 2){
								if(buyButton.isCollition((int) touched_x, (int) touched_y)){
									
									switch(item2Button.getObject()){
									case 0:					
										
										getPricesGooglePlay("hocicario_5");
										break;
									case 1:
										
										getPricesGooglePlay("hocicario_10");
										break;
									case 2:
										
										getPricesGooglePlay("hocicario_50");
										break;
									case 3:
										
										getPricesGooglePlay("hocicario_100");
										break;
									case 4:
										
										getPricesGooglePlay("hocicario_250");										
										break;								
									case 5:
										
										getPricesGooglePlay("hocicario_500");										
										break;
										
									default:
										
										break;
								}
							
									buttonSelected = 0;
									application.saveInventory();
								}else{
									if(cancelButton.isCollition(touched_x, touched_y)){
										
										buttonSelected = 0;
										playEffect(0);
									}
								}
							}else{
								if(buttonSelected == 3){
									if(buyButton.isCollition((int) touched_x, (int) touched_y)){
										
										switch(item3Button.getObject()){
											case 0:											
												
												getPricesGooglePlay("hocicario_5");
												break;
											case 1:
												
												getPricesGooglePlay("hocicario_10");
												break;
											case 2:
												
												getPricesGooglePlay("hocicario_50");
												break;
											case 3:
												
												getPricesGooglePlay("hocicario_100");
												break;
											case 4:
												
												getPricesGooglePlay("hocicario_250");										
												break;								
											case 5:
												
												getPricesGooglePlay("hocicario_500");										
												break;
											default:
												
												break;
										}								
																
										buttonSelected = 0;
										application.saveInventory();
									}else{
										if(cancelButton.isCollition(touched_x, touched_y)){
											
											buttonSelected = 0;
											playEffect(0);
										}
									}
								}else{							
									// Same minimum-count rule as the shop, using the number of
									// bank entries.
									if(item1Button.isCollition(touched_x, touched_y) && application.getNumComprasCoins() >= 1){		
										buttonSelected = 1;
										itemSelected = 0;
										playEffect(0);
									}else{
										if(item2Button.isCollition(touched_x, touched_y) && application.getNumComprasCoins() >= 2){
											buttonSelected = 2;	
											itemSelected = 0;
											playEffect(0);
										}else{
											if(item3Button.isCollition(touched_x, touched_y) && application.getNumComprasCoins() >= 3){
												buttonSelected = 3;
												itemSelected = 0;
												playEffect(0);
											}else{
												
												// Returning to the shop restores its first three
												// items and their free mark.
												if(shop.isCollition(touched_x, touched_y)){
													playEffect(0);
													bmpTitleShop.recycle();
													bmpItem1.recycle();
													bmpItem2.recycle();
													bmpItem3.recycle();
													bmpTitleShop = BitmapFactory.decodeResource(getResources(), application.loadImages
															.getIdImage(24));
													bmpItem1 = BitmapFactory.decodeResource(getResources(), application.loadImages
															.getIdImage(33));
													bmpItem2 = BitmapFactory.decodeResource(getResources(), application.loadImages
															.getIdImage(34));
													bmpItem3 = BitmapFactory.decodeResource(getResources(), application.loadImages
															.getIdImage(35));
													titleShop = new SpritePanel(bmpTitleShop, (int) (bmpTitleShop.getWidth() * -0.15), (int) (bmpTitleShop.getWidth() * -0.15), 1, 1);
													item1Button = new SpriteButton(bmpItem1);
													item2Button = new SpriteButton(bmpItem2);
													item3Button = new SpriteButton(bmpItem3);
							
													item1Button.setPrice(application.getItemPrice(0));
													item2Button.setPrice(application.getItemPrice(1));
													item3Button.setPrice(application.getItemPrice(2));
							
													switch(application.getItemFree()){
														case 0:
															item1Button.setFree();
															break;
														case 1:
															item2Button.setFree();
															break;
														case 2:
															item3Button.setFree();
															break;
													}
													
													item1Button.setObject(0);
													item2Button.setObject(1);
													item3Button.setObject(2);				
							
													currentState = 4; // go to Shop 
												}											
											}										
										}									
									}								
								}
							}						
						}												
					}
					
				}			
					
				// End-of-game panels advance one step per tap; state 904 is not advanced further
				// here.
				if(currentState == 900){
					updatePanel(900);
				}else{
					if(currentState == 901){
						updatePanel(901);
					}else{
						if(currentState == 902){
							updatePanel(902);
						}else{
							if(currentState == 903){
								updatePanel(903);
							}
						}
					}
				}				
										
			}else{
					// Reached by a drag's ACTION_UP, which clears touched_moved at once, and by
					// DOWN, MOVE and the other actions, where touched_pulse is false.
					touched_moved = false;					
			}//IF TOUCH_PULSE			
		}//SYNCHRONIZED		
		// Every event is reported as handled, so the view keeps receiving the rest of each
		// gesture.
		return true;
	}	
	
	/**
	 * Starts act with the extras type, currentStage and isConectado. The receiving activity must
	 * read these same keys. Only loadFBManager passes true for isConectado, when a Facebook
	 * session is open; every other call passes false.
	 */
	public void gotonextpage(View v, Class<?> act, int type, int currentStage, boolean isConectado) {
		// The intent is built and started from the view's own context; the three extras below are
		// everything the target receives from this screen.
		Intent intent = new Intent(getContext(), act); 
		intent.putExtra("type", type);
		intent.putExtra("currentStage", currentStage);
		intent.putExtra("isConectado", isConectado);
		getContext().startActivity(intent); 
	}
}
