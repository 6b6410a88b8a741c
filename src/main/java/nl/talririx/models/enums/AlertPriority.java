/*
 * Five alert priorities ordered from VERY_HIGH down to VERY_LOW, with a companion that derives a
 * priority from an InformationType.
 */
package nl.talririx.models.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AlertPriority {
    VERY_HIGH,
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final AlertPriority getPriorityFromType(InformationType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            // Only COLD_WEATHER maps to HIGH; ROUTE_SUGGESTION and NONE both give VERY_LOW, and
            // this method never yields VERY_HIGH, MEDIUM or LOW.
            return type != InformationType.COLD_WEATHER ? VERY_LOW : HIGH;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
