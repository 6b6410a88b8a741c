/*
 * Serves as one function object for several view-model callbacks, choosing the behaviour from kind
 * and casting the bound receiver to the view model that behaviour needs. Kind 0 persists the
 * start-with-device flag, kind 1 stores a volume percentage as a fraction, and any other kind
 * handles a HUD location update. For that update it rounds the distance to the current report to
 * 25-metre steps and keeps the last three readings to tell whether the report has been passed. It
 * then posts plate text, progress or highlight values and raises the passed-report event.
 */
package app.autostart

import text.Analytics
import android.app.Application
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import app.core.AppPrefs
import app.core.DistanceFormats
import location.LocationUtil
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.roundToInt
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.models.data.preferences.AppPreference
import app.notification3.AppNotificationService
import app.preferences2.PreferenceStore
import app.location.cache.CountrySettings
import app.navigation5.RouteRequestManager
import settings.sound.SoundViewModel
import app.util.AverageSpeedTracker as AvgSpeedTracker
import app.util.ProgressCalculator
import app.util.distanceBetween
import app.util.gpsPathOf
import shared.app.ui.fragments.signal.SignalUserAction as ReportAction

/**
 * The receiver's type must match kind, and value must be a Boolean, Number or Location to match;
 * otherwise the casts in invoke throw ClassCastException.
 */
class HudUpdateHandler(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val enabled = value as Boolean
        val viewModel = boundReceiver as AutoStartViewModel
        val preference: AppPreference<Boolean> = PreferenceStore.AUTO_START_WITH_DEVICE
        val application = viewModel.application
        PreferenceStore.set(application, preference, enabled)
        // The flag is read back from PreferenceStore instead of reusing enabled, so observers see
        // what was actually stored.
        viewModel.autoStartWithDevice.value = PreferenceStore.get(application, preference)
        return Unit
      }
      1 -> {
        val percentage = (value as Number).toFloat()
        val viewModel = boundReceiver as SoundViewModel
        // The slider value is a percentage and is stored as a fraction, so 75 becomes 0.75.
        AppPrefs.VOLUME_LEVEL.set(viewModel.application, percentage / 100)
        viewModel.volumeItemFlow.value = viewModel.volumeItem()
        return Unit
      }
      else -> {
        val location = value as Location
        val viewModel = (boundReceiver as HUDActivity).viewModel

        // The location is stored before the early return, so the view model has the latest fix
        // even when there is no report.
        viewModel.currentLocation = location

        val report = viewModel.currentReport.value
        if (report == null || report.isWrongWayDriver()) {
          return Unit
        }

        // Trajectory reports are measured from where they start and others from their single
        // location; a null location skips everything below.
        val location2 = when (report) {
          is BaseTrajectReport -> report.startLocation
          else -> report.location
        }
        if (location2 != null) {
          // The distance in metres is rounded to the nearest 25. For example, 137 m gives 5.48,
          // which rounds to 5, so 125; 12 m gives 0.
          val distance = (location.distanceTo(location2) / 25).roundToInt() * 25
          with(viewModel) {
            val application: Application = getApplication()
            selectedIds.add(distance)

            // Distances that no longer decrease mean the report has been passed
            var isFullyCompleted = false
            // Once three readings exist, the check runs and the oldest is dropped, so the window
            // stays at the last three distances. [150, 150, 175] counts as passed and [175, 150,
            // 125] does not. A standstill such as [100, 100, 100] also counts, because equal
            // values are already in sorted order.
            if (selectedIds.size > 2) {
              isFullyCompleted = selectedIds.sortedBy {
                it
              } == selectedIds
              selectedIds.removeAt(0)
            }

            var plateValue =
              DistanceFormats.formatDistance(application, 124, distance.toFloat())
            // Within 25 m (for example, 26 m rounds to 25) or once passed, the plate shows the
            // right-now text instead of a distance.
            if (distance <= 25 || isFullyCompleted) {
              plateValue = application.resources.getString(R.string.right_now)
            }

            val isSending = isSending.value
            // A null sending value counts as not sending. While sending, none of the plate or
            // progress updates below run, but the passed check at the end still does.
            val isSendingValue = isSending != null && isSending

            var isLocationMoving = false
            var prefix = ""
            if (!isSendingValue) {
              if (report !is CitsLaneClosed) {
                // For average speed checks, traffic jams and road works, progress is shown only
                // after the report is passed and the heading follows its GPS path; every other
                // case shows the plate text.
                if (report.isAvgSpeedCheck()) {
                  if (isFullyCompleted) {
                    // A true result also holds back the passed-report event at the end.
                    isLocationMoving =
                      LocationUtil.isHeadingAlongPolyline(
                        heading = 6,
                        location = location,
                        polyline = currentReport.value?.gpsPathOf() ?: emptyList(),
                      )
                    if (isLocationMoving) {
                      val averageSpeed = AvgSpeedTracker.currentValue
                      // The running average is shown once it is above zero and highlighted when it
                      // exceeds the check's maximum speed; a zero average falls back to the plate
                      // text.
                      if (averageSpeed > 0) {
                        textLive.postValue(
                          application.getString(
                            R.string.common_gem_kmu,
                            AvgSpeedTracker.currentValue.toString()
                          )
                        )
                        val h = averageSpeed > report.avgSpeedCheck().getMaxSpeed()
                        this.isHighlighted.postValue(h)
                      } else {
                        setPlate(plateValue)
                      }

                      val progressTotal = ProgressCalculator.calculateProgress(
                        report.avgSpeedCheck(),
                        location,
                        RouteRequestManager.getInstance(application).currentRoute
                      )
                      progressLive.postValue((progressTotal.currentProgress / progressTotal.maxProgress) * 100)

                      isPlateEditing = true
                    } else {
                      setPlate(plateValue)
                    }
                  } else {
                    setPlate(plateValue)
                  }
                } else if (report.isTrafficJam()) {
                  if (isFullyCompleted) {
                    isLocationMoving =
                      LocationUtil.isHeadingAlongPolyline(
                        heading = 6,
                        location = location,
                        polyline = currentReport.value?.gpsPathOf() ?: emptyList(),
                      )
                    if (isLocationMoving) {
                      val progressTotal = ProgressCalculator.calculateProgress(
                        report.trafficJam(),
                        location,
                        RouteRequestManager.getInstance(application).currentRoute
                      )
                      progressLive.postValue((progressTotal.currentProgress / progressTotal.maxProgress) * 100)

                      isPlateEditing = true
                      // The jam's own slowing-down text is preferred. If that is null, the listed
                      // country codes get the emergency-vehicle message and any other country gets
                      // prefix.
                      val slowingDownText =
                        report.trafficJam().getTrafficSlowingDownText(application, location)
                            ?: when (CountrySettings.country) {
                              1, 3, 8, 13, 16, 21, 23, 26, 34, 30, 31 -> {
                                application.getString(R.string.make_room_for_emergency_vehicles)
                              }
                              else -> {
                                prefix
                              }
                            }
                      textLive.postValue(slowingDownText)
                    } else {
                      setPlate(plateValue)
                    }
                  } else {
                    setPlate(plateValue)
                  }
                } else if (report.isRoadWorks()) {
                  if (isFullyCompleted) {
                    isLocationMoving =
                      LocationUtil.isHeadingAlongPolyline(
                        heading = 6,
                        location = location,
                        polyline = currentReport.value?.gpsPathOf() ?: emptyList(),
                      )
                    if (isLocationMoving) {
                      val currentPoint = LatLng(location.latitude, location.longitude)
                      val polyline = report.gpsPathOf()

                      // Progress is the distance to the path's first point divided by the sum of
                      // both distances. For example, 300 m from the start and 100 m from the end
                      // gives 300 / 400 = 0.75, posted as 75; a null path posts 0.
                      val progress = polyline?.let {
                        val startPoint = it.first()
                        val endPoint = it.last()
                        val startDistance = startPoint.distanceBetween(currentPoint)
                        val endDistance = endPoint.distanceBetween(currentPoint)
                        val progress = (startDistance / (endDistance + startDistance)).toFloat()
                        progress * 100
                      } ?: 0f

                      progressLive.postValue(progress)

                      isPlateEditing = true
                    } else {
                      setPlate(plateValue)
                    }
                  } else {
                    setPlate(plateValue)
                  }
                } else {
                  setPlate(plateValue)
                }
              } else {
                // Lane-closed reports clear the text and highlight and turn off editing, and their
                // notification is removed once they are passed.
                prefix = ""
                textLive.postValue(prefix)
                isPlateEditing = false
                this.isHighlighted.postValue(false)

                if (isFullyCompleted) {
                  AppNotificationService.getInstance(application).removeReport(report)
                }
              }
            }

            // The passed event fires only when no section branch found the location heading along
            // the report's path.
            if (isFullyCompleted && !isLocationMoving) {
              // The report has been passed
              handleEvent(ReportAction.USER_PASSED_REPORT, true)

              // If the passed report was a closure with reroute, log this event
              val incident = currentReport.value as? Incident

              // Only closure-with-reroute incidents whose additionalJson has a name are logged,
              // with that name as the project parameter.
              incident?.let {
                if (it.incidentType == IncidentType.CLOSURE_WITH_REROUTE) {
                  val projectName = it.additionalJson?.takeIf {
                    it.has("name")
                  }
                    ?.getString("name")

                  projectName?.let {
                    Analytics.logEvent(
                      application,
                      "closure_with_reroute_ignored",
                      StringParam("project", it)
                    )
                  }
                }
              }
            }
          }
        }
        return Unit
      }
    }
  }
}
