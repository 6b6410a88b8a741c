/*
 * Shows the payment-method flow in a bottom sheet that starts expanded and hosts its own nav
 * graph. The sheet title follows the current destination. `destinationState` starts at
 * PaymentMethod, and the nav host reports each change through
 * `DestinationStateUpdater(destinationState, 0)`. That write triggers recomposition, which maps
 * the new destination to a title string.
 */
package app.lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import bottomsheet.NavBottomSheet as BottomSheet
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import sheet.rememberSheetState as rememberBottomSheetState
import sheet.rememberBottomSheetState as rememberSheetController
import androidx.compose.material3.SheetValue

@Composable
fun PaymentMethodBottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {

    // The confirm callback is wrapped in `remember`, so the sheet state keeps the same instance
    // across recompositions.
    val sheetState = rememberSheetController(
        rememberBottomSheetState(
            initialValue = SheetValue.Expanded,
            confirmValueChange = remember { SheetStateLambda(0) }
        )
    )

    val navController = rememberNavController()
    val destinationState = remember {
        mutableStateOf<PaymentMethodManagementDestinations>(PaymentMethodManagementDestinations.PaymentMethod)
    }

    // The title id is keyed on the destination, so it is recalculated only when the destination
    // changes. For example, ActivateEditNAW maps to payment_method_bank_transfer, and any
    // destination other than the two listed maps to common_payment_method.
    val currentTitle =  stringResourceLocale(id = remember(destinationState.value) {
            when(destinationState.value) {
                PaymentMethodManagementDestinations.PaymentMethod -> mutableIntStateOf(R.string.payment_method_edit)
                PaymentMethodManagementDestinations.ActivateEditNAW -> mutableIntStateOf(R.string.payment_method_bank_transfer)
                else -> mutableIntStateOf(R.string.common_payment_method)
            }
        }.intValue
    )

    // All visible UI goes through `sheetContent`; `content` is left empty.
    BottomSheet(
        modifier = modifier,
        title = currentTitle,
        scaffoldState = sheetState,
        navController = navController,
        onDismiss = onDismiss,
        topBar = PaymentMethodSheetSlots.icon,
        sheetContent = {

        PaymentMethodNavHost(
            navController = navController,
            onNavigationDestinationChanged = remember { DestinationStateUpdater(destinationState, 0) },
            onDismiss = onDismiss
        )

    },
        content = {}
    )



}
