/*
 * Describes the custom widget choice in a list: whether custom widgets are on, the user's image
 * and whether this entry is selected. The constructor fixes everything, deriving the id from the
 * image and a content hash from all three values.
 */
package nl.talririx.models.listitems.widget;

import android.graphics.Bitmap;

import hashing.HashCombiner;

import java.lang.ref.WeakReference;

import adapter.ListItem;

/**
 * A union type {@link UnionItem}, which represents a custom
 * widget.
 */
public final class CustomWidgetListItem implements ListItem {
    private final int itemId;
    private final int contentHash;
    private final int itemViewType = 27;
    private final Bitmap customImageBitmap;
    private final WeakReference<Bitmap> customImageRef;
    private final boolean isCustomWidgetEnabled, isSelected;

    public CustomWidgetListItem(boolean isCustomWidgetEnabled,
                                Bitmap customImageRef,
                                boolean isSelected) {
        this.isCustomWidgetEnabled = isCustomWidgetEnabled;
        this.isSelected = isSelected;
        // The parameter is a Bitmap. It is wrapped only when non-null and read straight back, so
        // customImageBitmap is null exactly when no image was passed.
        this.customImageRef = customImageRef != null
                ? new WeakReference<>(customImageRef)
                : null;
        this.customImageBitmap = this.customImageRef != null
                ? this.customImageRef.get()
                : null;
        // The nullable combiner is used because the image may be null. In the content hash below,
        // the enabled and selected flags each flip the lowest bit, and the image hash is mixed
        // with a fixed constant.
        this.itemId = HashCombiner.combineNullable(
                HashCombiner.combine(0, "CustomWidgetListItem"), customImageRef);
        // @formatter:off | Setup hash code
        this.contentHash = (this.isCustomWidgetEnabled ? 1 : 0)
                ^ 0xecf28d26
                ^ (this.customImageBitmap != null
                    ? this.customImageBitmap.hashCode()
                    : 0)
                ^ (this.isSelected ? 1 : 0);
        // @formatter:on
    }

    @Override
    public int getContentHash() {
        return contentHash;
    }

    public final Bitmap getCustomImageBitmap() {
        return customImageBitmap;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public final boolean isCustomWidgetEnabled() {
        return isCustomWidgetEnabled;
    }

    public final boolean isSelected() {
        return isSelected;
    }
}
