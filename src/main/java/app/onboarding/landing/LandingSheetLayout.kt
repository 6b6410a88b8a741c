package app.onboarding.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import sheet.SheetController

/** The landing screen over [backgroundColor], with its sheet hidden (0 dp peek) until opened. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LandingSheetLayout(
    controller: SheetController,
    backgroundColor: Color,
    modifier: Modifier,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    BottomSheetScaffold(
        sheetContent = sheetContent,
        modifier = modifier,
        scaffoldState = controller.scaffoldState,
        sheetPeekHeight = 0.dp,
        containerColor = backgroundColor,
    ) {
        Box { content() }
    }
}

/** The sheet's content: the privacy policy to accept, drawn while the sheet is open. */
@Composable
fun LandingScreenSheetContent(sheetOpen: Boolean, onPrivacyAccepted: () -> Unit) {
    if (sheetOpen) {
        PrivacyPolicySheetContent(onContinueClicked = onPrivacyAccepted)
    }
}
