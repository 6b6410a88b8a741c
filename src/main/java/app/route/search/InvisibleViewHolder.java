package app.route.search;

import android.view.View;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.SearchBarBinding;
import items.InvisibleItem;
import list.ListItemInfo;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class InvisibleViewHolder extends BindingViewHolder {
    public InvisibleViewHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override
    public final void bind(ListItemInfo item) {
        InvisibleItem searchItem = (InvisibleItem) item;
        SearchBarBinding binding = (SearchBarBinding) getBinding();
        // INVISIBLE: the row keeps its space in the layout but draws nothing, while GONE
        // would collapse it.
        binding.getRoot().setVisibility(View.INVISIBLE);
    }
}
