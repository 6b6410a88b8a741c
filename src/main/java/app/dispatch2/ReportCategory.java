/*
 * Two report categories, each holding a drawable icon, a string label and a colour as Android
 * resource ids that callers resolve through a Context. The values are fixed per constant and read
 * only through getters.
 */
package app.dispatch2;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import nl.talririx.R;

public enum ReportCategory {
    SPEED_TRAPS(
            R.drawable.ic_speed_trap_symbol,
            R.string.common_speed_traps,
            R.color.fmx_blue),
    TRAFFIC_JAMS(
            R.drawable.ic_traffic_jam_symbol,
            R.string.common_traffic_jams,
            R.color.fmx_orange);

    /**
     * Wraps values() as an EnumEntries list.
     */
    private static final EnumEntries<ReportCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int iconRes;
    private final int textRes;
    private final int colorRes;

    /**
     * The annotations let lint check that each argument is the right kind of resource id.
     */
    ReportCategory(
            @DrawableRes int iconRes,
            @StringRes int textRes,
            @ColorRes int colorRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.colorRes = colorRes;
    }

    public final int getColorRes() {
        return this.colorRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTextRes() {
        return this.textRes;
    }
}
