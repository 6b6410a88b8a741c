package views.reportsahead

import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import kotlin.coroutines.coroutineContext

/**
 * Lays out the reports ahead on the controller's road line: a report's position on the line is its
 * distance to start over [maxVisibleDistance] (0 at the user pin, 1 at the top), nearest first.
 * An icon closer than iconSpacing px to the previous one on its side moves to the other side of the
 * line. Reports with a stretch (a jam, an average speed check) colour the line from start to end in
 * their line colour; one the user is already in is highlighted down to the pin. The view is redrawn
 * afterwards.
 */
internal fun updateReportsAhead(
    controller: ReportsAheadViewController,
    reports: List<EventAhead.Report>,
    location: Location,
    maxVisibleDistance: Int,
) = with(controller) {
    val style = reportsAheadStyle
    val iconSize = style.reportIconSize.toInt()
    val centerX = viewWidth / 2f
    val leftX = centerX - style.roadLineWidth / 2 - style.reportIconMargin - iconSize
    val rightX = centerX + style.roadLineWidth / 2 + style.reportIconMargin
    val lineLength = maxVisibleDistance.toFloat()
    // The drawn line, as drawIcon maps a fraction onto it.
    val linePx = viewHeight - style.roadLineMargin * 2 - style.userPinMarginFromRoad

    val icons = ArrayList<ReportsAheadViewController.TrafficReportIcon>()
    val paths = ArrayList<ReportsAheadViewController.RoadLine>()
    // The height on the line of the last icon on each side, in px.
    val lastOnSide = floatArrayOf(Float.NaN, Float.NaN)
    for (ahead in reports.sortedBy { it.metadata.distanceToStart }) {
        val report = ahead.report
        val start = ahead.metadata.distanceToStart
        val startFraction = (start / lineLength).coerceIn(0f, 1f)
        val endFraction = (ahead.metadata.distanceToEnd / lineLength).coerceIn(0f, 1f)
        if (endFraction > startFraction) {
            val color = when (report.reportLineColor) {
                "orange" -> style.orangeColor
                "red" -> style.redColor
                "blue" -> style.blueColor
                else -> runCatching { Color.parseColor(report.reportLineColor) }.getOrDefault(style.blueColor)
            }
            paths.add(RoadLine(color, startFraction, endFraction, start <= 0))
        }

        val bitmap: Bitmap = (if (report is TrafficJam) style.lazyJamBitmap.value as Bitmap? else null)
            ?: ContextCompat.getDrawable(context, report.icon)?.toBitmap(iconSize, iconSize)
            ?: continue
        val y = startFraction * linePx
        val side = if (lastOnSide[0].isNaN() || y - lastOnSide[0] >= iconSpacing) 1 else 2
        lastOnSide[side - 1] = y
        icons.add(
            TrafficReportIcon(
                bitmap,
                startFraction,
                if (side == 1) leftX else rightX,
                iconSize / 2f,
                side,
                // A report the user is already in has no distance to show.
                if (start > 0) start.toFloat() else Float.NaN,
                report,
            )
        )
    }
    synchronized(iconsToDraw) {
        iconsToDraw.clear()
        iconsToDraw.addAll(icons)
    }
    synchronized(pathsToDraw) {
        pathsToDraw.clear()
        pathsToDraw.addAll(paths)
    }
    onSettingsClick()
}

/**
 * While the first report ahead is a traffic jam, the label switches every refreshIntervalMs between
 * the distance and the jam's delay in minutes (jamCountdownValue). The loop ends when the
 * controller cancels its jam job.
 */
internal suspend fun runJamLabelLoop(controller: ReportsAheadViewController) = with(controller) {
    while (coroutineContext.isActive) {
        val jam = synchronized(iconsToDraw) { iconsToDraw.firstOrNull() }?.report as? TrafficJam
        jamCountdownValue = jam?.minutesDelay ?: 0
        jamCountdown += 1
        showJamCount = jamCountdown % 2 == 0
        onSettingsClick()
        delay(refreshIntervalMs)
    }
}
