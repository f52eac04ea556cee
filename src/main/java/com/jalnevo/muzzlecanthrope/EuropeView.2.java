package com.jalnevo.muzzlecanthrope;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.DisplayMetrics;
import android.view.SurfaceView;

public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener{

	//declaracion de sprites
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
	private SpriteEuropeMap map_15= null;
	private SpriteEuropeMap map_16 = null;
	private SpriteEuropeMap map_17 = null;
	private SpriteEuropeMap map_18 = null;
	private SpriteEuropeMap map_19 = null;
	private SpriteEuropeMap map_20 = null;
	private SpritePanel title = null;
	private SpritePanel titleShop = null;
	private SpritePanel panelMenu = null;
	private SpriteMenu menu = null;
	private SpritePanel object1 = null;
	private SpritePanel object2 = null;
	private SpritePanel object3 = null;
	private SpriteButton cartelProfile = null;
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
	private SpriteButton bankButton=null;
	private SpritePanel musicButton = null;
	private SpritePanel muteButton = null;
	private SpritePanel fbButton=null;
	private SpritePanel hocicarioFreeButton = null;
	
	private SpriteArrow recordPanel = null;
	private SpriteArrow record = null;
	
	//medidas de pantalla necesarias
	private DisplayMetrics metrics;

	/**
	 * One village per stage, filled at the end of createSprites from gameStage positions.
	 */
	private SpriteVillage[] villages;
	
	//declaracion de bitmaps
	private Bitmap bmpMap1 = null;
	private Bitmap bmpMap2 = null;
	private Bitmap bmpVillage = null;
	private Bitmap bmpPanelMenu = null;	
	private Bitmap bmpTitle = null;
	private Bitmap bmpMenu = null;
	private Bitmap bmpTitleShop = null;
	private Bitmap bmpObject = null;
	private Bitmap bmpCartelProfile = null;
	private Bitmap bmpHistory = null;
	private Bitmap bmpRanking = null;
	private Bitmap bmpShop = null;
	private Bitmap bmpConnect = null;
	private Bitmap bmpPlay2 = null;
	private Bitmap bmpClose = null;
	private Bitmap bmpItem1 = null;
	private Bitmap bmpItem2 = null;
	private Bitmap bmpItem3 = null;
	private Bitmap bmpInventory = null;
	private Bitmap bmpBank = null;
	private Bitmap bmpShopIco = null;
	private Bitmap bmpBuy = null;
	private Bitmap bmpCancel = null;
	private Bitmap bmpRemove = null;
	private Bitmap bmpMoveDown = null;
	private Bitmap bmpMoveUp = null;
	private Bitmap bmpMusic = null;
	private Bitmap bmpMute = null;
	private Bitmap bmpBankIco = null;
	private Bitmap bmpArrowToBank = null;
	private Bitmap bmpFB = null;
	private Bitmap bmpHocicarioFree = null;
	
	private Bitmap bmpRecordPanel = null;
	private Bitmap bmpRecord = null;
	
	//variables
	int velocidad = 15;
	//variable habitacion
	public int currentState = 0;

	//relacion entre el alto de la pantalla y 320dp
	private double relacion = 1;
	
	private HocicantropoApplication application;
	
	//Sonidos
	Paint paint; 
	/**
	 * These are SoundPool sample ids, not resource ids. They are only valid for the soundPool that
	 * returned them, and createSprites replaces that pool on every call.
	 */
	int toque;
	int compra;
	int slide;
	int eliminar;
	SoundPool soundPool;
	
	/**
	 * Decodes every bitmap through application.loadImages. createSprites calls this only after the
	 * image type has been set.
	 */
	private void loadImages(){
		
		//Cargar los bitmaps
		bmpMap1 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(0));
		bmpMap2 = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(1));		
		bmpVillage = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(20));		
		bmpPanelMenu = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(21));		
		bmpTitle = BitmapFactory.decodeResource(getResources(),application.loadImages.getIdImage(22));	
		// The menu bitmap depends on currentState, so currentState has to be set before
		// createSprites runs.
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
	 * Rebuilds sounds, image type, bitmaps and all sprites. It depends on metrics, application and
	 * currentState already being set.
	 */
	private void createSprites(){
		
		// Any exception from recycling is ignored, so sprite creation still goes ahead when
		// nothing has been loaded yet.
		try{
			recycleBmp();
		}catch(Exception e){}
		
		paint = new Paint();
		
		//Cargar los sonidos
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		
		//Reproducir el menu
		playEffect("menus.mp3");
		
		// Each load returns a sample id in this pool. SoundPool loads asynchronously, so a sound
		// may not play if it is triggered right after loading.
		toque = soundPool.load(getContext(), R.raw.toque, 0);
		compra = soundPool.load(getContext(), R.raw.premio, 0);
		slide = soundPool.load(getContext(), R.raw.slide, 0);
		eliminar = soundPool.load(getContext(), R.raw.eliminar, 0);
		
		// relacion entre el alto de la pantalla actual y 320dp
		relacion = (double)metrics.heightPixels/(320d*metrics.density);
		
		//Determinar el tipo de imagenes
		application.setTypeImage(0);
		// relacion is the screen height measured in 320dp units. Example: 1280 px at density 2
		// gives 1280/640 = 2.0, which selects type 3. Below 1 the type stays 0.
		if(relacion >= 1 && relacion < 1.5)
			application.setTypeImage(1);
		else if(relacion >= 1.5 && relacion < 2)
			application.setTypeImage(2);
		else if(relacion >= 2 && relacion < 4)
			application.setTypeImage(3);
		else if(relacion >= 4)
			application.setTypeImage(4);
		
		// Must run before loadImages(), so every getIdImage call below is made after the image
		// type has been chosen for this screen.
		application.loadImages.setTypeImage(application.getTypeImage());
		
		loadImages();
		
		//Crear los sprites
		
		//Decorado
		map_1 = new SpriteEuropeMap(this,bmpMap1,(int)((bmpMap1.getWidth()*(1 - application.gameStage[getCurrentStage()].getRelativePosX()))-bmpMap1.getWidth()+(metrics.widthPixels/2d)),
				(int) ((bmpMap1.getHeight()*(1 - application.gameStage[getCurrentStage()].getRelativePosY()))-bmpMap1.getHeight()+(metrics.heightPixels/2d))+(getCurrentStage()/5*bmpMap1.getHeight()));
		// Each tile after map_1 is centred horizontally on the tile before it and sits directly
		// above it (y minus that tile's height). Only map_2 uses bmpMap2; all the others reuse
		// bmpMap1.
		map_2 = new SpriteEuropeMap(this,bmpMap2,map_1.getX()+map_1.getWidth()/2-bmpMap2.getWidth()/2,map_1.getY()-map_1.getHeight());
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
		// Starts 300 px (15 * -20) left of the screen edge.
		panelMenu = new SpritePanel(bmpPanelMenu,velocidad*-20,0,1,1);
		// (bmpTitle.getWidth()/2)/2 is a quarter of the bitmap width, using integer division.
		// Example: screen 800, panel 300, title 400 gives 250 + 300 - 100 = 450.
		title = new SpritePanel(bmpTitle,(metrics.widthPixels - panelMenu.getWidth())/2+panelMenu.getWidth()-(bmpTitle.getWidth()/2)/2,velocidad*-20,1,2);
		menu = new SpriteMenu(bmpMenu, metrics.widthPixels, metrics.heightPixels);
		// Both offsets are -15% of the bitmap width, so the title overhangs the top-left corner.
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
		// Top-right corner with a 5 px margin. musicButton shares its x and sits two mute-button
		// heights lower.
		muteButton = new SpritePanel(bmpMute,metrics.widthPixels-bmpMute.getWidth()-5,5,2,1);
		musicButton = new SpritePanel(bmpMusic,muteButton.getX(),muteButton.getY()+(muteButton.getHeight()*2),2,1);
		fbButton = new SpritePanel(bmpFB,metrics.widthPixels-bmpFB.getWidth()-5,metrics.heightPixels-bmpFB.getHeight()-5,1,1);
		hocicarioFreeButton = new SpritePanel(bmpHocicarioFree,metrics.widthPixels-bmpFB.getWidth()-5,metrics.heightPixels-bmpFB.getHeight()-5,1,1);
		cartelProfile = new SpriteButton(bmpCartelProfile);
		recordPanel = new SpriteArrow(bmpRecordPanel,0);
		record = new SpriteArrow(bmpRecord,0);
		
		// Centring uses one cell of the object bitmap, width/13 by height/2, which matches the
		// 2,13 arguments. It reads the inventory buttons' current position, so it must come after
		// they are created.
		object1 = new SpritePanel(bmpObject,(int)(inventory1Button.getX()+inventory1Button.getWidth()/2d-((bmpObject.getWidth()/13d)/2d)),(int)(inventory1Button.getY()+inventory1Button.getHeight()/2d-((bmpObject.getHeight()/2d)/2d)),2,13);
		object2 = new SpritePanel(bmpObject,(int)(inventory2Button.getX()+inventory2Button.getWidth()/2d-((bmpObject.getWidth()/13d)/2d)),(int)(inventory2Button.getY()+inventory2Button.getHeight()/2d-((bmpObject.getHeight()/2d)/2d)),2,13);
		object3 = new SpritePanel(bmpObject,(int)(inventory3Button.getX()+inventory3Button.getWidth()/2d-((bmpObject.getWidth()/13d)/2d)),(int)(inventory3Button.getY()+inventory3Button.getHeight()/2d-((bmpObject.getHeight()/2d)/2d)),2,13);
		
		item1Button.setPrice(application.getItemPrice(0));
		item2Button.setPrice(application.getItemPrice(1));
		item3Button.setPrice(application.getItemPrice(2));
		// Only values 0-2 mark an item as free; any other value leaves all three at their prices.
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
		
		
		// Villages are positioned from map_1 alone, so their relative coordinates are in map_1
		// units. villages must hold at least getNumStages() entries.
		for(int i=0;i<application.getNumStages();i++)
			villages[i] = new SpriteVillage(this,bmpVillage,(int)(map_1.getX()+(bmpMap1.getWidth()*application.gameStage[i].getRelativePosX())),(int)(map_1.getY()+(bmpMap1.getHeight()*application.gameStage[i].getRelativePosY())));
		
	}

	
}
