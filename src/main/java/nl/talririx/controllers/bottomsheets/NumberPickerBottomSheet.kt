/*
 * Shows a list of strings in a number picker, starting at selectedIndex, and reports the user's
 * choice through optional callbacks. bindContent wires the done view to report the current entry
 * and dismiss, taps on the picker to onDone, and scrolling to onValueChanged. numberPicker is
 * assigned only in bindContent, so the listener must not run before it.
 */
package nl.talririx.controllers.bottomsheets

import android.view.View
import android.view.ViewGroup
import nl.talririx.R
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.nightmode.NightmodeNumberPicker

class NumberPickerBottomSheet(
        var displayList: List<String>,
        var selectedIndex: Int = 0,
        var onItemSelected: ((String) -> Unit)? = null,
        var onValueChanged: ((String) -> Unit)? = null,
        var onDone: ((NumberPickerBottomSheet) -> Unit)? = null
) : BaseBottomSheet() {

    //region ActionClickListener

    class ActionClickListener(val kind: Int, private val sheet: NumberPickerBottomSheet) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                // apply is called on the nullable result of invoke, so the sheet is dismissed even
                // when onItemSelected is null.
                0 ->
                    sheet.onItemSelected?.invoke(sheet.displayList[sheet.numberPicker.value])
                        .apply {
                            sheet.dismissAllowingStateLoss()
                        }

                1 -> sheet.onDone?.invoke(sheet)
            }
        }
    }
    //endregion

    //region LateInit

    lateinit var numberPicker: NightmodeNumberPicker
    //endregion

    //region Override

    override fun getLayoutResId(): Int = R.layout.bottomsheet_numberpicker

    override fun bindContent(v: View) {
        v.findViewById<NightmodeTextView>(R.id.ddItems_done).setOnClickListener(ActionClickListener(0, this))
        numberPicker = v.findViewById<NightmodeNumberPicker>(R.id.ddItems_numberPicker).apply {
            setOnClickListener(ActionClickListener(1, this@NumberPickerBottomSheet))
            minValue = 0
            // Indices map one to one onto displayList, for example three entries give the range 0
            // to 2.
            maxValue = displayList.size - 1
            value = selectedIndex
            displayedValues = displayList.toTypedArray()
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            // Because minValue is 0, newVal indexes displayList directly.
            setOnValueChangedListener { _, _, newVal -> onValueChanged?.invoke(displayList[newVal]) }
        }
    }

    override fun onCleanup() {
        // Do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
