/*
 * The constructor fixes the branch: the Context constructor sets classId 0, and the Function1
 * constructor sets classId 1.
 */
package app.util;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.core.AppPrefs;

public final class FeatureToggleAction implements Function0 {
    public final int classId;
    public final boolean flag;
    public final Object target;

    public FeatureToggleAction(Context context, boolean flag) {
        this.classId = 0;
        this.flag = flag;
        this.target = context;
    }

    public FeatureToggleAction(Function1 target, boolean flag) {
        this.classId = 1;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Short-circuits to true when flag is false, so the road-works preference is read
                // only when flag is true.
                return Boolean.valueOf(!this.flag || AppPrefs.signalIncidentTypeRoadWorks.get((Context) this.target));
            default:
                Function1 function1 = (Function1) this.target;
                // A null callback is skipped; otherwise the callback gets the negated flag, so a
                // flag of true sends false.
                if (function1 != null) {
                    function1.invoke(Boolean.valueOf(!this.flag));
                }
                return Unit.INSTANCE;
        }
    }
}
