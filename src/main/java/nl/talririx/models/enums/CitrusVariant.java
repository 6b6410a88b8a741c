/*
 * Lists build variants, and each one switches app features on or off. Most flags test the
 * constant's ordinal, not the constant itself, so they depend on declaration order: NONE is 0 and
 * DEVENTER is 6. Inserting or reordering constants silently changes which variant gets which
 * feature, suffix or base URL.
 */
package nl.talririx.models.enums;

import landeto.cits.sdk.core.model.enums.CITSBaseURL;

public enum CitrusVariant {
    NONE,
    DEFAULT,
    COLRUYT,
    COLRUYT_BASELINE_MEASUREMENT,
    INTERCOR_TEST,
    INTERCOR_BASELINE_MEASUREMENT,
    DEVENTER;

    public final boolean getHasSimplePriorityView() {
        return this == COLRUYT;
    }

    public final String getVersionSuffix() {
        // The nested ternary maps ordinals 2 to 5 to their own suffixes; for example, ordinal 4
        // yields "-intercor". NONE, DEFAULT and DEVENTER get an empty suffix.
        int ordinal = ordinal();
        return ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? "" : "-nulmeting-intercor" : "-intercor" : "-nulmeting-acme" : "-MVP2";
    }

    public final boolean isCitsRoadWorksEnabled() {
        int ordinal = ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 4;
    }

    public final boolean isEnvironmentChangeEnabled() {
        return this != COLRUYT;
    }

    public final boolean isPriorityViewEnabled() {
        return this == DEFAULT;
    }

    public final boolean isCitsBridgeClosedEnabled() {
        int ordinal = ordinal();
        return ordinal == 1 || ordinal == 2;
    }

    public final boolean isDispatchingEnabled() {
        return this == COLRUYT;
    }

    public final boolean isVRIEnabled() {
        int ordinal = ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 4 || ordinal == 6;
    }

    public final boolean isVMSEnabled() {
        int ordinal = ordinal();
        return ordinal == 1 || ordinal == 4;
    }

    public final boolean isImpactAttenuatorEnabled() {
        int ordinal = ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 4;
    }

    public final CITSBaseURL getOverrideCITSBaseURL() {
        int ordinal = ordinal();
        // Only ordinals 4 and 5 return an override base URL. Every other variant gets null,
        // meaning no override.
        if (ordinal == 4 || ordinal == 5) {
            return CITSBaseURL.DEVELOPMENT_INTERCOR;
        }
        return null;
    }

    public final boolean isBaselineMeasurement() {
        int ordinal = ordinal();
        return ordinal == 3 || ordinal == 5;
    }
}
