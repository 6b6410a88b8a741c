package parking.topnotification

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.DimensLocals.LocalDimens

/** Adds a top padding that animates towards the theme's parking padding. */
@Composable
fun Modifier.activeParkingPadding(): Modifier {
    val dimens = LocalDimens.current
    val paddingParking = dimens.padding
    // The first composition uses parkingTop directly. Later changes to it animate from the current
    // padding.
    return this.padding(
        top = animateDpAsState(
            targetValue = paddingParking.parkingTop,
        ).value,
    )
}
