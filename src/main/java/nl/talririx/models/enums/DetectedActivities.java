/*
 * Lists movement activities, each with a readable label, and has a companion that turns an integer
 * activity code into one of them.
 */
package nl.talririx.models.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DetectedActivities {
    IN_VEHICLE("In a vehicle"),
    ON_BICYCLE("On a bicycle"),
    ON_FOOT("On foot"),
    STILL("Still"),
    UNKNOWN("Unknown activity"),
    TILTING("Tilting"),
    WALKING("Walking"),
    RUNNING("Running");
    
    public static final Companion Companion = new Companion(null);
    /**
     * A readable label fixed for each constant and returned by getActivityName.
     */
    private final String activityName;

    public static final class Companion {
        private Companion() {
        }

        public final DetectedActivities fromValue(Integer activityType) {
            // Codes 0 to 5 map in order from IN_VEHICLE to TILTING, 7 gives WALKING and 8 gives
            // RUNNING. Code 6, any other number and null all fall back to UNKNOWN, so 6 and 4 both
            // return UNKNOWN.
            return (activityType != null && activityType.intValue() == 0) ? IN_VEHICLE : (activityType != null && activityType.intValue() == 1) ? ON_BICYCLE : (activityType != null && activityType.intValue() == 2) ? ON_FOOT : (activityType != null && activityType.intValue() == 3) ? STILL : (activityType != null && activityType.intValue() == 4) ? UNKNOWN : (activityType != null && activityType.intValue() == 5) ? TILTING : (activityType != null && activityType.intValue() == 7) ? WALKING : (activityType != null && activityType.intValue() == 8) ? RUNNING : UNKNOWN;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private DetectedActivities(String activityName) {
        this.activityName = activityName;
    }

    public final String getActivityName() {
        return this.activityName;
    }
}
