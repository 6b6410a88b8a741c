package app.list.items2;

import androidx.compose.runtime.internal.StabilityInferred;

import list.ListItemInfo;

/**
 * Id, view type and content hash are all 0, so instances cannot be told apart by them.
 */
@StabilityInferred(parameters = 1)
public final class EmptyListItem2 implements ListItemInfo {
    @Override
    public final int getItemId() {
        return 0;
    }

    @Override
    public final int getItemViewType() {
        return 0;
    }

    @Override
    public final int getContentHash() {
        return 0;
    }
}
