/*
 * Shows a search state through a spinner and a message. LOADING shows only the spinner, NO_RESULTS
 * shows only the message, and any other state hides both.
 */
package app.route.search;

import android.view.View;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.LoadingTextBinding;
import items.SearchStateItem;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class LoadingStateViewHolder extends BindingViewHolder {
    public LoadingStateViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        SearchStateItem stateItem = (SearchStateItem) item;
        LoadingTextBinding binding = (LoadingTextBinding) getBinding();
        // The spinner is made visible only if it is not already
        // visible.
        if (stateItem.state == SearchStateItem.State.LOADING && binding.spinner.getVisibility() != View.VISIBLE) {
            binding.spinner.setVisibility(View.VISIBLE);
        } else if (stateItem.state != SearchStateItem.State.LOADING) {
            binding.spinner.setVisibility(View.GONE);
        }
        // Set apart from the spinner, so LOADING also hides the message.
        binding.messageText.setVisibility(stateItem.state == SearchStateItem.State.NO_RESULTS ? View.VISIBLE : View.GONE);
    }

}
