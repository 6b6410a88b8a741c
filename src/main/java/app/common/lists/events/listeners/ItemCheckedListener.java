package app.common.lists.events.listeners;

/**
 * Told that a row of a checkable list was checked (true) or unchecked (false).
 */
public interface ItemCheckedListener<T> {

    void onItemChecked(T listItem, Boolean checked);
}
