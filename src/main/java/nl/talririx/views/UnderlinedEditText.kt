package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.callbacks6.DispatchingConsumer
import app.callbacks6.UnderlinedFocusChangeListener
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.views.nightmode.NightmodeEditText
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup

/**
 * An [EditText] with an underlined background.
 *
 * [UnderlinedEditText] subscribes to the night mode bus of [NightmodeBus] while attached, see [onAttachedToWindow].
 *
 * @see NightmodeEditText
 */
class UnderlinedEditText(context: Context, attributeSet: AttributeSet) : NightmodeEditText(context, attributeSet) {

    /** A boolean status representing the focus state. */
    @JvmField
    var hasFocusState = false

    /** An object [SubscriptionGroup] implementing a group collection for subscriptions. */
    val disposables2 = SubscriptionGroup()

    /**
     * Every attach resets the background, focus listener, text size (20 sp) and colors, overriding
     * values from XML. applyTheme runs after each color is set so that the active mode picks up
     * both.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Sets an underlined background by fetching a drawable from "R.drawable.bg_underlined_edit_text"
        background = ContextCompat.getDrawable(context, R.drawable.bg_underlined_edit_text)

        // Listen for focus changes
        setOnFocusChangeListener(UnderlinedFocusChangeListener(this))

        // Only subscribes if not in edit mode
        if (!isInEditMode) {
            // Subscribe to the night mode bus
            val subscription = NightmodeBus.getBusNightmodeActive().subscribe(DispatchingConsumer(this, 0))

            // Keep the subscription so it can be disposed on detach
            disposables2.addSubscription(subscription)
        }

        // Actual text size
        textSize = 20f

        // Set day color
        dayTextColor = context.getColor(R.color.fm_black)

        // Apply day color
        applyTheme(RoadWarningState.hmpAlerting)

        // Set night color
        nightTextColor = context.getColor(R.color.fm_white)

        // Apply night color
        applyTheme(RoadWarningState.hmpAlerting)


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Guarded like the subscribe, because in edit mode nothing was subscribed.
        if (!isInEditMode) {
            // Unsubscribe Observables
            disposables2.unsubscribeAll()
        }
    }
}
