/*
 * A CircleImageView that shows a day or night image. When the drawables at indexes 1 and 3 are
 * both set they are used; otherwise the resource IDs at indexes 0 and 2 are passed to
 * setImageResource, and these default to android.R.color.transparent. The image is chosen at
 * construction from RoadWarningState.hmpAlerting, and on each NightmodeBus value while the view is
 * attached outside edit mode.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import app.location.cache.RoadWarningState
import de.hdodenhof.circleimageview.CircleImageView
import app.eventbus.SubscriptionGroup
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import app.di.AttributeIds

class NightmodeCircleImageView(
    context: Context,
    attrs: AttributeSet?
) : CircleImageView(context, attrs) {

    private val disposables = SubscriptionGroup()

    /**
     * These are public fields; a change is shown only on the next applyNightmodeImage call.
     */
    @JvmField var dayDrawable: Drawable? = null
    @JvmField var nightDrawable: Drawable? = null
    @DrawableRes private var dayImageResource = android.R.color.transparent
    @DrawableRes private var nightImageResource = android.R.color.transparent

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(
                it, AttributeIds.nightmodeCircleImageView, 0, 0
            )
            try {
                dayDrawable = a.getDrawable(1)
                nightDrawable = a.getDrawable(3)
                dayImageResource = a.getResourceId(0, android.R.color.transparent)
                nightImageResource = a.getResourceId(2, android.R.color.transparent)
            } finally {
                a.recycle()
            }
        }
        applyNightmodeImage(RoadWarningState.hmpAlerting)
    }

    fun applyNightmodeImage(isEnabled: Boolean) {
        // Both drawables must be set; with only dayDrawable set, the resource IDs are used in both
        // modes, for example.
        if (dayDrawable != null && nightDrawable != null) {
            setImageDrawable(if (isEnabled) nightDrawable else dayDrawable)
        } else setImageResource(if (isEnabled) nightImageResource else dayImageResource)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            disposables.addSubscription(
                NightmodeBus.getBusNightmodeActive().subscribe {
                    this.applyNightmodeImage(it)
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs in edit mode too, where onAttachedToWindow added no subscription.
        disposables.unsubscribeAll()
    }
}
