// Stand-in for the Parse SDK's ParseException: a checked error of the game's server.
// Not the real SDK; written from the game's calls.
package com.parse;

public class ParseException extends Exception {
    public ParseException(String message) { super(message); }

    public ParseException(String message, Throwable cause) { super(message, cause); }
}
