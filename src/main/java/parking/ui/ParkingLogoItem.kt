/*
 * Shows the parking logo drawable at a fixed 24 dp.
 */
package parking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.R

internal object ParkingLogoItem {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // No tint is applied, unlike the car and credit card icons, so the drawable keeps its own
        // colours.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_parking_logo),
            contentDescription = "",
        )
    }
}
