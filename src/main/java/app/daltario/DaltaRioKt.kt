@file:JvmName("DaltaRioKt")
package app.daltario

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.graphics.ColorUtils
import config.BuildConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.location.cache.RoadInfo
import app.overlay.anchor.withOrientation
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import nl.talririx.fmcore.service.lookahead.model.ReportAheadMetadata
import app.core.RoadNameParser
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.theme2.DimensLocals.LocalDimensions
import app.theme.iconColor
import app.theme.outlineColor
import app.theme.screenPadding
import app.theme.textPrimaryColor

@Composable
fun DaltaRio(
    modifier: Modifier = Modifier,
    reports: List<EventAhead>
)
{
    // Reports die in het GPS-pad liggen worden niet weergegeven
    val filteredReports = remember(reports) {
        // A route destination is always kept.
        reports.filter { report ->
            when (report) {
                is EventAhead.Report -> !report.metadata.isInGpsPath
                is EventAhead.RouteDestination -> true
            }
        }
    }

    val verticalSpacing = LocalDimensions.current.spacing.base

    val maxReportsAheadDistance = rememberDaltaRioMaxDistance()

    // Position of the blue-dot user pin — used to hide the label of an item
    // whose bounding box overlaps it.
    val userPinCenter = remember { mutableStateOf(Offset.Zero) }
    val userPinSize   = remember { mutableStateOf(24.dp) }

    BoxWithConstraints(
        modifier        = modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        DaltaRioRoad(modifier = Modifier)
        {
            // Report ahead item
            DaltaRioReportAheadItems(
                scope                 = this@BoxWithConstraints,
                reports               = filteredReports,
                maxReportsAheadMeters = maxReportsAheadDistance.value,
                pinSize               = verticalSpacing,
                userPinCenter         = userPinCenter.value,
                userPinSize           = userPinSize.value,
            )

            // User pin (always on top of everything below)
            UserPin(
                modifier = Modifier
                    .padding(bottom = verticalSpacing)
                    .onGloballyPositioned { coords ->
                        val pos = coords.positionInWindow()
                        // Width is used for both axes because the pin is laid out square via
                        // size(size).
                        val half = coords.size.width / 2f
                        userPinCenter.value = Offset(pos.x + half, pos.y + half)
                    },
                size     = verticalSpacing,
            )
        }
    }
}

/**
 * Render items on the traffic bar with their position according to their
 * respective distance to the user on the route.
 */
@Composable
fun DaltaRioReportAheadItems(
    scope: BoxWithConstraintsScope,
    reports: List<EventAhead>,
    maxReportsAheadMeters: Int,
    pinSize: Dp,
    userPinCenter: Offset,
    userPinSize: Dp,
) {
    // There is no key per report, so remembered state below belongs to the list index, not to a
    // particular report.
    val userPinSizePx = with(LocalDensity.current) { userPinSize.toPx() }
    reports.forEachIndexed { index, ahead ->
        val targetOffset = when (ahead) {
            is EventAhead.Report -> ahead.metadata.distanceToStart
            is EventAhead.RouteDestination -> ahead.distanceToEnd
        }
        // Worked example: with a 2000 m window, a report 500 m ahead gives 1 - 500/2000 = 0.75.
        // Distances beyond the window are not clamped, so the value can go below 0.
        val progress = animateFloatAsState(
            targetValue = 1f - (targetOffset.toFloat() / maxReportsAheadMeters)
        )

        // Position and size of the item, reported by onGloballyPositioned.
        val itemTopLeft = remember { mutableStateOf(Offset.Zero) }
        val itemIntSize  = remember { mutableStateOf(IntSize.Zero) }

        // Recompute overlap only when the item position, the pin position or the pin size changes.
        val isOverlapping = remember(itemTopLeft.value, userPinCenter, userPinSizePx) {
            val itemRect = Rect(
                left   = itemTopLeft.value.x,
                top    = itemTopLeft.value.y,
                right  = itemTopLeft.value.x + itemIntSize.value.width,
                bottom = itemTopLeft.value.y + itemIntSize.value.height,
            )
            val pinRect = Rect(
                left   = userPinCenter.x - userPinSizePx / 2f,
                top    = userPinCenter.y - userPinSizePx / 2f,
                right  = userPinCenter.x + userPinSizePx / 2f,
                bottom = userPinCenter.y + userPinSizePx / 2f,
            )
            itemRect.overlaps(pinRect)
        }

        // Show the label only for the last item, and only while it doesn't
        // overlap the user pin.
        val isLast      = index == reports.lastIndex
        // Only the last item gets a label, and only while it is clear of the user pin.
        val showLabel   = isLast && !isOverlapping

        // Worked example: maxHeight 400.dp, pinSize 16.dp. Progress 1 (distance 0) gives 400 - 16
        // - 200 = 184.dp, progress 0.5 gives -16.dp, and progress 0 gives -216.dp. Nearer items
        // sit lower and farther items sit higher.
        val offset = scope.maxHeight * progress.value - pinSize - (scope.maxHeight / 2)
        DaltaRioReportItem(
            modifier = Modifier
                .offset(y = offset)
                .withOrientation()
                .onGloballyPositioned { coords ->
                    itemTopLeft.value = coords.positionInWindow()
                    // The size is stored here, but it is not a key of the overlap calculation.
                    itemIntSize.value = coords.size
                }
                .zIndex(10f),
            ahead   = ahead,
            visible = showLabel,
        )
    }
}

@Composable
fun DaltaRioReportItem(
    modifier: Modifier,
    ahead: EventAhead,
    visible: Boolean
)
{
    // Icon and content description are remembered per ahead.
    val reportPin = remember(ahead) {
        // Keyed on ahead, so a different ahead later passed at the same position gets its own
        // icon.
        mutableIntStateOf(
            when (ahead)
            {
                is EventAhead.Report -> ahead.report.icon
                is EventAhead.RouteDestination -> R.drawable.ic_finish_flag
            }
        )
    }

    Column(
        modifier              = modifier,
        verticalArrangement   = Arrangement.spacedBy(-2.dp),
        horizontalAlignment   = Alignment.CenterHorizontally
    )
    {
        val cd = remember(ahead) {
            mutableStateOf(
                when (ahead)
                {
                    is EventAhead.Report -> "${ahead.report.id} report icon"
                    is EventAhead.RouteDestination -> ahead.contentDescription
                }
            )
        }

        val dims = LocalDimensions.current

        // An empty contentDescription is given here because the description comes from the
        // semantics modifier below.
        Image(
            painter            = painterResource(reportPin.intValue),
            contentDescription = "",
            modifier           = Modifier
                .size(dims.iconSize.base)
                .zIndex(1f)
                .semantics { contentDescription = cd.value }
        )

        AnimatedVisibility(
            visible  = visible,
            enter    = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit     = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        )
        {
            DaltaRioReportAheadItemLabel(modifier = Modifier, ahead = ahead)
        }
    }
}

@Composable
fun DaltaRioReportAheadItemLabel(
    modifier: Modifier,
    ahead: EventAhead
)
{
    // Keyed on ahead, so a new report or destination resets the text to its distance.
    val labelContent = remember(ahead)
    {
        mutableStateOf(
            when (ahead)
            {
                is EventAhead.Report -> ahead.metadata.formattedDistanceToStart
                is EventAhead.RouteDestination -> ahead.formattedDistanceToEnd
            }
        )
    }

    // Keyed on the traffic jam, so another report here starts visible on its distance, while a
    // new distance of the same jam keeps the cycle going.
    val jamReport = (ahead as? EventAhead.Report)?.report as? TrafficJam
    val isVisible = remember(jamReport) { mutableStateOf(true) }
    val showDelay = remember(jamReport) { mutableStateOf(false) }

    // LaunchedEffect(jamReport) starts again only for another jam. The loop stops when
    // AnimatedVisibility removes the label and starts over from the distance when it comes back.
    if (jamReport != null) // Traffic jam label will toggle between duration and distance
    {
        LaunchedEffect(jamReport)
        {
            while (isActive)
            {
                // One full cycle takes 5 + 0.5 + 5 + 0.5 = 11 seconds.
                showDelay.value = false // the distance, e.g. "1.7 km"

                isVisible.value = true // to initiate first animation
                delay(5000) // keep on display for 5 seconds, then:
                isVisible.value = false
                delay(500) // wait for hide animation

                // Swap the label content to show the other type
                showDelay.value = true // the delay, e.g. "15 min"

                isVisible.value = true
                delay(5000) // keep on display for 5 seconds, then:
                isVisible.value = false
                delay(500) // wait for hide animation
            }
        }
    }

    val labelAlpha = animateFloatAsState(targetValue = if (isVisible.value) 1f else 0f)

    val labelDescription = remember(ahead)
    {
        mutableStateOf(
            when (ahead)
            {
                is EventAhead.Report -> "${ahead.report.id} label"
                is EventAhead.RouteDestination -> "${ahead.contentDescription} label"
            }
        )
    }

    Box(
        modifier         = modifier
            .clip(RoundedCornerShape(AppTheme.dimensions().radius.label))
            .shadow(16.dp, clip = false, ambientColor = AppTheme.colors().daltaRio.label.color, spotColor = AppTheme.colors().daltaRio.label.color)
            .background(outlineColor())
            .padding(
                horizontal = AppTheme.dimensions().spacing.labelHorizontal,
                vertical   = AppTheme.dimensions().spacing.labelVertical
            )
            .semantics { contentDescription = labelDescription.value },
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text      = if (showDelay.value && jamReport != null) "${jamReport.minutesDelay} min" else labelContent.value,
            modifier  = Modifier.graphicsLayer { alpha = labelAlpha.value },
            style     = AppTypography.labelBold(AppTheme.typography()),
            color     = textPrimaryColor(),
            maxLines  = 1
        )
    }
}

@Composable
fun DaltaRioReportPath(
    scope: BoxWithConstraintsScope,
    modifier: Modifier,
    metadata: ReportAheadMetadata,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    contentPadding: PaddingValues,
)
{
    val maxReportsAheadMeters = rememberDaltaRioMaxDistance()

    // A report already in the GPS path starts at the user, i.e. distance 0.
    val startDistanceMeters = when
    {
        metadata.isInGpsPath -> 0f
        else -> metadata.distanceToStart.toFloat()
    }

    // The far end is clamped to the window, so the path never reaches above the top of the bar.
    val endDistanceMeters = metadata.distanceToEnd.let()
    {
        if (it > maxReportsAheadMeters.value) maxReportsAheadMeters.value.toFloat() else it.toFloat()
    }

    // The top edge of the path follows its far end. An end 1500 m ahead in a 2000 m window gives 1
    // - 0.75 = 0.25.
    val progressStart = animateFloatAsState(
        targetValue = 1f - (endDistanceMeters / maxReportsAheadMeters.value).coerceAtMost(1f)
    )

    // Worked example: start 500 m, end 1500 m, window 2000 m gives (1500 - 500) / 2000 = 0.5 of
    // maxHeight. The coercion gives 0 when the clamped end falls below the start.
    val pathHeight = ((endDistanceMeters - startDistanceMeters) / maxReportsAheadMeters.value).coerceIn(0f, 1f)

    Box(
        modifier = modifier
            .offset(y = (scope.maxHeight * progressStart.value) - contentPadding.calculateBottomPadding())
            .height(scope.maxHeight * pathHeight)
            .animateContentSize()
            .withOrientation()
            .clip(shape)
            .border(2.dp, backgroundColor.darkenBy(0.1f), shape)
            .background(backgroundColor)
            .zIndex(9f)
    )
}

private fun Color.darkenBy(
    factor: Float
): Color
{
    val hslColor = floatArrayOf(0f, 0f, 0f)

    ColorUtils.colorToHSL(this.toArgb(), hslColor)
    // Lightness is in 0..1. Worked example: lightness 0.05 with factor 0.1 becomes 0.15, so the
    // color lightens instead.
    hslColor[2] = (hslColor[2] - factor).let { if (it < 0) hslColor[2] + factor else it } // subtract the factor, or add it when the result would drop below 0

    return Color(ColorUtils.HSLToColor(hslColor))
}

/**
 * With this value we make sure that the traffic bar has a max distance window to display reports ahead
 */
@Composable
fun rememberDaltaRioMaxDistance(): MutableIntState
{
    val currentRoadName = RoadInfo.currentRoad
    // The window is recomputed only when the current road changes.
    return remember(currentRoadName)
    {
        val isDebug = BuildConfig.DEBUG
        val isKnownRoad = RoadNameParser.isKnownRoadType(RoadInfo.currentRoad)

        // Distances are in meters. Debug builds and known road types get the 10 km window, and
        // other roads get 2 km.
        mutableIntStateOf(
            if (isDebug || isKnownRoad) 10000 else 2000
        )
    }
}

/**
 * Render the current road path on the traffic bar.
 */
@Composable
fun DaltaRioRoad(
    modifier: Modifier,
    content: @Composable () -> Unit
)
{
    // Tap counter. Auto-resets to 0 a few seconds after the last tap.
    val tapCount = remember { mutableIntStateOf(0) }

    // Rainbow mode, toggled by tapping the road.
    val rainbowActive = remember { mutableStateOf(false) }

    // Each tap changes the key and restarts this effect, so the 5 second timer counts from the
    // latest tap. Setting the count to 0 restarts it once more, and the guard then skips it.
    LaunchedEffect(tapCount.intValue) {
        if (tapCount.intValue > 0) {
            delay(5_000)
            tapCount.intValue = 0
        }
    }

    // Rainbow color stops cycle around the hue wheel.
    val rainbowColors = listOf(
        Color(0xFFFFB3BA), // red
        Color(0xFFFFDFBA), // orange
        Color(0xFFFFFFBA), // yellow
        Color(0xFFBAFFC9), // green
        Color(0xFFBAE1FF), // blue
        Color(0xFFE0BAFF), // purple
        Color(0xFFFFBAED), // pink
        Color(0xFFFFB3BA)  // wrap to start for seamless loop
    )

    val brush = if (rainbowActive.value) {
        // The transition is only composed while rainbow mode is on. Turning the mode off and on
        // again restarts the angle at 0.
        val rainbowAnim = rememberInfiniteTransition(label = "rainbowAnim")
        val rainbowAngle = rainbowAnim.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(12000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "rainbowAngle"
        )

        // The gradient rotates around the vertical center of the view
        val centerY = LocalView.current.height / 2f
        val angle = Math.toRadians(rainbowAngle.value.toDouble())

        // Start and end are opposite points on a circle around (0, centerY). The gradient
        // direction makes one full turn every 12 seconds.
        val dx = kotlin.math.cos(angle).toFloat()
        val dy = kotlin.math.sin(angle).toFloat()

        val radius = 1000f // תגדיל אם מסך גדול

        Brush.linearGradient(
            colors = rainbowColors,
            start = Offset(0f + dx * radius, centerY + dy * radius),
            end = Offset(0f - dx * radius, centerY - dy * radius)
        )
    } else {
        // The road fades in from transparent over the first 15% of the gradient, then stays in the
        // road color.
        Brush.linearGradient(
            0.0f to Color.Transparent,
            0.15f to AppTheme.colors().daltaRio.road.color,
            0.99f to AppTheme.colors().daltaRio.road.color
        )
    }

    Box(
        modifier = modifier
            .graphicsLayer { clip = false }
            .fillMaxHeight()
            .width(10.dp)
            .background(brush)
            .zIndex(0f)
            // Counts taps only — but ONLY if the finger stays within ~120 px of
            // where it landed (down → up). Drags are ignored.
            .pointerInput(Unit) {
                // Pointer positions are in pixels, so this limit is 120 px, not dp.
                val touchSlop = 120f
                awaitEachGesture {
                    // requireUnconsumed = false lets a tap count even when a child has already
                    // consumed the down event.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    val upOrNull = waitForUpOrCancellation()
                    // A cancelled gesture returns null and is not counted.
                    if (upOrNull == null) return@awaitEachGesture
                    val distance = (upOrNull.position - down.position).getDistance()
                    if (distance < touchSlop) {
                        // 1st tap initializes at 1, subsequent taps increment.
                        // At 5 taps inside the window, toggles Rainbow mode and
                        // resets to 0 for the next round.
                        if (tapCount.intValue == 0) {
                            tapCount.intValue = 1
                        } else {
                            tapCount.intValue++
                            if (tapCount.intValue >= 5) {
                                rainbowActive.value = !rainbowActive.value
                                tapCount.intValue = 0
                            }
                        }
                    }
                }
            }
    ) {
        content()
    }
}

/**
 * Blue-dot style symbolizing the user position on the route path.
 */
@Composable
fun UserPin(modifier: Modifier, size: Dp)
{
    Box(
        modifier = modifier
            .padding(bottom = screenPadding())
            .size(size)
            .clip(CircleShape)
            .background(Color.White)
            .zIndex(11f)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_user_pin_symbol),
            contentDescription = "user pin symbol",
            tint = iconColor()
        )
    }
}
