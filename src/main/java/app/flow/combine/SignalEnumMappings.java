/*
 * Builds three int tables, one for each of the GPS, warning and report-type enums, once, when the
 * class is initialised. A switch reads table[constant.ordinal()] and branches on the stored 1, 2
 * or 3. A slot that is still 0 means the constant has no listed case.
 */
package app.flow.combine;

import nl.talririx.fmcore.models.enums.ReportType;

import signal.GpsState;
import signal.WarningState;

/* Ordinal lookup tables for switches over these enums. */
public final class SignalEnumMappings {
    /**
     * For example, GPS stores 1, BAD_GPS stores 2 and NO_GPS stores 3, each at that constant's own
     * ordinal.
     */
    public static final int[] $SwitchMap$signal$GpsState;
    public static final int[] $SwitchMap$signal$WarningState;
    public static final int[] $SwitchMap$nl$talririx$fmcore$models$enums$ReportType;

    static {
        // Sizing the table from values().length makes every ordinal present at run time a valid
        // index, even for constants not listed below.
        int[] gpsStates = new int[GpsState.values().length];
        // Each store has its own try, so a constant missing at run time leaves only its slot at 0
        // and class initialisation still finishes.
        try {
            gpsStates[GpsState.GPS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            gpsStates[GpsState.BAD_GPS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            gpsStates[GpsState.NO_GPS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$signal$GpsState = gpsStates;
        int[] warningStates = new int[WarningState.values().length];
        try {
            warningStates[WarningState.NO_WARNING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            warningStates[WarningState.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            warningStates[WarningState.WARNING_LONG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$signal$WarningState = warningStates;
        // Report types follow the same scheme: STATIONARY_VEHICLE stores 1, ACCIDENT stores 2 and
        // ANIMAL_ON_ROAD stores 3, and any other type stays 0.
        int[] reportTypes = new int[ReportType.values().length];
        try {
            reportTypes[ReportType.STATIONARY_VEHICLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            reportTypes[ReportType.ACCIDENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            reportTypes[ReportType.ANIMAL_ON_ROAD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$nl$talririx$fmcore$models$enums$ReportType = reportTypes;
    }
}
