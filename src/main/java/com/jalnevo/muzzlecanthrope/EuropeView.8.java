package com.jalnevo.muzzlecanthrope;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.SurfaceView;

/**
 * Surface view that shows a scrolling list of three selectable items: one above, one in the middle
 * and one below. Each item is a button built from a bitmap decoded from the application's image
 * ids. The class also listens for the end of media playback.
 */
public class EuropeView extends SurfaceView  implements MediaPlayer.OnCompletionListener {

	/** Variable que apunta a nuestra aplicación */
	private HocicantropoApplication application;

	/** Variables para los botones de la lista de items seleccionable */
	private SpriteButton item1Button = null;
	private SpriteButton item2Button = null;
	private SpriteButton item3Button = null;
	
	/**
	 * Bitmaps behind the three item buttons. Each move recycles them and decodes new ones, so the
	 * buttons are always rebuilt together with their bitmaps. No button is kept on a bitmap that
	 * was released.
	 */
	private Bitmap bmpItem1 = null;
	private Bitmap bmpItem2 = null;
	private Bitmap bmpItem3 = null;
	
	/**
	 * Scrolls the list one step forward. If the top button shows object k, afterwards the buttons
	 * show k+1, k+2 and k+3, wrapped around the number of unlocked objects. Example with 5
	 * unlocked and k = 3: top 4, middle 0, bottom 1.
	 */
	private void moveListUp(){
		
		// Released first, while the old references are still held, because the fields are
		// overwritten below. The old buttons still point at these bitmaps until they are replaced
		// further down.
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		// The middle slot takes the object two after the current top, which is the old bottom one.
		int aux = item1Button.getObject() + 2;
		int auxAnt = aux - 1;
		int auxPost = aux + 1;
		// wrap the indices around the number of unlocked objects
		if(aux >= application.getObjDesbloqueados())
			aux -= application.getObjDesbloqueados();
		// One subtraction brings an index back into range only while it is below twice the
		// unlocked count. The largest value here is count + 2, so this holds with at least three
		// unlocked objects.
		if(auxAnt >= application.getObjDesbloqueados())
			auxAnt -= application.getObjDesbloqueados();
		if(auxPost >= application.getObjDesbloqueados())
			auxPost -= application.getObjDesbloqueados();

		// Object indices 0 to 2 use image ids 33 to 35, and 3 to 19 use 50 to 66 (index + 47, so 3
		// gives 50). An index with no case leaves the field holding the bitmap recycled above. The
		// same table is repeated for every slot here and in moveListDown, so all six copies must
		// change together.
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
		
		// Top slot, same mapping, using the previous object.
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
	
		// Bottom slot, same mapping, using the next object.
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
		
		// Fresh buttons are built on the new bitmaps, so price, free flag and object index are set
		// again on each. Nothing carries over from the previous buttons.
		item1Button = new SpriteButton(bmpItem1);
		item2Button = new SpriteButton(bmpItem2);
		item3Button = new SpriteButton(bmpItem3);
		
		item1Button.setPrice(application.getItemPrice(auxAnt));
		item2Button.setPrice(application.getItemPrice(aux));
		item3Button.setPrice(application.getItemPrice(auxPost));
		
		// getItemFree gives a single object index, and every slot whose object equals it is marked
		// free. Slots showing other objects keep only their price.
		if(application.getItemFree() == auxAnt)
			item1Button.setFree();
		if(application.getItemFree() == aux)
			item2Button.setFree();
		if(application.getItemFree() == auxPost)
			item3Button.setFree();

		//Push the number of the object
		item1Button.setObject(auxAnt);
		// The index stored on item 1 is what the next move reads to work out the new list, so it
		// must be the wrapped value and never the raw sum.
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	
	}
	
	/**
	 * Scrolls the list one step back. The old top object becomes the middle one, with its
	 * neighbours on either side wrapped around the unlocked count. Example with 5 unlocked and top
	 * 0: top 4, middle 0, bottom 1.
	 */
	private void moveListDown(){
		
		// Same order as in moveListUp: the old bitmaps are released before the fields are
		// overwritten.
		bmpItem1.recycle();
		bmpItem2.recycle();
		bmpItem3.recycle();
		// No wrap is needed for the middle, since this is the stored index of the old top and is
		// already in range.
		int aux = item1Button.getObject();
		// Stepping below zero goes to the last unlocked object, and stepping past the end goes to
		// 0, so the list is circular in both directions.
		int auxAnt = aux - 1;
		if(auxAnt<0)
			auxAnt = application.getObjDesbloqueados() - 1;
		int auxPost = aux + 1;
		if(auxPost>=application.getObjDesbloqueados())
			auxPost = 0;
		
		// Same object-to-image table as in moveListUp. Indices 0 to 19 are the only ones with an
		// image.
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
		
		// As in moveListUp, new buttons replace the old ones and receive price, free flag and
		// object index below.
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
		
		// These stored indices drive the next call to either move method.
		item1Button.setObject(auxAnt);
		item2Button.setObject(aux);
		item3Button.setObject(auxPost);
	
	}
	
}
