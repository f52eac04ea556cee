// Stand-in for the Parse SDK's ParseQuery: not the real SDK. The stand-in stores only users, and
// a query finds them all (see ParseUser.getQuery()).
package com.parse;

import java.util.List;

public class ParseQuery<T> {
    ParseQuery() {}

    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException { return (List<T>) ParseUser.all(); }
}
