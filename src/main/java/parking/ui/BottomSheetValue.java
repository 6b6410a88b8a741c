package parking.ui;

import androidx.compose.ui.unit.Dp;

import sa.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Fixed heights in dp grow from Collapsed to PartiallyExpanded.
 */
public enum BottomSheetValue {
    Collapsed(Dp.constructor_impl(186)),
    DetailsExpanded(Dp.constructor_impl(322)),
    Initial(Dp.constructor_impl(352)),
    PartiallyExpanded(Dp.constructor_impl(467)),
    /**
     * Expanded has no fixed height, so callers must handle an unspecified Dp.
     */
    Expanded(Dp.Companion.getUnspecified_D9Ej5fM());

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float height;

    private BottomSheetValue(float f) {
        this.height = f;
    }

    public final float getHeight() {
        return this.height;
    }
}
