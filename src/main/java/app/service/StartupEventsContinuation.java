/*
 * Coroutine continuation that holds the suspended state of
 * TalririxBaseService.triggerAnalyticsAppStartupEvents. The hash maps, service reference and label
 * keep values across suspension points. invokeSuspend saves the value it is resumed with and
 * re-enters that function, passing this same object.
 */
package app.service;

import java.util.HashMap;

import nl.talririx.services.base.TalririxBaseService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.services.base.TalririxBaseService", f = "TalririxBaseService.kt", l = {691}, m = "triggerAnalyticsAppStartupEvents")
public final class StartupEventsContinuation extends ContinuationImpl {
    public HashMap params;
    public HashMap properties;
    public Object result;
    public final TalririxBaseService service;
    public TalririxBaseService serviceRef;
    public int labelState;
    public HashMap cache;

    public StartupEventsContinuation(TalririxBaseService talririxBaseService, ContinuationImpl continuation) {
        super(continuation);
        this.service = talririxBaseService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result must be stored before re-entry, because the re-entered function is handed
        // only this continuation and not the resumed value.
        this.result = obj;
        // Sign bit marks the call as a resumption
        this.labelState |= Integer.MIN_VALUE;
        return TalririxBaseService.triggerAnalyticsAppStartupEvents(this.service, this);
    }
}
