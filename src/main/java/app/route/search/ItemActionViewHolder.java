/*
 * Binds an action row by attaching an ItemClickListener to the label only, so taps elsewhere on
 * the row are not handled here. The listener forwards the item to this holder's actions handler.
 */
package app.route.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.ConstraintTextBinding2;
import items.ActionItem;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class ItemActionViewHolder extends BindingViewHolder {

    public ItemActionViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        // The cast throws if any other item type is bound to this holder.
        ActionItem destinationItem = (ActionItem) item;
        ((ConstraintTextBinding2) getBinding()).label.setOnClickListener(new ItemClickListener(this, destinationItem));
    }
}
