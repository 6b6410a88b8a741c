package androidx.sqlite.db.framework;

import la.c0_2;
import la.r_2;

import ma.s;

import nl.talririx.fmcore.managers.test.TestManager;
import nl.talririx.fmcore.models.enums.ReportType;

import app.report.home.ReportHomeFragment;

import za.a_2;

/**
 * Int-picked callbacks; every value from 3 up returns the report-type list.
 */
public final class d implements a_2 {
    public final int a;

    public d(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return FrameworkSQLiteDatabase.d();
            case 1:
                return c0_2.a;
            case 2:
                return TestManager.initialValue();
            default:
                r_2 lazyValue = ReportHomeFragment.firstPageTypes;
                // Eight entries in fixed order, with OTHER in both of the last two slots.
                return s.s(new ReportType[]{ReportType.ANIMAL_ON_ROAD, ReportType.PERSON_ON_ROAD, ReportType.GHOST_DRIVER, ReportType.SLIPPERY_ROAD, ReportType.MAX_SPEED, ReportType.TRAFFIC_CAM, ReportType.OTHER, ReportType.OTHER});
        }
    }
}
