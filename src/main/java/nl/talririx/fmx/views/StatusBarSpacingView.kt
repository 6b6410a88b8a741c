/*
 * Spacer whose height matches the system status bar, so content below it sits under the bar. In
 * landscape, or when the platform dimension is not found, it stays 1px tall. The height is worked
 * out each time the view is attached, from the "status_bar_height" dimension looked up by name in
 * the android package.
 */
package nl.talririx.fmx.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import device.isLandscape
import app.theme2.updateHeight as setLayoutHeight

class StatusBarSpacingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 1px in landscape or when the status bar height is unknown
        var height = 1
        if (!isLandscape(context)) {
            // getIdentifier returns 0 when the name is not found; takeIf drops that case, so the
            // height stays 1.
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            ).takeIf { it > 0 }?.let {
                height = resources.getDimensionPixelSize(it)
            }
        }
        // Applied once per attach, so an orientation change takes effect only when the view is
        // attached again.
        setLayoutHeight(height)
    }
}
