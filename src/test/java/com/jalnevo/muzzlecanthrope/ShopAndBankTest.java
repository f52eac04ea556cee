/*
 * Checks the map's shop (state 4) and bank (state 5). Each test sets coins and unlocked objects on
 * the application, opens the map, and taps EuropeView's buttons, found by reflection. Results are
 * read back from the application's getters and from the "your_prefs" SharedPreferences. The
 * InAppBilling store answers unpaid unless PaidStore replaces its purchase.
 */
package com.jalnevo.muzzlecanthrope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.InAppBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShopAndBankTest {

	private final Phone phone = new Phone(System.out);
	private final HocicantropoApplication application = (HocicantropoApplication) RuntimeEnvironment.getApplication();
	private EuropeView map;

	@After
	public void close() {
		phone.close();
	}

	@Test
	public void theShopSellsAnUnlockedItemForItsPriceKeepsWhatCostsTooMuchAndRemovesOne() {
		application.setCoins(10);
		// Five unlocked objects give the shop items 0 to 4.
		application.setObjDesbloqueados(5);
		openMap();
		tap("shopButton");
		assertEquals(4, map.currentState);

		// Item 1 is object 0 at 3 hocicarios: it goes to the first free slot.
		tap("item1Button");
		tap("buyButton");
		// 10 − 3 = 7, saved under "coins".
		assertEquals(7, application.getCoins());
		assertEquals(0, application.getObject(0));
		assertEquals(7, saved().getInt("coins", -1));
		assertEquals(0, saved().getInt("objeto_0", -1));

		// Item 3 is object 2 at 12.
		tap("item3Button");
		tap("buyButton");
		assertEquals("You don't have enough Hocicarios to make this purchase, go to the bank to get more",
				ShadowToast.getTextOfLatestToast());
		// 7 is less than 12, so only the toast appears: coins stay 7 and slot 1 stays empty.
		assertEquals(7, application.getCoins());
		assertEquals(-1, application.getObject(1));

		tap("inventory1Button");
		tap("removeButton");
		assertEquals(-1, application.getObject(0));
		// Removing saves -1 in the slot's key too.
		assertEquals(-1, saved().getInt("objeto_0", 0));

		// Down shows the last unlocked item (4) above the first two.
		tap("moveDownButton");
		assertEquals(4, item(1).getObject());
		assertEquals(0, item(2).getObject());

		tap("close");
		assertEquals(2, map.currentState);
		// Closing returns to the map, and the shop reopens on the next tap.
		tap("shopButton");
		assertEquals(4, map.currentState);
	}

	@Test
	public void theFreeItemCostsNothingOnceAndAFullInventoryOrAnIncompatibleItemChangesNothing() {
		application.setCoins(20);
		application.setObjDesbloqueados(3);
		// Object 0 is the free item. After the first buy, "itemFree" is saved as -1, so the second
		// buy costs 3: 20 → 20 → 17 → 5.
		application.setItemFree(0);
		openMap();
		tap("shopButton");

		tap("item1Button");
		tap("buyButton");
		assertEquals(20, application.getCoins());
		assertEquals(-1, saved().getInt("itemFree", 0));
		tap("item1Button");
		tap("buyButton");
		assertEquals(17, application.getCoins());
		tap("item3Button");
		tap("buyButton");
		assertEquals(5, application.getCoins());
		// Slots 0 and 1 already hold object 0, so object 2 goes into slot 2 and no slot is left
		// free.
		assertEquals(2, application.getObject(2));

		// Object 2 can't be held twice.
		tap("item3Button");
		tap("buyButton");
		assertEquals("You can't keep items of the same type in your inventory, removes or use it before making the purchase",
				ShadowToast.getTextOfLatestToast());
		// Object 1 fits and costs 5, but no slot is free.
		tap("item2Button");
		tap("buyButton");
		assertEquals("The inventory is full, you can remove any item in order to gain space", ShadowToast.getTextOfLatestToast());
		// Neither failed buy changes coins or slots.
		assertEquals(5, application.getCoins());
		assertEquals(0, application.getObject(1));
		assertEquals(2, application.getObject(2));
	}

	@Test
	public void theBankShowsTheSixPacksAndThePurchaseOfOneIsAnsweredUnpaid() {
		openMap();
		tap("shopButton");
		tap("bank");
		assertEquals(5, map.currentState);
		for (int i = 1; i <= 3; i++) {
			// Items 1 to 3 show packs 0 to 2 at the application's prices.
			assertEquals(i - 1, item(i).getObject());
			assertEquals(application.getCoinPrice(i - 1), item(i).getCoinPrice());
		}
		tap("moveDownButton");
		assertEquals(5, item(1).getObject());
		assertEquals(application.getCoinPrice(5), item(1).getCoinPrice());

		// The middle pack is now the first one, hocicario_5.
		tap("item2Button");
		tap("buyButton");
		assertEquals("hocicario_5", application.getSKU());
		assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
		// The SKU is recorded even though the store answers unpaid, and coins stay 0.
		assertEquals(0, application.getCoins());
	}

	@Test
	@Config(shadows = PaidStore.class, instrumentedPackages = "com.android.vending.billing")
	public void aPaidPackAddsItsHocicariosAndSavesThem() {
		openMap();
		tap("shopButton");
		tap("bank");
		tap("item3Button");
		tap("buyButton");
		assertEquals("Purchase completed", ShadowToast.getTextOfLatestToast());
		// The third pack adds 50 and saves it.
		assertEquals(50, application.getCoins());
		assertEquals(50, saved().getInt("coins", -1));
	}

	/** The store as it answers when the player has paid. */
	@Implements(InAppBilling.class)
	public static class PaidStore {
		@Implementation
		protected static void purchase(Activity activity, String sku, InAppBilling.OnPurchaseFinished listener) {
			// Answers at once, in the same call, with the SKU that was asked for and paid = true.
			listener.onPurchaseFinished(sku, true);
		}
	}

	private void openMap() {
		phone.launch();
		map = (EuropeView) phone.content();
		assertTrue(phone.waitFor(() -> map.currentState == 2, 15000));
		// Gives the map one more frame after it reaches state 2, so the buttons are in place.
		phone.wait(300);
	}

	/** Taps the middle of the button as last drawn, then lets a frame draw. */
	private void tap(String button) {
		SpriteButton sprite = ReflectionHelpers.getField(map, button);
		phone.tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
		// The 300 ms lets a frame draw before the next tap.
		phone.wait(300);
	}

	private SpriteButton item(int i) {
		// Shop and bank items use the same three buttons, item1Button to item3Button.
		return ReflectionHelpers.getField(map, "item" + i + "Button");
	}

	private SharedPreferences saved() {
		return application.getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
	}
}
