/*
 * A rounded button layout whose label gets day or night text and background colors from layout
 * attributes. The constructor fills in the label text and corner radius, makes the container
 * transparent and applies the current RoadWarningState.hmpAlerting value. While the view is
 * attached, each NightmodeBus.busNightmodeActive value goes to applyNightmode, and detaching
 * releases the subscription. The colors are applied to the label, not to this layout.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RoundedButtonBinding
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState
import app.util.dpToPx

class NightmodeRoundedButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val nightmodeSubscription = SubscriptionGroup()
    /**
     * binding is declared before the init block, and property initializers run in declaration
     * order, so binding already exists when init sets the label and radius.
     */
    val binding = RoundedButtonBinding.inflate(LayoutInflater.from(context), this)

    var dayTextColor: Int = Color.BLACK
    var nightTextColor: Int = Color.BLACK
    var dayBackgroundColor: Int = Color.BLACK
    var nightBackgroundColor: Int = Color.WHITE

    init {
        // attrs is passed on even when it is null; missing entries then take the fallbacks given
        // below.
        attrs.let { attributeSet ->
            context.theme.obtainStyledAttributes(attributeSet, AttributeIds.nightmodeRoundedButtonView, 0, 0).apply {
                try {
                    // A missing text attribute gives an empty label rather than null.
                    val text = getString(5).orEmpty()
                    val defaultRadius = 12.dpToPx()
                    dayTextColor = getColor(1, Color.BLACK)
                    nightTextColor = getColor(3, Color.BLACK)
                    dayBackgroundColor = getColor(0, Color.BLACK)
                    nightBackgroundColor = getColor(2, Color.BLACK)
                    // A single radius, defaulting to 12 dp converted to pixels, is applied to all
                    // four corners.
                    val radius = getDimension(4, defaultRadius)

                    // The layout itself stays transparent, so only the inflated rounded view and
                    // label show colors.
                    setBackgroundColor(Color.TRANSPARENT)

                    binding.labelText.text = text
                    binding.roundedView.apply {
                        bottomRightRadius = radius
                        topRightRadius = radius
                        topLeftRadius = radius
                        bottomLeftRadius = radius
                        invalidate()
                    }
                } finally {
                    recycle()
                }
            }
        }
        invalidate()
        applyNightmode(RoadWarningState.hmpAlerting)
    }

    fun applyNightmode(active: Boolean) {
        binding.labelText.apply {
            setTextColor(if (active == true) nightTextColor else dayTextColor)
            setBackgroundColor(if (active == true) nightBackgroundColor else dayBackgroundColor)
        }
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            NightmodeBus.busNightmodeActive.subscribe {
                applyNightmode(it)
            }.also {
                nightmodeSubscription.addSubscription(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        nightmodeSubscription.unsubscribeAll()
    }
}
