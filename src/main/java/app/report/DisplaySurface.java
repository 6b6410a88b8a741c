/*
 * Fixed set of display targets, each paired with a lowercase or hyphenated type name returned by
 * getTypeName.
 */
package app.report;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplaySurface {
    FM_ONE("fm-one"),
    NOTIFICATION("notification"),
    MAP("map"),
    /**
     * This string differs from the constant's name, so lookups by type name must use getTypeName,
     * not name().
     */
    DETAILS("detailsview"),
    DEFAULT("default"),
    OVERLAY("overlay"),
    HUD("hud"),
    SPEECH("speech"),
    ANDROID_AUTO("android-auto"),
    FM_TWO("fm-two"),
    FM_DASH("fm-dash");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String typeName;

    DisplaySurface(String typeName) {
        this.typeName = typeName;
    }

    public final String getTypeName() {
        return this.typeName;
    }
}
