package list;

import adapter.ListItem;

/**
 * Exposes an item's id, view type and content hash (the members of ListItem).
 */
public interface ListItemInfo extends ListItem {
}
