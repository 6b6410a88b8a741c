/*
 * Holds composable lambdas created once with the object: one draws a close icon that fills its
 * bounds, tinted with the theme's element D color, and one shows a checked report item for the
 * speed-trap type.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.lambdas2.UiAndConverterLambda
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

object DeviceSettingsReportSingletons {
    @JvmField
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_rounded),
            contentDescription = "close",
            modifier = Modifier.fillMaxSize(),
            tint = FMXTheme.colors.elementColors.elementD.color
        )
    }


    /**
     * remember keeps the same handler instance across recompositions.
     */
    val reportSheetContent: @Composable () -> Unit = {
        ReportBottomSheetItem(
            deviceReportType = DeviceReportTypes.SPEED_TRAP, checked = true, onCheckChanged = remember { UiAndConverterLambda(3) as (Boolean) -> Unit }
        )
    }
}
