/*
 * Lays out the reports list header over a surface with rounded top corners. The first row holds a
 * close icon and the report-type segmented control, and the second holds an optional road filter
 * button and a country picker button. Two remembered values tie the second row to the country
 * picker popup. The open flag goes to the picker button's click action and to the popup's dismiss
 * action, and an integer goes to the picker button's layout callback and is read back as the
 * popup's vertical offset. Tab, filter, close and country choices leave through the caller's
 * callbacks, and no selection is kept here.
 */
@file:JvmName("ReportsListHeaderKt")
package app.reports.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.talrilio.applyThemePadding
import nl.talririx.R
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import app.dispatch2.ReportCategory
import app.compose.wrappers2.AppTheme.colors
import app.compose.wrappers2.AppTheme.dimens
import app.theme.screenPadding
import app.theme.paletteColor

@Composable
fun ReportsListHeader(
    selectedReportTabType: ReportCategory,
    onCloseClick: () -> Unit,
    onFilterButtonClicked: () -> Unit,
    selectedCountry: Country,
    selectedRoads: List<Road>,
    onReportTabCallback: (ReportCategory) -> Unit,
    onCountryCallback: (Country) -> Unit
) {
    // Decides whether the popup is composed at all; it survives recomposition but starts again at
    // false if the header leaves the composition.
    val isCountryPickerOpen = remember { mutableStateOf(false) }

    // Vertical offset of the country picker popup, taken from the picker button's layout
    val heightNavigationBar = remember { mutableStateOf(0) }

    // The order of the chain matters: insets and width come first, then the palette background,
    // then the clip and the surface colour. Because of this order, the palette colour shows around
    // the rounded corners.
    val baseModifier = Modifier
        .systemBarsPadding()
        .fillMaxWidth()
    val backgroundColor = paletteColor()
    val backgroundModifier = baseModifier.background(backgroundColor)

    val profileIdShape = RoundedCornerShape(
        topStart = 26.6.dp,
        topEnd = 26.6.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
    val shapedModifier = backgroundModifier
        .clip(profileIdShape)
        .background(colors().palette.surface)

    // Theme padding follows the clip and backgrounds, so it insets the content inside the coloured
    // surface.
    val headerModifier = shapedModifier.applyThemePadding()

    Column(
        modifier = headerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Clickable comes after padding and size, so only the 17.5 dp icon square reacts to
            // taps, not the padding around it.
            Image(
                painter = painterResource(id = R.drawable.ic_close_without_padding),
                contentDescription = "",
                colorFilter = ColorFilter.tint(colors().palette.icon.color),
                modifier = Modifier
                    .padding(dimens().spacing.regular)
                    .size(17.5.dp)
                    .clickable { onCloseClick() }
            )

            // weight(1f) gives the segmented control all the row width left after the close icon.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                val horizontalPadding = screenPadding()
                ReportsSegmentedButton(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    selectedReportType = selectedReportTabType,
                    reportTypeCallback = onReportTabCallback
                )
            }
        }

        Spacer(modifier = Modifier.height(dimens().sizes.large))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Road filtering is offered only for Netherlands and Belgium, and any other country
            // hides the button. For example, with three roads selected in Belgium the button shows
            // a count of 3.
            var showRoadFilter = false

            if (selectedCountry is Country.Netherlands) {
                showRoadFilter = true
            }
            if (selectedCountry is Country.Belgium) {
                showRoadFilter = true
            }

            if (showRoadFilter) {
                FilterButton(
                    filterCount = selectedRoads.size,
                    modifier = Modifier,
                    onClick = onFilterButtonClicked
                )
            }

            // The weighted spacer pushes the country picker button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Remembered without keys, so one callback instance keeps receiving the same
            // heightNavigationBar state across recompositions.
            val positionCallback = remember { ScreenContent(heightNavigationBar, 0) }
            val pickerModifier = Modifier.onGloballyPositioned(positionCallback)

            val openPicker = remember { NothingClickAction(isCountryPickerOpen, 0) }

            CountryPickerButton(
                modifier = pickerModifier,
                selectedCountry = selectedCountry,
                onClick = openPicker
            )
        }
    }

    // The popup is aligned to the top end and moved down by the stored value, which stays 0 until
    // the picker button's layout callback has changed it.
    if (isCountryPickerOpen.value) {
        val popupAlignment = Alignment.TopEnd
        val offset = IntOffset(
            x = 0,
            y = heightNavigationBar.value
        )

        // The dismiss action gets the same open flag as the picker button's click action.
        val popupDismiss = remember { DeviceItemUpdater(isCountryPickerOpen, 0) }

        CountryPickerPopup(
            alignment = popupAlignment,
            offset = offset,
            selectedCountry = selectedCountry,
            onDismissRequest = popupDismiss,
            onCountryCallback = onCountryCallback
        )
    }
}
