/*
 * List entry that reports 0 for its id, view type and content hash, so any two instances match on
 * all three values.
 */
package app.list.items;

import androidx.compose.runtime.internal.StabilityInferred;

import list.ListItemInfo;

@StabilityInferred(parameters = 0)
public final class EmptyListItem2 implements ListItemInfo {
    @Override
    public int getItemId() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getContentHash() {
        return 0;
    }
}
