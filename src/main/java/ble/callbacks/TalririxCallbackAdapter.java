/*
 * Turns a Function1 hook into a result consumer that forwards each value, together with the hook,
 * to a report handler.
 */
package ble.callbacks;

import app.cache.lambdas.ReportLambda;

import kotlin.jvm.functions.Function1;

import nl.talririx.features.bledevices.models.data.TalririxOne;
import nl.talririx.features.bledevices.models.data.two.TalririxTwo;

/**
 * Kind 0 routes to TalririxTwo.handleReport, any other kind to TalririxOne.handleReport.
 */
public final class TalririxCallbackAdapter implements reactive.ResultConsumer {
    public final int kind;
    /**
     * Both branches cast the hook to ReportLambda, so it must be one whatever the kind, or accept
     * throws ClassCastException.
     */
    public final Function1 target;

    public TalririxCallbackAdapter(Function1 hook, int kind) {
        this.kind = kind;
        this.target = hook;
    }

    @Override // reactive.ResultConsumer
    public final void accept(Object value) {
        int type = this.kind;
        Function1 context = this.target;

        switch (type) {
            case 0:
                TalririxTwo.handleReport((ReportLambda) context, value);
                break;
            default:
                TalririxOne.handleReport((ReportLambda) context, value);
        }
    }
}
