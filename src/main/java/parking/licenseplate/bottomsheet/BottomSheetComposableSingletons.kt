package parking.licenseplate.bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import bottomsheet.DragHandle

/** Composable lambdas used by [LicensePlateManagementBottomSheet]. */
internal object BottomSheetComposableSingletons {
  /** Drag handle drawn in a transparent colour, so no handle is visible. */
  internal val transparentSheetLambda: @Composable () -> Unit = {
    DragHandle(color = Color.Transparent)
  }

  /** Empty content; the sheet's content is provided by the nested navigation graph. */
  internal val emptyContent: @Composable () -> Unit = {}
}
