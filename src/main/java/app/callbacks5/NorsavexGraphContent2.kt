/*
 * Renders the licence plate entry screen for one navigation destination, passing it the view
 * model's current input, validity and country together with three callbacks. The plate, validity
 * and country flows are collected as Compose state, so the screen recomposes whenever they emit. A
 * local boolean flag is remembered across recompositions and shared with the submit action. Each
 * callback object is remembered in its own group and rebuilt only when the view model changes, or
 * for submit also the navigation controller, so recompositions keep passing the same callback
 * instances.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.countries.Country2 as Country
import app.features.shared.LicensePlate4411ViewModel
import app.norsavex.ui.addLicensePlateScreen

/** Content of the licence plate destination in the norsavex navigation graph. */
class NorsavexGraphContent2(
    val viewModel: LicensePlate4411ViewModel,
    val navController: NavHostController
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope, p2: NavBackStackEntry
    ) {
        val p3 = currentComposer
        val changed = 0
        // Trace events are recorded only while a Compose trace is active, and this start is paired
        // with the end after the screen call.
        if (isTraceInProgress()) {
            traceEventStart(
                787081105,
                changed,
                -1,
                "nl.talririx.features.common4411.norsavex.navigation.norsavexGraph.<anonymous> (NorsavexNavigation.kt:595)"
            )
        }
        // The casts below require the input, validity and country flows never to emit null.
        val licensePlateInputState = viewModel.licensePlateInputFlow.collectAsState()
        val licensePlateValidState = viewModel.licensePlateValidFlow.collectAsState()
        val countryState = viewModel.selectedCountry.collectAsState()
        p3.startReplaceGroup(148967880)
        // The flag starts as false on first composition, and the same state object is returned on
        // every later recomposition.
        var rememberedValue = p3.rememberedValue()
        if (rememberedValue == Composer.Empty) {
            rememberedValue = mutableStateOf(false)
            p3.updateRememberedValue(rememberedValue)
        }
        val localFlagState = rememberedValue as MutableState<Boolean>
        p3.endReplaceGroup()
        val valueLicensePlateInput = licensePlateInputState.value as String
        val localFlag = localFlagState.value
        val valueLicensePlateValid = licensePlateValidState.value as Boolean
        val valueCountry = countryState.value as Country
        p3.startReplaceGroup(148982728)
        // A different view model instance replaces the cached handler, so the screen never calls a
        // view model it no longer uses.
        val changedInstance = p3.changedInstance(viewModel)
        var rememberedValue2 = p3.rememberedValue()
        if (changedInstance || rememberedValue2 == Composer.Empty) {
            rememberedValue2 = MultiEventHandler(viewModel, 0)
            p3.updateRememberedValue(rememberedValue2)
        }
        val lambda = rememberedValue2 as Function1<Any, Any>
        p3.endReplaceGroup()
        p3.startReplaceGroup(148978133)
        val changedInstance2 = p3.changedInstance(viewModel)
        var rememberedValue3 = p3.rememberedValue()
        if (changedInstance2 || rememberedValue3 == Composer.Empty) {
            // Kind 0 of this two-argument handler validates the plate text against the selected
            // country.
            rememberedValue3 = ScreenEventHandler(viewModel, 0)
            p3.updateRememberedValue(rememberedValue3)
        }
        val onTextChanged = rememberedValue3 as Function2<Any, Any, Any>
        p3.endReplaceGroup()
        p3.startReplaceGroup(148987065)
        val changedInstance3 = p3.changedInstance(viewModel)
        val changed2 = changedInstance3 or p3.changedInstance(navController)
        var rememberedValue4 = p3.rememberedValue()
        if (changed2 || rememberedValue4 == Composer.Empty) {
            // The submit runner receives the flag state object rather than its value, so it can
            // read or change the flag after this composition has finished.
            rememberedValue4 = NorsavexActionRunner(viewModel, localFlagState, navController, 0)
            p3.updateRememberedValue(rememberedValue4)
        }
        val onSubmit = rememberedValue4 as Function0<Any>
        p3.endReplaceGroup()
        // Arguments are positional: modifier, plate text, validity, flag and country, then the
        // three remembered callbacks, and a final false.
        addLicensePlateScreen(
            Modifier,
            valueLicensePlateInput,
            valueLicensePlateValid,
            localFlag,
            valueCountry,
            lambda::invoke,
            onTextChanged::invoke,
            onSubmit::invoke,
            false
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
