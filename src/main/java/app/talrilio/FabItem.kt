package app.talrilio

/**
 * An item to show in the multi fab.
 *
 * @param iconRes The drawable resource ID to show in the FAB.
 * @param label The label of the item, used in the content description of the FAB.
 * @param onFabClicked This function will get invoked if the button is clicked.
 */
class FabItem(val iconRes: Int, val label: String, val onFabClicked: () -> Unit)
