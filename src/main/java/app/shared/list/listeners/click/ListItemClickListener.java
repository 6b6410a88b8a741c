package app.shared.list.listeners.click;

/**
 * Told which row of a list was tapped (CountryPickerAdapter's click listeners).
 */
public interface ListItemClickListener<T> {

    void onListItemClicked(T listItem);
}
