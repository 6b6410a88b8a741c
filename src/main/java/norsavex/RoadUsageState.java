package norsavex;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * The two road usage modes: Parking or Norsavex.
 */
@StabilityInferred(parameters = 1)
public abstract class RoadUsageState {

    /**
     * The parking mode.
     */
    public static final @StabilityInferred(parameters = 1) class ParkingState extends RoadUsageState {
        /**
         * Single shared instance. equals still accepts any ParkingState, so a second instance
         * compares equal.
         */
        public static final ParkingState INSTANCE = new ParkingState();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ParkingState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is constant, so every ParkingState hashes alike, which stays consistent
            // with equals.
            return -1778985850;
        }

        @Override
        public final String toString() {
            return "Parking";
        }
    }

    /**
     * The norsavex mode.
     */
    public static final @StabilityInferred(parameters = 1) class NorsavexState extends RoadUsageState {
        /**
         * Single shared instance. equals accepts any NorsavexState.
         */
        public static final NorsavexState INSTANCE = new NorsavexState();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NorsavexState)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is constant, which stays consistent with equals accepting any NorsavexState.
            return -2128641643;
        }

        @Override
        public final String toString() {
            return "Norsavex";
        }
    }
}
