package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import bottomsheet.DragHandle

/** Composable slots of [PaymentMethodBottomSheet]. */
internal object PaymentMethodSheetSlots {
    /** The sheet's handle slot: a drag handle drawn in a transparent colour, so none is visible. */
    val icon: @Composable () -> Unit = { DragHandle(color = Color.Transparent) }
}
