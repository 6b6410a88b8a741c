/*
 * Lists incident categories, each with a display text read through getText, and exposes all
 * constants as an EnumEntries list.
 */
package app.map.incidents;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IncidentCategory {

    DASH("Dash"),
    SPEED_CAM("Speed cam"),
    SPEED_CAM_HMP("Speed cam(HMP)"),
    SPEED_TRAP("Speed trap"),
    TRAJECTORY_CONTROL("Trajectcontrole"),
    TRAFFIC_JAM("Trafficjam"),
    VRI("VRI"),
    VMS("VMS"),
    INCIDENTS("Incidents"),
    SOCRATES("Socrates"),
    ROAD_SIGNS("Road signs"),
    EARLY_WARNING("Early warnings"),
    EARLY_WARNING_AA("Early warnings(AA)"),
    ENVIRONMENT_ZONE("Environment zone"),
    VALMELIX("Border Crossing"),
    HIGHWAY_EXIT("Highway exit"),
    OTHER("Other"),;

    /**
     * Built once from values() when the class loads, so getEntries returns the same immutable list
     * on every call instead of a fresh array.
     */
    private static final EnumEntries<IncidentCategory> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IncidentCategory> getEntries() {
        return entries;
    }
    private final String text;

    public final String getText() {
        return text;
    }

    IncidentCategory(String text) {
        this.text = text;
    }
}
