package com.jalnevo.muzzlecanthrope;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;
import com.facebook.Session;

import java.util.Arrays;

/**
 * Hosts the map screen, the launcher: an EuropeView created in onCreate and set as the whole
 * content view.
 */
public class EuropeActivity extends FragmentActivity {

	private EuropeView ev = null;
	private HocicantropoApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pantalla sin bloqueo
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Pantalla completa
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Volumen del control de la música según los botones físicos
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		application = (HocicantropoApplication) getApplication();

		// Vista del mapa.
		ev = new EuropeView(this);
		// GameView asks for the shop when leaving its prize panel (state 403); the map then opens
		// on the shop (4) instead of the intro, and the shop's close goes to the map (2).
		if (getIntent().getBooleanExtra("goToShop", false)) ev.currentState = 4;
		setContentView(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set by the sign-in when the session lacks the publish permission.
		if (application.requestPermission) {
			application.requestPermission = false;
			new TwoActionButtonsDialog().show(getSupportFragmentManager(), "permissions");
		}
	}

	/**
	 * Buys the coin pack whose SKU EuropeView stored on the application: hocicario_N gives N
	 * hocicarios once the store says it is paid.
	 */
	public void startPurchase() {
		InAppBilling.purchase(this, application.getSKU(), new InAppBilling.OnPurchaseFinished() {
			@Override
			public void onPurchaseFinished(String sku, boolean paid) {
				if (paid) {
					application.addCoins(Integer.parseInt(sku.substring(sku.indexOf('_') + 1)));
					application.saveInventory();
				}
				boolean es = application.getTagLanguage().equalsIgnoreCase("ES");
				String message = paid ? (es ? "Compra realizada" : "Purchase completed")
						: (es ? "La compra no se ha realizado" : "The purchase did not go through");
				Toast.makeText(EuropeActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Asks Facebook for the publish permission the game needs to post scores.
	 */
	public void requestPublishPermissions() {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this,
					Arrays.asList(HomeActivity.PUBLISH_PERMISSION)));
		}
	}
}
