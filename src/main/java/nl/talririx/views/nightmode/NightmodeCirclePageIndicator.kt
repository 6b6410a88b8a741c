/*
 * Page indicator whose dot colours follow night mode. At construction it reads four colours plus
 * the indicator's orientation, radius, idle fading, interaction, animation and RTL settings from
 * attributes. It then colours the dots using RoadWarningState.hmpAlerting as the starting mode.
 * While the view is attached, every NightmodeBus emission recolours the dots through applyColors.
 * Attaching adds the subscription to the SubscriptionGroup and detaching drops it, so bus updates
 * reach the view only while it is in a window.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import app.util.dpToPxInt
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import com.rd.draw.data.Orientation
import com.rd.draw.data.RtlMode
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeCirclePageIndicator(context: Context, attrs: AttributeSet?) : PageIndicatorView(context, attrs) {
    // region VARIABLE
    private val disposables = SubscriptionGroup()

    /**
     * All four colours fall back to white when their attribute is missing, so with no attributes
     * the dots stay white in both modes.
     */
    private var defaultColor = Color.WHITE

    private var secondaryColor = Color.WHITE

    private var selectedColor = Color.WHITE

    private var selectedSecondaryColor = Color.WHITE
    // endregion

    // region PUBLIC METHODS
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, so no bus subscription is made there.
        if (!isInEditMode) {
            disposables.addSubscription(
                NightmodeBus.busNightmodeActive.subscribe { nightmodeActive -> applyColors(nightmodeActive) }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the subscription added in onAttachedToWindow, so a detached indicator is not
        // recoloured and repeated attach cycles don't stack subscriptions.
        disposables.unsubscribeAll()
    }
    // endregion

    // region NIGHTMODE METHODS
    fun applyColors(nightmode: Boolean) {
        // first indicator color: night or day variant
        val themeDefaultColor = if (nightmode) selectedColor else defaultColor
        // Night mode changes both slots. Unselected dots get selectedColor at night and
        // defaultColor by day, and the selected dot gets selectedSecondaryColor at night and
        // secondaryColor by day.
        manager.indicator().unselectedColor = themeDefaultColor
        invalidate()

        // second indicator color: night or day variant
        val themeSecondaryColor = if (nightmode) selectedSecondaryColor else secondaryColor
        manager.indicator().selectedColor = themeSecondaryColor
        invalidate()

        invalidate()
    }
    // endregion

    // region INIT METHODS
    init {
        // Without attributes the fields stay at their defaults and only the closing applyColors
        // call runs.
        if (attrs != null) {
            val theme = context.theme
            val typedArray =
                theme.obtainStyledAttributes(attrs, AttributeIds.attrSetR, DEFAULT_FLAGS, DEFAULT_FLAGS)
            try {
                // Each colour is read from a fixed index of AttributeIds.attrSetR with a white
                // default. The applyColors call after each read pushes the colours read so far to
                // the indicator.
                defaultColor = typedArray.getColor(1, Color.WHITE)
                applyColors(RoadWarningState.hmpAlerting)

                secondaryColor = typedArray.getColor(0, Color.WHITE)
                applyColors(RoadWarningState.hmpAlerting)

                selectedColor = typedArray.getColor(11, Color.WHITE)
                applyColors(RoadWarningState.hmpAlerting)

                selectedSecondaryColor = typedArray.getColor(10, Color.WHITE)
                applyColors(RoadWarningState.hmpAlerting)

                // Any stored value other than 0 selects VERTICAL. For example, 1 and 5 both give a
                // vertical indicator.
                val orientation = typedArray.getInt(7, Orientation.HORIZONTAL.ordinal)
                // store the orientation on the indicator and re-measure
                manager.indicator().orientation = if (orientation != 0) Orientation.VERTICAL else Orientation.HORIZONTAL
                requestLayout()
                // Defaults to 6 dp converted to pixels. The dimension is truncated to an int
                // before negative values are clamped, so -3.7 becomes -3 and then 0.
                val radius = typedArray.getDimension(8, dpToPxInt(6).toFloat()).toInt()
                // negative radii are clamped to zero
                manager.indicator().radius = if (radius < 0) 0 else radius
                invalidate()
                // startIdleRunnable() runs when the flag is true, stopIdleRunnable() when it is false.
                var autoVisibility = typedArray.getBoolean(4, false)
                manager.indicator().fadeOnIdle = autoVisibility
                if (autoVisibility) startIdleRunnable() else stopIdleRunnable()
                val duration = typedArray.getInt(5, 250).toLong()
                manager.indicator().idleDuration = duration

                // Reads the flag back from the indicator after idleDuration is stored and starts
                // or stops the idle runnable again.
                autoVisibility = manager.indicator().fadeOnIdle
                if (autoVisibility) startIdleRunnable() else stopIdleRunnable()

                // One boolean, defaulting to true, sets both the indicator's interactiveAnimation
                // and the view's isInteractionEnabled.
                val isVisibleWithoutEnable = typedArray.getBoolean(6, true)
                manager.indicator().interactiveAnimation = isVisibleWithoutEnable
                isInteractionEnabled = isVisibleWithoutEnable

                // Animation duration defaults to 350 when the attribute is absent.
                val count = typedArray.getInt(2, 350).toLong()
                manager.indicator().animationDuration = count

                val type = typedArray.getInt(3, AnimationType.NONE.ordinal)
                var animationType = AnimationType.NONE
                // Picks the AnimationType whose ordinal equals the stored integer. A value
                // matching no listed ordinal, such as 99, leaves NONE.
                when (type) {
                    AnimationType.COLOR.ordinal -> {
                        animationType = AnimationType.COLOR
                    }
                    AnimationType.SCALE.ordinal -> {
                        animationType = AnimationType.SCALE
                    }
                    AnimationType.WORM.ordinal -> {
                        animationType = AnimationType.WORM
                    }
                    AnimationType.SLIDE.ordinal -> {
                        animationType = AnimationType.SLIDE
                    }
                    AnimationType.FILL.ordinal -> {
                        animationType = AnimationType.FILL
                    }
                    AnimationType.THIN_WORM.ordinal -> {
                        animationType = AnimationType.THIN_WORM
                    }
                    AnimationType.DROP.ordinal -> {
                        animationType = AnimationType.DROP
                    }
                    AnimationType.SWAP.ordinal -> {
                        animationType = AnimationType.SWAP
                    }
                    AnimationType.SCALE_DOWN.ordinal -> {
                        animationType = AnimationType.SCALE_DOWN
                    }
                }
                manager.onValueUpdated(null)
                manager.indicator().animationType = animationType
                invalidate()

                val rtlModerawMode = typedArray.getInt(9, RtlMode.Auto.ordinal)
                var rtlMode = RtlMode.Auto
                // Same ordinal lookup for RtlMode. Any unmatched value keeps Auto.
                when (rtlModerawMode) {
                    RtlMode.On.ordinal -> {
                        rtlMode = RtlMode.On
                    }
                    RtlMode.Off.ordinal -> {
                        rtlMode = RtlMode.Off
                    }
                    RtlMode.Auto.ordinal -> {
                        rtlMode = RtlMode.Auto
                    }
                }
                setRtlMode(rtlMode)
            } finally {
                // Recycled in finally, so the TypedArray is released even if a read throws.
                typedArray.recycle()
            }
        }
        // Runs whether or not attributes were given, so the initial colours always match
        // RoadWarningState.hmpAlerting.
        applyColors(RoadWarningState.hmpAlerting)
    }
    // endregion

    // region COMPANION OBJECT
    companion object {
        // region VARIABLES
        private const val DEFAULT_FLAGS = 0
        // endregion
    }
    // endregion
}
