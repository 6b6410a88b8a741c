package nl.talririx.models.enums;

public enum NullMeasurementInitState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED;

    /**
     * Advances in declaration order: NOT_INITIALIZED becomes INITIALIZING, then INITIALIZED, and
     * INITIALIZED returns itself.
     */
    public final NullMeasurementInitState getNextEnumerationOrLast() {
        NullMeasurementInitState[] states = NullMeasurementInitState.values();
        int n = this.ordinal() + 1;
        // Stay on the last state once it is reached
        if (n >= states.length) {
            n = states.length - 1;
        }
        return states[n];
    }
}
