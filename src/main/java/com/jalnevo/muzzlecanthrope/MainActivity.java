/*
 * Full-screen activity that keeps the screen on, lets the hardware volume keys adjust music, and
 * shows a GameView as its whole content. On each resume it copies the int extra "currentStage"
 * from the launching intent into the view. Pressing back saves the application's inventory and
 * starts EuropeActivity.
 */
package com.jalnevo.muzzlecanthrope;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends FragmentActivity {

	private GameView gv = null;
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
		try {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {

		}

		application = (HocicantropoApplication) getApplication();

		// Activity de juego.
		gv = new GameView(this);

		// Establecer esto como la vista actual.
		setContentView(gv);
	}

	// Cuando se abre el juego
	@Override
	public void onResume() {
		super.onResume();
		// A missing "currentStage" key yields 0 from getInt.
		Bundle reicieveParams = getIntent().getExtras();
		gv.currentStage = reicieveParams.getInt("currentStage");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Saves the inventory first, then opens EuropeActivity instead of calling the default back
		// behaviour.
		application.saveInventory();
		Intent i = new Intent(MainActivity.this, EuropeActivity.class);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything yields an empty options menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_main,
					container, false);
			return rootView;
		}
	}

}
