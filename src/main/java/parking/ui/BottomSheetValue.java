/*
 * Names the bottom sheet's stops, each with a fixed float height that grows from Collapsed up to
 * PartiallyExpanded.
 */
package parking.ui;

import androidx.compose.ui.unit.Dp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BottomSheetValue {
    Collapsed(186f),
    DetailsExpanded(322f),
    Initial(352f),
    PartiallyExpanded(467f),
    /**
     * NaN gives Expanded no fixed height; NaN equals nothing, itself included.
     */
    Expanded(Float.NaN);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float height;

    private BottomSheetValue(float height) {
        this.height = height;
    }

    public final float getHeight() {
        return this.height;
    }
}
