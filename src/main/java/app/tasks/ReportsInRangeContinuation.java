/*
 * Saved state for the suspend function getReportsInRange of CysaVikTask: location, task and the
 * four result lists (reports, traces, incidents, road works) survive each suspension, and
 * invokeSuspend resumes the function on owner with this object.
 */
package app.tasks;

import android.location.Location;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.tasks.CysaVikTask", f = "CysaVikTask.kt", l = {59, 60, 61, 64, 65, 68, 69, 72, 73, 74, 77, 78}, m = "getReportsInRange")
public final class ReportsInRangeContinuation extends ContinuationImpl {
    public Location location;
    public CysaVikTask task;
    public Object result;
    public List reports;
    public List traces;
    public List incidents;
    public List roadWorks;
    public int labelBits;
    public final CysaVikTask owner;

    public ReportsInRangeContinuation(CysaVikTask cysaVikTask, ContinuationImpl continuation) {
        super(continuation);
        owner = cysaVikTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records what the last awaited call resumed with, for getReportsInRange to read.
        result = obj;
        labelBits |= Integer.MIN_VALUE;
        CysaVikTask.Companion companion = CysaVikTask.Companion;
        return owner.getReportsInRange(null, null, this);
    }
}
