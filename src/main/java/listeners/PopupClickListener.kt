package listeners

import android.view.View
import nl.talririx.views.popups.BaseInformationPopupView

/** A click on an information popup's close button (kind 12, the weather warning's): closes [popup]. */
class PopupClickListener(private val popup: BaseInformationPopupView<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 12) popup.dismiss()
    }
}
