/*
 * List view holder that wraps a ViewBinding and binds list rows through it.
 */
package nightmode;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import app.binding.TitleRowBinding;
import app.list.items.EmptyListItem2;
import list.ListItemInfo;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 1)
public final class NightmodeBindingHolder extends BindingViewHolder {
    public NightmodeBindingHolder(ViewBinding binding) {
        super(binding);
    }

    @Override
    public final void bind(ListItemInfo listItemInfo) {
        // Callers must pass an EmptyListItem2 and build the holder from a TitleRowBinding. Any
        // other type fails its cast with a ClassCastException.
        EmptyListItem2 item = (EmptyListItem2) listItemInfo;
        NightmodeTextView titleText = ((TitleRowBinding) this.getBinding()).titleText;
        // Binding is not supported for this holder; always fails.
        throw null;
    }
}
