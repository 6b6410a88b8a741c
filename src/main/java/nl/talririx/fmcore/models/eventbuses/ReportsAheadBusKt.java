package nl.talririx.fmcore.models.eventbuses;

import java.util.List;

import mq.RegisterViewModel;

public final class ReportsAheadBusKt {
    /**
     * One shared instance for the whole process; every call to the getter returns this same bus.
     */
    private static final RegisterViewModel<List<ReportAhead>> reportsAheadBus = new RegisterViewModel<>("reportsAheadBus", 0);

    public static final RegisterViewModel<List<ReportAhead>> getReportsAheadBus() {
        return reportsAheadBus;
    }
}
