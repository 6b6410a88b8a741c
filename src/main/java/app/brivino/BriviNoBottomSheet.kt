/*
 * Shows a modal bottom sheet with a country's flag, a welcome text, the speed limits for the
 * active vehicle, a switch to hide the country, and a close button that takes a duration.
 * BriviNoBottomSheet picks the country and the road speeds. It passes them into
 * ModalBottomSheetCenteredHorizontally and chooses the landscape or portrait layout from the
 * current orientation. Both layouts share FlagEmojiAndWelcomeText, which turns the country into
 * one index used for both the flag and the text. onClose is called both when the sheet is
 * dismissed and when the close button is clicked. Only the portrait layout reports the hide
 * switch's value, through the content callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

package app.brivino

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.wrappers2.AppTheme
import app.core.SpeedLimits
import app.country.StatusFlows
import app.language.localeStringResource
import app.services.ServiceLocator
import app.ui.buttons.TimerButton
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmcore.models.data.max_speed.MaxSpeed
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import app.compose.wrappers2.body

/**
 * The window that appears after a country border is crossed
 * @param sheetState the state of the sheet so it can be expanded/hidden programmatically
 * @param onClose the close functionality of the window
 */
@Composable
fun BriviNoBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onClose: () -> Unit,
    content: (Country, Boolean) -> Unit = { _, _ -> },
    countryTransition: Country = Country.None,
    sheetHeight: Duration = 10.seconds,
) {
    val viewModel: BriviNoViewModel = hiltViewModel()
    // When no country is given (the default Country.None), one of these eight countries is picked
    // with random() during composition; any other country is shown as passed.
    val country: Country = when (countryTransition) {
        Country.None -> listOf(
            Country.Netherlands,
            Country.Belgium,
            Country.Germany,
            Country.France,
            Country.Spain,
            Country.Italy,
            Country.Switzerland,
            Country.Austria
        ).random()
        else -> countryTransition
    }
    // Electric cars are looked up as CAR, so they get car speed limits; every other vehicle type
    // is used as it is.
    var vehicleType: VehicleType = ServiceLocator.getConfigurationManager().getActiveVehicle().vehicleType
    if (vehicleType == VehicleType.ELECTRIC_CAR) vehicleType = VehicleType.CAR
    // The status value is cast to List<MaxSpeed>, and the first entry whose vehicleType matches
    // supplies the road speeds; if no entry matches, roadSpeeds is null and neither layout shows
    // speed items.
    @Suppress("UNCHECKED_CAST")
    val roadSpeeds = (StatusFlows.statusFlow.value as List<MaxSpeed>).firstOrNull { it.vehicleType == vehicleType }?.roadSpeeds

    // Dragging the sheet away or tapping the scrim calls onDismissRequest, which is onClose, the
    // same callback the close button uses.
    ModalBottomSheetCenteredHorizontally(
        onDismissRequest = onClose,
        modifier = modifier.navigationBarsPadding(),
        sheetState = sheetState,
        containerColor = AppTheme.colors.sheet.background,
        contentColor = AppTheme.colors.sheet.content,
        tonalElevation = 0.dp,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // Only ORIENTATION_LANDSCAPE gets the landscape layout; portrait and undefined
        // orientations both get the portrait layout, which is the only one that reports the hide
        // switch through content.
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            BriviNoBottomSheetContentLandscape(
                country = country,
                roadSpeeds = roadSpeeds,
                onClose = onClose,
                sheetHeight = sheetHeight
            )
        } else {
            // A fresh Modifier is passed because the caller's modifier is already applied to the
            // sheet itself.
            BriviNoBottomSheetContentPortrait(
                country = country,
                modifier = Modifier,
                roadSpeeds = roadSpeeds,
                content = content,
                onClose = onClose,
                sheetHeight = sheetHeight,
            )
        }
    }
}

/**
 * Lays out the flag and welcome row, up to three speed items and the close button in one
 * vertically centered column; it has no hide switch and takes no content callback.
 */
@Composable
fun BriviNoBottomSheetContentLandscape(
    modifier: Modifier = Modifier,
    country: Country,
    roadSpeeds: SpeedLimits.RoadSpeeds?,
    onClose: () -> Unit,
    sheetHeight: Duration,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(AppTheme.dimens.spacing.regular),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            AppTheme.dimens.spacing.large,
            Alignment.CenterVertically
        )
    ) {
        FlagEmojiAndWelcomeText(country = country)
        // With at most two items per row, urban and non-urban share the first row and motorway
        // wraps alone onto a second row, centered.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.dimens.spacing.small,
                Alignment.CenterHorizontally
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.small),
            maxItemsInEachRow = 2,
        ) {
            // When roadSpeeds is null the FlowRow stays empty, and only the welcome row and button
            // are shown.
            if (roadSpeeds != null) {
                SpeedLimitsItem(
                    flagRes = R.drawable.border_urban,
                    speedLimits = roadSpeeds.urban
                )
                SpeedLimitsItem(
                    flagRes = R.drawable.border_non_urban,
                    speedLimits = roadSpeeds.nonUrban
                )
                // suggested is true only when the country is Germany.
                SpeedLimitsItem(
                    flagRes = R.drawable.border_motorway,
                    speedLimits = roadSpeeds.motorway,
                    suggested = country == Country.Germany
                )
            }
        }
        // TimerButton is given sheetHeight as its duration, 10 seconds unless the caller of
        // BriviNoBottomSheet sets another value; clicking it calls onClose.
        TimerButton(
            modifier = Modifier
                .padding(horizontal = 76.dp)
                .padding(bottom = 58.dp),
            duration = sheetHeight,
            text = localeStringResource(R.string.action_close),
            onClick = onClose
        )
    }
}

/**
 * Stacks the flag and welcome text, the speed items, the hide switch and the close button in a
 * column that scrolls when it is taller than the sheet.
 */
@Composable
fun BriviNoBottomSheetContentPortrait(
    modifier: Modifier = Modifier,
    country: Country,
    roadSpeeds: SpeedLimits.RoadSpeeds?,
    content: (Country, Boolean) -> Unit,
    onClose: () -> Unit,
    sheetHeight: Duration,
) {
    // Holds the switch position for this layout; it starts false each time the layout enters
    // composition and is passed to HideCountrySwitch as its starting value.
    var expanded by remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(
                start = AppTheme.dimens.spacing.large,
                top = AppTheme.dimens.spacing.large,
                end = AppTheme.dimens.spacing.large,
                bottom = AppTheme.dimens.spacing.extraLarge
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(
            AppTheme.dimens.spacing.medium,
            Alignment.CenterVertically
        )
    ) {

        FlagEmojiAndWelcomeText(country = country)

        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The same three speed items as in landscape, stacked vertically here; none are shown
            // when roadSpeeds is null.
            if (roadSpeeds != null) {
                SpeedLimitsItem(
                    flagRes = R.drawable.border_urban,
                    speedLimits = roadSpeeds.urban
                )
                SpeedLimitsItem(
                    flagRes = R.drawable.border_non_urban,
                    speedLimits = roadSpeeds.nonUrban
                )
                SpeedLimitsItem(
                    flagRes = R.drawable.border_motorway,
                    speedLimits = roadSpeeds.motorway,
                    suggested = country == Country.Germany
                )
            }
        }
        // clip comes before background so the highlight colour is drawn inside the rounded medium
        // shape; the box is at least 60dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.sheet.highlight),
            contentAlignment = Alignment.TopStart
        ) {
            // Each toggle first stores the new value, then calls content with the country and that
            // value; for example, turning the switch on for France calls content(France, true).
            HideCountrySwitch(modifier = Modifier.align(Alignment.Center),
                checked = expanded,
                onCheckedChange = {
                    expanded = it
                    content(country, it)
                })
        }
        // Same close button as in landscape, with the same padding and duration.
        TimerButton(
            modifier = Modifier
                .padding(horizontal = 76.dp)
                .padding(bottom = 58.dp),
            duration = sheetHeight,
            text = localeStringResource(R.string.action_close),
            onClick = onClose
        )
    }

}

/**
 * Turns the country into one index shared by FlagEmoji and WelcomeText, then stacks the two
 * vertically in portrait and places them side by side otherwise.
 */
@Composable
fun FlagEmojiAndWelcomeText(modifier: Modifier = Modifier, country: Country) {
    val thisActivity = LocalContext.current
    val orientation = LocalConfiguration.current.orientation
    // Index of the country's flag and welcome text; 37 for any country without its own
    val countryNl: Int = when (country) {
        // Country.None is not listed, so it would fall to the default; BriviNoBottomSheet replaces
        // None with a random country before it gets here.
        Country.Netherlands -> 0
        Country.Belgium -> 1
        Country.Andorra -> 2
        Country.Austria -> 3
        Country.BosniaHerzegovina -> 4
        Country.Bulgaria -> 5
        Country.Croatia -> 6
        Country.Cyprus -> 7
        Country.Czech -> 8
        Country.Denmark -> 9
        Country.Estonia -> 10
        Country.Finland -> 11
        Country.France -> 12
        Country.Germany -> 13
        Country.UnitedKingdom -> 14
        Country.Greece -> 15
        Country.Hungary -> 16
        Country.Iceland -> 17
        Country.Ireland -> 18
        Country.Italy -> 19
        Country.Latvia -> 20
        Country.Liechtenstein -> 21
        Country.Lithuania -> 22
        Country.Luxembourg -> 23
        Country.Malta -> 24
        Country.Norway -> 25
        Country.Poland -> 26
        Country.Portugal -> 27
        Country.Romania -> 28
        Country.Serbia -> 29
        Country.Slovenia -> 30
        Country.Slovakia -> 31
        Country.Spain -> 32
        Country.Sweden -> 33
        Country.Switzerland -> 34
        Country.Turkey -> 35
        Country.Ukraine -> 36
        else -> 37
    }

    // The flag and text are wrapped as composable lambdas so the same pair can be placed in either
    // the Column or the Row below; WelcomeText also receives the current context.
    val flag: @Composable () -> Unit = { FlagEmoji(countryNl) }
    val welcomeText: @Composable () -> Unit = { WelcomeText(countryNl, thisActivity) }
    // Only portrait stacks the two vertically; landscape and undefined orientations use the Row.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.small),
        ) {
            flag()
            welcomeText()
        }
    } else {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                FMXTheme.dimensions.spacing.small,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            flag()
            welcomeText()
        }
    }
}

/**
 * The switch keeps its own copy of checked, taken once at first composition because remember has
 * no key; later changes to checked from the caller do not reset it. Each toggle updates that copy
 * and then calls onCheckedChange.
 */
@Composable
fun HideCountrySwitch(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    var state by remember { mutableStateOf(checked) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.spacing.large),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label sits on the left and the switch on the right, because SpaceBetween pushes them
        // to opposite ends of the full-width row.
        Text(
            text = localeStringResource(R.string.do_not_show_this_country),
            color = AppTheme.colors.sheet.text,
            fontSize = AppTheme.typography.body.fontSize,
            fontWeight = FontWeight.W500,
        )
        // This is the Material (not Material3) Switch; every thumb and track colour, including the
        // disabled ones, comes from the app theme's switch palette.
        Switch(
            checked = state,
            onCheckedChange = {
                state = it
                onCheckedChange(it)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colors.controls.switch.checkedThumb,
                checkedTrackColor = AppTheme.colors.controls.switch.checkedTrack,
                uncheckedThumbColor = AppTheme.colors.controls.switch.uncheckedThumb,
                uncheckedTrackColor = AppTheme.colors.controls.switch.uncheckedTrack,
                disabledCheckedThumbColor = AppTheme.colors.controls.switch.disabledCheckedThumb,
                disabledCheckedTrackColor = AppTheme.colors.controls.switch.disabledCheckedTrack,
                disabledUncheckedThumbColor = AppTheme.colors.controls.switch.disabledUncheckedThumb,
                disabledUncheckedTrackColor = AppTheme.colors.controls.switch.disabledUncheckedTrack
            )
        )
    }
}

/**
 * Passes every sheet setting through to the Material3 ModalBottomSheet, sets no content insets,
 * and places the content in a full-size column centered horizontally.
 */
@Composable
fun ModalBottomSheetCenteredHorizontally(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    sheetState: SheetState,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color,
    contentColor: Color,
    tonalElevation: Dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit
) {

    // Window insets are set to zero so the sheet adds no inset padding of its own; the
    // navigationBarsPadding that BriviNoBottomSheet adds to the modifier covers the navigation bar
    // instead.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The 50dp padding on every side is added to each layout's own padding, so portrait
        // content sits 50dp plus the large spacing from each side edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(50.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // content runs in this Column's ColumnScope, so the landscape and portrait layouts are
            // centered horizontally inside it.
            content()
        }
    }
}
