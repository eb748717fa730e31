// Stand-in for AppLovin MAX's MaxError (not served here): the error a failed load reports.
package com.applovin.mediation;

public class MaxError {
    /** The code every load in these stand-ins reports: no ad was filled. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
