/*
 * Switches a text view's text color, background and compound drawables between day and night
 * variants taken from layout attributes. The constructor applies the current
 * RoadWarningState.hmpAlerting value only when attributes are given. While the view is attached,
 * each value from NightmodeBus.busNightmodeActive goes to applyNightmode, and detaching releases
 * the subscription. onDraw sets the text color again from RoadWarningState.hmpAlerting before each
 * draw. The attach, detach and draw overrides are final, so subclasses of this open class keep
 * that behavior.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds
import app.location.cache.RoadWarningState

open class NightmodePaymentTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    val nightmodeSubscription = SubscriptionGroup()

    /**
     * These defaults apply only when no attributes are given. With attributes, every missing color
     * falls back to the current text color, the background colors included.
     */
    var dayTextColor: Int = Color.WHITE
    var nightTextColor: Int = Color.WHITE
    var dayBackgroundColor: Int = Color.WHITE
    var nightBackgroundColor: Int = Color.WHITE

    var dayBackgroundDrawable: Drawable? = null
    var nightBackgroundDrawable: Drawable? = null
    var dayLeftDrawable: Drawable? = null
    var nightLeftDrawable: Drawable? = null
    var dayRightDrawable: Drawable? = null
    var nightRightDrawable: Drawable? = null
    var dayTopDrawable: Drawable? = null
    var nightTopDrawable: Drawable? = null
    var dayBottomDrawable: Drawable? = null
    var nightBottomDrawable: Drawable? = null

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, AttributeIds.nightmodePaymentTextView, 0, 0).apply {
                try {
                    dayTextColor = getColor(1, currentTextColor)
                    nightTextColor = getColor(8, currentTextColor)
                    dayBackgroundColor = getColor(0, currentTextColor)
                    nightBackgroundColor = getColor(7, currentTextColor)

                    // getDrawable returns null for unset entries, and a null in either half of a
                    // pair changes how applyNightmode treats that pair.
                    dayBackgroundDrawable = getDrawable(2)
                    nightBackgroundDrawable = getDrawable(9)
                    dayLeftDrawable = getDrawable(4)
                    nightLeftDrawable = getDrawable(11)
                    dayRightDrawable = getDrawable(5)
                    nightRightDrawable = getDrawable(12)
                    dayTopDrawable = getDrawable(6)
                    nightTopDrawable = getDrawable(13)
                    dayBottomDrawable = getDrawable(3)
                    nightBottomDrawable = getDrawable(10)
                } finally {
                    recycle()
                }

                applyNightmode(RoadWarningState.hmpAlerting)
            }
        }
    }

    fun applyNightmode(active: Boolean) {
        setTextColor(
                if (active == true) nightTextColor else dayTextColor
        )

        // A background drawable is used only when both variants exist; otherwise the solid
        // background colors apply.
        if (dayBackgroundDrawable != null && nightBackgroundDrawable != null) {
            background = if (active == true) {
                nightBackgroundDrawable
            } else {
                dayBackgroundDrawable
            }
        } else {
            setBackgroundColor(
                    if (active == true) nightBackgroundColor else dayBackgroundColor
            )
        }

        // If at least one side has both variants, all four sides of the chosen mode are set, so a
        // side with only one variant is null in the other mode. If no side is complete, the
        // compound drawables are left as they are.
        if (dayLeftDrawable != null && nightLeftDrawable != null ||
                dayRightDrawable != null && nightRightDrawable != null ||
                dayTopDrawable != null && nightTopDrawable != null ||
                dayBottomDrawable != null && nightBottomDrawable != null
        ) {
            if (active == true) {
                setCompoundDrawablesWithIntrinsicBounds(
                        nightLeftDrawable,
                        nightTopDrawable,
                        nightRightDrawable,
                        nightBottomDrawable)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                        dayLeftDrawable, dayTopDrawable, dayRightDrawable, dayBottomDrawable)
            }
        }
        invalidate()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isInEditMode.not()) {
            NightmodeBus.busNightmodeActive.subscribe {
                applyNightmode(it)
            }.also {
                nightmodeSubscription.addSubscription(it)
            }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        nightmodeSubscription.unsubscribeAll()
    }

    final override fun onDraw(canvas: Canvas) {
        // The text color is recomputed from RoadWarningState.hmpAlerting on every draw, so the
        // drawn color follows that flag rather than the last value passed to applyNightmode.
        setTextColor(if (RoadWarningState.hmpAlerting) nightTextColor else dayTextColor)
        super.onDraw(canvas)
    }
}
