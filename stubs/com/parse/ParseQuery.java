// Stand-in for the Parse SDK's ParseQuery: not the real SDK. The stand-in stores only users, and
// a query finds them all (see ParseUser.getQuery()), or those whose key holds one of the values
// given to whereContainedIn.
package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParseQuery<T> {
    private String key;
    private Collection<?> values;

    ParseQuery() {}

    public ParseQuery<T> whereContainedIn(String key, Collection<?> values) {
        this.key = key;
        this.values = values;
        return this;
    }

    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        List<ParseUser> found = new ArrayList<>();
        for (ParseUser user : ParseUser.all()) {
            if (key == null || values.contains(user.get(key))) found.add(user);
        }
        return (List<T>) found;
    }
}
