/*
 * Immutable value describing a HUD toast: a text resource id, day and night background and text
 * color ids, a duration and a priority. The constructor resolves defaults from mask bits. equals,
 * hashCode and toString all walk the same seven fields in the same order, so any new field must be
 * added to all three.
 */
package app.hud;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

import rennorel.RennoRelLevel;

@StabilityInferred(parameters = 1)
public final class HudToastConfig {
    public final int duration;
    public final int dayTimeBackgroundColor;
    public final int dayTimeTextColor;
    public final int nightTimeBackgroundColor;
    public final int nightTimeTextColor;
    public final int priority;
    public final int text;

    // Bits of defaultsMask select the default value for the matching argument.
    public HudToastConfig(int text, int dayTimeBackgroundColor, int nightTimeBackgroundColor, int duration,
                          int priority, int defaultsMask) {
        // Bit 0x40 picks RennoRelLevel.NORMAL's priority, bits 0x08 and 0x10 pick
        // R.color.fm_gray_900 for the day and night backgrounds, and bit 0x20 picks 2500 for
        // duration; text has no default bit. For example, mask 0x28 uses fm_gray_900 for the day
        // background and 2500 for duration, while keeping the passed night background and
        // priority.
        int resolvedPriority = (defaultsMask & 0x40) != 0 ? RennoRelLevel.NORMAL.getPriority() : priority;
        int resolvedDayBackground = (defaultsMask & 8) != 0 ? R.color.fm_gray_900 : dayTimeBackgroundColor;
        int resolvedNightBackground = (defaultsMask & 0x10) != 0 ? R.color.fm_gray_900 : nightTimeBackgroundColor;
        int resolvedDuration = (defaultsMask & 0x20) != 0 ? 2500 : duration;
        this.text = text;
        // Text colors take no argument and are always R.color.fm_white, day and night.
        this.dayTimeTextColor = R.color.fm_white;
        this.nightTimeTextColor = R.color.fm_white;
        this.dayTimeBackgroundColor = resolvedDayBackground;
        this.nightTimeBackgroundColor = resolvedNightBackground;
        this.duration = resolvedDuration;
        this.priority = resolvedPriority;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HudToastConfig)) {
            return false;
        } else {
            HudToastConfig that = (HudToastConfig)other;
            if (this.text != that.text) {
                return false;
            } else if (this.dayTimeTextColor != that.dayTimeTextColor) {
                return false;
            } else if (this.nightTimeTextColor != that.nightTimeTextColor) {
                return false;
            } else if (this.dayTimeBackgroundColor != that.dayTimeBackgroundColor) {
                return false;
            } else if (this.nightTimeBackgroundColor != that.nightTimeBackgroundColor) {
                return false;
            } else if (this.duration != that.duration) {
                return false;
            } else {
                return this.priority == that.priority;
            }
        }
    }

    public int hashCode() {
        // A 31-multiplier chain in field order: text, day and night text color, day and night
        // background, duration, priority. Reordering the fields changes every hash.
        int hash = Integer.hashCode(this.text) * 31;
        hash = (Integer.hashCode(this.dayTimeTextColor) + hash) * 31;
        hash = (Integer.hashCode(this.nightTimeTextColor) + hash) * 31;
        hash = (Integer.hashCode(this.dayTimeBackgroundColor) + hash) * 31;
        hash = (Integer.hashCode(this.nightTimeBackgroundColor) + hash) * 31;
        hash = (Integer.hashCode(this.duration) + hash) * 31;
        return Integer.hashCode(this.priority) + hash;
    }

    public String toString() {
        // Prints the label HUDToast followed by raw int resource ids, not resolved colors or
        // strings.
        StringBuilder builder = new StringBuilder("HUDToast(text=");
        builder.append(this.text);
        builder.append(", dayTimeTextColor=");
        builder.append(this.dayTimeTextColor);
        builder.append(", nightTimeTextColor=");
        builder.append(this.nightTimeTextColor);
        builder.append(", dayTimeBackgroundColor=");
        builder.append(this.dayTimeBackgroundColor);
        builder.append(", nightTimeBackgroundColor=");
        builder.append(this.nightTimeBackgroundColor);
        builder.append(", duration=");
        builder.append(this.duration);
        builder.append(", priority=");
        return builder.append(this.priority).append(")").toString();
    }
}
