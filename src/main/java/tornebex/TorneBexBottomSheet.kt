/*
 * Shows the smiley picker in a modal bottom sheet with the theme's background colour, no drag
 * handle and zero window insets. A swipe or scrim-tap dismissal reports to onDismissRequest,
 * separately from onClose.
 */
package tornebex

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ColorResources.LocalColors
import smiley.UiState

@Composable
fun TorneBexBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onOptionClicked: (UiState) -> Unit,
    onClose: () -> Unit,
    sheetState: SheetState
) {
    val colors = LocalColors.current
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = colors.getLightDarkColors().background(),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = { SmileyOptionsSheetContent(
            onOptionClicked = onOptionClicked,
            onClose = onClose
        )(this) }
    )
}
