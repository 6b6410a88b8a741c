/*
 * Shows the current vehicle type's name as small secondary text in a row. The name comes from
 * VehicleProfileUtils applied to the profile in the vehicle UI state, which is read again on each
 * recomposition.
 */
package settings.general

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.util.VehicleProfileUtils
import app.theme.smallFontSize
import app.theme.textSecondaryColor

@Composable
fun RowScope.MyVehicleTextItem(context: Context, vehicleState: State<MyVehicleViewModel.MyVehicleUIState>) {
    Text(
        modifier = Modifier,
        text = VehicleProfileUtils.getVehicleTypeName(vehicleState.value.myVehicleProfile, context),
        color = textSecondaryColor(),
        fontSize = smallFontSize(),
        lineHeight = 21.78.sp
    )
}
