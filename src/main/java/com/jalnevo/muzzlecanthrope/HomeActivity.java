package com.jalnevo.muzzlecanthrope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

/**
 * The Facebook screen, opened from the map with the extras type, currentStage and isConectado.
 * Without an open session it signs the player in to Facebook and Parse first; then it starts the
 * ranking, ScoreboardActivity, and finishes, so back from the ranking returns to the map.
 */
public class HomeActivity extends Activity {

	static final String PUBLISH_PERMISSION = "publish_actions";

	private HocicantropoApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (HocicantropoApplication) getApplication();

		Session session = Session.getActiveSession();
		if (getIntent().getIntExtra("type", 0) == 1 && session != null && session.isOpened()) {
			showScoreboard();
		} else {
			// Starts the login flow.
			Session.openActiveSession(this, true, new Session.StatusCallback() {
				@Override
				public void call(Session session, Exception exception) {
					if (session != null && session.isOpened()) {
						fetchCurrentUser(session);
					} else {
						signInRefused(exception);
					}
				}
			});
		}
	}

	private void fetchCurrentUser(final Session session) {
		Request meRequest = Request.newMeRequest(session, new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {
				if (response.getError() != null) {
					signInRefused(new Exception(response.getError().toString()));
					return;
				}
				application.setCurrentFBUser(user);
				application.setLoggedIn(true);
				ParseFacebookUtils.logIn(HomeActivity.this, new LogInCallback() {
					@Override
					public void done(ParseUser parseUser, ParseException e) {
						if (e != null) {
							Toast.makeText(HomeActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						} else {
							// A server user never saved starts from this device's progress.
							if (parseUser.getLong("lastSavedTimeParsed") == 0) application.saveInventory();
							// Loads the newer of the local and the server progress and saves it to both.
							application.loadInventory();
							application.saveInventory();
						}
						application.updateFriendsPosition();
						application.requestPermission = !session.getPermissions().contains(PUBLISH_PERMISSION);
						showScoreboard();
					}
				});
			}
		});
		meRequest.executeAsync();
	}

	private void signInRefused(Exception exception) {
		application.setLoggedIn(false);
		Session.setActiveSession(null);
		Toast.makeText(this, "Facebook: " + (exception == null ? "sign-in refused" : exception.getMessage()),
				Toast.LENGTH_LONG).show();
		finish();
	}

	private void showScoreboard() {
		if (!isFinishing()) {
			startActivity(new Intent(this, ScoreboardActivity.class));
			finish();
		}
	}
}
