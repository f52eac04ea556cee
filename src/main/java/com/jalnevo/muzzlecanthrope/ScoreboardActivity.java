/*
 * Activity whose single hosted fragment is a new ScoreboardFragment, supplied through
 * createFragment.
 */
package com.jalnevo.muzzlecanthrope;

import android.support.v4.app.Fragment;

public class ScoreboardActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new ScoreboardFragment();
	}
}
