/*
 * Wraps one AppCalendar as a selectable row with view type 49. The id comes from the calendar id,
 * while the content hash mixes the name, the color and the selection flag given to the
 * constructor.
 */
package nl.talririx.models.listitems.calendar;

import adapter.ListItem;

import util.HashCodes;

import nl.talririx.models.data.calendar.AppCalendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarSelectionListItem implements ListItem {

    private final AppCalendar appCalendar;
    private final int contentHash;
    private final int itemId;
    private final int itemViewType;
    private boolean isSelected;

    public CalendarSelectionListItem(AppCalendar appCalendar, boolean isSelected) {
        int combine;
        Intrinsics.checkNotNullParameter(appCalendar, "appCalendar");
        this.appCalendar = appCalendar;
        this.isSelected = isSelected;
        combine = HashCodes.combine(0, "CalendarSelectionListItem");
        // The id depends only on the type tag and the calendar id, so renaming or recoloring a
        // calendar keeps the same row identity.
        this.itemId = (combine * 31) + appCalendar.getId();
        this.itemViewType = 49;
        int hashCode = appCalendar.getName().hashCode();
        int color = appCalendar.getColor();
        boolean selected = this.isSelected;
        // 1231 and 1237 are what Boolean.hashCode returns for true and false. The hash is computed
        // once here, so later setSelected calls leave it as it was.
        this.contentHash = color ^ (hashCode ^ (selected ? 1231 : 1237));
    }

    public final AppCalendar getAppCalendar() {
        return this.appCalendar;
    }

    @Override
    public int getContentHash() {
        return this.contentHash;
    }

    @Override
    public int getItemId() {
        return this.itemId;
    }

    @Override
    public int getItemViewType() {
        return this.itemViewType;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
