/*
 * A CenteredToolbar with day and night sets of background, navigation icon, icon color, title
 * color and tint, read from ten styled attribute indexes. applyNightmode picks one set by its
 * flag. It runs at construction with RoadWarningState.hmpAlerting, and on each NightmodeBus value
 * while the view is attached outside edit mode. setNavigationIcon is overridden so that any icon
 * set later is also filtered with the icon color chosen by RoadWarningState.hmpAlerting.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.location.cache.RoadWarningState
import app.eventbus.SubscriptionGroup
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.views.CenteredToolbar
import app.di.AttributeIds

open class NightmodeCenterToolbar(
    context: Context,
    attrs: AttributeSet?
) : CenteredToolbar(context, attrs) {

    private val disposables = SubscriptionGroup()
    private var dayIconColor = ContextCompat.getColor(context, R.color.nightmodeBlack)
    private var nightIconColor = ContextCompat.getColor(context, R.color.nightmodeWhite)

    private var dayTitleColor = ContextCompat.getColor(context, R.color.nightmodeBlack)
    private var nightTitleColor = ContextCompat.getColor(context, R.color.nightmodeWhite)

    private var dayTintColor = ContextCompat.getColor(context, R.color.nightmodeBlack)
    private var nightTintColor = ContextCompat.getColor(context, R.color.nightmodeWhite)

    /**
     * Both stay 0 when attrs is null or the attributes are unset, and applyNightmode sets that 0
     * as the background.
     */
    private var lightBackgroundColor: Int = 0
    private var darkBackgroundColor: Int = 0

    /**
     * Null when the attribute is absent; applyNightmode then clears the navigation icon for that
     * mode.
     */
    private var dayNavigationIcon: Drawable? = null
    private var nightNavigationIcon: Drawable? = null

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                it, AttributeIds.nightmodeCenterToolbar, 0, 0
            )
            try {
                lightBackgroundColor = a.getColor(1, 0)
                darkBackgroundColor = a.getColor(6, 0)
                dayIconColor =
                    a.getColor(2, ContextCompat.getColor(context, R.color.nightmodeBlack))
                nightIconColor =
                    a.getColor(7, ContextCompat.getColor(context, R.color.nightmodeWhite))
                dayTitleColor =
                    a.getColor(4, ContextCompat.getColor(context, R.color.nightmodeBlack))
                nightTitleColor =
                    a.getColor(9, ContextCompat.getColor(context, R.color.nightmodeWhite))
                dayTintColor =
                    a.getColor(0, ContextCompat.getColor(context, R.color.nightmodeBlack))
                nightTintColor =
                    a.getColor(5, ContextCompat.getColor(context, R.color.nightmodeWhite))
                dayNavigationIcon = a.getDrawable(3)
                nightNavigationIcon = a.getDrawable(8)
            } finally {
                a.recycle()
            }
        }
        applyNightmode(RoadWarningState.hmpAlerting)
    }

    /**
     * Final, so subclasses cannot change how the subscription is made; in edit mode no
     * subscription is added.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        disposables.addSubscription(
            NightmodeBus.getBusNightmodeActive().subscribe {
                applyNightmode(it)
            }
        )
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.unsubscribeAll()
    }

    fun applyNightmode(isEnabled: Boolean) {
        setBackgroundColor(if (isEnabled) darkBackgroundColor else lightBackgroundColor)
        // This assignment goes through the overridden setNavigationIcon, which filters with the
        // RoadWarningState flag; the next statement filters again with the isEnabled color, so the
        // passed flag wins when the two differ.
        navigationIcon = if (isEnabled) nightNavigationIcon else dayNavigationIcon

        navigationIcon?.setColorFilter(
            (if (isEnabled) nightIconColor else dayIconColor),
            PorterDuff.Mode.SRC_ATOP
        )
        setTitleTextColor(if (isEnabled) nightTitleColor else dayTitleColor)
        val tintColor = if (isEnabled) nightTintColor else dayTintColor
        // The tint is set both as the iconTint property and as a color filter on iconView when
        // that view exists.
        iconTint = tintColor
        iconView?.setColorFilter(tintColor)
        invalidate()
    }

    final override fun setNavigationIcon(icon: Drawable?) {
        // The icon is filtered before it reaches the superclass, so icons set from outside
        // applyNightmode also get the current mode's icon color.
        icon?.setColorFilter(
            (if (RoadWarningState.hmpAlerting) nightIconColor else dayIconColor),
            PorterDuff.Mode.SRC_ATOP
        )
        super.setNavigationIcon(icon)
    }
}
