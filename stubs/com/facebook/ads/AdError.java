// Stand-in for the Facebook Audience Network SDK's AdError: the code of a failed load.
package com.facebook.ads;

/**
 * Carries only a code; the SDK's AdError also has a message.
 */
public class AdError {

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
