/*
 * View holder for one report row with a check box. bind casts the item and the binding, then sets
 * click handlers, icon, description and checked state from the item. An item that is not a
 * TwoReportListItem, or a binding that is not a CheckRowBinding, throws ClassCastException.
 */
package app.report.list;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.CheckRowBinding;
import app.ui.ClickDispatcher;

import nl.talririx.models.listitems.two.TwoReportListItem;

import viewholders.BindingViewHolder;

import list.ListItemInfo;

@StabilityInferred(parameters = 1)
public final class ReportItemBinder extends BindingViewHolder {

    public ReportItemBinder(ViewBinding binding) {
        super(binding);
    }

    @Override
    public final void bind(ListItemInfo listItemInfo) {
        TwoReportListItem item = (TwoReportListItem) listItemInfo;
        CheckRowBinding checkRowBinding = (CheckRowBinding) getBinding();
        // Listeners are replaced on every bind, so a recycled holder does not keep a previous
        // item's handlers; the row and the box use different dispatch kinds.
        checkRowBinding.getRoot().setOnClickListener(new ClickDispatcher(item, 1));
        checkRowBinding.checkBox.setOnClickListener(new ReportClickListener(item, 0));
        checkRowBinding.iconImage.setImageResource(item.getReportType().getBigIconRes());
        checkRowBinding.descriptionText.setText(item.getReportType().getStringRes());
        checkRowBinding.checkBox.setChecked(item.getChecked());
    }
}
