@file:JvmName("ParkingDetailsBottomSheet")

package parking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks5.MultiActionFunction
import app.compose.wrappers2.AppTheme
import app.galbezo.LicensePlate as PlateSign
import nl.talririx.R
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location
import sheet.BottomSheetState

/**
 * The parking-details sheet of a zone ([location]): its code (a tap opens the zone code search),
 * the licence plate to park with (a tap opens the plate management, or adds one when there is
 * none), the payment method, and the start button. Starting needs [enabled], a location and a
 * plate, and no start or session already running ([state]). [expanded] shows the rows below the
 * header. [sheetState] is the sheet the route animates open; [navigation] is handed on by the
 * route and not read here.
 */
@Composable
internal fun ShowParkingDetails(
    modifier: Modifier = Modifier,
    state: ParkingDetailsViewModel.UiState,
    onZoneClicked: () -> Unit,
    onDismiss: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onLicensePlatesClicked: () -> Unit,
    onSessionStart: () -> Unit,
    navigation: MultiActionFunction?,
    sheetState: BottomSheetState<SheetValue3>,
    location: Parking4411Location?,
    plate: LicensePlate?,
    enabled: Boolean,
    expanded: Boolean,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f).clickable(onClick = onZoneClicked)) {
                Text(text = location?.title ?: "", style = AppTheme.typography().titleMedium)
                location?.zone_code?.let {
                    Text(text = stringResource(R.string.parking_zone_code) + " " + it, style = AppTheme.typography().bodySmall)
                }
            }
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.action_close)) }
        }
        if (expanded) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onLicensePlatesClicked),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (plate != null) {
                    PlateSign(licensePlate = plate.licensePlate, type = plate.country)
                } else {
                    Text(text = stringResource(R.string.common_add_license_plate))
                }
            }
            Text(
                text = stringResource(R.string.common_payment_method),
                modifier = Modifier.fillMaxWidth().clickable(onClick = onPaymentMethodClicked),
            )
        }
        val busy = state == ParkingDetailsViewModel.UiState.LoadingState || state == ParkingDetailsViewModel.UiState.RunningState
        Button(
            onClick = onSessionStart,
            enabled = enabled && location != null && plate != null && !busy,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.action_start_parking))
        }
    }
}
