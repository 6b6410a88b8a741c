package nl.talririx.models.enums;

import zc.DefaultConstructorMarker;
import zc.Intrinsics;

public enum InformationType {
    COLD_WEATHER,
    ROUTE_SUGGESTION,
    NONE;
    
    /**
     * These values must stay equal to the literals compared in getInformationTypeFromType.
     */
    public static final String coldWeather = "coldWeather";
    public static final Companion Companion = new Companion(null);
    public static final String melsaVik = "melsaVik";

    public static final class Companion {
        private Companion() {
        }

        public final InformationType getInformationTypeFromType(String type) {
            Intrinsics.h(type, "type");
            // Only the two known type strings map to their constants; any other string, including
            // an empty one, gives NONE.
            return Intrinsics.c(type, "coldWeather") ? InformationType.COLD_WEATHER : Intrinsics.c(type, "melsaVik") ? InformationType.ROUTE_SUGGESTION : InformationType.NONE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
