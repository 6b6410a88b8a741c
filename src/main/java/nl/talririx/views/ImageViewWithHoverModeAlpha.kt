package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import app.location.cache.RoadWarningState
import app.ui.touch.ViewDimTouchListener

@StabilityInferred(parameters = 1)
class ImageViewWithHoverModeAlpha @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NightmodeImageView(context, attrs) {

    init {
        // Touch feedback comes from ViewDimTouchListener, which is given this view.
        setOnTouchListener(ViewDimTouchListener(this))
    }

    /** Night tints while the icon hovers over other content, and while it does not. */
    var hoverModeNightmodeColor: Int = DEFAULT_VALUE
    var defaultModeNightmodeColor: Int = DEFAULT_VALUE

    /** Picks the night tint for hover mode on or off and applies the current mode. */
    fun enableHoverMode(enabled: Boolean) {
        nightTint = if (enabled) hoverModeNightmodeColor else defaultModeNightmodeColor
        updateNightMode(RoadWarningState.hmpAlerting)
    }

}
