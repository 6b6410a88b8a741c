package nl.talririx.fmx.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.geo.isLandscape
import app.theme2.updateHeight as setHeight

@StabilityInferred(parameters = 1)
class NavBarSpacingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Height is set on each attach. It is 1 in landscape, otherwise the system navigation bar
     * height in pixels.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val newHeight = when {
            context.isLandscape() -> 1
            else -> {
                // Get height of navigation bar from res
                val resourceId =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")

                // getIdentifier returns 0 when the dimen is not found, so fall back to 1.
                if (resourceId > 0) {
                    // Return the resource dimension size in pixels
                    val size = resources.getDimensionPixelSize(resourceId)
                    size
                } else {
                    1
                }
            }
        }

        // Set the view height to be the height of the navigation bar
        setHeight(newHeight)
    }
}
