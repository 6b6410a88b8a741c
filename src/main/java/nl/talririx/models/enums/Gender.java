/*
 * Maps an integer code to a gender through the Kotlin-style Companion singleton. A value of 1
 * gives MALE and 2 gives FEMALE; null or any other value gives UNKNOWN.
 */
package nl.talririx.models.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE;

    public static final class Companion {
        private Companion() {}

        public final Gender fromValue(Integer value) {
            if (value == null || value != 1) {
                return (value == null || value != 2) ? UNKNOWN : FEMALE;
            }
            return MALE;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
