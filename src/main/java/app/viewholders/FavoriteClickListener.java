/*
 * Handles a tap on a favorite row by passing the bound favorite item to the action handler of the
 * holder that created this listener.
 */
package app.viewholders;

import android.view.View;

import app.callback.ValueHandler;
import list.ListItemInfo;
import nl.talririx.models.listitems.destination.FavoriteDestinationItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteViewHolder holder;
    public final FavoriteDestinationItem item;

    public FavoriteClickListener(FavoriteViewHolder holder, FavoriteDestinationItem item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * The handler is read from the holder when the tap happens, not when the listener is built, so
     * a handler set after bind is still used. While it is null the tap does nothing.
     */
    @Override
    public final void onClick(View view) {
        ValueHandler<ListItemInfo> valueHandler = this.holder.actions;
        if (valueHandler != null) {
            valueHandler.handle(this.item);
        }
    }
}
