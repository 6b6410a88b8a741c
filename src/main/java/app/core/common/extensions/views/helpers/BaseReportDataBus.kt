package app.core.common.extensions.views.helpers

import androidx.lifecycle.MutableLiveData
import com.google.android.material.checkbox.MaterialCheckBox

/** Check-box helpers of the view-based screens. */
object BaseReportDataBus {

    /**
     * Puts [checkBox] in the list that [checkBoxes] holds (in place of a box of the same id from an
     * earlier view) and sets the list again whenever the box is ticked or unticked, so that what
     * follows the list (the "something is selected" flag) is worked out anew.
     */
    @JvmStatic
    fun bindCheckBox(checkBoxes: MutableLiveData<List<MaterialCheckBox>>, checkBox: MaterialCheckBox) {
        checkBoxes.value = checkBoxes.value.orEmpty().filter { it.id != checkBox.id } + checkBox
        checkBox.setOnCheckedChangeListener { _, _ -> checkBoxes.value = checkBoxes.value }
    }
}
