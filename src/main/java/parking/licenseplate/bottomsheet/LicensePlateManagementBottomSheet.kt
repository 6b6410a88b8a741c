package parking.licenseplate.bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.compose.util.rememberPaddingValues
import app.features.shared.LicensePlateManagementViewModel
import app.language.stringResourceLocale
import app.licenseplate.nav.LicensePlateManagementNavHost
import bottomsheet.NavBottomSheet as NavigationBottomSheet
import sheet.rememberBottomSheetState as rememberNavSheetState
import androidx.compose.material3.SheetValue
import sheet.rememberSheetState
import nl.talririx.R
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations

/**
 * Top-level bottom sheet for license plate management.
 *
 * This composable sets up a navigable bottom sheet that hosts the license plate management
 * navigation graph. It displays the title based on the current navigation destination.
 *
 * @param onDismiss A lambda to be invoked when the sheet is dismissed.
 * @param modifier A [Modifier] to apply to the bottom sheet.
 * @param licensePlateViewModel Hilt-provided view model for license plate data.
 */
@Composable
internal fun LicensePlateManagementBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier,
    licensePlateViewModel: LicensePlateManagementViewModel = hiltViewModel(),
) {
  // Opens already expanded; the lambda passed with the state returns true for every call.
  val navSheetState = rememberNavSheetState(rememberSheetState(SheetValue.Expanded, { true }))
  val navController = rememberNavController()
  // Starts at Main and is updated only through the callback given to the nav host, which reports
  // each destination it shows.
  val currentDestination = remember {
    mutableStateOf<LicensePlateManagementDestinations>(LicensePlateManagementDestinations.Main)
  }
  // Keyed on the destination so the title is rebuilt whenever the nav host reports a new one.
  val title = remember(currentDestination.value) {
    when (currentDestination.value) {
      // Only Add has its own title; every other destination, including Main, falls back to the
      // plate list title.
      LicensePlateManagementDestinations.Add -> mutableIntStateOf(R.string.common_add_license_plate)
      else -> mutableIntStateOf(R.string.common_license_plates)
    }
  }
  // Marks the sheet as a traversal group so accessibility services move through its contents
  // together; sheet padding is applied to top, start and end only, never bottom.
  NavigationBottomSheet(
      modifier = modifier.semantics { isTraversalGroup = true },
      scaffoldState = navSheetState,
      navController = navController,
      onDismiss = onDismiss,
      topBar = BottomSheetComposableSingletons.transparentSheetLambda,
      title = stringResourceLocale(title.intValue),
      sheetContent = {
        val freshPadding = rememberPaddingValues(
            PaddingValues(
                top = sheetPadding(),
                start = sheetPadding(),
                end = sheetPadding(),
            ),
        )
        val paddingModifier = Modifier.padding(freshPadding.value)
        LicensePlateManagementNavHost(
            paddingModifier.semantics { },
            { destination -> currentDestination.value = destination },
            navController,
            licensePlateViewModel,
        )
      },
      content = BottomSheetComposableSingletons.emptyContent,
  )
}
