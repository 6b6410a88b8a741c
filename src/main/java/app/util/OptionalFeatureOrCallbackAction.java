/*
 * classId decides how target and flag are used: id 0 treats target as a Context and returns a
 * Boolean, and any other id treats target as a Function0 and returns Unit.
 */
package app.util;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppPrefs;

public final class OptionalFeatureOrCallbackAction implements Function0 {
    public final int classId;
    public final boolean flag;
    public final Object target;

    public OptionalFeatureOrCallbackAction(int classId, Object target, boolean flag) {
        this.classId = classId;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Short-circuits, so the preference is read only when flag is true and a flag of
                // false always gives false.
                return Boolean.valueOf(this.flag && AppPrefs.proHotspotsEnabled.get((Context) this.target));
            default:
                // The callback runs only when flag is false.
                if (!this.flag) {
                    ((Function0) this.target).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
