/*
 * A horizontal LinearLayout with an fm_black background that starts out GONE. Its subscription
 * group is cleared on detach, and its attach handler only calls the superclass.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.eventbus.SubscriptionGroup
import nl.talririx.R

class VMSLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val disposables = SubscriptionGroup()

    init {
        orientation = HORIZONTAL
        visibility = GONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.fm_black))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        disposables.unsubscribeAll()
        super.onDetachedFromWindow()
    }
}
