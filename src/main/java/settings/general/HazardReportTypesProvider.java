/*
 * No-argument supplier chosen by variant: 1 returns a fixed list of six road-hazard report types,
 * and every other value returns Unit.
 */
package settings.general;

import kotlin.Unit;

import app.report.home.ReportHomeFragment;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import nl.talririx.fmcore.models.enums.ReportType;

import kotlin.jvm.functions.Function0;

public final class HazardReportTypesProvider implements Function0 {
    public final int variant;

    public HazardReportTypesProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // The list keeps this order: bumpy road, obstacle, animal, person, ghost driver,
                // slippery road. listOf gives a read-only list.
                return CollectionsKt.listOf(new ReportType[]{ReportType.BUMPY_ROAD, ReportType.OBSTACLE, ReportType.ANIMAL_ON_ROAD, ReportType.PERSON_ON_ROAD, ReportType.GHOST_DRIVER, ReportType.SLIPPERY_ROAD});
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
