/*
 * Shows the vehicle title inside a Row, taking the string resource from the user pin held in the
 * given UI state, with theme colour and h3 font size.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.compose.wrappers2.h3
import settings.general.MyVehicleViewModel.MyVehicleUIState

/**
 * It holds the State itself rather than a value, so reading titleState.value inside invoke makes
 * the text recompose when the vehicle UI state changes.
 */
class VehicleTitleItem(
    private val titleState: State<MyVehicleUIState>,
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResourceLocale(titleState.value.userPin.title),
            modifier = Modifier,
            color = AppTheme.colors.black,
            fontSize = AppTheme.typography.h3.fontSize,
            lineHeight = 21.78.sp,
        )
    }
}
