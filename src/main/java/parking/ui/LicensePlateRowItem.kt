/*
 * Draws one LicensePlate model inside a Row with the app's plate composable, passing only its
 * licensePlate string, padded by the theme's real dimension.
 */
package parking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme
import nl.talririx.parking.domain.model.LicensePlate

class LicensePlateRowItem(
    private val licensePlate: LicensePlate,
) {
    @Composable
    operator fun RowScope.invoke() {
        val dimens = FMXTheme.dimensions
        // The qualified name avoids a clash with the imported domain LicensePlate model.
        app.parking.licenseplate.LicensePlate(
            modifier = Modifier.padding(horizontal = dimens.real),
            licensePlateString = licensePlate.licensePlate,
        )
    }
}
