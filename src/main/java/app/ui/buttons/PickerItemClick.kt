/*
 * Click handler for a picker entry that reports its text and index unless that entry is already
 * selected.
 */
package app.ui.buttons

class PickerItemClick(
    private val selectedText: String?,
    private val itemText: String,
    private val onSelect: ((String, Int) -> Unit)?,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // A null selection never matches, so the callback runs.
        if (selectedText?.uppercase() != itemText.uppercase()) {
            onSelect?.invoke(itemText, index)
        }
    }
}
