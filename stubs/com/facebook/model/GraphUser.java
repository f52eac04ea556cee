// Stand-in for the Facebook SDK's GraphUser: a Facebook account (id, name, first_name).
// Not the real SDK; written from the game's calls.
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphUser extends GraphObject {
    public GraphUser(JSONObject json) { super(json); }

    /** A user with the given id and name; a null first name becomes the name's first word. */
    public GraphUser(String id, String name, String firstName) {
        super(new JSONObject());
        try {
            getInnerJSONObject().put("id", id).put("name", name)
                    .put("first_name", firstName != null ? firstName : name.trim().split("\\s+")[0]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getId() { return getInnerJSONObject().optString("id", null); }

    public String getName() { return getInnerJSONObject().optString("name", null); }

    public String getFirstName() { return getInnerJSONObject().optString("first_name", null); }
}
