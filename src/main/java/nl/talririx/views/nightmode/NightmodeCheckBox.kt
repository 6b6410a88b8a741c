/*
 * A check box whose text color comes from styled attributes, with a day color at index 1 (black by
 * default) and a night color at index 3 (white by default). It is applied from
 * RoadWarningState.hmpAlerting at construction. While attached outside edit mode, it is applied
 * again on each NightmodeBus value.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

class NightmodeCheckBox(
    context: Context,
    attrs: AttributeSet?
) : AppCompatCheckBox(context, attrs) {

    private val disposables = SubscriptionGroup()

    private var dayTextColor = Color.BLACK
    private var nightTextColor = Color.WHITE

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                it, AttributeIds.nightmodeCheckBox, 0, 0
            )
            try {
                dayTextColor = a.getColor(1, Color.BLACK)
                // This call uses the new day color with the default night color; the calls after
                // the night color is read apply the final pair.
                applyTextColor(RoadWarningState.hmpAlerting)
                nightTextColor = a.getColor(3, Color.WHITE)
                applyTextColor(RoadWarningState.hmpAlerting)
            } finally {
                a.recycle()
            }
        }
        applyTextColor(RoadWarningState.hmpAlerting)
    }

    fun applyTextColor(isEnabled: Boolean) {
        setTextColor(if (isEnabled) nightTextColor else dayTextColor)
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            disposables.addSubscription(
                NightmodeBus.getBusNightmodeActive().subscribe {
                    applyTextColor(it)
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This uses the same edit-mode guard as onAttachedToWindow, where no subscription is added
        // in edit mode.
        if (!isInEditMode) {
            disposables.unsubscribeAll()
        }
    }
}
