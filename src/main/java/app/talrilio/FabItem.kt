package app.talrilio

/**
 * An item to show in the multi fab.
 *
 * @param iconRes The drawable resource ID to show in the FAB.
 * @param label The label of the item, used in the content description of the FAB.
 * @param onFabClicked This function will get invoked if the button is clicked.
 */
class FabItem(icon: Int, val label: String, onClick: () -> Any?) {
    // Built as the main screen's fab menu names the arguments (icon, label, onClick).
    val iconRes: Int = icon
    val onFabClicked: () -> Any? = onClick
}
