/*
 * Three information types, each paired with a string key that selects it, and a companion that
 * turns a key into a type.
 */
package nl.talririx.models.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum InformationType {
    COLD_WEATHER,
    ROUTE_SUGGESTION,
    NONE;
    
    public static final String coldWeather = "coldWeather";
    public static final Companion Companion = new Companion(null);
    public static final String melsaVik = "melsaVik";

    public static final class Companion {
        private Companion() {
        }

        public final InformationType getInformationTypeFromType(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            // Matching is exact and case-sensitive: "coldWeather" gives COLD_WEATHER, "melsaVik"
            // gives ROUTE_SUGGESTION, and any other string gives NONE.
            return Intrinsics.areEqual(type, "coldWeather") ? InformationType.COLD_WEATHER : Intrinsics.areEqual(type, "melsaVik") ? InformationType.ROUTE_SUGGESTION : InformationType.NONE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
