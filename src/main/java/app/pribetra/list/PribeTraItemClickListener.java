/*
 * A click listener that passes its bound list item to the holder's action handler, if one is set.
 */
package app.pribetra.list;

import android.view.View;

import app.callback.ValueHandler;
import list.ListItemInfo;
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem;

public final class PribeTraItemClickListener implements View.OnClickListener {
    public final PribeTraItemViewHolder holder;
    public final PribeTraListItem item;

    @Override
    public final void onClick(View it) {
        // The handler is read at click time, not at bind time, so a handler set or cleared after
        // binding still applies. When it is null the click does nothing.
        ValueHandler<ListItemInfo> valueHandler = this.holder.actions;
        if (valueHandler != null) {
            valueHandler.handle(this.item);
        }
    }

    public PribeTraItemClickListener(PribeTraItemViewHolder holder, PribeTraListItem item) {
        this.holder = holder;
        this.item = item;
    }
}
