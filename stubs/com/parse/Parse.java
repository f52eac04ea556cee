// Stand-in for the Parse SDK's Parse: not the real SDK, and no server. initialize only remembers
// the app's context, whose private files hold the stand-in's users (see ParseUser).
package com.parse;

import android.content.Context;

public final class Parse {
    static Context context;

    private Parse() {}

    public static void initialize(Context context, String applicationId, String clientKey) {
        Context app = context.getApplicationContext();
        Parse.context = app != null ? app : context;
        ParseUser.forget();
    }
}
