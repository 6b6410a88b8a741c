/*
 * Holds one event bus for lists of ReportAhead, created once when the class loads, and every
 * caller of the getter shares that same instance.
 */
package nl.talririx.fmcore.models.eventbuses;

import java.util.List;

import app.eventbus.EventBus;

public final class ReportsAheadBusKt {
    private static final EventBus<List<ReportAhead>> reportsAheadBus = new EventBus<>("reportsAheadBus", 0);

    public static final EventBus<List<ReportAhead>> getReportsAheadBus() {
        return reportsAheadBus;
    }
}
