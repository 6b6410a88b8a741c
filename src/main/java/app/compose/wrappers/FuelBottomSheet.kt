/*
 * Builds the fuel bottom sheet in Compose, choosing what to show from the FuelSheetState passed
 * in. FuelBottomSheetContent is the only entry point. For each state it picks padding and a child
 * composable: a fuel-type picker, a station list, a station detail view, an empty or zoom-out
 * message, or a loading spinner. None of these composables keep selection or navigation state of
 * their own. Every tap goes out through the callbacks passed down, and the sheet changes only when
 * the caller feeds a new state and selectedFuelType back in. The list and detail views render
 * nothing unless a fuel type is selected.
 */
package app.compose.wrappers

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import app.ui2.Currency2 as Currency
import app.model.fuel.FuelPrice
import app.model.fuel.FuelStation
import app.model.levels.FuelType
import app.model.levels.ReliabilityLevel
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import nl.talririx.R
import nl.talririx.controllers.activities.fuel.FuelSheetState
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.models.data.opening_hour.dayName
import nl.talririx.fmcore.models.data.opening_hour.isAlwaysOpen
import nl.talririx.fmcore.models.data.opening_hour.openingTimeString
import app.compose.wrappers2.appColors
import app.theme.accentColor
import app.theme.iconColor
import app.theme.outlineColor
import app.theme.textPrimaryColor
import app.theme.topBarColor

/**
 * State and data come in separately. The list reads its stations from fuelStations, not from the
 * FuelStationList state, while the detail view reads its station from the Details state itself.
 * The context parameter is only used to build the route intent, and peekHeight only sizes the
 * loading placeholder.
 */
@Composable
fun FuelBottomSheetContent(
    uiState: FuelSheetState,
    onStartRouteActivity: (Intent) -> Unit,
    onClose: (FuelType?) -> Unit,
    onFuelStationClicked: (FuelStation) -> Unit,
    onFuelTypeSelected: (FuelType?) -> Unit,
    onDetailsClosed: () -> Unit,
    selectedFuelType: FuelType?,
    fuelStations: List<FuelStation>,
    context: Context,
    peekHeight: Dp
) {
    // Padding depends on the state. Expanded has no side padding, so the picker's dividers run
    // edge to edge while its rows add their own 48dp inset. Details has no bottom padding, and its
    // scrolling body ends in 32dp of its own. Every other state gets 16dp on the sides and bottom.
    // All states keep 4dp on top.
    Column(
        modifier =
        Modifier
            .background(topBarColor())
            .padding(
                when (uiState) {
                    is FuelSheetState.Expanded -> PaddingValues(
                        start = 0.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )

                    is FuelSheetState.Details -> PaddingValues(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )

                    else -> PaddingValues(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                }
            ),

        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Placeholder, Empty and RenderDistanceExceeded are matched by identity and the other
        // three by type, which lets the Details branch read its station and route intent. Any
        // state not listed falls through to the spinner branch.
        when (uiState) {
            FuelSheetState.Placeholder, FuelSheetState.Empty -> {
                FuelStationEmptyBottomSheetContent()
            }

            FuelSheetState.RenderDistanceExceeded -> {
                FuelStationRenderDistanceExceededBottomSheetContent()
            }

            is FuelSheetState.FuelStationList -> {
                // With no fuel type selected, this branch emits nothing and only the padded
                // background remains. The Details branch below behaves the same way.
                if (selectedFuelType != null) {
                    FuelStationBottomSheetContent(
                        onFuelStationClicked = onFuelStationClicked,
                        fuelStations = fuelStations,
                        selectedFuelType = selectedFuelType,
                    )
                }
            }

            is FuelSheetState.Details -> {
                if (selectedFuelType != null) {
                    // The route intent is built only when the start-route button is pressed, from
                    // the Details state and the context parameter. It is then handed to
                    // onStartRouteActivity.
                    FuelStationDetailsBottomSheetContent(
                        onClose = onDetailsClosed,
                        onStartRoute = {
                            onStartRouteActivity(uiState.createRouteIntent(context))
                        },
                        fuelStation = uiState.station,
                        selectedFuelType = selectedFuelType,
                    )
                }
            }

            is FuelSheetState.Expanded -> {
                // Unlike the list and detail branches, the picker is shown even when
                // selectedFuelType is null, in which case no checkbox is ticked.
                FuelSelectionBottomSheetContent(
                    onClose = onClose,
                    onFuelTypeSelected = onFuelTypeSelected,
                    selectedFuelType = selectedFuelType
                )
            }

            else -> {
                // Fallback for any other state: a box exactly peekHeight tall with the spinner
                // centred in it. The loading view therefore takes up the collapsed sheet height
                // instead of shrinking to the spinner's own size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = peekHeight),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = iconColor()
                    )
                }
            }
        }
    }
}

/**
 * Emits a close-button Box and a content Column as siblings, not inside one root, so both stack
 * inside the caller's Column and pick up its 16dp spacing. The close button hands back the current
 * selection through onClose. Tapping a row only reports the tapped type, and the ticks change only
 * when the caller passes a new selectedFuelType.
 */
@Composable
fun FuelSelectionBottomSheetContent(
    modifier: Modifier = Modifier,
    onClose: (FuelType?) -> Unit,
    onFuelTypeSelected: (FuelType?) -> Unit,
    selectedFuelType: FuelType?
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The function's modifier parameter is applied here and again to each Column below, so
        // anything a caller adds to it lands on every one of these elements.
        IconButton(
            modifier = modifier.align(Alignment.TopEnd),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = textPrimaryColor()
            ),
            onClick = { onClose(selectedFuelType) }
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                tint = textPrimaryColor()
            )
        }
    }

    Column(
        modifier = modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(
                12.dp,
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResourceLocale(R.string.fuel_selection_header_title),
                color = textPrimaryColor(),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResourceLocale(R.string.fuel_selection_header_subtitle),
                color = accentColor(),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }

        // Only the fuel-type rows scroll; the title and subtitle above them stay fixed.
        val scrollState = rememberScrollState()
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow FuelType declaration order. selected is true for at most one type, and
            // for none when selectedFuelType is null.
            FuelType.values().forEach { fuelType ->
                val selected = fuelType == selectedFuelType
                // Read once per row so the top divider and the closing divider of the last row
                // share one colour.
                val dividerColor = outlineColor()

                // The whole row and its checkbox both call onFuelTypeSelected with this row's
                // type, so either tap has the same effect. Tapping the selected type reports that
                // same type again; nothing here passes null.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onFuelTypeSelected(fuelType) },
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each row draws a divider above itself and the last row adds one below, so n
                    // types give n + 1 dividers. For example, four types give five lines, with no
                    // doubled line between rows.
                    HorizontalDivider(color = dividerColor)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 48.dp,
                                vertical = 20.dp
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        FuelBadge(fuelType = fuelType)

                        CheckboxCircle(
                            modifier = Modifier.size(28.dp),
                            borderColor = textPrimaryColor(),
                            checkedContainerColor = appColors().controls.primary.base,
                            onCheckChanged = {
                                onFuelTypeSelected(fuelType)
                            },
                            checked = selected
                        )
                    }

                    // Closing divider below the last fuel type
                    if (fuelType == FuelType.values().last()) {
                        HorizontalDivider(color = dividerColor)
                    }
                }
            }
        }
    }
}

/**
 * Shows a header with the station count, then a lazily built list with one row per station in the
 * order given. A click passes the tapped station to onFuelStationClicked; nothing else happens
 * here.
 */
@Composable
fun FuelStationBottomSheetContent(
    modifier: Modifier = Modifier,
    onFuelStationClicked: (FuelStation) -> Unit,
    fuelStations: List<FuelStation>,
    selectedFuelType: FuelType
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The format string gets two arguments, the count and a plural suffix. One station gives 1
        // and an empty suffix, five give 5 and "s", and an empty list also gets an empty suffix
        // because 0 is not greater than 1.
        FuelStationBottomSheetHeader(
            modifier = Modifier.padding(bottom = 22.dp),
            subtitle = stringResourceLocaleFormat(
                R.string.fuel_station_list_header_subtitle,
                arrayOf(fuelStations.size, if (fuelStations.size > 1) "s" else "")
            )
        )

        // No key is given, so items are tracked by their position in fuelStations.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            items(fuelStations) { fuelStation ->
                FuelStationListItem(
                    modifier = Modifier,
                    fuelStation = fuelStation,
                    selectedFuelType = selectedFuelType,
                    onClick = { onFuelStationClicked(fuelStation) }
                )
            }
        }
    }
}

/**
 * title defaults to the list header title string, looked up in the current composition when the
 * caller leaves it out. Every caller in this file passes only a subtitle.
 */
@Composable
fun FuelStationBottomSheetHeader(
    modifier: Modifier = Modifier,
    title: String = stringResourceLocale(R.string.fuel_station_list_header_title),
    subtitle: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = textPrimaryColor(),
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 32.sp
        )

        Text(
            text = subtitle,
            color = accentColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp
        )
    }
}

/**
 * Shows one station. A fixed header holds the name, address and a close control. Below it a
 * scrolling body holds the price for the selected type, a start-route button, a price table for
 * all fuel types, any services and the opening hours. onClose and onStartRoute are passed straight
 * to their controls.
 */
@Composable
fun FuelStationDetailsBottomSheetContent(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onStartRoute: () -> Unit,
    fuelStation: FuelStation,
    selectedFuelType: FuelType
) {
    val scrollState = rememberScrollState()
    // This composition's own context is used for stationName. It is separate from the context
    // FuelBottomSheetContent uses for the route intent.
    val context = LocalContext.current
    // fallbackPrice's reliability depends on the whole list: UNKNOWN when the station has no
    // prices at all, FILTERED when it has some but none for a given type. Its fuel type is always
    // selectedFuelType, even when it stands in for another type in the table below.
    val prices = fuelStation.prices
    // Shown when the station has no price for a fuel type
    val fallbackPrice = FuelPrice(
        selectedFuelType,
        Currency.EUR.code,
        0L,
        if (prices.isEmpty()) ReliabilityLevel.UNKNOWN else ReliabilityLevel.FILTERED
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This header row sits outside the scrolling column, so the name, address and close
        // control stay visible while the body scrolls.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stationName(
                        fuelStation,
                        context,
                    ),
                    color = textPrimaryColor(),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 32.sp
                )

                Text(
                    text = fuelStation.address,
                    color = accentColor(),
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            }

            // Close button
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClose
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Taps are handled by the surrounding 48dp box, not by the icon. indication is
                // null, so no ripple shows, and the remembered interaction source survives
                // recomposition.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "",
                    tint = textPrimaryColor()
                )
            }
        }

        // The bottom padding comes after verticalScroll, so the 32dp gap sits inside the scrolled
        // content at its end. In the Details state the outer sheet drops its own bottom padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Takes the first price whose fuel type matches the selection, or fallbackPrice if
                // none does.
                val price = prices.firstOrNull { it.fuelType == selectedFuelType } ?: fallbackPrice

                // The two boxes share the row width left after the 16dp gap in a 4:6 ratio. On a
                // 336dp row, 320dp remain, giving 128dp to the price and 192dp to the badge.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(outlineColor())
                        .height(62.dp)
                        .fillMaxWidth()
                        .weight(0.4f),
                    contentAlignment = Alignment.Center
                ) {
                    FuelPriceText(fuelPrice = price)
                }

                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(outlineColor())
                        .height(62.dp)
                        .weight(0.6f),
                    contentAlignment = Alignment.Center
                ) {
                    FuelBadge(fuelType = selectedFuelType)
                }
            }

            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResourceLocale(R.string.start_route_btn_text),
                onClick = onStartRoute
            )

            // The price table lists every fuel type on a rounded outline-coloured card,
            // independent of the headline price above.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(outlineColor()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Iterates every fuel type, the selected one included, so the table always has
                    // one row per type whatever prices the station reports.
                    FuelType.entries.forEach { fuelType ->
                        var fuelPrice = fallbackPrice
                        // Scans all prices and keeps the last matching entry, whereas the headline
                        // box above keeps the first. With no match, fuelPrice stays at
                        // fallbackPrice.
                        prices.forEach { candidate ->
                            if (fuelType == candidate.fuelType) {
                                fuelPrice = candidate
                            }
                        }
                        // When the short name equals the full name it is shown once. Otherwise the
                        // full name is followed by the short name in parentheses, as built in the
                        // Text below.
                        val name = stringResourceLocale(fuelType.displayNameRes)
                        val shortName = stringResourceLocale(fuelType.shortNameRes)

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = if (name == shortName) name else "$name ($shortName)",
                                fontFamily = FontFamily(Font(R.font.inter)),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                color = FMXTheme.colors.contentColors.neutral.secondary
                            )

                            FuelPriceText(
                                weight = FontWeight.Medium,
                                fuelPrice = fuelPrice
                            )
                        }
                    }
                }
            }

            // The services card is left out entirely when the list is empty. Each service supplies
            // a string resource through its description, shown one per line in list order.
            val services = fuelStation.services
            if (services.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(FMXTheme.colors.backgroundColors.neutral.tertiary),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        services.forEach { service ->
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResourceLocale(service.description),
                                fontFamily = FontFamily(Font(R.font.inter)),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                color = FMXTheme.colors.contentColors.neutral.secondary
                            )
                        }
                    }
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A schedule for which isAlwaysOpen is true collapses to one 24/7 line. Otherwise
                // each entry is shown as a day and a time, in list order.
                val openingHours = fuelStation.openingHours
                if (openingHours.isAlwaysOpen()) {
                    Text(
                        text = stringResourceLocale(R.string.fuel_station_open_24_7),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = FMXTheme.colors.contentColors.neutral.primary
                    )
                } else {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        openingHours.forEach { openingHour ->
                            val dayName = openingHour.dayName()
                            // Entries whose dayName() is null are skipped instead of being shown
                            // without a day, so fewer rows may appear than there are openingHours
                            // entries.
                            if (dayName != null) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = stringResourceLocale(dayName),
                                        color = accentColor(),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Medium
                                    )

                                    Text(
                                        text = openingHour.openingTimeString(),
                                        color = accentColor(),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shown for both the Placeholder and Empty states: the shared list header with the empty subtitle,
 * followed by one explanatory line.
 */
@Composable
fun FuelStationEmptyBottomSheetContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FuelStationBottomSheetHeader(
            subtitle = stringResourceLocale(R.string.fuel_station_list_header_empty)
        )

        Text(
            text = stringResourceLocale(R.string.fuel_station_list_empty_description),
            color = FMXTheme.colors.contentColors.neutral.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp
        )
    }
}

/**
 * Same layout and subtitle as the empty content, differing only in the description string. It is
 * shown for the RenderDistanceExceeded state.
 */
@Composable
fun FuelStationRenderDistanceExceededBottomSheetContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        FuelStationBottomSheetHeader(
            subtitle = stringResourceLocale(R.string.fuel_station_list_header_empty)
        )

        Text(
            text = stringResourceLocale(R.string.fuel_station_list_zoom_level_description),
            color = FMXTheme.colors.contentColors.neutral.secondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp
        )
    }
}
