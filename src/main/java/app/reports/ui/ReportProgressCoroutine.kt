package app.reports.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core.ProgressResult
import app.core.ReportProgressCache
import location.LocationUtil.getLocationOrDefault
import app.util.distanceMeters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.models.data.report.Report

/**
 * Loads the progress of a given `Report` once and stores it, together with a distance, in the provided `MutableState`s.
 *
 * @param report The report for which progress will be calculated. If the report's original report is null, the function exits early.
 * @param context The context required for the progress and location lookups.
 * @param lastReport The state handle where the calculated `ProgressResult` is stored.
 * @param distanceInMeters Receives the remaining distance of the progress or, without progress, the distance from the current location to the report.
 */
suspend fun reportProgress(
  report: Report,
  context: Context,
  lastReport: MutableState<ProgressResult?>,
  distanceInMeters: MutableState<Float>,
) {
  // A report without an original report leaves both states unchanged.
  val data: BaseReport = report.originalReport ?: return
  // The lookup runs on the IO dispatcher. The state writes below happen back on the caller's
  // context.
  val progress = withContext(Dispatchers.IO) { ReportProgressCache.getProgress(data, context) }
  lastReport.value = progress
  // Falls back to straight distance from the current or default location when there is no progress
  // or no remaining distance.
  distanceInMeters.value =
      lastReport.value?.remainingDistanceInMeters
          ?: distanceMeters(getLocationOrDefault(context), data.location)
}

/**
 * [reportProgress] for a row that keeps plain values: [onTravelledDistance] gets the meters of the
 * report already driven (null without progress), [onRemainingDistance] the remaining (or straight)
 * distance in meters.
 */
suspend fun reportProgressCoroutine(
  report: Report,
  context: Context,
  onTravelledDistance: (Float?) -> Unit,
  onRemainingDistance: (Float?) -> Unit,
) {
  val progress = mutableStateOf<ProgressResult?>(null)
  val distance = mutableStateOf(0f)
  reportProgress(report, context, progress, distance)
  onTravelledDistance(progress.value?.let { it.totalDistanceInMeters - it.remainingDistanceInMeters })
  onRemainingDistance(distance.value)
}
