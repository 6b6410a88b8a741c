package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import app.ui.touch.ViewDimTouchListener

@StabilityInferred(parameters = 1)
class ImageViewWithHoverModeAlpha @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NightmodeImageView(context, attrs) {

    init {
        // Touch feedback comes from ViewDimTouchListener, which is given this view.
        setOnTouchListener(ViewDimTouchListener(this))
    }

}
