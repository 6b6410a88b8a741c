/*
 * A view holder for the loading row of the list. It has no fields to fill, so binding only checks
 * the item type.
 */
package app.pribetra.list;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import list.ListItemInfo;
import nl.talririx.features.pribetra.models.listitems.PribeTraLoadingListItem;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class PribeTraLoadingViewHolder extends BindingViewHolder {
    @Override
    public final void bind(ListItemInfo listItemInfo) {
        // The cast throws ClassCastException if the adapter passes any other item type. Nothing
        // else is bound, since the layout alone shows the loading state.
        PribeTraLoadingListItem pribeTraLoadingListItem = (PribeTraLoadingListItem) listItemInfo;
    }

    public PribeTraLoadingViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
