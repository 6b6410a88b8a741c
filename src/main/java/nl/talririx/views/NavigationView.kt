/*
 * A navigation banner view that shows the current maneuver while a route is active: its icon,
 * distance, exit number, road shield or name, a second label, lane guidance and a small preview of
 * the next maneuver. On attach it registers as a preference listener, decides from the shared
 * MultiWindowState flags whether to hide itself, and otherwise subscribes to three buses:
 * alert-view translation, route updates and new directions. Each new direction refreshes the
 * sections in a fixed order, and later sections read visibilities set by earlier ones, so
 * reordering them changes what is shown. Child views are looked up through getCachedView, and
 * detaching unregisters the listener and drops every subscription.
 */
package nl.talririx.views

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.notification.MultiWindowState
import aw.BusAlertViewTranslateY as TranslationBus
import app.eventbus.SubscriptionGroup as SubscriptionBag
import app.theme2.ViewAnimations
import app.routing.NavigationDirection
import app.core.RoadNameParser as NavigationData
import app.util.DistanceFormatter
import device.isPortrait
import trafficlights.LaneDirections

import java.util.HashMap

import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection as MapboxNavigationDirection
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection.MapLibreLaneGuidanceType as MapboxLaneGuidanceType
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmcore.views.BaseView
import nl.talririx.fmcore.views.RoadView

import app.util.dpToPx
import unnamed.ExitNumberAction

/**
 * The preference listener is registered on attach and unregistered on detach, but its callback
 * does nothing.
 */
class NavigationView(context: Context, attrs: AttributeSet?): BaseView(context, attrs), SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * =========================================================================
	 * PROPERTIES
	 */

	val subscriptions: SubscriptionBag = SubscriptionBag()

	/**
	 * Created on first use by getCachedView and keyed by layout id.
	 */
	var viewCache: HashMap<Int, View?>? = null
	/**
	 * Exit, road and road-name views are refreshed only when the exit number differs from this
	 * value. While it stays null they are refreshed on every direction, because a null last value
	 * always counts as changed.
	 */
	var lastExitNumber: String? = null

	/**
	 * When true, each new direction sets the view to GONE instead of VISIBLE, but its children are
	 * still updated.
	 */
	var hiddenWhenNavigating: Boolean = false

	/**
	 * Only updated from portrait translations, so it keeps the last portrait offset.
	 */
	var lastTranslationY: Float = 0f

	/**
	 * Where the view slides in to from the top (MapboxMapFragment's slide-in): the alert-view
	 * offset it last applied, so it comes back below the alert view.
	 */
	val slideDistance: Float
		get() = lastTranslationY

	/**
	 * =========================================================================
	 * OVERRIDES
	 */

	init {
		// Adds the layout's children to this view, which is what getCachedView searches.
		View.inflate(context, R.layout.view_navigation, this)
	}

	/**
	 * Sets the icon to 65dp wide when both labels are used and 35dp otherwise, always matching the
	 * parent's height.
	 */
	fun updateIconWidth(usePrimaryAndSecondary: Boolean){
		val width = dpToPx(if (usePrimaryAndSecondary) 65 else 35)
		(this.getCachedView(R.id.navigationIcon) as ImageView).layoutParams = LinearLayout.LayoutParams(width.toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// This runs before the edit-mode return, so it always pairs with the unregister in
		// onDetachedFromWindow.
		PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)

		// In the layout editor no app state or buses are touched.
		if (isInEditMode) return

		// Hide in multi-window mode when not in portrait; the check runs only once
		val sdkInt = Build.VERSION.SDK_INT
		var hideInMultiWindow = false
		// The first attach computes and stores the result. Once checked is set, later attaches
		// reuse the stored flag instead of asking the activity again.
		if (!MultiWindowState.checked) {
			MultiWindowState.checked = true

			val activity = TalririxApplication.getCurrentActivity()
			// isInMultiWindowMode exists only from API 24, hence the SDK check before calling it.
			if (activity != null && sdkInt >= 24 && activity.isInMultiWindowMode && !isPortrait(activity)) {
				hideInMultiWindow = true
			}
			MultiWindowState.inMultiWindow = hideInMultiWindow
		} else if (sdkInt >= 24 && MultiWindowState.inMultiWindow) {
			hideInMultiWindow = true
		}

		if (hideInMultiWindow) {
			// Returning here skips every subscription, so a hidden view never receives directions.
			visibility = View.GONE
			return
		}

		subscriptions.composite.add(TranslationBus.bus.observe { o ->
			val newValue = o as Float
			// Outside portrait the translation is dropped and lastTranslationY keeps its
			// previous value.
			if (isPortrait(context)) {
				translationY = newValue
				lastTranslationY = newValue
			}
		})

		subscriptions.composite.add(
			busUpdated.observe { o ->
				val routeEvent = o as RouteEvent
				// A route event without a route hides the view. The next shown direction makes it
				// visible again.
				if (routeEvent.talririxRoute == null) {
					visibility = View.GONE
				}
			})

		subscriptions.composite.add(
			NavigationBus.busNewDirection().observe { o ->
				val navigationDirection = o as NavigationDirection?

				if (context != null && navigationDirection is MapboxNavigationDirection && MapboxNavigationDirection.shouldShowDirection) {
					visibility = if (hiddenWhenNavigating) View.GONE else View.VISIBLE

					val primary = navigationDirection.directionTextPrimary

					// Update icon
					val directionIcon = navigationDirection.directionIcon
					if (directionIcon != null) {
						val iconRes = directionIcon.toInt()
						val imageView = getCachedView(R.id.navigationIcon) as ImageView
						imageView.setImageDrawable(context.getDrawable(iconRes))
						// Resets the icon to the narrow width. The details branch further down
						// widens it again when needed.
						updateIconWidth(false)
					}

					val distanceText = DistanceFormatter.format(context,
						navigationDirection.directionDistance, false, false, true, 12)
					with (getCachedView(R.id.navigationKmText) as TextView) {
						setText(distanceText)
						visibility = View.VISIBLE
					}

					// If the exit number has changed, update the exit number, road and road name texts
					val exitNumber = navigationDirection.exitNumber
					// For example, going from "12" to "13", or from "12" to null, triggers a
					// refresh, while "12" followed by "12" does not.
					if (lastExitNumber == null || lastExitNumber != exitNumber) {
						// Display new exit number
						lastExitNumber = exitNumber

						with (getCachedView(R.id.navigationExitText) as TextView) {
							// An empty or null number hides and clears the text. A non-empty
							// number only sets the text here, and the view becomes visible after
							// the animations start.
							if (exitNumber != null && exitNumber.isNotEmpty()) {
								setText(context.getString(R.string.NAVIGATION__DIRECTION_EXIT_NUMBER, exitNumber))
							} else {
								findViewById<TextView>(R.id.navigationExitText).visibility = View.GONE
								findViewById<TextView>(R.id.navigationExitText).text = ""
							}
						}

						ViewAnimations.animate(getCachedView(R.id.navigationRoadView) as RoadView, ExitNumberAction(0, this, exitNumber))
						ViewAnimations.animate(getCachedView(R.id.navigationRoadNameText) as TextView, ExitNumberAction(1, this, exitNumber))

						// Non-empty text means an exit number was set above.
						if ((getCachedView(R.id.navigationExitText) as TextView).text.toString().isNotEmpty()) {
							(getCachedView(R.id.navigationExitText) as TextView).visibility = View.VISIBLE
						}
					}

					// Road types 6 and 7 show the road name text instead of the road view
					val roadType = NavigationData.roadClassOf(primary)
					// The road name is shown only when there is no exit text, no visible second
					// label and no details. The second label's visibility read here still reflects
					// the previous direction, because it is updated afterwards.
					if (roadType == 6 || roadType == 7) {
						if ((getCachedView(R.id.navigationExitText) as TextView).visibility == View.VISIBLE || (getCachedView(R.id.navigationSecondText) as TextView).visibility == View.VISIBLE || navigationDirection.shouldShowDirectionDetails()) {
							(getCachedView(R.id.navigationRoadNameText) as TextView).visibility = View.GONE
						} else {
							(getCachedView(R.id.navigationRoadNameText) as TextView).text = navigationDirection.directionTextSecondary
							(getCachedView(R.id.navigationRoadNameText) as TextView).visibility = View.VISIBLE
						}
						(getCachedView(R.id.navigationRoadView) as RoadView).visibility = View.GONE
					} else {
						(getCachedView(R.id.navigationRoadNameText) as TextView).visibility = View.GONE
						(getCachedView(R.id.navigationRoadView) as RoadView).text = primary
						(getCachedView(R.id.navigationRoadView) as RoadView).visibility = View.VISIBLE
					}

					// Update second label
					if (navigationDirection.shouldShowDirectionDetails()) {
						// Change width
						val isUsingRoadText = (getCachedView(R.id.navigationRoadView) as RoadView).visibility == View.VISIBLE || (getCachedView(R.id.navigationRoadNameText) as TextView).visibility == View.VISIBLE
						// Whenever details are shown, the icon uses the wide 65dp layout.
						updateIconWidth(true)

						(getCachedView(R.id.navigationSecondText) as TextView).let { second ->
							second.text = if (navigationDirection.directionTextSecondary.isNotEmpty()) {
								navigationDirection.directionTextSecondary
							} else {
								if (isUsingRoadText) {
									navigationDirection.navigationDirectionType?.getTranslatedText(second.context) ?: navigationDirection.directionTextPrimary
								} else {
									navigationDirection.directionTextPrimary
								}
							}
						}
						(getCachedView(R.id.navigationSecondText) as TextView).visibility = View.VISIBLE
					} else {
						(getCachedView(R.id.navigationSecondText) as TextView).visibility = View.GONE
					}

					// Update lane guidance information
					if (navigationDirection.laneGuidanceList.isEmpty()) {
						(getCachedView(R.id.navigationLaneGuidanceCardView) as CardView).visibility = View.GONE
					} else {
						val laneGuidanceList = navigationDirection.laneGuidanceList

						var shouldShow = false

						// Lane items of any other type leave shouldShow false, so the card is
						// hidden.
						if (laneGuidanceList.firstOrNull() is MapboxLaneGuidanceType) {
							val layout = getCachedView(R.id.navigationLaneGuidanceLayout) as LinearLayout
							// Clearing first keeps lane icons from piling up across directions.
							layout.removeAllViews()

							laneGuidanceList.forEach {
								val item = it as MapboxLaneGuidanceType
								val layout = getCachedView(R.id.navigationLaneGuidanceLayout) as LinearLayout
								val imageView = ImageView(context)

								LaneDirections.toDirectionType(item.directions)?.getDirectionImage(0f)?.run {
									imageView.setImageDrawable(imageView.context.getDrawable(toInt()))
								}
								// Inactive lanes are drawn at half opacity.
								imageView.alpha = if (item.isActive) 1.0f else 0.5f

								val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
								// Each lane icon is 23dp square with 4dp on both sides.
								layoutParams.width = dpToPx(23).toInt()
								layoutParams.height = dpToPx(23).toInt()
								layoutParams.marginStart = dpToPx(4).toInt()
								layoutParams.marginEnd = dpToPx(4).toInt()

								imageView.layoutParams = layoutParams
								layout.addView(imageView)
							}

							// The card needs at least one active lane and shown details. For
							// example, three lanes that are all inactive keep it hidden.
							shouldShow = if (laneGuidanceList.isNotEmpty()) {
								laneGuidanceList.any { lane ->
									val item = lane as MapboxLaneGuidanceType
									item.isActive
								}
							} else {
								false
							}
						}

						if (shouldShow && navigationDirection.shouldShowDirectionDetails()) {
							(getCachedView(R.id.navigationLaneGuidanceCardView) as CardView).visibility = View.VISIBLE
						} else {
							(getCachedView(R.id.navigationLaneGuidanceCardView) as CardView).visibility = View.GONE
						}
					}

					// Update secondary direction information
					val nextDirectionType = navigationDirection.nextDirectionType
					// For these direction-type ordinals the next-maneuver preview is hidden
					// regardless of distance.
					if (nextDirectionType != null && when (nextDirectionType.ordinal) {
							1, 2, 3, 4, 22, 23, 24 -> true
							else -> false
						}) {
						// Hide always for those special types
						(getCachedView(R.id.navigationNextInstructionCardView) as CardView).visibility = View.GONE
					} else {
						val nextDirectionDistance = navigationDirection.nextDirectionDistance
						// A null distance leaves the preview card as the previous direction left
						// it.
						if (nextDirectionDistance != null) {
							// The preview is shown only within 250, with details shown and with
							// the lane card hidden, so lane guidance takes precedence. This relies
							// on the lane section running first.
							if (nextDirectionDistance.toDouble() <= 250 && // Only within 250 of the next direction
								navigationDirection.shouldShowDirectionDetails() &&
								(getCachedView(R.id.navigationLaneGuidanceCardView) as CardView).visibility != View.VISIBLE) {
								if (navigationDirection.nextDirectionType != null) {
									val nextInstruction = getCachedView(R.id.navigationNextInstructionImage) as ImageView
									val x = navigationDirection.nextDirectionRoundaboutAngle

									// The roundabout angle falls back to 0f when absent. The card
									// is shown only if a drawable was resolved.
									val directionImage = navigationDirection.nextDirectionType!!.getDirectionImage(if (x != null) x.toFloat() else 0f)?.run {
										getContext().getDrawable(toInt())
									}

									(getCachedView(R.id.navigationNextInstructionCardView) as CardView).visibility = if(directionImage != null) View.VISIBLE else View.GONE

									nextInstruction.setImageDrawable(directionImage)
								} else {
									(getCachedView(R.id.navigationNextInstructionCardView) as CardView).visibility = View.GONE
								}
							} else {
								(getCachedView(R.id.navigationNextInstructionCardView) as CardView).visibility = View.GONE
							}
						}
					}
				}
			})
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)

		// Drops all bus observers so a detached view stops receiving updates.
		subscriptions.unsubscribeAll()
	}

	/**
	 * Remembers each lookup by id. A null result is stored too, but it is looked up again on the
	 * next call because a null entry reads the same as a missing one.
	 */
	fun getCachedView(viewId: Int): View? {
		if (viewCache == null) viewCache = HashMap()

		var view = viewCache!![viewId]
		if (view == null) {
			view = findViewById(viewId)
			viewCache!![viewId] = view
		}
		return view
	}

	/**
	 * Intentionally empty, since no preference currently affects this view.
	 */
	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {}
}
