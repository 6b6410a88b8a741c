/*
 * Toolbar whose background, title, subtitle, navigation icon and icon tint switch between day and
 * night values. Defaults come from color resources, and styled attributes override them through
 * locals. The fields are filled before the first applyNightmode, which uses
 * RoadWarningState.hmpAlerting. The navigation icons can later be replaced through backIcon,
 * hamburgerIcon and setMenuIcon. Each of these reapplies at once with that same flag rather than
 * the last bus value. While attached, NightmodeBus events reapply everything.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.di.AttributeIds
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadWarningState
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus

class NightmodeToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private val busSubscriptions = SubscriptionGroup()

    /**
     * These fields have no initialiser, so init assigns each one before applyNightmode reads them.
     */
    private var lightIconColor: Int
    private var darkIconColor: Int
    private var lightTitleColor: Int
    private var darkTitleColor: Int
    private var lightBackgroundColor: Int
    private var darkBackgroundColor: Int
    private var lightSubtitleColor: Int
    private var darkSubtitleColor: Int

    private var lightNavigationIcon: Drawable? = null
    private var darkNavigationIcon: Drawable? = null

    init {
        // Default initialization
        this.lightIconColor = ContextCompat.getColor(context, R.color.nightmodeBlack)
        this.darkIconColor = ContextCompat.getColor(context, R.color.nightmodeWhite)

        this.lightTitleColor = ContextCompat.getColor(context, R.color.nightmodeBlack)
        this.darkTitleColor = ContextCompat.getColor(context, R.color.nightmodeWhite)


        // Background and subtitle default to TRANSPARENT, while icon and title default to the
        // resource colors set just above.
        var lightBackgroundColorAttribute = Color.TRANSPARENT
        var darkBackgroundColorAttribute = Color.TRANSPARENT
        var lightSubtitleColorAttribute = Color.TRANSPARENT
        var darkSubtitleColorAttribute = Color.TRANSPARENT
        var lightIconColorAttribute = this.lightIconColor
        var darkIconColorAttribute = this.darkIconColor
        var lightTitleColorAttribute = this.lightTitleColor
        var darkTitleColorAttribute = this.darkTitleColor
        var lightNavigationIconAttribute: Drawable? = null
        var darkNavigationIconAttribute: Drawable? = null

        attrs?.let {
            // Indices are positions within AttributeIds.attrSetCapN; the fallbacks repeat the
            // resource defaults so unset attributes keep them.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                AttributeIds.attrSetCapN, 0, 0
            )
            try {
                lightBackgroundColorAttribute = a.getColor(0, Color.TRANSPARENT)
                lightSubtitleColorAttribute = a.getColor(4, Color.TRANSPARENT)
                darkSubtitleColorAttribute = a.getColor(9, Color.TRANSPARENT)
                darkBackgroundColorAttribute = a.getColor(5, Color.TRANSPARENT)
                lightIconColorAttribute = a.getColor(1, ContextCompat.getColor(context, R.color.nightmodeBlack))
                darkIconColorAttribute = a.getColor(6, ContextCompat.getColor(context, R.color.nightmodeWhite))
                lightTitleColorAttribute = a.getColor(3, ContextCompat.getColor(context, R.color.nightmodeBlack))
                darkTitleColorAttribute = a.getColor(8, ContextCompat.getColor(context, R.color.nightmodeWhite))
                lightNavigationIconAttribute = a.getDrawable(2)
                darkNavigationIconAttribute = a.getDrawable(7)

            } finally {
                a.recycle()
            }
        }

        this.lightBackgroundColor = lightBackgroundColorAttribute
        this.darkBackgroundColor = darkBackgroundColorAttribute
        this.lightSubtitleColor = lightSubtitleColorAttribute
        this.darkSubtitleColor = darkSubtitleColorAttribute
        this.lightIconColor = lightIconColorAttribute
        this.darkIconColor = darkIconColorAttribute
        this.lightTitleColor = lightTitleColorAttribute
        this.darkTitleColor = darkTitleColorAttribute
        this.lightNavigationIcon = lightNavigationIconAttribute
        this.darkNavigationIcon = darkNavigationIconAttribute

        applyNightmode(RoadWarningState.hmpAlerting)
    }

    /** The navigation icon by day ([backIcon]) and by night ([hamburgerIcon]), as drawable resources. */
    var backIcon: Int = 0
        set(value) {
            field = value
            lightNavigationIcon = ContextCompat.getDrawable(context, value)
            applyNightmode(RoadWarningState.hmpAlerting)
        }

    var hamburgerIcon: Int = 0
        set(value) {
            field = value
            darkNavigationIcon = ContextCompat.getDrawable(context, value)
            applyNightmode(RoadWarningState.hmpAlerting)
        }

    /** Runs [onClick] when the navigation icon is tapped (ParkingLoginActivity: back). */
    fun setNavigationClickListener(onClick: () -> Unit) = setNavigationOnClickListener { onClick() }

    /** Shows [title] as the toolbar's title. */
    fun setToolbarTitle(title: CharSequence?) {
        this.title = title
    }

    /**
     * The day icon, as a drawable resource; the icon set just before through setNavigationIcon
     * stays the night one (ParkingLoginActivity sets the NIGHTMODE_ variant there).
     */
    fun setMenuIcon(resId: Int) {
        // navigationIcon holds whatever applyNightmode or setNavigationIcon last set, so the order
        // of calls decides which drawable becomes the night icon.
        darkNavigationIcon = navigationIcon
        backIcon = resId
    }

    private fun applyNightmode(isNightmodeEnabled: Boolean) {
        setBackgroundColor(if (isNightmodeEnabled) darkBackgroundColor else lightBackgroundColor)

        // A null drawable for the active mode removes the navigation icon. For example, with only
        // backIcon set, night mode shows no icon.
        navigationIcon = if (isNightmodeEnabled) this.darkNavigationIcon else this.lightNavigationIcon
        // SRC_ATOP keeps the icon's shape and alpha but paints it in one color.
        navigationIcon?.setColorFilter(
            if (isNightmodeEnabled) darkIconColor else lightIconColor, PorterDuff.Mode.SRC_ATOP
        )

        // The subtitle color changes only when both colors are set. Otherwise the toolbar keeps
        // its existing subtitle color in both modes.
        if (lightSubtitleColor != Color.TRANSPARENT && darkSubtitleColor != Color.TRANSPARENT) {
            setSubtitleTextColor(if (isNightmodeEnabled) darkSubtitleColor else lightSubtitleColor)
        }

        // TextView for headers
        setTitleTextColor(if (isNightmodeEnabled) darkTitleColor else lightTitleColor)

        invalidate()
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
        // Runs even in edit mode, where attach subscribed nothing.
        busSubscriptions.unsubscribeAll()
    }
}
