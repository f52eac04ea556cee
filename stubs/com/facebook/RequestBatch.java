// Stand-in for the Facebook SDK's RequestBatch: requests answered together, in order (see Request).
// Not the real SDK; written from the game's calls.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
    private final List<Request> requests = new ArrayList<>();

    public RequestBatch() {}

    public boolean add(Request request) { return requests.add(request); }

    public void executeAsync() { Request.run(requests); }
}
