package com.jalnevo.muzzlecanthrope;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;
import com.facebook.Session;

/**
 * Map screen view that also hosts the shop and bank. Each handled tap is routed by currentState.
 */
@SuppressWarnings("deprecation")
public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener{
			
	private boolean touched_mov;		//Touch move
	/**
	 * Cleared on the next event that is not a handled tap, so it only affects the release that set
	 * it.
	 */
	private boolean touched_moved;		//Set on release when the finger travelled too far from where the touch began
	private boolean touched_pulse;
	
	private int touched_x;	//Current Coordinate X 
	private int touched_y;	//Current Coordinate Y
	private HocicantropoApplication application;
	/**
	 * First row of the 4-row ranking window, kept in 0 to 16. It is reset to 0 whenever a village
	 * is tapped.
	 */
	private int ranking1 = 0; 
	private SpritePanel titleShop = null;
	private SpriteButton historyButton = null; 
	private SpriteButton rankingButton = null; //Button Ranking
	private SpriteButton shopButton = null; //Button Shop
	private SpriteArrow connectButton = null; //Button Facebook
	private SpriteArrow play2Button = null; //Play button of the stage panel
	private SpriteButton close = null; //Close button of shop
	private SpriteButton bank = null; //Bank button of bag
	private SpriteButton shop = null; //Shop button of bag
	private SpriteButton item1Button = null; //item1 button of shop
	private SpriteButton item2Button = null; //item2 button of shop
	private SpriteButton item3Button = null; //item3 button of shop
	private SpriteButton buyButton = null; //buy button of shop
	private SpriteButton cancelButton = null; //cancel button of shop
	private SpriteButton removeButton = null; //remove button of shop
	private SpriteButton moveDownButton = null; //Move down-button of shop
	private SpriteButton moveUpButton = null; //Move up-button of shop
	private SpriteButton inventory1Button = null;
	private SpriteButton inventory2Button = null;
	private SpriteButton inventory3Button = null;
	private SpriteButton bankButton = null; //Open bank
	private SpritePanel musicButton = null; //Music button
	private SpritePanel muteButton = null;
	private SpritePanel fbButton = null; //Facebook button
	private SpritePanel hocicarioFreeButton = null; //Free hocicario
	private SpriteArrow recordPanel = null;
	private SpriteArrow record = null;
	private SpriteVillage[] villages;
	private Bitmap bmpTitleShop = null;
	private Bitmap bmpItem1 = null;
	private Bitmap bmpItem2 = null;
	private Bitmap bmpItem3 = null;
	private MediaPlayer player; //Music player
	private boolean accesoPermitido;
	/**
	 * Sentinel meaning that no touch start is recorded. It is far enough off-screen that any
	 * release measured against it counts as a move.
	 */
	private int touched_xAnt = -9999; //X where the touch began
	private int touched_yAnt = -9999; //Y where the touch began
	
	/**
	 * Values handled here are 2 map, 3 stage panel, 4 shop, 5 bank, 31 to 36 panel steps, and 900
	 * to 903 forwarded panels. The checks below run in sequence on the same tap, so a state set
	 * early in the chain can be acted on later in it.
	 */
	public int currentState = 0; //Current State of screen [2 Map][4 Shop][5 Bank]
	private int stage = 0; //Stage selected
	/**
	 * 0 means no shop or bank item is selected; 1 to 3 means the item button is selected.
	 * Selecting one of these clears itemSelected, and the reverse also holds, so at most one
	 * prompt is open.
	 */
	private int buttonSelected = 0; //Button selected of shop				
	/**
	 * 0 means no inventory slot is selected; 1 to 3 means slot index 0 to 2, which is the one the
	 * remove button empties.
	 */
	private int itemSelected = 0; //Item selected of shop
	SoundPool soundPool;
	
	/* Calls when the player touched the screen */
	@Override
	public boolean onTouchEvent(MotionEvent event) {				
		touched_x = (int) event.getX();//X-Coordinate where the player touched
		touched_y = (int) event.getY();//Y-Coordinate where the player touched
		
		int action = event.getAction(); //Save the action that was performed into EVENT	
		
		// All state changes for one event happen while holding the surface holder's lock. Other
		// code that locks the same holder sees either all of them or none.
		synchronized (getHolder()) {
			
			switch (action) {
			case MotionEvent.ACTION_CANCEL:
				touched_mov = false;
				touched_pulse = false;
				
				break;
				
			case MotionEvent.ACTION_DOWN: //Player began to touch the screen
				touched_mov = false;
				touched_xAnt = touched_x;
				touched_yAnt = touched_y;
				touched_pulse = false;
				
				break;
				
			case MotionEvent.ACTION_MOVE: //Player moved the finger
				touched_mov = true;
				touched_pulse = false;
						
				break;
				
			case MotionEvent.ACTION_OUTSIDE: //Out of natural space
				touched_mov = false;
				touched_pulse = false;
				
				break;
				
			case MotionEvent.ACTION_UP: //Player stopped touching the screen
				// A release counts as a tap only if it lands within half the shop button's width
				// of where the touch began, on both axes; the vertical limit also uses the width.
				// With a width of 100, the limit is 50 px, so a finger that ends 60 px left of its
				// start sets touched_moved.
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
			// Taps are acted on only on a release that did not travel too far. A far-travelled
			// release falls through to the else branch, which clears touched_moved, so the flag
			// only swallows that one gesture.
			if (!touched_moved && touched_pulse) {
				// Reset to the -9999 sentinel after a handled tap. A later ACTION_UP with no
				// ACTION_DOWN before it then measures a gap of at least 9999 px from a
				// non-negative touch point, so it is treated as a drag and ignored.
				touched_xAnt = -9999; 
				touched_yAnt = -9999;

				if (currentState == 2) {//map
			
					// villages must hold at least getNumStages() entries. The loop stops at the
					// first village hit, so overlapping villages go to the lowest index.
					for (int i = 0; i < application.getNumStages(); i++) {
						if (villages[i].isCollition((int) touched_x,	(int) touched_y)) {
							
							ranking1 = 0;
							accesoPermitido = true;
	
							// Every fifth stage, indices 4, 9, 14 up to 99, needs checkStages to
							// grant access. All other stages are always allowed here.
							if(i == 4 || i == 9 || i == 14 ||i == 19 || i == 24 ||i == 29 || i == 34 ||i == 39 || i == 44 ||i == 49 || i == 54 ||
									i ==59 || i ==64 || i ==69 || i ==74 || i ==79 || i ==84 || i ==89 || i ==94 || i ==99){
								accesoPermitido = checkStages(i);
							}					
														
							if (accesoPermitido) {
								
								// State 0 means the stage is not available. The tap only logs.
								if (application.gameStage[i].getState() == 0) {							
									Log.e("View", "No disponible");									
								} else {
									// A gate stage whose state is 4 cannot be replayed. It only
									// shows a message and opens no panel.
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
										// The score ranking is refreshed only when the session is
										// open, which selects panel 1. Otherwise panel 0 opens.
										// The chosen stage is remembered either way for the play
										// button.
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
								// When access is refused, the panel opens only for stage states 1
								// to 3. States 0 and 4 and above do nothing.
								if(application.gameStage[i].getState() > 0 && application.gameStage[i].getState() < 4){
									playEffect(0);
									updatePanel(2);								
								}
							}
							break;
						}
					}
					
					//historyButton
					if(historyButton.isCollition((int) touched_x,	(int) touched_y)){
						if(application.getTagLanguage().equalsIgnoreCase("ES")){
							Intent j = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://studio.example/es"));
							getContext().startActivity(j);
						}else{
							Intent j = new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://studio.example/en"));
							getContext().startActivity(j);
						}					 					    
					}
					
					//rankingButton
					if (rankingButton.isCollition((int) touched_x,	(int) touched_y)) {
						
						
								playEffect(0);
								Session session = Session.getActiveSession();
								if(session != null && session.isOpened()){					
									// The ranking screen receives 1 for an open session and 0
									// otherwise, along with the last selected stage.
									gotonextpage(null, HomeActivity.class, 1, stage, false);
								}else{
									gotonextpage(null, HomeActivity.class, 0,
											stage, false);
								}
						
					}
	
					//shopButton
					if (shopButton.isCollition((int) touched_x, (int) touched_y)) {
	
						// The old bitmaps are recycled before decoding the new set. titleShop and
						// the three item buttons are then rebuilt right away, because sprites
						// still holding recycled bitmaps must not be drawn. The same order is used
						// when switching to the bank and back.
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
						// The panel is offset by -15% of its own width on both axes. A 400 px wide
						// title gives an offset of -60, -60.
						titleShop = new SpritePanel(bmpTitleShop, (int) (bmpTitleShop.getWidth() * -0.15), (int) (bmpTitleShop.getWidth() * -0.15), 1, 1);
						item1Button = new SpriteButton(bmpItem1);
						item2Button = new SpriteButton(bmpItem2);
						item3Button = new SpriteButton(bmpItem3);
		
						item1Button.setPrice(application.getItemPrice(0));
						item2Button.setPrice(application.getItemPrice(1));
						item3Button.setPrice(application.getItemPrice(2));
		
						// getItemFree() marks at most one of the three items as free, by index 0
						// to 2. Any other value leaves all three at their price.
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
						// The shop block further down tests currentState == 4 later in this same
						// call. The tap that opens the shop is therefore also checked against the
						// shop's buttons.
						currentState = 4; // go to Shop 
					}
					
					//musicButton
					if (musicButton.isCollition((int) touched_x, (int) touched_y)) {
						// The music setting is flipped first and then read back. The player keeps
						// running and is only set to full volume or muted.
						application.updateMusic();
						if (application.getMusic()) {
							player.setVolume(1.0f, 1.0f);
						} else {
							player.setVolume(0.0f, 0.0f);
						}
					}
					
					//muteButton
					if (muteButton.isCollition((int) touched_x, (int) touched_y)) {
						// Only the effects setting changes. playEffect reads it elsewhere, and the
						// music player is left untouched.
						application.updateEffect();					
					}					
									
					// With an open session the request dialog is offered. Without one, only the
					// Facebook button responds and starts the login flow.
					Session session = Session.getActiveSession();
					if(session != null && session.isOpened()){									
						//hocicarioFreeButton
						if(hocicarioFreeButton.isCollition((int) touched_x,(int) touched_y)){
							Bundle params = new Bundle();
				            params.putString("message", "\u00danete a los miles de usuarios que ya juegan a Hocic\u00e1ntropo");
				            if(application.getTagLanguage().equalsIgnoreCase("ES")){
				            	params.putString("title", "Hocic\u00e1ntropo");
				            }else{
				            	params.putString("title", "Muzzlecanthrope");
				            }				            
				            showDialogWithoutNotificationBar("apprequests", params);
						}
									
					}else{
						if(fbButton.isCollition((int) touched_x,(int) touched_y)){
							playEffect(0);
							loadFBManager();	
						}
					}			
				}
	
				if (currentState == 3) {
					if(play2Button.isCollition((int) touched_x, (int) touched_y)){
						// Stage 0 opens panel 11 when access was granted and otherwise drops back
						// to the map. accesoPermitido still holds the value from the last village
						// tap.
						if(stage == 0){
							if(accesoPermitido){
								updatePanel(11);
							}else{
								currentState = 2;
							}
						}else{
							// These stages, and the gate stages and the listed multiples of 5
							// below, open an intermediate panel instead of launching the game.
							// Only stages not named here start MainActivity directly.
							if(stage == 2 || stage == 7 || stage == 17){
								updatePanel(26);
							}else{								
								if(stage == 4 || stage == 9 || stage == 14 ||stage == 19 || stage == 24 ||stage == 29 || stage == 34 ||stage == 39 || stage == 44 ||
										stage == 49 || stage == 54 ||stage ==59 || stage ==64 || stage ==69 || stage ==74 || stage ==79 || stage ==84 || stage ==89 
										|| stage ==94 || stage ==99){
									updatePanel(27);								
								}else{
									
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
																				playEffect(0);
														        				// The music player and sound pool are released
														        				// before leaving this screen. Each release is
														        				// wrapped in its own try, so a failure, or a
														        				// soundPool that is already null, does not stop the
														        				// navigation.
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
														    					// Without access the game is not started and the
														    					// view returns to the map. The audio has already
														    					// been released at this point.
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
	
					if(connectButton.isCollition((int) touched_x, (int) touched_y)){
						playEffect(0);
						loadFBManager();
					}
	
					// A tap in the lower half of the record panel lowers ranking1 and a tap in the
					// upper half raises it. record moves 10 px right on every tap in the panel,
					// whichever half is hit.
					if(recordPanel.isCollition((int) touched_x, (int) touched_y)){
						if(touched_y > recordPanel.getY() + (recordPanel.getHeight() * 0.5)){
							ranking1--;
						}else{
							ranking1++;
						}
										
						if(ranking1 < 0){
							ranking1 = 0;
						}
						// ranking1 is kept between 0 and 16, so a window of 4 entries always fits
						// within 20. For example, 16 plus one gives 17, 17 + 4 = 21 > 20, so it
						// goes back to 16.
						if((ranking1 + 4) > 20){					
							ranking1 = 16;
						}						
						record.setPosition(record.getX()+10, record.getY());				
					}							
				} else {
					// This chain runs whenever the state is not 3, the map included. Only states
					// 31 to 36 act here.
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

										// State 34 is the final panel step. It performs the same
										// release-then-launch sequence as starting a stage
										// directly from the stage panel.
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
				if(currentState == 4){//shop
					if(close.isCollition((int) touched_x, (int) touched_y)){
						playEffect(0);
						currentState = 2;
					}
					else if((moveDownButton.isCollition((int) touched_x, (int) touched_y)) && (application.getObjDesbloqueados() > 3)){
						if(buttonSelected == 0){
							
							playEffect(0);
							moveListDown();								
						}
					}
					else if((moveUpButton.isCollition((int) touched_x, (int) touched_y)) && (application.getObjDesbloqueados() > 3)){
						if(buttonSelected == 0){
							
							playEffect(0);
							moveListUp();
						}
					}
					else if(buttonSelected == 1){
						if(buyButton.isCollition((int) touched_x, (int) touched_y)){
													
							int i = 0;
							
							if(isCompatible(item1Button.getObject())){
								// A free item can be taken with too few coins. It uses up the free
								// flag on both the button and the application instead of charging
								// coins. With 40 coins and a price of 50, a free item is still
								// bought and the coins stay at 40.
								if((application.getCoins() >= item1Button.getPrice()) || (item1Button.isFree())){
									// Fills the first empty inventory slot among the three, where
									// -1 means empty. Setting i to 106 marks success. If the loop
									// finishes without a free slot, i ends at 3 and the
									// full-inventory message shows.
									for(i = 0; i < 3; i++){
										if(application.getObject(i) == -1){
											
											playEffect(1);
											
											application.setObject(item1Button.getObject(), i);
											if(item1Button.isFree()){
												item1Button.deleteFree();
												application.deleteFree();									
											}else{
												// Coins are only deducted once a slot has been
												// found. A full inventory costs nothing.
												application.setCoins(application.getCoins() - item1Button.getPrice());
											}
											i = 106;
											break;
										}
									}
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
									// Shown with the not-enough-coins message. The argument is
									// passed as it stands.
									application.setArrowToBank(55);
								}
							}else{							
								// The message depends on the object: 0, 6, 9, 14, 15 and 16 share
								// the converter text; 3, 4, 7, 8, 11, 12 and 17 share the bomb
								// text; 10, 18 and 19 share the Tiempocin text. Every other object
								// gets the general same-type text.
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
							
							// The selection is cleared and the inventory saved after every buy
							// tap, whether the purchase succeeded, failed for coins, or was
							// refused as incompatible.
							buttonSelected = 0;
							application.saveInventory();
						}
						else{
							if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
								
								buttonSelected = 0;
								playEffect(0);
							}
						}
					}else{
						if(buttonSelected == 2){
							if(buyButton.isCollition((int) touched_x, (int) touched_y)){

								int i;
								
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
								if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
		
									buttonSelected = 0;
									playEffect(0);
								}
							}
						}else{
							if(buttonSelected == 3){
								if(buyButton.isCollition((int) touched_x, (int) touched_y)){
		
									int i;
															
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
									if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
		
										buttonSelected = 0;
										playEffect(0);
									}
								}
							}else{
								if(itemSelected == 1){				
									if(removeButton.isCollition((int) touched_x, (int) touched_y)){							
										// Writing -1 empties the slot. The change is saved at once
										// so it does not depend on a later buy.
										application.setObject(-1, 0);
										itemSelected = 0;
										application.saveInventory();
										playEffect(3);
									}
									if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
										itemSelected = 0;
										playEffect(0);
									}
								}else{
									if(itemSelected == 2){								
										if(removeButton.isCollition((int) touched_x, (int) touched_y)){
											application.setObject(-1, 1);
											itemSelected = 0;
											application.saveInventory();
											playEffect(3);
										}
										if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
											itemSelected = 0;
											playEffect(0);
										}
									}else{
										if(itemSelected == 3){			
											if(removeButton.isCollition((int) touched_x, (int) touched_y)){
												application.setObject(-1, 2);
												itemSelected = 0;
												application.saveInventory();
												playEffect(3);
											}
											if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
												itemSelected = 0;
												playEffect(0);
											}
										}else{							
											// Item buttons respond only when at least that many
											// objects are unlocked. For example, item3Button needs
											// 3 or more.
											if(item1Button.isCollition((int) touched_x, (int) touched_y) && application.getObjDesbloqueados() >= 1){		
												buttonSelected = 1;
												itemSelected = 0;
												playEffect(0);
											}else{
												if(item2Button.isCollition((int) touched_x, (int) touched_y) && application.getObjDesbloqueados() >= 2){
													buttonSelected = 2;	
													itemSelected = 0;
													playEffect(0);
												}else{
													if(item3Button.isCollition((int) touched_x, (int) touched_y) && application.getObjDesbloqueados() >= 3){
														buttonSelected = 3;
														itemSelected = 0;
														playEffect(0);
													}else{
														if(inventory1Button.isCollition((int) touched_x, (int) touched_y)){
															// An empty inventory slot, which is negative, cannot
															// be selected.
															if(application.getObject(0) >= 0){
																itemSelected = 1;
																buttonSelected = 0;
																playEffect(0);
															}
														}else{
															if(inventory2Button.isCollition((int) touched_x, (int) touched_y)){
																if(application.getObject(1) >= 0){
																	itemSelected = 2;
																	buttonSelected = 0;
																	playEffect(0);
																}
															}else{
																if(inventory3Button.isCollition((int) touched_x, (int) touched_y)){
																	if(application.getObject(2) >= 0){
																		itemSelected = 3;
																		buttonSelected = 0;
																		playEffect(0);
																	}
																}else{
																	// Either the bank button or the bag's bank button
																	// opens the bank. The bank reuses the item buttons
																	// with coin prices, and objects 0 to 2 stand for the
																	// first three coin packs.
																	if(bankButton.isCollition((int) touched_x, (int) touched_y) || bank.isCollition((int) touched_x, (int) touched_y)){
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
										
					if(currentState == 5){ //CURRENT STATE BANK
						
						if(close.isCollition((int) touched_x, (int) touched_y)){
							playEffect(0);
							currentState = 2;
						}
						else if(moveDownButton.isCollition((int) touched_x, (int) touched_y) && (application.getNumComprasCoins() > 3)){
							if(buttonSelected == 0){
								
								playEffect(0);
								moveListDownBank();	
							}
						}
						else if(moveUpButton.isCollition((int) touched_x, (int) touched_y) && (application.getNumComprasCoins() > 3)){
							if(buttonSelected == 0){
								
								playEffect(0);
								moveListUpBank();	
							}
						}
						else if(buttonSelected == 1){
							if(buyButton.isCollition((int) touched_x, (int) touched_y)){
														
								// Objects 0 to 5 map in order to the hocicario_5 through
								// hocicario_500 product ids. Any other object requests nothing,
								// but the selection is still cleared and the inventory saved.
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
								
								buttonSelected = 0;
								application.saveInventory();
							}
							else{
								if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
									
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
									if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
										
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
										if(cancelButton.isCollition((int) touched_x, (int) touched_y)){
											
											buttonSelected = 0;
											playEffect(0);
										}
									}
								}else{							
									if(item1Button.isCollition((int) touched_x, (int) touched_y) && application.getNumComprasCoins() >= 1){		
										buttonSelected = 1;
										itemSelected = 0;
										playEffect(0);
									}else{
										if(item2Button.isCollition((int) touched_x, (int) touched_y) && application.getNumComprasCoins() >= 2){
											buttonSelected = 2;	
											itemSelected = 0;
											playEffect(0);
										}else{
											if(item3Button.isCollition((int) touched_x, (int) touched_y) && application.getNumComprasCoins() >= 3){
												buttonSelected = 3;
												itemSelected = 0;
												playEffect(0);
											}else{
												
												if(shop.isCollition((int) touched_x, (int) touched_y)){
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
							
													// Behaves the same as the if-chain used when the
													// shop is opened from the map: only indices 0 to 2
													// mark an item free.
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
					
				// Runs after every other state check. A panel state set earlier on this same tap
				// is therefore forwarded to updatePanel on this tap.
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
					// Runs for every event that is not a handled tap, including DOWN and MOVE.
					// touched_moved therefore never carries over into the next gesture.
					touched_moved = false;					
			}//IF TOUCH_PULSE			
		}//SYNCHRONIZED		
		// Returning true consumes ACTION_DOWN, which keeps the MOVE and UP events of the same
		// gesture arriving here.
		return true;
	}	
	
	/**
	 * Starts act with the extras type, currentStage and isConectado. The receiving activity must
	 * read these same keys. Every call shown here passes false for isConectado.
	 */
	public void gotonextpage(View v, Class<?> act, int type, int currentStage, boolean isConectado) {
		Intent j = new Intent(getContext(), act); 
		j.putExtra("type", type);
		j.putExtra("currentStage", currentStage);
		j.putExtra("isConectado", isConectado);
		getContext().startActivity(j); 
	}
	
}
