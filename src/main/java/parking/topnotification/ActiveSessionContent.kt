/*
 * Renders the body of the active parking top notification as a vertical column. The first row
 * always shows a street zone icon and the location code. A second row with a car icon and the
 * plate is added below it.
 */
package parking.topnotification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.parking.licenseplate.LicensePlate
import nl.talririx.R
import app.parking.notification.ParkingNotificationManager.ParkingNotificationState
import app.compose.wrappers2.AppTheme
import app.theme.accentColor
import app.theme.smallArrangement

/**
 * Active parking top notification content: the zone code row and, when known, a license plate row.
 */
@Composable
internal fun ActiveSessionContent(state: ParkingNotificationState.ActiveParking) {
    // The rows are spaced with the shared small arrangement, the same helper that spaces the icon
    // and the text inside each row.
    Column(
        verticalArrangement = smallArrangement()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = smallArrangement(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_zone_street),
                "",
                tint = accentColor()
            )
            // The details may be null, in which case the Text below shows an empty string and the
            // first row still renders with only the icon.
            val details = state.session.details
            Text(
                text = details?.locationCode ?: "",
                color = AppTheme.colors.neutral.text.primary,
                style = AppTheme.typography.bodyMedium
            )
        }

        // The license plate row is only shown when the session details carry a plate.
        val licensePlateCode = state.session.details?.licensePlate
        // Checking the local value for null lets Kotlin smart-cast it to a non-null String before
        // it is passed to LicensePlate.
        if (licensePlateCode != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = smallArrangement(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_car),
                    "",
                    tint = accentColor()
                )
                // LicensePlate receives the raw plate string from the session details, and no
                // formatting is applied at this level.
                LicensePlate(licensePlateString = licensePlateCode)
            }
        }
    }
}
