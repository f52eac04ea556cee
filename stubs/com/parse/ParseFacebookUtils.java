// Stand-in for the Parse SDK's ParseFacebookUtils: not the real SDK. logIn asks the Facebook
// stand-in who is signed in ("me") and makes that account's stored user current, creating it
// the first time; without an open Facebook session it is refused with a ParseException.
package com.parse;

import android.app.Activity;

import com.facebook.Request;
import com.facebook.Session;

public final class ParseFacebookUtils {
    static String facebookAppId;

    private ParseFacebookUtils() {}

    public static void initialize(String appId) { facebookAppId = appId; }

    public static void logIn(Activity activity, final LogInCallback callback) {
        Request.newMeRequest(Session.getActiveSession(), (me, response) -> {
            ParseUser user = null;
            ParseException error = null;
            if (response.getError() != null) {
                error = new ParseException("Sign in to Facebook first ("
                        + response.getError().getErrorMessage() + ")");
            } else {
                try {
                    user = ParseUser.logInFacebookUser(me);
                } catch (ParseException e) {
                    error = e;
                }
            }
            if (callback != null) callback.done(user, error);
        }).executeAsync();
    }
}
