/*
 * Renders one parking session's details in a fixed order: a header with the location code and
 * partner, a card with start and stop times and the duration, a licence-plate card when the
 * session has details, and a cost card. ParkingHistoryBottomSheetDetailsContent lays these out and
 * passes the same session to each part. Values the session lacks are either left out or shown as
 * the localized "unknown" text. Every formatted string is held in a `remember` without keys. Each
 * is therefore computed from the session seen on first composition and kept across recompositions.
 */
package parking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import app.ui2.Currency2 as Currency
import app.ui2.formatCurrency
import app.core.DurationFormatter
import app.core.DurationStyle
import androidx.compose.ui.platform.LocalContext
import app.parking.licenseplate.LicensePlate
import app.language.localizedStringResource

// The parking-history details (the session's header, times, plate and costs), moved here from
// ParkingHistoryBottomSheetContent.kt: the history graph's details destination (ParkingHistoryComposable) shows them.

@Composable
fun ParkingHistoryBottomSheetDetailsContent(
    modifier: Modifier = Modifier,
    session: Parking4411Session
) {
    // The outer column stacks the header and the cards with medium spacing between them and fills
    // the available space.
    Column(
        modifier
            .padding(horizontal = FMXTheme.dimensions.padding.medium)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // The header and the time card are always shown, because they read only the session
        // itself.
        ParkingHistoryDetailsHeader(session = session)
        ParkingHistoryDetailsTimeInfo(session = session)

        // The plate card is left out entirely when the session has no details, since the plate
        // string comes from them.
        session.details?.let { details ->
            ParkingHistoryDetailsLicensePlate(details)
        }

        // Amounts are stored in cents
        val sessionCost by remember { mutableStateOf(session.sessionCost?.let { formatCurrency(Currency.EUR.code, 2, it / 100.0) }) }
        // The transaction cost is converted the same way as the session cost, for example 250
        // becomes 2.5 before formatCurrency gets it. A null amount stays null, so the row falls
        // back to the unknown text.
        val transactionCost by remember { mutableStateOf(session.transactionCost?.let { formatCurrency(Currency.EUR.code, 2, it / 100.0) }) }
        // The total is read from session.cost rather than summed from the two amounts above, so it
        // can differ from their sum when the data does.
        val totalCost by remember { mutableStateOf(session.cost?.let { formatCurrency(Currency.EUR.code, 2, it / 100.0) }) }
        // The cost card uses the same rounded, dimmed surface as the time and plate cards, so the
        // three look alike.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(FMXTheme.dimensions.radius.large))
                .background(FMXTheme.colors.surfaceDim)
                .padding(FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // Each cost row puts its label at the start and its amount at the end, with
            // SpaceBetween pushing them apart.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = localizedStringResource(R.string.parking_4411_parking_cost),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyMedium
                )

                // A session without a parking cost shows the common unknown text in place of an
                // amount.
                Text(
                    text = sessionCost ?: localizedStringResource(R.string.common_unknown),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyMedium
                )
            }

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = localizedStringResource(R.string.common_transaction_cost),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyMedium
                )

                Text(
                    text = transactionCost ?: localizedStringResource(R.string.common_unknown),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyMedium
                )
            }
            // The divider separates the two partial amounts from the total below it.
            HorizontalDivider(thickness = 1.dp, color = FMXTheme.colors.outline.default.color)
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The total row uses a larger, bold style in the onSurface colour, while the rows
                // above use onSurfaceVariant.
                Text(
                    text = localizedStringResource(R.string.common_total_cost),
                    color = FMXTheme.colors.onSurface,
                    style = FMXTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = totalCost ?: localizedStringResource(R.string.common_unknown),
                    color = FMXTheme.colors.onSurface,
                    style = FMXTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Shows the pin with the location code on one centred line, and the partner name centred below it.
 */
@Composable
fun ParkingHistoryDetailsHeader(
    modifier: Modifier = Modifier,
    session: Parking4411Session
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon and code are centred as a group with small spacing, so a missing code leaves
        // only the pin centred.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = FMXTheme.dimensions.spacing.small,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = R.drawable.ic_parking_pin_new),
                "",
                Modifier.size(32.dp)
            )

            // Nothing is shown here when either the details or their location code is null.
            session.details?.locationCode?.let { locationCode ->
                Text(
                    text = locationCode,
                    color = FMXTheme.colors.onSurface,
                    style = FMXTheme.typography.titleMedium
                )
            }
        }

        // Like the location code, the partner line disappears when the details or the partner are
        // missing.
        session.details?.partner?.let { partner ->
            Text(
                text = partner,
                color = FMXTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = FMXTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Shows a car icon tinted in the primary colour next to the plate, drawn by LicensePlate from the
 * details' plate string.
 */
@Composable
fun ParkingHistoryDetailsLicensePlate(details: Parking4411SessionDetails) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(FMXTheme.dimensions.radius.large))
            .background(FMXTheme.colors.surfaceDim)
            .padding(FMXTheme.dimensions.padding.medium),
        horizontalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(R.drawable.ic_car_simplified),
            "",
            Modifier.size(24.dp),
            tint = FMXTheme.colors.primary
        )

        LicensePlate(licensePlateString = details.licensePlate)
    }
}

/**
 * Shows start and stop side by side, with an arrow between them, a divider, and a duration row
 * once the session has stopped.
 */
@Composable
fun ParkingHistoryDetailsTimeInfo(session: Parking4411Session) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(FMXTheme.dimensions.radius.large))
            .background(FMXTheme.colors.surfaceDim)
            .padding(FMXTheme.dimensions.padding.medium),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The formats use the device's default locale. "HH:mm" gives a 24-hour time such
                // as 14:05, and "d MMMM" gives the day and the full month name.
                val startTimeFormat by remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault())) }
                val startDateFormat by remember { mutableStateOf(SimpleDateFormat("d MMMM", Locale.getDefault())) }
                // timeStart is formatted directly, with no null check.
                val formattedStartTime by remember { mutableStateOf(startTimeFormat.format(session.timeStart)) }
                val formattedStartDate by remember { mutableStateOf(startDateFormat.format(session.timeStart)) }

                // The date is lowercased before display, so "3 March" shows as "3 march".
                Text(
                    text = formattedStartDate.lowercase(),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyMedium
                )

                Text(
                    text = formattedStartTime,
                    color = FMXTheme.colors.onSurface,
                    style = FMXTheme.typography.titleLarge
                )
            }

            // The arrow sits between the start and stop columns to show the direction of time.
            Box(
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_parking_history_arrow_right),
                    "",
                    tint = FMXTheme.colors.onSurfaceVariant
                )
            }

            // The stop column aligns to the end, so its texts line up with the card's right edge.
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                val stopTimeFormat by remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault())) }
                val stopDateFormat by remember { mutableStateOf(SimpleDateFormat("d MMMM", Locale.getDefault())) }
                // Without a stop time both stop strings are empty, so the right column stays blank
                // while the session runs.
                val formattedStopTime by remember { mutableStateOf(session.timeStop?.let { stopTimeFormat.format(it) } ?: "") }
                val formattedStopDate by remember { mutableStateOf(session.timeStop?.let { stopDateFormat.format(it) } ?: "") }

                Text(
                    text = formattedStopDate.lowercase(),
                    color = FMXTheme.colors.onSurfaceVariant,
                    textAlign = TextAlign.Right,
                    style = FMXTheme.typography.bodyMedium
                )
                Text(
                    text = formattedStopTime,
                    color = FMXTheme.colors.onSurface,
                    textAlign = TextAlign.Right,
                    style = FMXTheme.typography.titleLarge
                )
            }
        }

        HorizontalDivider(thickness = 1.dp, color = FMXTheme.colors.outline.default.color)

        // The duration row only exists when a stop time exists, because the duration needs both
        // ends.
        session.timeStop?.let { timeStop ->
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = localizedStringResource(R.string.common_duration),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyLarge
                )
                // The context is read here because `remember`'s calculation block cannot read
                // composition locals.
                val context = LocalContext.current
                // The duration is the stop minus the start in milliseconds, truncated to whole
                // minutes and converted to Int. For example, 10:00:00 to 11:29:59 gives 89
                // minutes, which is passed to DurationFormatter with the SHORT style.
                val type by remember {
                    mutableStateOf(
                        DurationFormatter.formatDuration((
                            timeStop.time.toDuration(DurationUnit.MILLISECONDS) -
                                session.timeStart.time.toDuration(DurationUnit.MILLISECONDS)).inWholeMinutes.toInt(),
                            context, DurationStyle.SHORT
                        )
                    )
                }

                // The formatted duration is right-aligned against its label, which sits at the
                // start of the row.
                Text(
                    text = type,
                    color = FMXTheme.colors.onSurface,
                    textAlign = TextAlign.Right,
                    style = FMXTheme.typography.bodyLarge
                )
            }
        }
    }
}
