/*
 * No-argument supplier chosen by variant: 1 returns a fixed list of six traffic report types, and
 * 0, 2 or any other value returns Unit.
 */
package settings.general;

import kotlin.Unit;

import app.report.home.ReportHomeFragment;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import nl.talririx.fmcore.models.enums.ReportType;

import kotlin.jvm.functions.Function0;

public final class ReportTypeListProvider implements Function0 {
    public final int variant;

    public ReportTypeListProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // The list keeps this order: speed trap, speed camera, stationary vehicle,
                // accident, roadworks, traffic jam.
                return CollectionsKt.listOf(new ReportType[]{ReportType.SPEED_TRAP, ReportType.SPEED_CAM, ReportType.STATIONARY_VEHICLE, ReportType.ACCIDENT, ReportType.ROADWORKS, ReportType.TRAFFIC_JAM});
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
