/*
 * No-argument callback keyed by kind. Kind 3 returns a fixed list of ReportType values, and every
 * other kind does nothing and returns Unit. A caller using kind 3 gets a List back, not Unit.
 */
package app.bottomsheet2;

import app.report.home.ReportHomeFragment;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.fmcore.models.enums.ReportType;

public final class ReportTypeLambda implements Function0 {
    public final int kind;

    public ReportTypeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                Lazy firstPageTypes = ReportHomeFragment.firstPageTypes;
                // The order is fixed: MAX_SPEED, then TRAFFIC_CAM, then OTHER four times, six
                // entries in all on every call.
                return CollectionsKt.listOf(new ReportType[]{ReportType.MAX_SPEED, ReportType.TRAFFIC_CAM, ReportType.OTHER, ReportType.OTHER, ReportType.OTHER, ReportType.OTHER});
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
