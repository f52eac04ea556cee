// Stand-in for the Parse SDK's LogInCallback: told on the main thread how a log-in ended.
// Not the real SDK; written from the game's calls.
package com.parse;

public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
