// Stand-in for the Facebook SDK's FacebookRequestError: why a Request got no answer.
// Not the real SDK; written from the game's calls.
package com.facebook;

public class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) { this.errorMessage = errorMessage; }

    public String getErrorMessage() { return errorMessage; }

    @Override
    public String toString() { return "FacebookRequestError: " + errorMessage; }
}
