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
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import nl.talririx.parking.domain.navigation.ParkingHistoryDestinations
import app.ui2.Currency2 as Currency
import app.ui2.formatCurrency
import duration.DurationFormatter
import app.parking.licenseplate.LicensePlate
import app.language.localizedStringResource
import parking.ui.PagingLazyListContent

@Composable
fun ParkingHistoryBottomSheetContent(navController: NavHostController) {
    // The list is the first screen. The same controller is handed to the graph so its destinations
    // can navigate within this sheet.
    NavHost(
        navController = navController,
        startDestination = ParkingHistoryDestinations.List
    ) {
        parkingHistoryGraph(navController)
    }
}

@Composable
fun ParkingHistoryBottomSheetContentEmptyState(
    empty: Boolean
) {
    // true draws the grey skeleton placeholders used while loading. false draws the illustration
    // and explanatory text used when there are no sessions.
    if (empty) {
        // Skeleton placeholders
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The Column also adds its 24 dp spacing after this Spacer. The first placeholder
            // therefore starts the large spacing plus 24 dp below the top.
            Spacer(modifier = Modifier.height(FMXTheme.dimensions.spacing.large))

            Box(
                modifier = Modifier
                    .size(80.dp, 18.dp)
                    .clip(RoundedCornerShape(FMXTheme.dimensions.radius.medium))
                    .background(FMXTheme.colors.surface.primary)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .clip(RoundedCornerShape(FMXTheme.dimensions.radius.large))
                    .background(FMXTheme.colors.surface.primary)
            )

            Box(
                modifier = Modifier
                    .size(80.dp, 18.dp)
                    .clip(RoundedCornerShape(FMXTheme.dimensions.radius.medium))
                    .background(FMXTheme.colors.surface.primary)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .clip(RoundedCornerShape(FMXTheme.dimensions.radius.large))
                    .background(FMXTheme.colors.surface.primary)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .clip(RoundedCornerShape(FMXTheme.dimensions.radius.large))
                    .background(FMXTheme.colors.surface.primary)
            )
        }
    } else {
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painterResource(R.drawable.ic_parking_history_empty_state),
                null,
                Modifier.fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            Text(
                text = stringResource(R.string.parking_history_empty_state_desc),
                color = FMXTheme.colors.onSurfaceVariant,
                style = FMXTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp
                )
            )
        }
    }
}

@Composable
fun ParkingHistoryBottomSheetDetailsContent(
    modifier: Modifier = Modifier,
    session: Parking4411Session
) {
    Column(
        modifier
            .padding(horizontal = FMXTheme.dimensions.padding.medium)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // Header and time card are always shown. The licence-plate card depends on the session
        // having details.
        ParkingHistoryDetailsHeader(session = session)
        ParkingHistoryDetailsTimeInfo(session = session)

        // Without details the licence-plate card is skipped entirely, leaving no empty card.
        session.details?.let { details ->
            ParkingHistoryDetailsLicensePlate(details)
        }

        // Amounts are stored in cents
        val sessionCost by remember { mutableStateOf(session.sessionCost?.let { formatCurrency(Currency.EUR.symbol, 2, it / 100.0) }) }
        val transactionCost by remember { mutableStateOf(session.transactionCost?.let { formatCurrency(Currency.EUR.symbol, 2, it / 100.0) }) }
        val totalCost by remember { mutableStateOf(session.cost?.let { formatCurrency(Currency.EUR.symbol, 2, it / 100.0) }) }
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
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = localizedStringResource(R.string.parking_4411_parking_cost),
                    color = FMXTheme.colors.onSurfaceVariant,
                    style = FMXTheme.typography.bodyMedium
                )

                // Falls back to the localized unknown text when the session has no parking cost.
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
            // This divider separates the two cost parts from the total row beneath them.
            HorizontalDivider(thickness = 1.dp, color = FMXTheme.colors.outline.default.color)
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = localizedStringResource(R.string.common_total_cost),
                    color = FMXTheme.colors.onSurface,
                    style = FMXTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold
                )

                // The total comes from the session's own cost field and is not summed from the two
                // rows above.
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

@Composable
fun ParkingHistoryBottomSheetListContent(
    onItemClicked: (Parking4411Session) -> Unit,
    modifier: Modifier = Modifier,
    items: LazyPagingItems<Parking4411Session>
) {
    // Remembered so the list builds the formatter once. Every row shares this instance, and the
    // locale is read only on first composition. The pattern gives the full weekday, a two-digit
    // day, the full month name and a four-digit year.
    val dayDateFormat by remember { mutableStateOf(SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())) }
    val loadState = items.loadState
    // Keyed on the load-state snapshot, so a new snapshot recomputes the flag. Only the refresh
    // state counts, so appending further pages never brings back the skeleton.
    val isLoading by remember(loadState) { mutableStateOf(loadState.refresh is LoadState.Loading) }
    // Keyed on the count itself, so the value follows each page load.
    val itemCount by remember(items.itemCount) { mutableIntStateOf(items.itemCount) }

    when {
        // Loading is checked before the item count. During a refresh the count can still be 0, and
        // this order shows skeleton placeholders instead of the empty-state illustration.
        isLoading -> ParkingHistoryBottomSheetContentEmptyState(
            empty = true
        )

        // Reached only once the refresh is no longer loading, so zero items here means the history
        // is really empty.
        itemCount == 0 -> ParkingHistoryBottomSheetContentEmptyState(
            empty = false
        )

        else -> LazyColumn(
            modifier = modifier.padding(horizontal = FMXTheme.dimensions.spacing.large)
        ) {
            // The current load state is passed along with the items so the list content sees the
            // same snapshot that decided which branch is drawn.
            PagingLazyListContent(
                items = items,
                loadState = loadState,
                dayDateFormat = dayDateFormat,
                onItemClicked = onItemClicked
            )
        }
    }
}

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

            // The pin is always drawn. The location code beside it appears only when details and a
            // code are both present.
            session.details?.locationCode?.let { locationCode ->
                Text(
                    text = locationCode,
                    color = FMXTheme.colors.onSurface,
                    style = FMXTheme.typography.titleMedium
                )
            }
        }

        // The partner line is skipped when either details or partner is null.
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

        // The plate comes from details, so this card needs a non-null details object.
        LicensePlate(licensePlateString = details.licensePlate)
    }
}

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
                val startTimeFormat by remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault())) }
                val startDateFormat by remember { mutableStateOf(SimpleDateFormat("d MMMM", Locale.getDefault())) }
                // Formatted once, in the default locale current at first composition. HH:mm is
                // 24-hour, so 9:05 becomes "09:05". In "d MMMM" the day has no leading zero and
                // the month is written out in full.
                val formattedStartTime by remember { mutableStateOf(startTimeFormat.format(session.timeStart)) }
                val formattedStartDate by remember { mutableStateOf(startDateFormat.format(session.timeStart)) }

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

            // The arrow sits between start and stop. SpaceBetween pushes the two time columns to
            // the card edges.
            Box(
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_parking_history_arrow_right),
                    "",
                    tint = FMXTheme.colors.onSurfaceVariant
                )
            }

            // Right alignment keeps the stop date and time flush with the card's right edge.
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // These are separate formatter instances from the start column, built with the
                // same patterns.
                val stopTimeFormat by remember { mutableStateOf(SimpleDateFormat("HH:mm", Locale.getDefault())) }
                val stopDateFormat by remember { mutableStateOf(SimpleDateFormat("d MMMM", Locale.getDefault())) }
                val formattedStopTime by remember { mutableStateOf(stopTimeFormat.format(session.timeStop)) }
                val formattedStopDate by remember { mutableStateOf(stopDateFormat.format(session.timeStop)) }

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

        // The duration row is drawn only when a stop time exists.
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
                // Duration is stop minus start, both in milliseconds, formatted to minute
                // precision. For example, 10:00 to 11:30 is 5,400,000 ms, or 90 minutes. It is
                // remembered without a key, so it is computed once for this composition.
                val type by remember {
                    mutableStateOf(
                        DurationFormatter(0).format(
                            timeStop.time.toDuration(DurationUnit.MILLISECONDS) -
                                session.timeStart.time.toDuration(DurationUnit.MILLISECONDS),
                            DurationFormatter.Precision.MINUTE
                        )
                    )
                }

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
