/*
 * Carries the suspended state of TalririxApplication.initInsider between resumptions: the last
 * result, a state number, and references to the application and an Insider instance, handed back
 * to initInsider each time it resumes.
 */
package app.di;

import com.useinsider.insider.Insider;

import app.coroutines.SuspendContinuation;
import app.coroutines.SuspendMetadata;
import nl.talririx.TalririxApplication;

/**
 * Continuation helper for [TalririxApplication] coroutines.
 */
@SuspendMetadata(c = "nl.talririx.TalririxApplication", f = "TalririxApplication.kt", l = 175, m = "initInsider")
public final class InitInsiderContinuation extends SuspendContinuation {
    public Object result;

    public int state;

    public TalririxApplication applicationRef;

    public Insider insiderRef;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low 31 bits of state, so 1 becomes Integer.MIN_VALUE + 1;
        // initInsider then receives this same object with its stored fields.
        this.state |= Integer.MIN_VALUE;
        return TalririxApplication.initInsider(this.capturedApplication, this);
    }

    public InitInsiderContinuation(TalririxApplication application, SuspendContinuation completion) {
        super(completion);
        this.capturedApplication = application;
    }

    public final TalririxApplication capturedApplication;
}
