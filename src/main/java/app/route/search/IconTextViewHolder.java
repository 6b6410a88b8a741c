/*
 * Shows an indexed destination as an icon and a message and wires two gestures. A long press goes
 * through ItemLongClickListener to the holder's actions handler, and a tap goes through
 * ControllerClickRouter.
 */
package app.route.search;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.IconTextBinding2;
import app.destinations.items.IndexedDestinationItem;
import list.ListItemInfo;
import nl.talririx.whatsnew.controllers.ControllerClickRouter;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class IconTextViewHolder extends BindingViewHolder {

    public IconTextViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        IndexedDestinationItem indexedItem = (IndexedDestinationItem) item;
        IconTextBinding2 binding = (IconTextBinding2) getBinding();
        // primary is passed as a drawable resource id and secondary as the text, so each must be a
        // value these setters accept.
        binding.iconImage.setImageResource(indexedItem.primary);
        binding.messageText.setText(indexedItem.secondary);
        // Both listeners are replaced on every bind, so a recycled row never fires for the item it
        // showed before.
        binding.getRoot().setOnLongClickListener(new ItemLongClickListener(this, indexedItem));
        binding.getRoot().setOnClickListener(new ControllerClickRouter(1, this, indexedItem));
    }
}
