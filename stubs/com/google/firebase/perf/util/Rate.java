// Stand-in for firebase-perf's util.Rate (not served): a number of tokens per span of time, as the
// performance log transport's rate limiter is given it.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public final class Rate {
    private final long tokens;
    private final long time;
    private final TimeUnit timeUnit;

    public Rate(long tokens, long time, TimeUnit timeUnit) {
        this.tokens = tokens;
        this.time = time;
        this.timeUnit = timeUnit;
    }

    /** Tokens per second: 100 per 1 minute gives 1.67. */
    public double getTokensPerSeconds() {
        return (double) tokens / timeUnit.toSeconds(time);
    }
}
