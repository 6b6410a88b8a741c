/*
 * Binds a clickable row: the cast item and this holder go to a ViewClickRouter, which is set as
 * the root layout's click listener, so that router handles a tap.
 */
package app.route.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.RootContainerBinding;
import items.ClickableItem;
import app.ui.ViewClickRouter;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class ClickableViewHolder extends BindingViewHolder {

    public ClickableViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        // The cast throws ClassCastException if the adapter binds any other item type to this
        // holder.
        ClickableItem destinationItem = (ClickableItem) item;
        ((RootContainerBinding) getBinding()).rootLayout.setOnClickListener(new ViewClickRouter(3, this, destinationItem));
    }
}
