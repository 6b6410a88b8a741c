/*
 * Manages one report shown by a signal component: the static binder fills the alert views from the
 * report and connects the buttons, and the rating helper hands a rating to a ReportRatingAction.
 * While started, the fragment receives location updates from RxBus.bus25M and button events from
 * the connected device. Each location update turns the distance to the report into 25 m steps and
 * keeps a short history to decide whether the user has passed it. It then pushes a distance text
 * to the subclass through setDistanceText. User events go out through dispatchEvent to a weakly
 * held listener; subscriptions are added again in every onStart and cleared in onStop.
 */
package nl.talririx.controllers.fragments.signal

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import shared.app.ui.fragments.signal.DeviceButtonAction
import shared.app.ui.fragments.signal.ReportRatingAction
import shared.app.ui.fragments.signal.SignalUserAction
import shared.app.core.reports.ReportMapper
import shared.app.core.reports.ViewExtensions
import util.SafeCalls
import app.util.StringUtils
import shared.app.core.events.buses.RxBus
import shared.app.core.location.CurrentLocationProvider
import shared.app.core.models.rating.RatingMode
import app.util.DistanceFormatter
import nl.talririx.controllers.fragments.base.BaseFragment
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.models.data.ble.one.TalririxOneButtonEvent
import nl.talririx.models.eventbuses.busDeviceButton
import unnamed.AlertActionListener
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Base Component Fragment which fills the alert views and handles
 * all listeners needed for the signal components.
 */
abstract class SignalBaseComponentFragment : BaseFragment() {

  companion object {

    /**
     * Fills the alert views with the report and binds the click listeners
     * of the close button and the optional buttons.
     */
    @JvmStatic
    @JvmOverloads
    fun bindAlertView(owner: SignalBaseComponentFragment, closeBtn: View, titleTextView: TextView, iconImageView: ImageView, maxSpeedTextView: TextView, descriptionTextView: TextView, deleteBtn: TextView? = null, updateBtn: View? = null, closeBtn2: View? = null) {
      // With no report nothing is filled in, but the click listeners at the end are still bound.
      owner.report?.run {
        val context: Context = titleTextView.context
        titleTextView.text = reportTitleText(context)
        val description = getShortDescription(context)
        // The description view is hidden when the text is null or empty, and an empty string
        // replaces any older text.
        ViewExtensions.setGone(descriptionTextView, StringUtils.isNullOrEmpty(description), false)
        descriptionTextView.text = description ?: ""
        // Incident and TrafficJam give their cause, PoliceHotspot gives a formatted string built
        // from its count, and any other report type gives null.
        val name = when (this) {
          is Incident -> this.getCause(context)
          is TrafficJam -> this.getCause(context)
          is PoliceHotspot -> context.getString(2131952667, this.count)
          else -> null
        }
        // The optional deleteBtn shows this name and is hidden when the name is null or empty.
        deleteBtn?.run {
          ViewExtensions.setGone(this, StringUtils.isNullOrEmpty(name), false)
          text = name ?: ""
        }
        // Only a positive maximum speed is shown; zero or less hides the label.
        val maxSpeed = ReportMapper.getMaxSpeed(this)
        if (maxSpeed > 0) {
          maxSpeedTextView.visibility = View.VISIBLE
          maxSpeedTextView.text = maxSpeed.toString()
        } else {
          maxSpeedTextView.visibility = View.GONE
        }
        // Speed cameras get one fixed image resource instead of the report's own icon, and the
        // background takes the report's color.
        iconImageView.setImageResource(if (isSpeedCam) 2131231571 else this.icon)
        iconImageView.setBackgroundColor(
          context.getColor(
            this.reportColor))
      }
      // Each button gets its own AlertActionListener for the owner, told apart by code: 0 for
      // closeBtn, 1 for updateBtn and 2 for closeBtn2.
      closeBtn.setOnClickListener(AlertActionListener(0, owner))
      updateBtn?.setOnClickListener(AlertActionListener(1, owner))
      closeBtn2?.setOnClickListener(AlertActionListener(2, owner))
    }

    /**
     * Passes the report, the current location and a ReportRatingAction built from isValid and mode
     * to SafeCalls.safeLet. It then sends USER_RATED_REPORT through dispatchEvent, whatever
     * safeLet did.
     */
    @JvmStatic
    fun sendUserRatedReport(owner: SignalBaseComponentFragment, context: Context, isValid: Boolean, mode: RatingMode? = RatingMode.DEFAULT) {
      SafeCalls.safeLet(owner.report, CurrentLocationProvider.current, ReportRatingAction(context, isValid, mode))
      owner.dispatchEvent(SignalUserAction.USER_RATED_REPORT)
    }
  }

  /**
   * Called from onLocationUpdate with the distance text, or the passed text, with its spaces
   * removed.
   */
  abstract fun setDistanceText(distanceFormatted: String)

  /**
   * Report for this component.
   */
  @JvmField var report: BaseReport? = null

  // User Interaction Events
  @JvmField var userActionListener: WeakReference<(SignalUserAction) -> Unit>? = null

  /**
   * Rounded distances from recent updates. Each update appends one, and once three are held the
   * oldest is dropped after the check, so each check compares the last three readings.
   */
  private var distanceHistory = ArrayList<Int>()

  override fun onDestroy() {
    super.onDestroy()
    // Drops the listener and the report so the fragment stops holding them after destruction.
    userActionListener = null
    report = null
  }

  override fun onStart() {
    super.onStart()

    // Add location subscription
    RxBus.bus25M.subscribe(this::onLocationUpdate).run {
      addSubscription(this)
    }

    // And subscribe for button events from the connected device
    addSubscription(busDeviceButton.subscribe { fmOneButtonEvent ->
      val eventType = fmOneButtonEvent as TalririxOneButtonEvent
      // Button events that arrive while the fragment is not added are ignored. Otherwise the
      // context, the report and a DeviceButtonAction for the event go to SafeCalls.safeLet.
      if (isAdded) {
        SafeCalls.safeLet(context, report, DeviceButtonAction(this, eventType))
      }
    })
  }

  override fun onStop() {
    super.onStop()
    // Pairs with onStart, which adds both subscriptions again on every start.
    subscriptions.clear()
  }

  /**
   * Passes the event to the user action listener, if there is one.
   */
  fun dispatchEvent(event: SignalUserAction): Unit? {
    // Gives null when no listener is set or the weak reference has been cleared; otherwise it
    // gives the listener's result.
    return userActionListener?.get()?.invoke(event)
  }

  private fun onLocationUpdate(location: Location) {
    // Updates are ignored while there is no report.
    val report = this.report ?: return
    // Trajectory reports are measured to their start location and other reports to their location;
    // a null destination skips the whole update.
    val destination = if (report is BaseTrajectReport) {
      report.startLocation
    } else {
      report.location
    }
    if (destination != null) {
      // Rounds the distance in metres to the nearest multiple of 25: 137 m gives 5.48, which
      // rounds to 5 and so to 125 m. 12 m gives 0 m.
      val distanceToReport = (location.distanceTo(destination) / 25).roundToInt() * 25
      var isPassed = false

      // Check if the user has passed the report
      distanceHistory.add(distanceToReport)
      // The report counts as passed when the three readings are already in non-decreasing order.
      // For example, [50, 75, 100] counts as passed and [100, 75, 50] does not. Equal readings
      // such as [100, 100, 100] also count as sorted.
      if (distanceHistory.size > 2) {
        isPassed = distanceHistory.sortedBy { it } == distanceHistory
        distanceHistory.removeAt(0)
      }

      // Show the distance, or the passed text if the user is very close
      val distanceString = DistanceFormatter.formatDistance(context, distanceToReport)
      // At 25 m or less, or once passed, a fixed string resource replaces the formatted distance.
      setDistanceText((if (distanceToReport <= 25 || isPassed) getString(2131953463) else distanceString).replace(" ", ""))

      // Sent on every update where the check holds, so it can repeat on consecutive updates.
      if (isPassed) {
        dispatchEvent(SignalUserAction.USER_PASSED_REPORT)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  // Nothing is cached by this fragment
  override fun clearViewCache() {
  }


}
