/*
 * Shows a full-screen alert for a single emergency-vehicle warning. The warning comes first from
 * the launch intent and then from live listener updates. onCreate binds the views, picks a
 * screenshot or plain white backdrop based on EXTRA_TOOK_SCREENSHOT, and renders the intent's
 * notification. onResume registers this activity as a listener with EarlyWarningManager and
 * onPause removes it, so updates arrive only while the alert is in the foreground. An update with
 * a null notification, or with a type the client lists as a full-screen exception, closes the
 * activity.
 */
package nl.talririx.earlywarning.ui

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import nl.talririx.earlywarning.R
import nl.talririx.earlywarning.extensions.roundTo25
import nl.talririx.earlywarning.manager.EarlyWarningManager
import nl.talririx.earlywarning.manager.EarlyWarningNotificationListener
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.earlywarning.util.EarlyWarningNotificationManagerUtils
import nl.talririx.earlywarning.util.EarlyWarningNotificationUtils
import nl.talririx.earlywarning.util.EarlyWarningScreenshotUtils
import nl.talririx.earlywarning.view.EarlyWarningNotificationView

class EarlyWarningAlertActivity : Activity() , EarlyWarningNotificationListener{

    /**
     * All view fields are nullable and stay null if the layout lacks the id, so every use goes
     * through a safe call.
     */
    private var earlyWarningNotificationView: EarlyWarningNotificationView? = null
    private var backgroundView: View? = null
    private var titleTextView: TextView? = null
    private var iconImageView: ImageView? = null
    private var distanceTextView: TextView? = null
    private var blurredBackgroundView: ImageView? = null

    companion object {
        const val EXTRA_EARLYWARNING_NOTIFICATION =
            "nl.talririx.flister.EXTRA_EARLYWARNING_NOTIFICATION"
        const val EXTRA_TOOK_SCREENSHOT = "nl.talririx.flister.EXTRA_TOOK_SCREENSHOT"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.earlywarning_alert)

        val actionBar = actionBar
        actionBar?.hide()

        earlyWarningNotificationView = findViewById<View>(R.id.earlyWarningNotification) as EarlyWarningNotificationView?
        iconImageView = findViewById<View>(android.R.id.icon) as ImageView?
        titleTextView = findViewById<View>(android.R.id.title) as TextView?
        distanceTextView = findViewById<View>(android.R.id.text1) as TextView?
        backgroundView = findViewById<View>(android.R.id.background)
        blurredBackgroundView = findViewById<View>(R.id.blurredBackground) as ImageView?

        if (intent.getBooleanExtra(EXTRA_TOOK_SCREENSHOT, false)){
            // The screenshot bitmap is only read when the sender says one was taken; otherwise the
            // backdrop is filled white.
            blurredBackgroundView?.setImageBitmap(EarlyWarningScreenshotUtils.getScreenshotBitmap(applicationContext))
        }else{
            blurredBackgroundView?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        }

        if (intent.hasExtra(EXTRA_EARLYWARNING_NOTIFICATION)){
            // A null location is passed, so the first render sets the title, background, icon and
            // distance but leaves the direction view untouched. Without this extra nothing is
            // shown until a listener update arrives.
            onEarlyWarningNotificationUpdate(null, intent.getParcelableExtra(EXTRA_EARLYWARNING_NOTIFICATION))
        }
    }

    override public fun onEarlyWarningNotificationUpdate(userLocation : Location?, earlyWarningNotification: EarlyWarningNotification?) {
        if (earlyWarningNotification == null){
            finish()
            return
        }
        val client = EarlyWarningManager.getClient()
        // The comparison with true makes a missing client or a null exception list count as not
        // excluded.
        if (client?.getFullScreenExceptionTypes()?.contains(earlyWarningNotification.type) == true){
            finish()
            return
        }

        // The direction view needs the user's bearing, so updates without a location keep its
        // previous state.
        if (userLocation != null) {
            earlyWarningNotificationView?.setEarlyWarningNotification(
                userLocation.bearing,
                earlyWarningNotification
            )
        }
        titleTextView?.text = earlyWarningNotification.name
        backgroundView?.background =
            EarlyWarningNotificationUtils.getBackgroundDrawableForEarlyWarningNotification(
                earlyWarningNotification
            )


        when (earlyWarningNotification.type) {
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> iconImageView?.setImageResource(R.drawable.firedepartment)
            EarlyWarningTypeEnum.AMBULANCE -> iconImageView?.setImageResource(R.drawable.ambulance)
            EarlyWarningTypeEnum.POLICE -> iconImageView?.setImageResource(R.drawable.police)
            else -> iconImageView?.setImageResource(R.drawable.emergency_service)
        }

        // The fractional part is dropped by toInt before rounding, so 137.9 metres reaches
        // roundTo25 as 137.
        distanceTextView?.text = getString(
            R.string.x_meters,
            roundTo25(earlyWarningNotification.distance.toInt()).toString()
        )
    }

    override fun onPause() {
        // Unregistering before super.onPause stops updates from reaching a paused activity.
        EarlyWarningManager.removeEarlyWarningNotificationListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val applicationContext = applicationContext
        // The status-bar notification is cancelled because the alert it opens is now on screen.
        EarlyWarningNotificationManagerUtils.cancelNotification(applicationContext)
        EarlyWarningManager.addEarlyWarningNotificationListener(this)
    }
}
