// Stand-in for the Facebook SDK's FacebookException: an unchecked error of the sign-in service.
// Not the real SDK; written from the game's calls.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() { super(); }
    public FacebookException(String message) { super(message); }
}
