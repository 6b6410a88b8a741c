package list;

import adapter.ListItem;

/**
 * Exposes an item's id, view type and content hash: the list row of adapter.ListItem, which the
 * Kotlin rows override as properties and the Java rows as getters.
 */
public interface ListItemInfo extends ListItem {
}
