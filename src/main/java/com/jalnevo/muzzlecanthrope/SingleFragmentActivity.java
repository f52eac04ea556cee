package com.jalnevo.muzzlecanthrope;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Hosts the one fragment that its subclass creates in createFragment().
 */
public abstract class SingleFragmentActivity extends FragmentActivity {

	protected abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);

		// A fragment kept across a restart is reused rather than added twice.
		FragmentManager manager = getSupportFragmentManager();
		if (manager.findFragmentById(R.id.fragmentContainer) == null) {
			manager.beginTransaction().add(R.id.fragmentContainer, createFragment()).commit();
		}
	}
}
