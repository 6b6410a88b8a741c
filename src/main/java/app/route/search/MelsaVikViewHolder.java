/*
 * Hosts a Compose route suggestion inside a recycled view row. Each bind sets a composition
 * strategy, installs the MelsaVikThemeContent to MelsaVikContent chain for the item, and routes
 * taps on the root through MelsaVikClickListener to the holder's actions handler.
 */
package app.route.search;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.viewbinding.ViewBinding;

import app.binding.ComposeHostBinding3;
import items.RouteSuggestionItem;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

import kotlin.jvm.functions.Function2;

/* compiled from: MelsaVikWidgetViewHolder.kt */
@StabilityInferred(parameters = 1)
public final class MelsaVikViewHolder extends BindingViewHolder {
    public MelsaVikViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        RouteSuggestionItem melsaVikItem = (RouteSuggestionItem) item;
        ComposeHostBinding3 binding = (ComposeHostBinding3) getBinding();
        ComposeView melsaVikComposeView = binding.footerView;
        // DisposeOnViewTreeLifecycleDestroyed keeps the composition alive while the row is
        // detached during scrolling. It disposes the composition only when the view tree's
        // lifecycle owner is destroyed.
        melsaVikComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        // Content is replaced on every bind. Its key matches the one MelsaVikThemeContent
        // traces with.
        melsaVikComposeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(219472482, true, new MelsaVikThemeContent(melsaVikItem)));
        // The click listener goes on the binding root, not on the ComposeView.
        binding.getRoot().setOnClickListener(new MelsaVikClickListener(this, melsaVikItem));
    }
}
