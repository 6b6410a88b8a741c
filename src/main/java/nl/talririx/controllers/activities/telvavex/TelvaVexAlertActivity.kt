/*
 * Keeps the alert in step with two streams, which it subscribes to in onResume and drops in
 * onPause. TelvaVexBus warnings set the current warning, its icon and the nearby flag, and a null
 * warning closes the activity. speedLocation fixes then recompute the distance text against that
 * warning. lastDistance links the two streams: a new warning resets it, and the location updates
 * use it to choose between a number and the "right now" text.
 */
package nl.talririx.controllers.activities.telvavex

import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.GestureDetectorCompat
import androidx.viewbinding.ViewBindings

import binding.EarlyWarningsAlertBinding

import app.core.DistanceFormats

import actions2.FlingListener

import app.location4.speedLocation
import app.eventbus.SubscriptionGroup
import app.location.cache.LocationCache
import kotlin.math.roundToInt

import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import nl.talririx.fmcore.models.eventbuses.TelvaVexBus
import nl.talririx.views.EarlyWarningDotView

/**
 * Full-screen alert that shows the icon and live distance of the current early warning from
 * TelvaVexBus.
 */
class TelvaVexAlertActivity : BaseViewBindingActivity<EarlyWarningsAlertBinding>() {

	/**
	 * Stays null until the first warning arrives, and location fixes are ignored until then.
	 */
	var earlyWarning: EarlyWarning? = null
	/**
	 * Is set only when a warning arrives, from the cached last location (under 200 m). Location
	 * fixes do not change it.
	 */
	var isNearby = false
	private var gestureDetector: GestureDetectorCompat? = null
	/**
	 * Holds the last distance shown as a number. Int.MAX_VALUE means none has been shown yet, and
	 * 0 locks the display to "right now".
	 */
	private var lastDistance = Int.MAX_VALUE
	private val subscriptions = SubscriptionGroup()

	/**
	 * Uses the same ordered lookup as other bindings, with the root passed both as root and as
	 * content. The blurredBackground and topLayout views are looked up but not stored in the
	 * binding. Only topLayout can cause the exception.
	 */
	override fun createBinding(): EarlyWarningsAlertBinding {
		val view = layoutInflater.inflate(R.layout.activity_early_warnings_alert, null, false)
		// looked up but not kept in the binding
		ViewBindings.findChildViewById<ImageView>(view, R.id.blurredBackground)
		// id of the view that is checked last, reported when it is missing
		var missingId = R.id.closeBtn
		val close = ViewBindings.findChildViewById<ImageView>(view, R.id.closeBtn)
		if (close != null) {
			missingId = R.id.earlyWarningBackground
			val background = ViewBindings.findChildViewById<View>(view, R.id.earlyWarningBackground)
			if (background != null) {
				missingId = R.id.earlyWarningDistance
				val distance = ViewBindings.findChildViewById<TextView>(view, R.id.earlyWarningDistance)
				if (distance != null) {
					missingId = R.id.earlyWarningDotView
					val dotView = ViewBindings.findChildViewById<EarlyWarningDotView>(view, R.id.earlyWarningDotView)
					if (dotView != null) {
						missingId = R.id.earlyWarningIcon
						val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.earlyWarningIcon)
						if (icon != null) {
							missingId = R.id.earlyWarningTitle
							val title = ViewBindings.findChildViewById<TextView>(view, R.id.earlyWarningTitle)
							if (title != null) {
								val content = view as RelativeLayout
								missingId = R.id.toastView
								val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.toastView)
								if (composeView != null) {
									missingId = R.id.topLayout
									if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.topLayout) != null) {
										return EarlyWarningsAlertBinding(
											content,
											close,
											background,
											distance,
											dotView,
											icon,
											title,
											content,
											composeView
										)
									}
								}
							}
						}
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding.close.setOnClickListener { finish() }

		gestureDetector = GestureDetectorCompat(this, FlingListener())

		binding.content.setOnTouchListener { view, event ->
			if (!gestureDetector!!.onTouchEvent(event)) {
				return@setOnTouchListener true
			} else {
				return@setOnTouchListener false
			}
		}

		binding.composeView.run {
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			setContent {
				ToastView(this)
			}
		}
	}

	/**
	 * Subscribing here and unsubscribing in onPause means the display freezes at its last values
	 * while the activity is paused.
	 */
	override fun onResume() {
		super.onResume()
		subscriptions.run {
			addSubscription(
				TelvaVexBus.busAlert.subscribe { warning ->
					runOnUiThread {
						// A null warning has ended, and the alert closes (as EarlyWarningAlertActivity's does).
						if (warning == null) return@runOnUiThread finish()
						isNearby = warning.distance < 200
						// A warning that is not equal to the current one restarts the distance
						// sequence.
						if (warning != earlyWarning) lastDistance = Int.MAX_VALUE
						earlyWarning = warning
						binding.icon.setImageResource(warning.iconResource)
					}
				}
			)
			// A null location fix produces no update.
			addSubscription(speedLocation.subscribe { location ->
				runOnUiThread {
					when (earlyWarning) {
						null -> null
						else -> location?.updateDistanceText(
							Location(LocationManager.PASSIVE_PROVIDER).apply {
								latitude = earlyWarning!!.location.latitude
								longitude = earlyWarning!!.location.longitude
							}
						)
					}
				}
			})
		}
	}

	override fun onPause() {
		super.onPause()
		subscriptions.unsubscribeAll()
	}

	fun Location.updateDistanceText(dest: Location) {
		// distance rounded to steps of 25 metres
		val distance = Math.round(distanceTo(dest) / 25) * 25

		// When nearby, shows "right now" at 0 m or whenever the distance is not below the last
		// number shown. With lastDistance at 150, a distance of 125 shows "125", while 175 shows
		// "right now". Once a distance of 50 or less is reached here, lastDistance becomes 0, the
		// range becomes empty, and every later fix shows "right now" until the warning changes.
		if (isNearby && distance !in 1 until lastDistance) {
			binding.distance.text = getString(R.string.right_now)
			if (distance <= 50) {
				lastDistance = 0
			}
		} else {
			binding.distance.text = DistanceFormats.formatDistance(
				this@TelvaVexAlertActivity,
				120,
				distance.toFloat()
			)
			// On the first fix lastDistance is Int.MAX_VALUE, so any positive distance lands here
			// and is shown as a number.
			lastDistance = distance
		}
	}
}

/** Whole metres from the last known location to the warning; with no location yet it counts as far away. */
private val EarlyWarning.distance: Int
	get() = LocationCache.lastLocation?.distanceTo(location)?.roundToInt() ?: Int.MAX_VALUE
