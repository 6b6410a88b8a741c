/*
 * Shows a modal bottom sheet that lists the Dash and Phone device types and puts a check mark
 * beside the chosen one. Tapping a row writes to remembered local state. A LaunchedEffect keyed on
 * that state then reports the choice through onDeviceTypeChanged. This also happens once on first
 * composition, with the initial value. The close button and the sheet's own dismissal both go
 * through onDismissRequest. The caller's selectedDeviceType only seeds the local state, so later
 * changes to it do not move the check mark while the sheet stays composed.
 */
package app.talvera.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.talririx.R
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.theme2.DimensLocals.LocalDimens

/**
 * A bottom sheet containing all of the different device types for trip
 * history settings.
 *
 * @param onDismissRequest Action to take when the sheet is dismissed.
 * @param selectedDeviceType The currently selected device type.
 * @param onDeviceTypeChanged Action to take when the selected device has changed.
 * @param sheetState The state of the bottom sheet.
 */
/** The sheet's close icon: 17.5 dp, tinted with the button's content colour (the primary colour). */
private val closeIconLambda: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_close_without_padding), "close", Modifier.size(17.5.dp))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeviceTypeBottomSheet(
    onDismissRequest: () -> Unit,
    selectedDeviceType: TripHistoryDeviceType,
    onDeviceTypeChanged: (TripHistoryDeviceType) -> Unit,
    sheetState: SheetState,
) {
    // The list is fixed and never reassigned, and its order sets the row order: Dash first, then
    // Phone.
    val items by remember {
        mutableStateOf(
            listOf(
                TripHistoryDeviceType.Dash,
                TripHistoryDeviceType.Phone,
            )
        )
    }
    // remember has no key here, so the parameter sets only the starting value and the rows change
    // the selection after that.
    val selectedType = remember { mutableStateOf(selectedDeviceType) }

    // Reports the selected device type, keyed on the current selection.
    LaunchedEffect(selectedType.value) {
        // Tapping the row that is already selected stores an equal value, so the key does not
        // change and the callback is not fired again.
        onDeviceTypeChanged(selectedType.value)
    }

    // With dragHandle set to null the sheet has no handle, so the close button below is the only
    // visible way to dismiss it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = LocalDimens.current.radius.large,
            topEnd = LocalDimens.current.radius.large
        ),
        containerColor = AppTheme.colors.surface.container,
        contentColor = AppTheme.colors.surface.primary,
        dragHandle = null,
    ) {
        // This uses the same handler as the sheet's own dismissal, so both paths lead to the
        // caller in the same way.
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier.padding(AppTheme.dimensions.padding.small),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor = AppTheme.colors.content.primary
            ),
            content = closeIconLambda
        )

        // The explicit 28 sp overrides the size from headlineLarge, and the title sits 19 dp below
        // the close button.
        Text(
            modifier = Modifier
                .padding(horizontal = LocalDimens.current.padding.large)
                .padding(top = 19.dp, bottom = LocalDimens.current.padding.large)
                .align(Alignment.CenterHorizontally),
            text = stringResourceLocale(id = R.string.trip_history_settings_my_device_title),
            style = AppTheme.typography.headlineLarge,
            fontSize = 28.sp,
            textAlign = TextAlign.Center
        )

        // The whole Column is clickable, divider included, so a tap anywhere on an entry selects
        // it.
        items.forEach { deviceItem ->
            Column(
                modifier = Modifier.clickable {
                            // The state write recomposes the check marks and restarts the
                            // LaunchedEffect above with the new key.
                            selectedType.value = deviceItem
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each entry draws its divider on top, so no divider follows the last entry.
                Divider(color = colorResource(id = R.color.fm_separator))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 276 dp width, together with SpaceBetween, leaves room at the end
                    // for the check icon.
                    Text(
                        modifier = Modifier
                            .width(276.dp)
                            .padding(start = LocalDimens.current.padding.medium),
                        fontWeight = FontWeight.W400,
                        fontSize = LocalDimens.current.fonts.medium,
                        lineHeight = 44.sp,
                        text = stringResourceLocale(deviceItem.nameRes)
                    )

                    // When the selection matches neither listed item, no row shows a check mark.
                    if (deviceItem == selectedType.value) {
                        Icon(
                            modifier = Modifier.padding(end = LocalDimens.current.padding.medium),
                            painter = painterResource(id = R.drawable.drawer_checked),
                            contentDescription = "",
                            tint = AppTheme.colors.primary,
                        )
                    }
                }
            }
        }
        // Adds bottom space after the last entry inside the sheet.
        Spacer(modifier = Modifier.height(LocalDimens.current.size.large))
    }
}
