// Stand-in for xUtils 2 (not served by Maven): only the members PCN calls.
package com.lidroid.xutils.http;

/** Handle of a running request; after cancel() no more callbacks are made. */
public class HttpHandler {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
