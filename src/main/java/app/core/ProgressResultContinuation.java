package app.core;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Carries the report and resume state of getProgressResult across its two suspension points.
 */
@ra.e(c = "nl.talririx.fmcore.utils.ProgressUtilKt", f = "ProgressUtil.kt", l = {35, 73}, m = "getProgressResult")
public final class ProgressResultContinuation extends ra.c {
    public BaseReport L$0;
    public int label;
    public Object result;

    public ProgressResultContinuation(pa.e continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not read on resume.
        return ReportProgressCache.getProgress(null, null, this);
    }
}
