package list;

/**
 * Exposes an item's id, view type and content hash.
 */
public interface ListItemInfo {
    int getContentHash();

    int getItemId();

    int getItemViewType();
}
