/*
 * Edit text whose text colour, hint colour and, when both drawables are set, background switch
 * between day and night values. Construction reads six attributes and applies the theme for
 * RoadWarningState.hmpAlerting. While attached, each NightmodeBus emission reapplies the theme,
 * and detaching drops that subscription. setTextColorInt and setHintColorInt give both modes one
 * colour and reapply it immediately.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

open class NightmodeEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    // region VARIABLES
    private val disposables = SubscriptionGroup()
    /**
     * Public and mutable. A direct assignment only shows after the next applyTheme call.
     */
    var dayTextColor: Int = Color.WHITE
    var nightTextColor: Int = Color.WHITE
    var dayHintColor: Int = Color.WHITE
    var nightHintColor: Int = Color.WHITE
    private var dayBackground: Drawable? = null
    private var nightBackground: Drawable? = null
    // endregion

    // region INIT METHODS
    init {

        if (attrs != null) {
            val theme = context.theme
            val typedArray =
                theme.obtainStyledAttributes(attrs, AttributeIds.attrSetT, DEFAULT_FLAGS, DEFAULT_FLAGS)

            try {
                dayTextColor = typedArray.getColor(1, Color.WHITE)
                applyTheme(RoadWarningState.hmpAlerting)

                // Hint colours default to app colour resources rather than white, one resource for
                // day and another for night.
                dayHintColor =
                    typedArray.getColor(2, context.getColor(R.color.fm_black_alpha_25))
                applyTheme(RoadWarningState.hmpAlerting)

                // Null when the attribute is absent, which leaves applyTheme keeping the current
                // background.
                dayBackground = typedArray.getDrawable(0)
                applyTheme(RoadWarningState.hmpAlerting)

                nightTextColor = typedArray.getColor(4, Color.WHITE)
                applyTheme(RoadWarningState.hmpAlerting)

                nightHintColor =
                    typedArray.getColor(5, context.getColor(R.color.fm_gray_2_aplha_50))
                applyTheme(RoadWarningState.hmpAlerting)

                nightBackground = typedArray.getDrawable(3)
                applyTheme(RoadWarningState.hmpAlerting)
            } finally {
                typedArray.recycle()
            }
        }
        applyTheme(RoadWarningState.hmpAlerting)
    }
    // endregion

    // region COMPANION OBJECT
    companion object {
        // region VARIABLES
        private const val DEFAULT_FLAGS = 0
        // endregion
    }
    // endregion

    // region NIGHTMODE METHODS
    fun applyTheme(nightMode: Boolean) {
        setTextColor(if (nightMode) nightTextColor else dayTextColor)
        setHintTextColor(if (nightMode) nightHintColor else dayHintColor)

        val day = dayBackground
        val night = nightBackground
        // The background is replaced only when both drawables exist. There is no colour fallback,
        // so with one or none set the existing background stays.
        if (day != null && night != null) {
            background = if (nightMode) night else day
        }

        // postInvalidate queues a redraw and may be called from a thread other than the UI thread.
        postInvalidate()
    }
    // endregion

    // region PUBLIC METHODS
    /** One text colour (a colour value) for day and night mode. */
    fun setTextColorInt(color: Int) {
        dayTextColor = color
        nightTextColor = color
        // Reapplies with RoadWarningState.hmpAlerting as the current mode, not the latest bus
        // value.
        applyTheme(RoadWarningState.hmpAlerting)
    }

    /** One hint colour (a colour value) for day and night mode. */
    fun setHintColorInt(color: Int) {
        dayHintColor = color
        nightHintColor = color
        applyTheme(RoadWarningState.hmpAlerting)
    }

    /** A view of the screen this field is on, by id (the add-plate field's editor action clicks the add button). */
    fun findCachedView(id: Int): View? = rootView.findViewById(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // No subscription in the layout editor preview.
        if (isInEditMode) return
        disposables.addSubscription(
            NightmodeBus.busNightmodeActive.subscribe { nightmodeActive -> applyTheme(nightmodeActive) }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the edit-mode check in onAttachedToWindow, where no subscription was added.
        if (isInEditMode) return
        disposables.unsubscribeAll()
    }
    // endregion
}
