package app.modules.core.utils;

/** Switches of what the report screens show. */
public final class AppFeatures {
    private AppFeatures() {
    }

    /** Whether the verify sheet names its result once answered (its result text is empty otherwise). */
    public static boolean showsVerificationResult() {
        return true;
    }
}
