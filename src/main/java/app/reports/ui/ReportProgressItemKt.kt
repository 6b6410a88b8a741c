/*
 * Renders one report card in Compose: a rounded box whose background is a linear progress bar
 * driven by a distance percentage, topped by a speed sign or icon, a bold one-line title and an
 * optional one-line subtitle. ReportProgressItem reads two DataStore booleans, combines each with
 * FeatureState.enabled, and passes the results to shouldShowWarning to choose warning colors and a
 * three-second flash. Coroutines launched in the composition's scope swap the subtitle between an
 * emergency-vehicle notice, the cause text and the default subtext. reportProgressItemForReport
 * and signalReportProgressItem turn a Report or a SignalModel into ReportProgressItem's
 * parameters, and the former also runs reportProgressCoroutine to keep speed state updated.
 */
@file:JvmName("ReportProgressItemKt")
package app.reports.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import preference.PreferenceRepositoryService.Companion as FeatureState
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.language.stringResourceLocale as wrappedStringResource
import app.overlay.anchor.conditional
import app.overlay.anchor.rippleClickable
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.models.data.report.Report
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.location.cache.CountrySettings
import settings.SpeedConvertUtil
import app.textstyles.SignStyle
import app.textstyles.SpeedSign
import app.compose.util.rememberIsPro as isProAsState
import utils.ReportUtils
import app.location.cache.RoadInfo
import app.util.StringUtils as StringChecks
import app.util.getWrappedContext
import app.compose.wrappers2.titleSize
import app.compose.wrappers2.subtitleSize

/**
 * distance is read as a percentage: the bar fills distance / 100 and the traffic-jam text scales
 * the remaining delay by it, so callers pass values from 0 to 100. enabled and expanded select
 * compact 66 dp layouts; with neither, the card fills the width at 86 dp high. A click hands
 * report back through onReportClicked.
 */
@Composable
fun ReportProgressItem(
    modifier: Modifier,
    report: BaseReport,
    title: String,
    @DrawableRes iconRes: Int,
    distance: Float?,
    address: String?,
    speed: Float? = null,
    speedLimit: Int? = null,
    tint: Color?,
    description: String? = null,
    expanded: Boolean = false,
    enabled: Boolean = false,
    highlighted: Boolean = false,
    onReportClicked: (BaseReport) -> Unit
) {
    val context = LocalContext.current

    // Both preferences share one DataStore; the first defaults to true and the second to false.
    val dataStore = PreferenceStore.getDataStore(context)
    val isAvgSpeedCheckInTooFast = Preference<Boolean>(dataStore, booleanPreferencesKey("pref_avg_speed_in_avg_speed_check_enabled"), true)
    val warnOnTooFastInAvgSpeedCheckPref = Preference<Boolean>(dataStore, booleanPreferencesKey("pref_warn_on_too_fast_in_avg_speed_check"), false)
    // Each combined flow is true only while the feature flag and its preference are both true;
    // until the first emission the State reads false, so the average-speed title and the warning
    // start off.
    val showAvgSpeedInAvgSpeedCheck = combine(FeatureState.enabled, isAvgSpeedCheckInTooFast.flow) { featureEnabled, prefEnabled ->
        featureEnabled && prefEnabled
    }.collectAsStateWithLifecycle(initialValue = false)
    val isWarnOnSpeedLimitEnabled = combine(FeatureState.enabled, warnOnTooFastInAvgSpeedCheckPref.flow) { featureEnabled, prefEnabled ->
        featureEnabled && prefEnabled
    }.collectAsStateWithLifecycle(initialValue = false)
    val isPro = isProAsState()

    // Jobs launched here run in the remembered scope, which Compose cancels when the item leaves
    // the composition, ending the endless toggle loops below.
    val scope = rememberCoroutineScope()
    var showWarningJob: Job? = null
    var trafficJamJob: Job? = null
    var descriptionJob: Job? = null

    // rememberSaveable keeps the flash and the two toggles across configuration changes.
    var showWarningDelayed by rememberSaveable { mutableStateOf(false) }
    var showTrafficJamSymbol by rememberSaveable { mutableStateOf(false) }
    var showDescription by rememberSaveable { mutableStateOf(false) }

    // Keyed on the warning condition, so the flash starts once the collected preferences arrive.
    LaunchedEffect(shouldShowWarning(highlighted, report, isPro, isWarnOnSpeedLimitEnabled)) {
        // When the condition holds, the card shows the primary background for three seconds and
        // then returns to normal; when it turns false, the flash is cleared at once.
        if (shouldShowWarning(highlighted, report, isPro, isWarnOnSpeedLimitEnabled) && showWarningJob == null) {
            showWarningJob = scope.launch {
                showWarningDelayed = true
                delay(3.seconds)
                showWarningDelayed = false
            }
        } else {
            showWarningDelayed = false
            showWarningJob?.cancel()
        }
    }

    // Keyed on Unit, so this runs once per entry into the composition; later changes to report or
    // description do not restart the toggles.
    LaunchedEffect(Unit) {

        // Only traffic jams in the listed country codes alternate with the emergency-vehicle
        // notice: it turns on after 12 s, off after 24 s, and so on until the scope is cancelled.
        if (report is TrafficJam && CountrySettings.country in setOf(1, 3, 8, 13, 16, 21, 23, 26, 34, 30, 31) && trafficJamJob == null) {
            trafficJamJob = scope.launch {
                delay(12.seconds)
                while (true) {
                    showTrafficJamSymbol = !showTrafficJamSymbol
                    delay(12.seconds)
                }
            }
        } else {
            showTrafficJamSymbol = false
            trafficJamJob?.cancel()
        }

        // With a non-empty description, the subtitle switches to it every 8 s and back again; both
        // loops can run at once, and the traffic-jam notice wins while it is shown.
        if (StringChecks.isNotEmpty(description) && descriptionJob == null) {
            descriptionJob = scope.launch {
                delay(8.seconds)
                while (true) {
                    showDescription = !showDescription
                    delay(8.seconds)
                }
            }
        } else {
            descriptionJob?.cancel()
        }
    }

    // The flash swaps the card background to the primary color; the progress track uses this same
    // color.
    val primaryColor = if (showWarningDelayed) {
        FMXTheme.colors.primaryColors.primary
    } else {
        FMXTheme.colors.lightDarkColors.background
    }

    // Title color has three tiers: on-primary over the flash, primary while the warning holds
    // without the flash, plain text otherwise.
    val textColor = if (showWarningDelayed) {
        FMXTheme.colors.primaryColors.onPrimary
    } else if (shouldShowWarning(highlighted, report, isPro, isWarnOnSpeedLimitEnabled)) {
        FMXTheme.colors.primaryColors.primary
    } else {
        FMXTheme.colors.lightDarkColors.text
    }

    val subtextTextColor = if (showWarningDelayed) {
        FMXTheme.colors.primaryColors.onPrimary
    } else {
        FMXTheme.colors.lightDarkColors.textSecondary
    }

    // The bar is always 20% alpha: primary during any warning, otherwise the caller's tint,
    // falling back to the secondary color when tint is null.
    val progressColor = if (showWarningDelayed) {
        FMXTheme.colors.primaryColors.primary.copy(alpha = 0.2f)
    } else if (shouldShowWarning(highlighted, report, isPro, isWarnOnSpeedLimitEnabled)) {
        FMXTheme.colors.primaryColors.primary.copy(alpha = 0.2f)
    } else {
        tint?.copy(alpha = 0.2f) ?: FMXTheme.colors.primaryColors.secondary.copy(alpha = 0.2f)
    }

    // Branch order sets precedence: the traffic-jam notice, then the description, then the
    // trajectory speed line, then the address; an empty string hides the subtitle. For example, a
    // BaseTrajectReport with speed 12.34 and distance 40 shows and_amount_km with "12.3",
    // formatted in the default locale.
    val subtextText = when {
        showTrafficJamSymbol -> stringResource(R.string.make_room_for_emergency_vehicles)
        showDescription && description != null && description.isNotEmpty() -> description
        report is BaseTrajectReport && speed != null && speed >= 0f && distance != null && distance > 0f -> stringResource(R.string.and_amount_km, String.format("%.1f", speed))
        StringChecks.isNotEmpty(address) -> address!!
        else -> ""
    }

    // Only when enabled is false does the title depend on the report type; enabled cards always
    // show the given title.
    val mainText: String = if (!enabled) {
        when (report) {
            is AvgSpeedCheck -> {
                // The last average speed replaces the title only for pro users whose combined
                // preference is on and whose last average is positive.
                if (isPro.value && showAvgSpeedInAvgSpeedCheck.value && RoadInfo.lastAvgSpeed > 0) {
                    context.getWrappedContext().getString(R.string.x_kmh_avg, RoadInfo.lastAvgSpeed.toString())
                } else {
                    (report as AvgSpeedCheck).reportTitleText(context.getWrappedContext())
                }
            }
            is TrafficJam -> {
                // With no progress yet, the plain title is shown.
                if (distance == null || distance <= 0) {
                    title
                } else {
                    val delayMinutes: Int = (report as TrafficJam).minutesDelay
                    // Remaining delay shrinks linearly with the part covered: at distance 40 and
                    // 15 minutes delay, (1 - 0.4) * 15 = 9; any result under 1, including
                    // distances past 100, shows 1.
                    val delayMinutesLeft = ((1 - (distance / 100f)) * delayMinutes).toInt()
                    wrappedStringResource(R.string.another_x_minutes_delay, (if (delayMinutesLeft < 1) 1 else delayMinutesLeft).toString())
                }
            }
            else -> title
        }
    } else {
        title
    }

    // Without expanded or enabled the card fills the width; expanded allows 193 to 250 dp and
    // enabled fixes 210 dp. Clipping comes before background and ripple, so both stay inside the
    // rounded shape.
    val containerModifier = modifier
        .conditional(!expanded && !enabled) { fillMaxWidth() }
        .conditional(expanded) { widthIn(193.dp, 250.dp) }
        .conditional(enabled) { width(210.dp) }
        .height(if (expanded || enabled) 66.dp else 86.dp)
        .clip(RoundedCornerShape(20.dp))
        .background(primaryColor)
        .rippleClickable(onClick = { onReportClicked(report) }, color = primaryColor)
        .animateContentSize()

    Box(modifier = containerModifier, contentAlignment = Alignment.Center) {
        // Drawn first, so it sits behind the row, and only when distance is non-null; the track
        // matches the background, so only the covered part shows as a tinted band inside the
        // inset.
        distance?.let { progress ->
            LinearProgressIndicator(
                progress = { progress / 100f },
                color = progressColor,
                trackColor = primaryColor,
                strokeCap = StrokeCap.Square,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(if (!expanded && !enabled) FMXTheme.dimensions.spacing.progressInset else FMXTheme.dimensions.spacing.progressInsetCompact)
                    .clip(RoundedCornerShape(20.dp))
                    .width(IntrinsicSize.Max)
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.itemSpacing, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = if (!expanded && !enabled) FMXTheme.dimensions.spacing.contentPadding else FMXTheme.dimensions.spacing.contentPaddingCompact)
        ) {
            // A nonzero speed limit replaces the icon with a mini speed sign; while the warning
            // holds, the sign shows ReportUtils.getSpeedLimit(report) instead of speedLimit.
            if (speedLimit != null && speedLimit != 0) {
                SpeedSign(
                    speed = if (shouldShowWarning(highlighted, report, isPro, isWarnOnSpeedLimitEnabled)) ReportUtils.getSpeedLimit(report) else speedLimit,
                    style = SignStyle.Mini
                )
            } else {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(FMXTheme.dimensions.icon.medium),
                    contentScale = ContentScale.Fit
                )
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .conditional(!expanded && !enabled) { fillMaxWidth() }
                    .fillMaxHeight()
            ) {
                // One line with an ellipsis that scrolls as a marquee after one second; compact
                // layouts use a fixed 19 sp.
                Text(
                    text = mainText,
                    color = textColor,
                    fontSize = when {
                        !expanded && !enabled -> FMXTheme.typography.titleSize
                        else -> 19.sp
                    },
                    fontWeight = FontWeight.W700,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .basicMarquee(initialDelayMillis = 1000)
                )
                // The subtitle row is omitted entirely when subtextText is empty, leaving the
                // title centered alone.
                if (StringChecks.isNotEmpty(subtextText)) {
                    Text(
                        text = subtextText,
                        color = subtextTextColor,
                        fontSize = FMXTheme.typography.subtitleSize,
                        fontWeight = FontWeight.W700,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.basicMarquee(initialDelayMillis = 1000)
                    )
                }
            }
        }
    }
}

/**
 * && binds tighter than ||, so highlighted alone is enough; otherwise pro status, an AvgSpeedCheck
 * report, the warn preference and a last average above lowestDefaultAverageSpeedCamera must all
 * hold. It reads State values, so a composable calling it recomposes when they change.
 */
fun shouldShowWarning(
    highlighted: Boolean,
    report: BaseReport,
    isPro: State<Boolean>,
    warnOnTooFast: State<Boolean>
): Boolean {
    return highlighted || isPro.value && report is AvgSpeedCheck &&
        warnOnTooFast.value && RoadInfo.lastAvgSpeed > SpeedConvertUtil.lowestDefaultAverageSpeedCamera
}

/**
 * Converts a Report into card parameters. The progress fraction is multiplied by 100 to give the
 * percentage ReportProgressItem expects, so 0.35 becomes 35.
 */
@Composable
fun reportProgressItemForReport(
    report: Report,
    modifier: Modifier,
    onReportClicked: (BaseReport) -> Unit
) {
    val context = LocalContext.current
    var carTravelledDistance by remember { mutableStateOf<Float?>(null) }
    var speed by remember { mutableStateOf<Float?>(null) }

    // Restarts reportProgressCoroutine whenever report changes; its callbacks write local state,
    // and speed is divided by 1000 before being passed on.
    LaunchedEffect(report) {
        reportProgressCoroutine(report, context, { carTravelledDistance = it }, { speed = it })
    }

    // A Report without originalReport draws nothing, although the effect above is already
    // registered.
    val safeReport = report.originalReport ?: return
    val progress: Float? = report.progress?.let { it.progress * 100f }
    val speedKmh = speed?.div(1000f)

    ReportProgressItem(
        modifier = modifier,
        report = safeReport,
        title = report.title,
        iconRes = report.iconId,
        distance = progress,
        address = report.description,
        speed = speedKmh,
        speedLimit = report.maxSpeed,
        tint = colorResource(safeReport.reportColor),
        description = report.cause,
        onReportClicked = onReportClicked
    )
}

/**
 * Maps a SignalModel straight onto the card in the expanded layout; progress is passed through
 * unscaled and the speed argument is model.distance divided by 1000. modifier is typed
 * Modifier.Companion, so callers can only pass Modifier itself, and a null progressColorRes makes
 * the !! throw a NullPointerException.
 */
@Composable
fun signalReportProgressItem(
    model: SignalViewModel.SignalModel,
    modifier: Modifier.Companion,
    onReportClicked: (BaseReport) -> Unit
) {
    val speedKmh = model.distance?.div(1000f)

    ReportProgressItem(
        modifier = modifier,
        report = model.originalReport,
        title = model.title,
        iconRes = model.icon,
        distance = model.progress,
        address = model.description,
        speed = speedKmh,
        speedLimit = model.maxSpeed,
        tint = colorResource(model.progressColorRes!!),
        description = model.cause,
        expanded = true, // signal = default expanded
        onReportClicked = onReportClicked
    )
}
