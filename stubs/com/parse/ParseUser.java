// Stand-in for the Parse SDK's ParseUser: not the real SDK, and no server. Users live in
// parse-users.json in the app's private files (Parse.initialize gives the context), together
// with the current user's id, so saves and the log-in survive a restart. Each load also seeds a
// user per friend in the Facebook stand-in's settings file (FB_id, FB_name and any
// "friend.<id>.<Key>=value" lines; numbers become ints/longs, true/false booleans).
package com.parse;

import android.util.Log;

import com.facebook.AccountFile;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Holds all users in one static list, loaded from the file on first use and dropped by forget so
 * the next call reloads it; methods that touch the list or a user's data lock the class, and each
 * save or Facebook log-in rewrites the whole file.
 */
public class ParseUser {
    private static List<ParseUser> users; // null until loaded
    private static ParseUser current;

    private final String objectId;
    private final JSONObject data;

    /**
     * The id is made at construction here, unlike the Parse SDK, where a new user has no objectId
     * until its first save.
     */
    public ParseUser() { this(UUID.randomUUID().toString().substring(0, 10), new JSONObject()); }

    private ParseUser(String objectId, JSONObject data) {
        this.objectId = objectId;
        this.data = data;
    }

    public static synchronized ParseUser getCurrentUser() {
        try {
            users();
        } catch (ParseException e) {
            return null;
        }
        return current;
    }

    public static ParseQuery<ParseUser> getQuery() { return new ParseQuery<>(); }

    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public int getInt(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public boolean getBoolean(String key) { return Boolean.TRUE.equals(get(key)); }

    public void put(String key, Object value) {
        synchronized (ParseUser.class) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Writes the store at once, so the values can be read back (also after a restart). */
    public void saveInBackground() {
        // Unlike the Parse SDK, which saves on a background task and reports failures through it,
        // this writes on the calling thread and only logs a failure.
        synchronized (ParseUser.class) {
            try {
                if (!users().contains(this)) users.add(this);
                write();
            } catch (ParseException e) {
                Log.e("ParseUser", "not saved: " + e.getMessage());
            }
        }
    }

    @Override
    public String toString() { return "ParseUser:" + objectId; }

    Object get(String key) {
        synchronized (ParseUser.class) {
            return data.opt(key);
        }
    }

    static synchronized List<ParseUser> all() throws ParseException { return new ArrayList<>(users()); }

    /** Makes the user of that Facebook account current, creating it the first time. */
    static synchronized ParseUser logInFacebookUser(GraphUser me) throws ParseException {
        ParseUser user = byFacebookId(me.getId());
        if (user == null) {
            user = new ParseUser();
            user.put("FB_id", me.getId());
            user.put("FB_name", me.getName());
            user.put("FB_firstname", me.getFirstName());
            users.add(user);
        }
        current = user;
        write();
        return user;
    }

    static synchronized void forget() {
        users = null;
        current = null;
    }

    private static File file() { return new File(Parse.context.getFilesDir(), "parse-users.json"); }

    private static List<ParseUser> users() throws ParseException {
        if (users != null) return users;
        if (Parse.context == null) throw new ParseException("Parse.initialize was not called");
        List<ParseUser> loaded = new ArrayList<>();
        ParseUser cur = null;
        File f = file();
        if (f.exists()) {
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                JSONArray list = root.getJSONArray("users");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject u = list.getJSONObject(i);
                    loaded.add(new ParseUser(u.getString("objectId"), u.getJSONObject("data")));
                    if (u.getString("objectId").equals(root.optString("current"))) cur = loaded.get(i);
                }
            } catch (IOException | JSONException e) {
                throw new ParseException("cannot read " + f, e);
            }
        }
        users = loaded;
        current = cur;
        seedFriends();
        return users;
    }

    private static void seedFriends() {
        Properties p = AccountFile.load();
        for (GraphUser friend : AccountFile.friends(p)) {
            ParseUser user = byFacebookId(friend.getId());
            if (user == null) {
                user = new ParseUser();
                users.add(user);
            }
            user.put("FB_id", friend.getId());
            user.put("FB_name", friend.getName());
            String prefix = "friend." + friend.getId() + ".";
            for (String name : p.stringPropertyNames()) {
                if (name.startsWith(prefix)) user.put(name.substring(prefix.length()), typed(p.getProperty(name).trim()));
            }
        }
    }

    private static Object typed(String s) {
        if (s.equals("true") || s.equals("false")) return Boolean.valueOf(s);
        try {
            long n = Long.parseLong(s);
            return n == (int) n ? (Object) (int) n : (Object) n;
        } catch (NumberFormatException e) {
            return s;
        }
    }

    private static ParseUser byFacebookId(String fbId) {
        for (ParseUser u : users) if (fbId != null && fbId.equals(u.data.opt("FB_id"))) return u;
        return null;
    }

    private static void write() {
        try {
            JSONArray list = new JSONArray();
            for (ParseUser u : users) list.put(new JSONObject().put("objectId", u.objectId).put("data", u.data));
            JSONObject root = new JSONObject().put("users", list);
            if (current != null) root.put("current", current.objectId);
            Files.write(file().toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("ParseUser", "cannot write the store: " + e);
        }
    }
}
