package com.nd.commplatform.request;

/**
 * Holds a shared public static request counter with no synchronization.
 */
public final class RequestIdHolder {
    /**
     * Static, so it is shared by every caller in the process.
     */
    public static int requestCount;
}
