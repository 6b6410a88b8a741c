/*
 * On a long press, marks the bound destination item as selected and passes it to the owning
 * holder's actions handler, which is read at press time.
 */
package app.route.search;

import android.view.View;

import app.callback.ValueHandler;
import app.destinations.items.IndexedDestinationItem;
import list.ListItemInfo;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final IconTextViewHolder owner;
    public final IndexedDestinationItem item;

    public ItemLongClickListener(IconTextViewHolder owner, IndexedDestinationItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ValueHandler<ListItemInfo> valueHandler = this.owner.actions;
        if (valueHandler != null) {
            IndexedDestinationItem indexedDestinationItem = this.item;
            // selected is set on the shared item object before handle runs, so the handler sees it
            // already flagged. Without a handler the item stays unchanged.
            indexedDestinationItem.selected = true;
            valueHandler.handle(indexedDestinationItem);
        }
        // Returning true reports the long press as consumed, even when no handler exists, so
        // Android does not follow it with a click.
        return true;
    }
}
