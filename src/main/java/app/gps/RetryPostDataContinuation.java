/*
 * Saved state for GpsDataManager's retrying post coroutine, which has three suspension points. It
 * keeps the manager, payload string and retry flag, and resuming calls sendWithRetry again with
 * itself.
 */
package app.gps;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.managers.gps.GpsDataManager", f = "GpsDataManager.kt", l = { 110, 115, 117 }, m = "retryPostData")
public final class RetryPostDataContinuation extends ContinuationImpl {
    public Object result;
    public GpsDataManager manager;
    public String payload;
    // Retry flag saved between suspensions.
    public boolean retry;
    public int label;
    public final GpsDataManager owner;

    public RetryPostDataContinuation(GpsDataManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this.owner.sendWithRetry((String) null, false, this);
    }
}
