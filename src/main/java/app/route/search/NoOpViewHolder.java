/*
 * Holds an empty placeholder row; binding does nothing beyond the cast.
 */
package app.route.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import items.EmptyItem;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class NoOpViewHolder extends BindingViewHolder {

    public NoOpViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        // The cast still enforces that only an EmptyItem is bound here and throws
        // ClassCastException otherwise.
        EmptyItem emptyItem = (EmptyItem) item;
    }
}
