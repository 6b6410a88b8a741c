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

/**
 * Shows the parking onboarding sheet with its handle and a transparent container. The GPS button
 * and the primary button are hidden, and dismissing the sheet calls onDismiss.
 */
@Composable
fun ParkingOnboardingBottomSheet(
    modifier: Modifier.Companion,
    navHostController: NavHostController,
    onDismiss: () -> Unit,
    onActivateClicked: () -> Unit,
    scaffoldSheetState: BottomSheetState<SheetValue>
) {

    val title = stringResourceLocale(R.string.common_parking)
    NavBottomSheet(modifier = modifier,
        navHostController = navHostController,
        onDismissRequest = { onDismiss() },
        sheetContent = { OnboardingSheetContent(modifier, onActivateClicked)(this) },
        scaffoldSheetState = scaffoldSheetState,
        showHandle = true,
        showGpsButton = false,
        primaryButton = null,
        bottomSheetTitle = title,
        containerColor = Color.Transparent
    )
}

/**
 * Forwards its arguments unchanged to ParkingOnboardingScreen.
 */
@Composable
fun ParkingOnboardingBottomSheetContent(modifier: Modifier.Companion, onActivateClicked: () -> Unit) {
    ParkingOnboardingScreen(modifier, onActivateClicked)
}
