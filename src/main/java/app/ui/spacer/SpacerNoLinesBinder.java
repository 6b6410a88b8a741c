/*
 * Binds a spacer list item to its view: the day and night background colours go to the content
 * layout, and the item's height becomes the root's layout height.
 */
package app.ui.spacer;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.SpacerItemBinding;

import list.ListItemInfo;

import nl.talririx.models.listitems.spacer.SpacerNoLinesListItem;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class SpacerNoLinesBinder extends BindingViewHolder {
	public SpacerNoLinesBinder(ViewBinding binding) {
		super(binding);
	}

	@Override
	public final void bind(ListItemInfo listItem) {
		// bind must be given this item type; any other ListItemInfo throws ClassCastException.
		SpacerNoLinesListItem spacerNoLinesListItem = (SpacerNoLinesListItem) listItem;
		SpacerItemBinding spacerItemBinding = (SpacerItemBinding) getBinding();
		spacerItemBinding.contentLayout.setDayBackgroundColor(spacerNoLinesListItem.getDaytimeColor());
		spacerItemBinding.contentLayout.setNightBackgroundColor(spacerNoLinesListItem.getNighttimeColor());
		spacerItemBinding.root.getLayoutParams().height = spacerNoLinesListItem.getHeight();
		// Setting the height field alone does not remeasure the view, so a layout pass is
		// requested.
		spacerItemBinding.root.requestLayout();
	}
}
