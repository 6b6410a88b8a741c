package app.reports.ui

import android.content.Context
import app.util.ProgressCalculator
import kotlinx.coroutines.delay
import location.LocationUtil
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmx.models.data.report.Report

/**
 * Follows the driver along a report that spans a stretch of road, once a second until cancelled:
 * [onTravelledDistance] gets the meters already driven along it, [onRemainingDistance] the meters
 * still ahead (both null while the driver is not on it). Other reports get no progress.
 */
suspend fun reportProgressCoroutine(
    report: Report,
    context: Context,
    onTravelledDistance: (Float?) -> Unit,
    onRemainingDistance: (Float?) -> Unit,
) {
    val stretch = report.originalReport as? BaseTrajectReport ?: return
    while (true) {
        val progress = ProgressCalculator.calculateProgress(stretch, LocationUtil.getLastKnownLocation(context), null)
        onTravelledDistance(if (progress.hasResult) progress.currentProgress else null)
        onRemainingDistance(if (progress.hasResult) progress.remainingProgress else null)
        delay(1000L)
    }
}
