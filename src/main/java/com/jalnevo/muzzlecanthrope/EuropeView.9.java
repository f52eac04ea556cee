package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

/**
 * Surface view that shows a three-slot wrap-around list of coin purchases and opens Facebook
 * request dialogs. The object stored in item1Button anchors the list: both move methods derive the
 * new triple from it.
 */
public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener {
	
	private HocicantropoApplication application;

	private WebDialog dialog = null;
	private String dialogAction = null;
	private Bundle dialogParams = null;
	
	private SpriteButton item1Button = null, item2Button = null, item3Button = null;
	private Bitmap bmpItem1 = null, bmpItem2 = null, bmpItem3 = null;

	/**
	 * Scrolls one step forward: the old third item becomes the middle one. With 6 purchases and
	 * item1 at 4, aux = 6 wraps to 0, auxAnt = 5 and auxPost = 7 wraps to 1, so the slots go from
	 * 4,5,0 to 5,0,1.
	 */
	private void moveListUpBank(){
		// The three bitmaps are recycled before the fields are reassigned, because the old buttons
		// are discarded and the references are lost after the switches.
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		
		int aux = item1Button.getObject()+2;
		int auxAnt = aux - 1;
		int auxPost = aux + 1;
		
		// A single subtraction is enough for the wrap only while the index is below twice the
		// purchase count, which holds when item1's object is a valid index.
		if(aux >= application.getNumComprasCoins())
			aux = aux - application.getNumComprasCoins();
		
		if(auxAnt >= application.getNumComprasCoins())
			auxAnt = auxAnt - application.getNumComprasCoins();
		
		if(auxPost >= application.getNumComprasCoins())
			auxPost = auxPost - application.getNumComprasCoins();
		
		// Indices 0 to 5 map in order to image ids 86 to 91.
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
		
		// setObject stores the logical index on each button; the next move reads it back from
		// item1Button.
		item1Button.setCoinPrice(application.getCoinPrice(auxAnt));
		item2Button.setCoinPrice(application.getCoinPrice(aux));
		item3Button.setCoinPrice(application.getCoinPrice(auxPost));
		item1Button.setObject(auxAnt);
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	}
	
	/**
	 * Scrolls one step back: the old first item becomes the middle one. With 6 purchases and item1
	 * at 0, auxAnt wraps to 5 and auxPost is 1, so the slots go from 0,1,2 to 5,0,1.
	 */
	private void moveListDownBank(){
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		
		int aux = item1Button.getObject();
		int auxAnt = aux - 1;
		
		// Wraps below zero to the last purchase, and past the end to the first.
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
		// Objects without a case (1, 5, 13 and anything above 19) are always compatible. Each case
		// checks the three equipped slots 0 to 2.
		boolean result = true;
		switch(object){
			// 0, 6, 9, 14, 15 and 16 exclude one another, but none of them excludes itself.
			case 0:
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
				
			// 3, 4, 7, 8, 11, 12 and 17 form one group in which only one can be equipped, itself
			// included.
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
			
			// 10, 18 and 19 form a group in which only one can be equipped, itself included.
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
	
	/**
	 * True when every stage before pos has state 4. A pos of 0 or less skips the loop and returns
	 * true. pos must not exceed the length of gameStage.
	 */
	private boolean checkStages(int pos){
		boolean result = true;
		
		for(int i=pos-1; i>=0; i--){
			if(application.gameStage[i].getState() != 4){
				result = false;
				break;
			}
		}
		return result;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {}
	
	private void showDialogWithoutNotificationBar(String action, Bundle parameters) {
		
		// The request flag is set before the dialog opens. The completion listener clears it only
		// on a real error, so a cancelled dialog keeps it set.
		application.setResquesSended(true);
		
	    dialog = new WebDialog.Builder(getContext(), Session.getActiveSession(), action, parameters).setOnCompleteListener(new WebDialog.OnCompleteListener() {

	        @Override
	        public void onComplete(Bundle values, FacebookException error) {
	            if(error != null && !(error instanceof FacebookOperationCanceledException)){
	            	application.setResquesSended(false);
	            }

	            // The dialog fields are cleared on every completion, so a non-null dialog means
	            // one is still showing.
	            dialog = null;
	            dialogAction = null;
	            dialogParams = null;
	            
	            try{
	            	// When values is null, this call throws, and the date update is skipped. That
	            	// exception is logged as no friend having been selected.
	            	values.describeContents();
		            // The date advances only when the request flag is still set, the time is ready
		            // and the free reward applies.
		            if(application.isRequestSended() && application.isTimeReady() && application.isHocicariosGratis())
		            		application.updateDate();
	            } catch(Exception e){
	            	Log.e("EuropeView", "No has seleccionado a ningun amigo");
	            }
	            
	        }

	    }).build();
	    // The fullscreen flag is set after build and before show, so the dialog covers the
	    // notification bar.
	    Window dialog_window = dialog.getWindow();
	    dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                           WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    // The action and parameters are kept only while the dialog is open; the completion
	    // listener resets them to null.
	    dialogAction = action;
	    dialogParams = parameters;
	    dialog.show();
	}

}
