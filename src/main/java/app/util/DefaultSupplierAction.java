/*
 * Holds no state besides classId, which alone fixes the result. Id 0 gives a Joda ISO date-time
 * parser, and ids 1 to 4 give Unit. Any other id gives a new Handler on the main thread's Looper,
 * created again on each call.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.features.hud.views.custom.HUDHintView;

import org.joda.time.format.ISODateTimeFormat;

public final class DefaultSupplierAction implements Function0 {
    public final int classId;

    public DefaultSupplierAction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ISODateTimeFormat.dateTimeParser();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
