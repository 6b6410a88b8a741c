/*
 * Shows, inside a row, the emoji that VehicleProfileUtils returns for the given vehicle profile.
 * It uses the secondary text color and the small font size.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import app.util.VehicleProfileUtils
import app.theme.smallFontSize
import app.theme.textSecondaryColor

class VehicleNameItem(private val vehicle: BaseVehicleProfile) {

    @Composable
    operator fun invoke(scope: RowScope) {
        val vehicleEmoji = VehicleProfileUtils.getVehicleEmoji(vehicle)
        val fontSizeVehicleName = smallFontSize()
        // The 21.78 sp line height is the same as the one on the contact link text in
        // SettingsRowItem.
        Text(
            text = vehicleEmoji,
            modifier = Modifier,
            color = textSecondaryColor(),
            fontSize = fontSizeVehicleName,
            lineHeight = 21.78.sp
        )
    }
}
