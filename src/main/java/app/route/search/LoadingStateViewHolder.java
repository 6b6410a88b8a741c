package app.route.search;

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
        // 0 is VISIBLE and 8 is GONE. The spinner is made visible only if it is not already
        // visible.
        if (stateItem.state == SearchStateItem.State.LOADING && binding.spinner.getVisibility() != 0) {
            binding.spinner.setVisibility(0);
        } else if (stateItem.state != SearchStateItem.State.LOADING) {
            binding.spinner.setVisibility(8);
        }
        // The message shows only for NO_RESULTS. LOADING and every other state hide it.
        binding.messageText.setVisibility(stateItem.state == SearchStateItem.State.NO_RESULTS ? 0 : 8);
    }

}
