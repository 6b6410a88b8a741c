/*
 * Text field whose text, hint and background colors follow night mode. Six colors come from styled
 * attributes. Each one that differs from its field default is stored and applied right away with
 * RoadWarningState.hmpAlerting. A final call applies the whole set even when no attributes are
 * given. While attached, NightmodeBus events reapply the colors, and the selection highlight uses
 * the primary color at a fixed alpha in both modes.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import com.google.android.material.textfield.TextInputEditText
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeTextInputEditText(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs) {

    private val busSubscriptions: SubscriptionGroup = SubscriptionGroup()

    /**
     * These defaults are also the attribute fallbacks, so the comparisons in init detect a change
     * only when an attribute sets a different value.
     */
    private var lightTextColor: Int = Color.BLACK
    private var darkTextColor: Int = Color.WHITE

    private var lightBackgroundColor: Int = Color.TRANSPARENT
    private var darkBackgroundColor: Int = Color.TRANSPARENT

    private var lightHintColor: Int = Color.TRANSPARENT
    private var darkHintColor: Int = Color.TRANSPARENT

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.attrSetCapL, 0, 0
            )

            try {
                val lightTextColorAttr = a.getColor(
                    1,
                    Color.BLACK
                )

                // The comparison keeps applyNightmode from running when the value equals the
                // default. For example, a light text attribute of black changes nothing here.
                if (lightTextColor != lightTextColorAttr) {
                    lightTextColor = lightTextColorAttr
                    applyNightmode(RoadWarningState.hmpAlerting)
                }

                val lightBackgroundColorAttr: Int =
                    a.getColor(
                        0,
                        Color.TRANSPARENT
                    )

                if (lightBackgroundColor != lightBackgroundColorAttr) {
                    lightBackgroundColor = lightBackgroundColorAttr
                    applyNightmode(RoadWarningState.hmpAlerting)
                }

                val darkTextColorAttr = a.getColor(4, Color.WHITE)

                if (darkTextColor != darkTextColorAttr) {
                    darkTextColor = darkTextColorAttr
                    applyNightmode(RoadWarningState.hmpAlerting)
                }

                val darkBackgroundColorAttr = a.getColor(
                    3,
                    Color.TRANSPARENT
                )

                if (darkBackgroundColor != darkBackgroundColorAttr) {
                    darkBackgroundColor = darkBackgroundColorAttr
                    applyNightmode(RoadWarningState.hmpAlerting)
                }

                // Hints
                val lightHintColorAttr = a.getColor(
                    2,
                    Color.TRANSPARENT
                )

                if (lightHintColor != lightHintColorAttr) {
                    lightHintColor = lightHintColorAttr
                    applyNightmode(RoadWarningState.hmpAlerting)
                }

                val darkHintColorAttr = a.getColor(
                    5,
                    Color.TRANSPARENT
                )

                if (darkHintColor != darkHintColorAttr) {
                    darkHintColor = darkHintColorAttr
                    applyNightmode(RoadWarningState.hmpAlerting)
                }

            } finally {
                a.recycle()
            }
        }

        applyNightmode(RoadWarningState.hmpAlerting)
    }

    fun applyNightmode(nightModeEnabled: Boolean) {
        setTextColor(if (nightModeEnabled) darkTextColor else lightTextColor)

        // A dark background color of -1 leaves the background untouched
        if (darkBackgroundColor != -1) {
            this.setBackgroundColor(if (!nightModeEnabled) lightBackgroundColor else darkBackgroundColor)
        }

        // Hint colors default to TRANSPARENT, so hints stay invisible unless the attributes set
        // them.
        setHintTextColor(if (nightModeEnabled) darkHintColor else lightHintColor)

        // Set opacity of highlighted text
        val buttonColorWithOpacity =
            ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.primaryColor), 80)
        // Alpha 80 out of 255 is about 31% opacity, and the same tint is used in day and night.
        setHighlightColor(buttonColorWithOpacity)

        // postInvalidate lets a call from any thread schedule the redraw.
        postInvalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            val subscription = NightmodeBus.getBusNightmodeActive().subscribe { nightmodeActive ->
                applyNightmode(nightmodeActive)
            }
            busSubscriptions.addSubscription(subscription)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            busSubscriptions.unsubscribeAll()
        }
    }
}
