// Stand-in for the Facebook SDK's Response: the answer to a Request, either a GraphObject or an
// error. Not the real SDK; written from the game's calls.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final GraphObject graphObject;
    private final FacebookRequestError error;

    Response(GraphObject graphObject, FacebookRequestError error) {
        this.graphObject = graphObject;
        this.error = error;
    }

    public GraphObject getGraphObject() { return graphObject; }

    public FacebookRequestError getError() { return error; }
}
