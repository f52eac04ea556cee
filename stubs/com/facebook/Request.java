// Stand-in for the Facebook SDK's Request: not the real SDK, and no network. It answers three
// graph paths from the signed-in session's settings file (see AccountFile):
//   "me"            the player, as a GraphUser
//   "me/friends"    {"data":[user, ...]} of the player's friends
//   "<app>/scores"  {"data":[{"user":{"id","name"},"score":N}, ...]}, best first, for the player
//                   and friends; N is the Parse stand-in's stored numHocicAcum of that FB_id, or 0.
// Requests run on a background thread; their callbacks run on the main thread.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Object callback;

    private Request(Session session, String graphPath, Object callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
        return new Request(session, graphPath, callback);
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, "me", callback);
    }

    public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
        return new Request(session, "me/friends", callback);
    }

    /** The answers always hold every field, so the parameters ("fields") change nothing. */
    public void setParameters(Bundle parameters) { }

    public void executeAsync() { executeBatchAsync(this); }

    public static void executeBatchAsync(Request... requests) { run(Arrays.asList(requests)); }

    /** Answers the requests in order on one background thread. */
    static void run(List<Request> requests) {
        final List<Request> list = new ArrayList<>(requests);
        new Thread(() -> {
            for (Request r : list) {
                Response response = r.answer();
                Session.onMain(() -> r.deliver(response));
            }
        }, "Request").start();
    }

    Response answer() {
        GraphUser me = session == null ? null : session.me();
        if (me == null) return new Response(null, new FacebookRequestError("No open Facebook session"));
        try {
            if ("me".equals(graphPath)) return new Response(me, null);
            List<GraphUser> friends = AccountFile.friends(session.account);
            JSONArray data = new JSONArray();
            if ("me/friends".equals(graphPath)) {
                for (GraphUser f : friends) data.put(f.getInnerJSONObject());
            } else if (graphPath != null && graphPath.endsWith("/scores")) {
                List<JSONObject> rows = new ArrayList<>();
                Map<String, Integer> stored = storedScores();
                friends.add(0, me);
                for (GraphUser u : friends) {
                    JSONObject user = new JSONObject().put("id", u.getId()).put("name", u.getName());
                    Integer score = stored.get(u.getId());
                    rows.add(new JSONObject().put("user", user).put("score", score == null ? 0 : score));
                }
                rows.sort((a, b) -> b.optInt("score") - a.optInt("score"));
                for (JSONObject row : rows) data.put(row);
            } else {
                return new Response(null, new FacebookRequestError("Unknown graph path: " + graphPath));
            }
            return new Response(new GraphObject(new JSONObject().put("data", data)), null);
        } catch (JSONException e) {
            return new Response(null, new FacebookRequestError(e.toString()));
        }
    }

    /** numHocicAcum of every stored Parse user, by FB_id; empty when Parse is not set up. */
    private static Map<String, Integer> storedScores() {
        Map<String, Integer> scores = new HashMap<>();
        try {
            for (ParseUser u : ParseUser.getQuery().find()) {
                if (u.getString("FB_id") != null) scores.put(u.getString("FB_id"), u.getInt("numHocicAcum"));
            }
        } catch (Exception e) {
            // no store: everybody scores 0
        }
        return scores;
    }

    void deliver(Response response) {
        boolean ok = response.getError() == null;
        if (callback instanceof Callback) {
            ((Callback) callback).onCompleted(response);
        } else if (callback instanceof GraphUserCallback) {
            ((GraphUserCallback) callback).onCompleted(ok ? (GraphUser) response.getGraphObject() : null, response);
        } else if (callback instanceof GraphUserListCallback) {
            List<GraphUser> users = null;
            if (ok) {
                users = new ArrayList<>();
                JSONArray data = (JSONArray) response.getGraphObject().getProperty("data");
                for (int i = 0; i < data.length(); i++) users.add(new GraphUser(data.optJSONObject(i)));
            }
            ((GraphUserListCallback) callback).onCompleted(users, response);
        }
    }
}
