package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.car.app.e
import androidx.core.content.ContextCompat
import com.shawnlin.numberpicker.NumberPicker
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState
import app.util.isNotEmpty

/**
 * Number picker whose text, background and fill colours switch between a day and a night set,
 * following the nightmode bus while attached to a window.
 */
class NightmodeNumberPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    /**
     * Holds the bus subscription made on attach; it is emptied on detach, so repeated attach and
     * detach never stack handlers.
     */
    val nightmodeSubscription = SubscriptionGroup()
    var nightmodeEnabled: Boolean = true

    /**
     * These stay null without XML attributes. With attributes, a missing colour comes back as -1,
     * which is non-null, so every pair gets applied.
     */
    var dayTextColor: Int? = null
    var nightTextColor: Int? = null
    var dayBackgroundColor: Int? = null
    var nightBackgroundColor: Int? = null
    var dayFillColor: Int? = null
    var nightFillColor: Int? = null
    var suffix: String? = null

    init {
        // With no attributes every colour is null and nightmodeEnabled is true, so this call
        // changes no colour and only invalidates.
        if (attrs == null) {
            applyNightmode(RoadWarningState.isHmpAlerting)
        } else {
            context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodeNumberPicker, 0, 0).apply {
                try {
                    dayTextColor = getColor(3, -1)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                    nightTextColor = getColor(6, -1)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                    dayBackgroundColor = getColor(1, -1)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                    nightBackgroundColor = getColor(4, -1)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                    dayFillColor = getColor(2, -1)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                    nightFillColor = getColor(5, -1)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                    suffix = getString(0)
                    // False makes applyNightmode use transparent in place of the fill colours,
                    // whatever the mode.
                    nightmodeEnabled = getBoolean(7, true)
                    applyNightmode(RoadWarningState.isHmpAlerting)
                } finally {
                    // Recycled in finally so the TypedArray is returned even when a read throws.
                    recycle()
                }
            }
            applyNightmode(RoadWarningState.isHmpAlerting)
        }
        B = e(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        NightmodeBus.busNightmodeActive.subscribe {
            applyNightmode(it)
        }.also {
            nightmodeSubscription.addSubscription(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        nightmodeSubscription.unsubscribeAll()
    }

    override fun r(displayedValues: Array<String>?) {
        // Works on a copy, so the caller's array is never changed; null input is passed on as
        // null.
        val arrayList: ArrayList<String>? = if (displayedValues != null) displayedValues.toCollection(ArrayList()) else null

        // Example: ["1", "2"] with suffix "km" and z = 0 becomes ["1 km", "2"]. Nothing is
        // appended when w is set, the list is empty or suffix is null.
        if (w == null && isNotEmpty(arrayList)) {
            suffix?.also { suffix ->
                arrayList?.set(z, arrayList[z] + " $suffix")
            }
        }

        super.r(arrayList?.toTypedArray())
    }

    /**
     * Each day/night pair is applied only when both values are non-null; active == true picks the
     * night value.
     */
    fun applyNightmode(active: Boolean) {
        nightBackgroundColor.also { nightBackgroundColor ->
            dayBackgroundColor.also { dayBackgroundColor ->
                if (nightBackgroundColor != null && dayBackgroundColor != null) {
                    setBackgroundColor(if (active == true) nightBackgroundColor else dayBackgroundColor)
                }
            }
        }

        if (!nightmodeEnabled) {
            ContextCompat.getColor(z0, android.R.color.transparent).also { transparent ->
                g0 = transparent
                f0 = ColorDrawable(transparent)
            }
        } else {
            nightFillColor.let { nightFillColor ->
                dayFillColor.also { dayFillColor ->
                    if (nightFillColor != null && dayFillColor != null) {
                        val selectedColor = if (active == true) nightFillColor else dayFillColor
                        g0 = selectedColor
                        f0 = ColorDrawable(selectedColor)
                    }
                }
            }
        }

        nightTextColor.also { nightTextColor ->
            dayTextColor.also { dayTextColor ->
                if (nightTextColor != null && dayTextColor != null) {
                    p = if (active == true) nightTextColor else dayTextColor
                    J.color = p
                    j = if (active == true) nightTextColor else dayTextColor
                    this.a.setTextColor(j)
                }
            }
        }

        invalidate()
    }
}
