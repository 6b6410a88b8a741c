/*
 * Immutable holder of a count and an optional icon resource id, consumed by
 * avgSpeedCheckExtraDetails through LabelComposable; iconResId may be null.
 */
package app.report.sheet;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class IndexedLabel {
    public final int count;
    public final Integer iconResId;

    public IndexedLabel(int number, Integer icon) {
        count = number;
        iconResId = icon;
    }
}
