/*
 * Shows parking history inside a bottom sheet through a navigation host whose start destination is
 * the history list. The list composable picks one of three views from the paging state: a grey
 * skeleton while the first page loads, an illustration with a message when nothing came back, or a
 * lazy column filled by PagingLazyListContent. The caller supplies the NavHostController and the
 * LazyPagingItems, so it owns both the back stack and the paging flow. A clicked row is reported
 * upward as an Int.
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
import app.core.DurationFormatter
import app.parking.licenseplate.LicensePlate
import app.language.localizedStringResource
import parking.ui.PagingLazyListContent

@Composable
fun ParkingHistoryBottomSheetContent(navController: NavHostController) {
    // The controller comes from the caller, so navigation state outlives recomposition of this
    // composable and can be driven from outside the sheet.
    NavHost(
        navController = navController,
        startDestination = ParkingHistoryDestinations.List
    ) {
        // The graph builder gets the same controller, which lets its destinations navigate within
        // this host.
        parkingHistoryGraph(navController)
    }
}

@Composable
fun ParkingHistoryBottomSheetContentEmptyState(
    empty: Boolean
) {
    // True draws the loading skeleton and false draws the no-results view, so callers pass true
    // while data is still being fetched.
    if (empty) {
        // Skeleton placeholders
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer is itself a child of the spacedBy column, so the first bar sits 24dp plus
            // the large spacing below the top edge.
            Spacer(modifier = Modifier.height(FMXTheme.dimensions.spacing.large))

            // The blocks follow the list's layout: a short 80x18dp bar for a day label, then a
            // 152dp card. The first group has one card and the second has two.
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
        // CenterVertically places the illustration and text together in the middle of the sheet's
        // height, with 24dp between them.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = FMXTheme.dimensions.padding.medium),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // A null content description marks the image as decorative, so accessibility services
            // skip it and rely on the text below.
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
fun ParkingHistoryBottomSheetListContent(
    onItemClicked: (Int) -> Unit,
    modifier: Modifier = Modifier,
    items: LazyPagingItems<Parking4411Session>
) {
    // Without a key, remember keeps one formatter for the life of this composition. The default
    // locale is read once at first composition. The pattern gives a full weekday, a two-digit day,
    // a full month name and a four-digit year.
    val dayDateFormat by remember { mutableStateOf(SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault())) }
    val loadState = items.loadState
    // The key is the current load state, so the flag is recomputed whenever paging emits new
    // states. Only the refresh phase counts, which means appending later pages never brings back
    // the skeleton.
    val isLoading by remember(loadState) { mutableStateOf(loadState.refresh is LoadState.Loading) }
    // The key is the item count, so the remembered value changes whenever paging changes the
    // number of loaded items.
    val itemCount by remember(items.itemCount) { mutableIntStateOf(items.itemCount) }

    when {
        // Loading is checked before the count so that the first refresh, which has zero items,
        // shows the skeleton rather than the empty message. For example, refresh Loading with 0
        // items gives the skeleton, refresh NotLoading with 0 items gives the illustration, and 5
        // items gives the list.
        isLoading -> ParkingHistoryBottomSheetContentEmptyState(
            empty = true
        )

        itemCount == 0 -> ParkingHistoryBottomSheetContentEmptyState(
            empty = false
        )

        else -> LazyColumn(
            modifier = modifier.padding(horizontal = FMXTheme.dimensions.spacing.large)
        ) {
            // This call receives the same load-state snapshot used for the choice above, along
            // with the shared formatter and the click callback.
            PagingLazyListContent(
                items = items,
                loadState = loadState,
                dayDateFormat = dayDateFormat,
                onItemClicked = onItemClicked
            )
        }
    }
}
