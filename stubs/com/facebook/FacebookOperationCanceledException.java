// Stand-in for the Facebook SDK's FacebookOperationCanceledException: the player cancelled.
// Not the real SDK; written from the game's calls.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException() { super("Operation cancelled"); }
    public FacebookOperationCanceledException(String message) { super(message); }
}
