/*
 * Gives the grid a day or a night background, using two drawables when both are set in the
 * layout's attributes and two colors otherwise. The background is first set during construction
 * from RoadWarningState.hmpAlerting. After that, while the view is attached and not in edit mode,
 * the night-mode bus drives it. Detaching drops all bus subscriptions.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.GridLayout
import app.location.cache.RoadWarningState
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

public class NightmodeGridLayout public constructor(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {
  public val subscription: SubscriptionGroup = SubscriptionGroup()

  /**
   * A color attribute left out reads as 0, which is fully transparent.
   */
  public var dayColor: Int = 0

  public var nightColor: Int = 0

  public var dayBackground: Drawable? = null

  public var nightBackground: Drawable? = null

  init {
    if (attrs != null) {
      val array = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.gridLayout, 0, 0)
      try {
        this.dayColor = array.getColor(0, 0)
        this.nightColor = array.getColor(2, 0)
        this.dayBackground = array.getDrawable(1)
        this.nightBackground = array.getDrawable(3)
      } finally {
        array.recycle()
      }
    }

    this.setNightmodeActive(RoadWarningState.hmpAlerting)
  }

  fun setNightmodeActive(active: Boolean) {
    val dayBackground = this.dayBackground
    val nightBackground = this.nightBackground
    // Background drawables win over plain colors when both are set
    if (dayBackground != null && nightBackground != null) {
      this.setBackground(if (active) nightBackground else dayBackground)
    } else {
      this.setBackgroundColor(if (active) this.nightColor else this.dayColor)
    }

    this.invalidate()
  }

  final override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!this.isInEditMode()) {
      // One subscription is added per attach; the detach below removes all of them, so repeated
      // attaching keeps one live.
      val busSubscription: EventBusSubscription = NightmodeBus.getBusNightmodeActive().subscribe { this.setNightmodeActive(it) }
      this.subscription.addSubscription(busSubscription)
    }
  }

  final override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    this.subscription.unsubscribeAll()
  }
}
