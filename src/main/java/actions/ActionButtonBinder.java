/*
 * Binds a pro banner item. Clicking anywhere on the row's root view passes that item to this
 * holder's actions handler, and nothing happens while no handler is set.
 */
package actions;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import org.jetbrains.annotations.NotNull;

import app.list.items2.ProBannerListItem;
import app.binding.RootOnlyBinding3;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class ActionButtonBinder extends BindingViewHolder {
    @Override
    public void bind(@NotNull ListItemInfo info) {
        @NotNull final ProBannerListItem listItem = (ProBannerListItem) info;

        final RootOnlyBinding3 binder = (RootOnlyBinding3) getBinding();
        // Each bind replaces the previous listener, so a recycled holder reports only its latest
        // item.
        binder.rootView.setOnClickListener(new ActionClickListener(0, this, listItem));
    }

    public ActionButtonBinder(@NotNull ViewBinding binding) {
        super(binding);
    }
}
