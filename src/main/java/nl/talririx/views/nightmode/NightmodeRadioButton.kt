/*
 * Switches a radio button's text color and button tint between day and night values from layout
 * attributes. The constructor applies the current RoadWarningState.hmpAlerting value. While the
 * view is attached outside the layout editor, each NightmodeBus.busNightmodeActive value goes to
 * applyNightmode. Detaching releases the subscription under the same edit-mode check.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState

class NightmodeRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
    val nightmodeSubscription = SubscriptionGroup()

    var dayTextColor: Int = Color.BLACK
    var nightTextColor: Int = Color.WHITE

    /**
     * A tint is null when its attribute is missing; the button tint changes only when both tints
     * are present.
     */
    var dayButtonTint: ColorStateList? = null
    var nightButtonTint: ColorStateList? = null

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodeRadioButton, 0, 0).apply {
                try {
                    dayTextColor = getColor(1, Color.BLACK)
                    // Each intermediate call applies what has been read so far. The text color
                    // always changes, because both text fields have non-null defaults.
                    applyNightmode(RoadWarningState.hmpAlerting)
                    nightTextColor = getColor(3, Color.WHITE)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    dayButtonTint = getColorStateList(0)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    nightButtonTint = getColorStateList(2)
                    applyNightmode(RoadWarningState.hmpAlerting)
                } finally {
                    recycle()
                }
            }
        }

        applyNightmode(RoadWarningState.hmpAlerting)
    }

    fun applyNightmode(active: Boolean) {
        setTextColor(if (active == true) nightTextColor else dayTextColor)

        if (dayButtonTint != null && nightButtonTint != null) {
            buttonTintList = if (active == true) nightButtonTint else dayButtonTint
        }

        // postInvalidate queues the redraw and may be called from any thread, unlike invalidate.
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
        // This matches the check in onAttachedToWindow, where no subscription is made in edit
        // mode.
        if (!isInEditMode) {
            nightmodeSubscription.unsubscribeAll()
        }
    }
}
