/*
 * On a tap, hands the bound action item to the owning holder's actions handler, which is read at
 * click time rather than at bind time.
 */
package app.route.search;

import android.view.View;

import app.callback.ValueHandler;
import items.ActionItem;
import list.ListItemInfo;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemActionViewHolder owner;
    public final ActionItem item;

    public ItemClickListener(ItemActionViewHolder owner, ActionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ValueHandler<ListItemInfo> valueHandler = this.owner.actions;
        // With no handler set, the tap is dropped.
        if (valueHandler != null) {
            valueHandler.handle(this.item);
        }
    }
}
