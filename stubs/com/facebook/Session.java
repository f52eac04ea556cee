// Stand-in for the Facebook SDK's Session: not the real SDK, and no network. Signing in opens a
// session for the account written in the settings file (see AccountFile); with no file or no id
// there, sign-in is refused. Callbacks run on the main thread.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class Session {
    public interface StatusCallback {
        void call(Session session, Exception exception);
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = new ArrayList<>(permissions);
        }
    }

    private static Session active;

    final Properties account;
    private final boolean opened;
    private final List<String> permissions = new ArrayList<>();

    private Session(Properties account, boolean opened) {
        this.account = account;
        this.opened = opened;
        if (opened) permissions.add("public_profile");
    }

    public static synchronized Session getActiveSession() { return active; }

    public static synchronized void setActiveSession(Session session) { active = session; }

    /**
     * Signs in as the settings file's account and makes that session active. Returns the open
     * session, or null when refused; the callback gets (session, null) or (closed session, error).
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
                                            final StatusCallback callback) {
        Session session = getActiveSession();
        Exception error = null;
        if (session == null || !session.isOpened()) {
            Properties account = AccountFile.load();
            session = new Session(account, AccountFile.me(account) != null);
            if (session.isOpened()) {
                setActiveSession(session);
            } else {
                error = new FacebookException("No Facebook account to sign in with: write its id in "
                        + AccountFile.path());
            }
        }
        final Session s = session;
        final Exception e = error;
        if (callback != null) onMain(() -> callback.call(s, e));
        return s.isOpened() ? s : null;
    }

    public boolean isOpened() { return opened; }

    public List<String> getPermissions() {
        synchronized (permissions) {
            return Collections.unmodifiableList(new ArrayList<>(permissions));
        }
    }

    /** Grants the asked permissions of an open session at once (there is nobody to ask). */
    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        if (!opened) return;
        synchronized (permissions) {
            for (String p : request.permissions) if (!permissions.contains(p)) permissions.add(p);
        }
    }

    /** The signed-in account, or null for a closed session. */
    GraphUser me() { return opened ? AccountFile.me(account) : null; }

    static void onMain(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
