/*
 * Colors text for day or night from a day and a night color in the layout's attributes, and can
 * fill an attribute format string with one or two string arguments. The color is applied at
 * construction from RoadWarningState.hmpAlerting. While the view is attached and not in edit mode,
 * the color is applied again at each value the night-mode bus sends. Detaching drops every bus
 * subscription.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.location.cache.RoadWarningState
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

public class NightmodeFormatTextView public constructor(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
  public val subscription: SubscriptionGroup = SubscriptionGroup()

  /**
   * Both colors start as the text color at construction, so a color attribute left out keeps that
   * color.
   */
  public var dayColor: Int = getCurrentTextColor()

  public var nightColor: Int = getCurrentTextColor()

  init {
    if (attrs != null) {
      val array = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.attrSetK, 0, 0)
      try {
        this.dayColor = array.getColor(0, getCurrentTextColor())
        // The color is applied after each color is read; the call at the end of init applies the
        // final pair once more.
        this.setNightmodeActive(RoadWarningState.hmpAlerting)
        this.nightColor = array.getColor(3, getCurrentTextColor())
        this.setNightmodeActive(RoadWarningState.hmpAlerting)
        var format = array.getString(4)
        val firstArg: CharSequence? = array.getString(1)
        val secondArg: CharSequence? = array.getString(2)
        // The format is filled with both arguments, or with the first one alone
        if (!format.isNullOrEmpty()) {
          if (!firstArg.isNullOrEmpty() && !secondArg.isNullOrEmpty()) {
            // For example, format "%s of %s" with "2" and "5" shows "2 of 5"; with only the second
            // argument given, the format is shown as written.
            format = String.format(format, firstArg, secondArg)
          } else if (!firstArg.isNullOrEmpty()) {
            format = String.format(format, firstArg)
          }

          this.setText(format)
        }
      } finally {
        array.recycle()
      }
    }

    this.setNightmodeActive(RoadWarningState.hmpAlerting)
  }

  fun setNightmodeActive(active: Boolean) {
    this.setTextColor(if (active) this.nightColor else this.dayColor)
    this.postInvalidate()
  }

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!this.isInEditMode()) {
      // Each attach adds one subscription and the detach below removes all of them, so a view that
      // is attached again keeps a single live subscription.
      val busSubscription: EventBusSubscription = NightmodeBus.getBusNightmodeActive().subscribe { this.setNightmodeActive(it) }
      this.subscription.addSubscription(busSubscription)
    }
  }

  final override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    if (!this.isInEditMode()) {
      this.subscription.unsubscribeAll()
    }
  }
}
