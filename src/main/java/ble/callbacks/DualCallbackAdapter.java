/*
 * Adapts one stored target to two roles. accept forwards a result, chosen by kind, to TalririxTwo
 * or TalririxOne. execute treats the target as Components, resets its store and returns null.
 */
package ble.callbacks;

import app.talrilio.DispatchLambda;

import nl.talririx.features.bledevices.models.data.TalririxOne;
import nl.talririx.features.bledevices.models.data.two.TalririxTwo;

import scheduling.Components;

// Dispatches to a TalririxOne or TalririxTwo callback depending on kind.
public final class DualCallbackAdapter implements reactive.ResultConsumer, worker.WorkerRunner.CriticalTask {
    public final int kind;
    /**
     * Its runtime type must suit the role in use. accept casts it to DispatchLambda for kind 0 and
     * to h otherwise, while execute casts it to Components; a mismatch throws ClassCastException.
     */
    public final Object target;

    public DualCallbackAdapter(Object handler, int kind) {
        this.kind = kind;
        this.target = handler;
    }

    @Override
    public void accept(Object object) {
        int type = this.kind;
        Object helper = this.target;

        switch (type) {
            case 0:
                TalririxTwo.handleDispatch((DispatchLambda) helper, object);
                break;
            default:
                TalririxOne.handleValue((androidx.room.support.h) helper, object);
        }
    }

    @Override
    public Object execute() {
        ((Components) target).store.reset();
        return null;
    }
}
