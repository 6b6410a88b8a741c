/*
 * On a tap anywhere on the row root, forwards the route suggestion item to the owning holder's
 * actions handler. The handler is looked up at click time, and a null handler drops the tap.
 */
package app.route.search;

import android.view.View;

import app.callback.ValueHandler;
import items.RouteSuggestionItem;
import list.ListItemInfo;

public final class MelsaVikClickListener implements View.OnClickListener {
    public final MelsaVikViewHolder owner;
    public final RouteSuggestionItem item;

    public MelsaVikClickListener(MelsaVikViewHolder melsaVikViewHolder, RouteSuggestionItem item) {
        this.owner = melsaVikViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ValueHandler<ListItemInfo> valueHandler = this.owner.actions;
        if (valueHandler != null) {
            valueHandler.handle(this.item);
        }
    }
}
