/*
 * Returns one of three things per invoke, chosen by the int fixed at construction: a reflective
 * handle to SQLiteDatabase.getThreadSession, Unit.INSTANCE, or a fixed list of report types.
 */
package androidx.sqlite.db.framework;

import kotlin.Unit;
import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import nl.talririx.fmcore.managers.test.TestManager;
import nl.talririx.fmcore.models.enums.ReportType;

import app.report.home.ReportHomeFragment;

import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    public final int kind;

    public d(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    // Looks the method up by reflection and makes it accessible; any Throwable
                    // from either step yields null, so callers must handle a null result.
                    java.lang.reflect.Method method = android.database.sqlite.SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    return method;
                } catch (Throwable t) {
                    return null;
                }
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                // The default branch covers 3 and every other unmatched value; each call builds a
                // new eight-entry list in this fixed order.
                return CollectionsKt.listOf(new ReportType[]{ReportType.ANIMAL_ON_ROAD, ReportType.PERSON_ON_ROAD, ReportType.GHOST_DRIVER, ReportType.SLIPPERY_ROAD, ReportType.MAX_SPEED, ReportType.TRAFFIC_CAM, ReportType.OTHER, ReportType.OTHER});
        }
    }
}
