/*
 * Shows the parking toast shrunk to its content width and filled with the shared loading content.
 */
package app.parking.toast2

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.parking.toast.ParkingToast

@Composable
fun ParkingDataLoadingToast(modifier: Modifier) {
    ParkingToast(modifier.wrapContentWidth(), ParkingToastComposables.loadingToastContent2)
}
