/*
 * Holds the texts, close-button flag and callbacks of a permission bottom sheet and, when invoked
 * in a ColumnScope, passes them unchanged to PermissionBottomSheetContent.
 */
package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class PermissionSheetContent(
  val title: String,
  val message: String,
  val confirmLabel: String,
  val cancelLabel: String,
  val extraLabel: String,
  val footerLabel: String,
  val showCloseButton: Boolean,
  val onDismiss: () -> Unit,
  val onConfirm: () -> Unit,
) {
  @Composable
  operator fun ColumnScope.invoke() {
    // extraLabel and footerLabel map onto the extraInfoText and footerText parameters.
    PermissionBottomSheetContent(
      title = title,
      message = message,
      confirmButtonLabel = confirmLabel,
      cancelButtonLabel = cancelLabel,
      extraInfoText = extraLabel,
      footerText = footerLabel,
      showCloseButton = showCloseButton,
      onDismiss = onDismiss,
      onConfirm = onConfirm,
    )
  }
}
