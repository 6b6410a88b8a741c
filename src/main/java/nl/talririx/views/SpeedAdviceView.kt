package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import bindings.ViewSpeedAdviceBinding
import app.callbacks6.DispatchingAction
import nl.talririx.R
import app.eventbus.SubscriptionGroup
import app.util.runWhenLaidOut
import app.util.slideGroup
import nl.talririx.fmcore.models.eventbuses.cits.CitsSpeedAdviceWrapper

/**
 * A view that shows a speed advice notice.
 */
class SpeedAdviceView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /** A [SubscriptionGroup] for disposables. */
    val disposables = SubscriptionGroup()

    /**
     * An object [ViewBinding] that contains a [TextView] for the speed advice notice.
     */
    val binding: ViewSpeedAdviceBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_speed_advice, this, false)
        addView(view)
        val notice = ViewBindings.findChildViewById<TextView>(view, R.id.speedAdviceNotice)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.speedAdviceNotice))
        // The root of view_speed_advice must be a LinearLayout, or this cast throws
        // ClassCastException.
        binding = ViewSpeedAdviceBinding(view as LinearLayout, notice)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs again on every attach, because detaching clears the subscriptions in disposables.
        this.runWhenLaidOut { DispatchingAction(this, 0).invoke() }
    }

    /**
     * The speed-advice bus's events (DispatchingAction kind 0 subscribes this; app.callbacks5.UiCallback
     * kind 1 is the compiled copy): added advice shows its advised speed and slides the group in, a
     * removal slides it out and keeps the last text.
     */
    fun onSpeedAdvice(wrapper: CitsSpeedAdviceWrapper) {
        if (wrapper.added) {
            binding.notice.text = context.getString(R.string.speed_advice_notice, "${wrapper.speedAdvice?.getAdviceKph()}")
            slideGroup(true)
        } else slideGroup(false)
    }

    /**
     * Anything added to disposables must be added again after the next attach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Dispose all subscriptions
        disposables.unsubscribeAll()
    }
}
