/*
 * Switches a NumberPicker's background, divider and text colors between day and night values read
 * from layout attributes, and can append a suffix to the selected displayed value. The constructor
 * reads the attributes and applies the current RoadWarningState.hmpAlerting value. While the view
 * is attached, each value from NightmodeBus.busNightmodeActive goes to applyNightmode, and
 * detaching releases that subscription. A color pair takes effect only when both of its colors are
 * set. nightmodeEnabled decides whether the divider gets the fill colors or is made transparent.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.shawnlin.numberpicker.NumberPicker
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState

class NightmodeNumberPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    val nightmodeSubscription = SubscriptionGroup()
    /**
     * When false, applyNightmode makes the divider transparent instead of using the fill colors;
     * it is read from attribute index 7 and defaults to true.
     */
    var nightmodeEnabled: Boolean = true

    /**
     * Each color stays null until it is read from attributes; applyNightmode skips any day/night
     * pair in which either side is still null.
     */
    var dayTextColor: Int? = null
    var nightTextColor: Int? = null
    var dayBackgroundColor: Int? = null
    var nightBackgroundColor: Int? = null
    var dayFillColor: Int? = null
    var nightFillColor: Int? = null
    var suffix: String? = null

    init {
        if (attrs == null) {
            // With no attributes every color stays null, so this call changes no color and only
            // invalidates.
            applyNightmode(RoadWarningState.hmpAlerting)
        } else {
            context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodeNumberPicker, 0, 0).apply {
                try {
                    // getColor with a -1 default always returns a value, so with an attribute set
                    // every color field ends up non-null. Each applyNightmode call in between
                    // restyles only the pairs that are already complete at that point.
                    dayTextColor = getColor(3, -1)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    nightTextColor = getColor(6, -1)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    dayBackgroundColor = getColor(1, -1)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    nightBackgroundColor = getColor(4, -1)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    dayFillColor = getColor(2, -1)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    nightFillColor = getColor(5, -1)
                    applyNightmode(RoadWarningState.hmpAlerting)
                    suffix = getString(0)
                    // This is read after all the colors, so the earlier calls use the default true
                    // and set the divider from the fill colors when both are present.
                    nightmodeEnabled = getBoolean(7, true)
                    applyNightmode(RoadWarningState.hmpAlerting)
                } finally {
                    recycle()
                }
            }
            applyNightmode(RoadWarningState.hmpAlerting)
        }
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

    override fun setDisplayedValues(displayedValues: Array<String>?) {
        // The array is copied into a new list, so appending the suffix leaves the caller's array
        // unchanged.
        val arrayList: ArrayList<String>? = if (displayedValues != null) displayedValues.toCollection(ArrayList()) else null

        // Example: ["1", "2"] with suffix "km" and the first value selected becomes ["1 km", "2"]. Nothing is
        // appended when a formatter is set, the list is empty or suffix is null.
        if (formatter == null && !arrayList.isNullOrEmpty()) {
            // value - minValue is the index of the selected entry; the list must be longer than
            // that index, or set throws.
            suffix?.also { suffix ->
                arrayList?.set(value - minValue, arrayList[value - minValue] + " $suffix")
            }
        }

        super.setDisplayedValues(arrayList?.toTypedArray())
    }

    fun applyNightmode(active: Boolean) {
        nightBackgroundColor.also { nightBackgroundColor ->
            dayBackgroundColor.also { dayBackgroundColor ->
                if (nightBackgroundColor != null && dayBackgroundColor != null) {
                    setBackgroundColor(if (active == true) nightBackgroundColor else dayBackgroundColor)
                }
            }
        }

        // The divider color is the only thing this flag affects; background and text colors are
        // still switched when it is false.
        if (!nightmodeEnabled) {
            ContextCompat.getColor(context, android.R.color.transparent).also { transparent ->
                dividerColor = transparent
            }
        } else {
            nightFillColor.let { nightFillColor ->
                dayFillColor.also { dayFillColor ->
                    if (nightFillColor != null && dayFillColor != null) {
                        val selectedColor = if (active == true) nightFillColor else dayFillColor
                        dividerColor = selectedColor
                    }
                }
            }
        }

        nightTextColor.also { nightTextColor ->
            dayTextColor.also { dayTextColor ->
                if (nightTextColor != null && dayTextColor != null) {
                    textColor = if (active == true) nightTextColor else dayTextColor
                    selectedTextColor = if (active == true) nightTextColor else dayTextColor
                }
            }
        }

        invalidate()
    }
}
