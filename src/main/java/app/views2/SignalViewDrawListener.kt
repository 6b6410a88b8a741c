package app.views2

import android.view.View
import android.view.ViewTreeObserver
import nl.talririx.fmx.views.SignalView
import app.ui2.Dimens
import app.util.dpToPxInt

class SignalViewDrawListener(val signalView: SignalView) : ViewTreeObserver.OnDrawListener {

    override fun onDraw() {

        // The offset is the footer's top inset plus its measured
        // height, minus 16 dp; a hidden footer gives 0.
        val offset: Int = if (signalView.binding.footerItem.root.visibility == View.VISIBLE) {
            Dimens.topInset(signalView.binding.footerItem.root) + signalView.binding.footerItem.root.measuredHeight - dpToPxInt(
                16
            )
        } else {
            0
        }
        // Assigns only on change, because onDraw runs on every draw pass.
        if (signalView.layoutState != offset) {
            signalView.layoutState = offset
        }
    }
}
