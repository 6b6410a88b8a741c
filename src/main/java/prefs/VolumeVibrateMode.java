/*
 * Lists the vibrate-on-volume settings from NEVER to LONG. Each carries a short label id and a
 * longer description id, read through getText and getDescription.
 */
package prefs;

import androidx.annotation.StringRes;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nl.talririx.R;

public enum VolumeVibrateMode {
    NEVER(R.string.screen_settings_volume_vibrate_never, R.string.screen_settings_volume_vibrate_description_never),
    SHORT(R.string.screen_settings_volume_vibrate_short, R.string.screen_settings_volume_vibrate_description_short),
    NORMAL(R.string.screen_settings_volume_vibrate_normal, R.string.screen_settings_volume_vibrate_description_normal),
    LONG(R.string.screen_settings_volume_vibrate_long, R.string.screen_settings_volume_vibrate_description_long);

    public static final Companion Companion = new Companion();
    private final int description;
    private final int text;

    /**
     * Constants keep their declaration order, so ordinals run from 0 for NEVER to 3 for LONG.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The label comes first and the description second. Both are plain ints, so a swapped pair
     * compiles and only shows up as the wrong text on screen.
     */
    VolumeVibrateMode(@StringRes int text, @StringRes int description) {
        this.text = text;
        this.description = description;
    }

    public final int getDescription() {
        return this.description;
    }

    public final int getText() {
        return this.text;
    }

    public static final class Companion {
    }
}
