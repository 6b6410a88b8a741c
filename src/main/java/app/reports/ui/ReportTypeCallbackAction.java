/*
 * Adapts a one-argument callback into a no-argument action that calls it with a fixed value chosen
 * by the variant.
 */
package app.reports.ui;

import app.dispatch2.ReportCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportTypeCallbackAction implements Function0 {

    // 0 passes the speed trap category, any other value passes true
    public final int variant;
    public final Function1 callback;

    public ReportTypeCallbackAction(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A callback paired with variant 0 must accept a ReportCategory; with any other
                // variant it receives a Boolean instead.
                this.callback.invoke(ReportCategory.SPEED_TRAPS);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
