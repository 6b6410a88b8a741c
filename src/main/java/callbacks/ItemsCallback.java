package callbacks;

import java.util.List;

import adapter.ListItem;

/** Told the rows of a list, e.g. when the country picker's list is folded away or opened. */
public interface ItemsCallback {
    void invoke(List<ListItem> items);
}
