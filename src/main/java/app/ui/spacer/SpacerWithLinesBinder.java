/*
 * Fills a spacer row from its list item by setting the content layout's day and night background
 * colours and giving the root view the item's height.
 */
package app.ui.spacer;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.SpacerItemBinding;

import list.ListItemInfo;

import nl.talririx.models.listitems.spacer.SpacerWithLinesListItem;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class SpacerWithLinesBinder extends BindingViewHolder {
	public SpacerWithLinesBinder(ViewBinding binding) {
		super(binding);
	}

	@Override
	public final void bind(ListItemInfo listItem) {
		// Only this item type may be bound here; any other ListItemInfo fails the cast with
		// ClassCastException.
		SpacerWithLinesListItem spacerWithLinesListItem = (SpacerWithLinesListItem) listItem;
		SpacerItemBinding spacerItemBinding = (SpacerItemBinding) getBinding();
		spacerItemBinding.contentLayout.setDayBackgroundColor(spacerWithLinesListItem.getDaytimeColor());
		spacerItemBinding.contentLayout.setNightBackgroundColor(spacerWithLinesListItem.getNighttimeColor());
		spacerItemBinding.root.getLayoutParams().height = spacerWithLinesListItem.getHeight();
		// Writing to the layout params does not relayout by itself, hence the explicit request.
		spacerItemBinding.root.requestLayout();
	}
}
