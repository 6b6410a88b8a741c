/*
 * Shows the parking onboarding as a navigation bottom sheet. It has a localized title, a
 * transparent container, no drag handle and empty main content, and it can be closed. The sheet
 * body builds an OnboardingSheetContent and invokes it inside a Column. A separate composable
 * renders ParkingOnboardingScreen on its own.
 */
@file:JvmName("ParkingOnboardingBottomSheetKt")
package parking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.language.stringResourceLocale
import bottomsheet.NavBottomSheet
import nl.talririx.R
import sheet.BottomSheetState
import androidx.compose.foundation.layout.Column
import parking.ui.SheetValue3 as SheetValue

@Composable
fun ParkingOnboardingBottomSheet(
    modifier: Modifier.Companion,
    navHostController: NavHostController,
    onDismiss: () -> Unit,
    onActivateClicked: () -> Unit,
    scaffoldSheetState: BottomSheetState<SheetValue>
) {

    // The title is resolved through stringResourceLocale.
    val title = stringResourceLocale(R.string.common_parking)
    NavBottomSheet(modifier = modifier,
        navController = navHostController,
        onDismiss = { onDismiss() },
        sheetContent = { Column { OnboardingSheetContent(modifier, onActivateClicked)(this) } },
        scaffoldState = scaffoldSheetState,
        closable = true,
        showDragHandle = false,
        snackbarHost = null,
        title = title,
        containerColor = Color.Transparent,
        content = {}
    )
}

@Composable
fun ParkingOnboardingBottomSheetContent(modifier: Modifier.Companion, onActivateClicked: () -> Unit) {
    ParkingOnboardingScreen(modifier, onActivateClicked)
}
