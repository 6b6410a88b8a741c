/*
 * Holds a progress bar row. Binding only casts the item, so nothing on the view changes, and an
 * item of another type throws ClassCastException.
 */
package progress;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import list.ListItemInfo;

import nl.talririx.models.listitems.progressbar.ProgressBarListItem;

import viewholders.BaseViewHolder;

@StabilityInferred(parameters = 0)
public final class ProgressBarViewHolder extends BaseViewHolder {
    @Override
    public final void bind(@NotNull ListItemInfo info) {
        ProgressBarListItem listItem = (ProgressBarListItem) info;

    }

    public ProgressBarViewHolder(@NotNull final View view) {
        super(view);

    }
}
