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

public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener{

	//constantes
	static final int 		OBSCURE		 = 20;
	static final int		TIME_FLICKER = 500;
	
	//Datos aplicación	
	private EuropeLoopThread 	europeLoopThread;							//Thread
	private Handler				uiHandler;									//Handler para Timers
	
	private Context 			c;	
	private DisplayMetrics		metrics;
	private HocicantropoApplication			application;
	/**
	 * Size ratio to the original screen; 1 means no scaling.
	 */
	private double				relacion			= 1;					//Relacion de tamaño con pantalla original	
	private SurfaceHolder 		holder;
	
	//Datos generales
	private AssetManager 		manager;	//Para el manejo de archivos
	private MediaPlayer 		player;
	private Random 				rnd;
	public int					currentState		= 0;					//Estado inicial del juego
	private int					currentMap			= 0;					//Fichero activo
	private int					stage				= 0;
	/**
	 * Starts at OBSCURE on each surfaceCreated.
	 */
	private int					contObscure;								//Contador para el oscurecimiento al entrar en un pueblo	
	private boolean				touched_moved;								//Se mueve con el dedo apretado
	private boolean				touched_pulse;								//Hay un estimulo, se pisa el boton un pulso
	private boolean				touched_mov;								//Estimulo continuado primer pulso, despues touched_moved
	private boolean				accesoPermitido;							//Acceso a Facebook y parse.com
	private boolean				sessionAntActiv		= false;				//Sesión de facebook activa
	
	private int					touched_x;									//La posicion x en la que se ha pulsado
	private int					touched_y;									//La posicion y en la que se ha pulsado
	private long				lastFlicker;
	
	//Fachada de botones
	private SpriteMenu			menu 				= null;
	private SpritePanel			object1				= null;
	private SpriteButton		cartelProfile		= null;
	private SpriteButton		profileImage		= null;
	
	//Paneles
	
	private SpriteButton 		cancelButton		= null;
	private SpriteButton 		close				= null;
	private SpriteButton		removeButton		= null;
	private SpriteButton		moveDownButton		= null;
	private SpriteButton		moveUpButton		= null;
	
	//Panel inventario
	private SpriteButton		inventory1Button	= null;
	private SpriteButton		inventory2Button	= null;
	private SpriteButton		inventory3Button	= null;
	
	//Panel Menu
	private SpriteButton		historyButton		= null;
	private SpriteButton		rankingButton		= null;
	private SpriteButton		shopButton			= null;
	private SpriteArrow			connectButton		= null;
	private SpriteArrow			play2Button			= null;
	
	//Panel shop
	private SpriteButton 		item1Button			= null;
	private SpriteButton		item2Button			= null;
	private SpriteButton		item3Button			= null;
	private SpriteButton		buyButton			= null;
	private SpriteButton		bankButton			= null;
	
	//Panel Movement
	private SpriteButton		arrowToBank			= null;
	
	//Panel About Me
	private SpritePanel			musicButton			= null;
	private SpritePanel			muteButton			= null;
	private SpritePanel			fbButton			= null;
	private SpritePanel			hocicarioFreeButton	= null;
	
	private SpriteArrow			recordPanel			= null;
	private SpriteArrow			record				= null;
	
	//Bitmaps
	private Bitmap				bmpMap1				= null;
	private Bitmap				bmpMap2				= null;
	private Bitmap				bmpVillage			= null;
	private Bitmap				bmpPanelMenu		= null;
	private Bitmap				bmpTitle			= null;
	private Bitmap				bmpMenu				= null;
	private Bitmap				bmpTitleShop		= null;
	private Bitmap				bmpObject			= null;
	private Bitmap				bmpCartelProfile	= null;
	
	private Bitmap				bmpHistory			= null;
	private Bitmap				bmpRanking			= null;
	private Bitmap				bmpShop				= null;
	private Bitmap				bmpConnect			= null;
	private Bitmap				bmpPlay2			= null;
	private Bitmap				bmpClose			= null;
	private Bitmap				bmpItem1			= null;
	private Bitmap				bmpItem2			= null;
	private Bitmap				bmpItem3			= null;
	private Bitmap				bmpInventory		= null;
	private Bitmap				bmpBank				= null;
	private Bitmap				bmpShopIco			= null;
	private Bitmap				bmpBuy				= null;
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
	int 		toque, compra, eliminar, slide;	
	
	// Definiciones para la conexion
	private WebDialog 			dialog 				= null;		// Definicion del dialogo de Facebook
	private String 				dialogAction 		= null;
	private Bundle 				dialogParams 		= null;
	/**
	 * The anonymous callbacks need this view, and inside them "this" is the callback, so they use
	 * this alias.
	 */
	private EuropeView 			v 					= this;
	private int 				ranking1			= 0;
	
	//Definiciones de los mapas
	private SpriteVillage[] 	villages;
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
	private SpritePanel			title				= null;		//Cabecera
	private SpritePanel			titleShop			= null;		//Cabecera shop
	private SpritePanel			object2				= null;
	private SpritePanel			object3				= null;
	
	private SpriteButton		shop				= null;
	private SpriteButton		bank				= null;
	
	//Scroll
	private int					touched_xAnt		= -9999;		//Se mueve con el dedo apretado
	private int					touched_yAnt		= -9999;	
	
	//Definiciones para el objeto a seleccionar
	Paint paint;																	//Variable para pintar las unidades seleccionadas
	private int buttonSelected;														//Define la unidad que se está seleccionando
	private int itemSelected;														//Define la unidad que se está seleccionando
	
	int velocidad 			= 15;
	private int parpadeo 	= 0;
	
	Rect bounds = new Rect();
	Paint myPaint=new Paint();
	
   //Cosas para las compras
   static final String SKU_5   = "hocicario_5";
   static final String SKU_10  = "hocicario_10";
   static final String SKU_50  = "hocicario_50";
   static final String SKU_100 = "hocicario_100";
   static final String SKU_250 = "hocicario_250";
   static final String SKU_500 = "hocicario_500";
    
	public EuropeView(Context context) {
		super(context);				
		europeLoopThread 				= null;
		c 								= context;
		holder 							= getHolder();						//Recogemos los datos de la pantalla
		holder.addCallback(new SurfaceHolder.Callback() {
		
			public void surfaceDestroyed(SurfaceHolder holder) {									//Se ejecuta cuando cerramos la aplicación
				europeLoopThread.setRunning(false);													//Paramos el hilo principal
				
				// Loop until join() returns normally; an interrupt only logs and retries, so the
				// field is cleared only once the loop thread has really ended and nothing is left
				// drawing.
				while (europeLoopThread != null) {													//Comprobamos que se para
					try {																			
						europeLoopThread.join();
						europeLoopThread = null;
					} catch (InterruptedException e) {
						Log.v("Error", "-> " + e.getMessage());
					}
				} try {
					player.stop();																	//Paramos el sonido
					player.release();																//Desbloqueamos el sonido
				} catch (Exception e) { }
				try{
					soundPool.release();															//Paramos los efectos
					// After this, playEffect(int) throws inside its own try and plays nothing, so
					// effects requested during teardown are silently dropped.
					soundPool = null;																//Liberamos el flujo
				} catch (Exception e) { }
				
				// Runs after the join, so no frame can still be using these bitmaps when they are
				// recycled.
				recycleBmp();
			}
			
			public void surfaceCreated(SurfaceHolder holder) {
				
				WindowManager wm 			= (WindowManager) c.getSystemService(Context.WINDOW_SERVICE); 
				metrics 					= new DisplayMetrics(); 
				wm.getDefaultDisplay().getMetrics(metrics);
				
				//inicializamos la aplicación
				uiHandler 					= new Handler();
				// Must come before anything that reads application: the village array size,
				// gameIsOver() and the language setting.
				initializeApp();
				
				// One slot per stage, sized by the application.
				villages = new SpriteVillage[application.getNumStages()];
				
				if (gameIsOver()){
					// 900 is the state used when the game is already over at startup.
					currentState = 900;
				}

				//Creamos las fichas
				application.loadImages.setLanguage(application.getTagLanguage());
				createSprites();
				
				// Runs after createSprites(), which builds the sprites it works with.
				changeCurrentMapFirstTime();
													
				fetchScoreboardEntries();
				
				// Set before the loop thread starts, so its first frames see the full darkening
				// counter.
				contObscure 			= OBSCURE;													//Inicializamos el valor de oscuridad
				
				// Started last, so the sprites, map and counters are ready before the first loop
				// pass.
				europeLoopThread = new EuropeLoopThread(v);
				try {
					europeLoopThread.setRunning(true);												//Permiso para que se ejecute el hilo
					europeLoopThread.start();														//Arrancamos el hilo
				} catch(Exception e) {
					Log.v("surfaceCreate", "Error -> " + e.getMessage());
				}
				
				// Records whether a Facebook session was already open when the surface appeared.
				Session session = Session.getActiveSession();
				if(session != null && session.isOpened()){
					sessionAntActiv = true;
				}else{
					sessionAntActiv = false;
				}
			}
			
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
		});
	}

	
	
	private void recycleBmp(){
		// Every bitmap must be non-null here. A null one throws, which skips the rest and escapes
		// surfaceDestroyed, since this call is outside any try.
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
	
	private void fetchScoreboardEntries() {
		String appId = application.getFBAppID();
		Session session = Session.getActiveSession();
		Request request = Request.newGraphPathRequest(session, appId + "/scores",
		        new Request.Callback() {
		            @Override
		            public void onCompleted(Response response) {
		                FacebookRequestError error = response.getError();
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

		                        // Builds the views on the thread that created uiHandler in
		                        // surfaceCreated.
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
		Request.executeBatchAsync(request);
	}

    /**
     * Lays out one square picture per entry, alternating sides. Index 0 goes left with a left
     * margin, 1 goes right with a right margin, 2 goes left again. An empty or null list does
     * nothing.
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
                FrameLayout.LayoutParams profilePictureViewLayoutParams =
                        new FrameLayout.LayoutParams(profilePictureViewWidth, profilePictureViewWidth);
                int profilePictureViewMarginLeft = 0;
                int profilePictureViewMarginTop = getResources()
                        .getDimensionPixelSize(R.dimen.scoreboard_profile_picture_view_margin_top);
                int profilePictureViewMarginRight = 0;
                int profilePictureViewMarginBottom = 0;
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
	 * Codes: 0 toque, 1 compra, 2 slide, 3 eliminar. Any other code, or effects turned off, plays
	 * nothing.
	 */
	private void playEffect(int effect){
		if(application.getEffects() == true){
			int contRep = 0;
			
			switch(effect){
				case 0:
					try {															
						// play() returns 0 while it fails, for example before the sample has
						// loaded. It retries every 10 ms up to 1000 times, so the calling thread
						// can block for about 10 s.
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
	 * Each call makes a new MediaPlayer and overwrites player. Only the newest one is stopped in
	 * surfaceDestroyed.
	 */
	private void playEffect(String aFile){
		manager = c.getAssets();
		player = new MediaPlayer();
		try {
			AssetFileDescriptor descriptor = manager.openFd(aFile);
			player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			player.prepare();
			player.start();
			// When any file ends, its own player (the parameter, not the field) is released and
			// menus.mp3 starts, so menus.mp3 keeps looping for as long as the view lives.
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
		// Music off mutes the player rather than skipping playback, so the loop keeps running
		// silently. This also runs when loading failed.
		if(application.getMusic() == false)
			player.setVolume(0, 0);
	}
	
	private void initializeApp(){
		// Throws ClassCastException unless the process application is a HocicantropoApplication.
		application = (HocicantropoApplication) getContext().getApplicationContext();
	}
}
