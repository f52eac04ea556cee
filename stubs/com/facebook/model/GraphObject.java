// Stand-in for the Facebook SDK's GraphObject: a JSON object answered by the graph.
// Not the real SDK; written from the game's calls.
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {
    private final JSONObject json;

    public GraphObject(JSONObject json) { this.json = json; }

    /** The named property (a String, Number, JSONObject, JSONArray...), or null. */
    public Object getProperty(String name) { return json.opt(name); }

    public JSONObject getInnerJSONObject() { return json; }

    @Override
    public String toString() { return json.toString(); }
}
