/*
 * Shows parking history in a default bottom sheet that starts expanded, with a localized title,
 * preset header and footer lambdas, and the history content. A single remembered navigation
 * controller goes both to the sheet and to its content, so both act on the same back stack.
 */
package parking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.language.stringResourceLocale
import bottomsheet.DefaultBottomSheet
import nl.talririx.R
import sheet.rememberAnimatedState
import sheet.rememberAnimatedStateCollector

/**
 * Bottom sheet wrapper for parking history.
 * Manages its own sheet state and passes dismissal to [onDismiss].
 */
@Composable
fun ParkingHistoryBottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    val navHostController = rememberNavController()
    val sheetState = SheetExpansion.Expanded
    // Here controller is the sheet state while navHostController is the navigation controller, and
    // the two are easy to swap by mistake.
    val controller = rememberAnimatedStateCollector(rememberAnimatedState(sheetState, { true }))

    val title = stringResourceLocale(R.string.parking_history_common)
    DefaultBottomSheet(
        modifier = modifier,
        controller = navHostController,
        onDismiss = onDismiss,
        sheetContent = { HistorySheetContent(controller = navHostController) },
        sheetState = controller,
        headerContent = ParkingHistoryBottomSheetSingletons.sheetPreview,
        sheetTitle = title,
        footerContent = ParkingHistoryBottomSheetSingletons.paddingPreview,
    )
}
