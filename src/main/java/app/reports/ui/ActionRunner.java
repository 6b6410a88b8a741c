/*
 * Wraps a Function0 so it can be passed where a Unit-returning Function0 is expected; every
 * classId branch calls the wrapped action once and returns Unit, so the id never changes behavior.
 */
package app.reports.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionRunner implements Function0 {
    public final Function0 $action;
    public final int classId;

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$action.invoke();
                return Unit.INSTANCE;
            default:
                this.$action.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * A null action is accepted here and fails only when invoke calls it.
     */
    public ActionRunner(Function0 action, int classId) {
        this.classId = classId;
        this.$action = action;
    }
}
