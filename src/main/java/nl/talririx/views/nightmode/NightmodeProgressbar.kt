/*
 * Tints a ProgressBar's indeterminate drawable and sets its background to a day or night color
 * from layout attributes. The constructor applies the current RoadWarningState.hmpAlerting value
 * whether or not attributes are given. While the view is attached, each
 * NightmodeBus.busNightmodeActive value goes to applyNightmode, and detaching releases that
 * subscription.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState

class NightmodeProgressbar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    val nightmodeSubscription = SubscriptionGroup()

    var dayTintColor: Int = Color.BLACK
    var nightTintColor: Int = Color.WHITE
    /**
     * These resource colors are the defaults when no attributes are given, and the same resources
     * are the fallbacks for missing attributes below.
     */
    var dayBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorGrayedOut)
    var nightBackgroundColor: Int = ContextCompat.getColor(context, R.color.nightmodeBlackLight)

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodeProgressbar, 0, 0).apply {
                try {
                    dayTintColor = getColor(0, Color.BLACK)
                    nightTintColor = getColor(3, Color.WHITE)
                    dayBackgroundColor = getColor(1, ContextCompat.getColor(context, R.color.colorGrayedOut))
                    nightBackgroundColor = getColor(2, ContextCompat.getColor(context, R.color.nightmodeBlackLight))
                } finally {
                    recycle()
                }
            }
        }

        applyNightmode(RoadWarningState.hmpAlerting)
    }

    fun applyNightmode(active: Boolean) {
        // Only the indeterminate drawable is tinted; progressDrawable is not changed here.
        indeterminateDrawable.setTint(
                if (active == true) nightTintColor else dayTintColor
        )

        setBackgroundColor(
                if (active == true) nightBackgroundColor else dayBackgroundColor
        )

        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout editor (isInEditMode) no bus subscription is made, so the preview keeps
        // the colors applied in the constructor.
        if (isInEditMode.not()) {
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
