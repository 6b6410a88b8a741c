/*
 * Renders one composable chosen by kind. Kind 0 shows a Material 3 date picker dialog for editing
 * a birth date. Any other kind shows a mute icon for a speed camera. The payload and extra fields
 * are cast to whatever each branch needs, so a caller must pair kind with matching objects, or the
 * cast throws ClassCastException. Callers of the erased three-argument invoke are routed through
 * the content lambda into the composable invoke.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.dialogs5

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation4.asRouteContent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme
import app.events.EventLambda
import app.ui2.isSpeedCamSaved
import draneza.MuteIcon
import java.util.Date
import nl.talririx.fmcore.data.model.reports.SpeedCam

/* Signature: (Any?) as a composable lambda, (Any?, Composer, Int) -> Unit on the JVM. */
class DialogContentLambda2(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The picker state is remembered, so the selected date survives recomposition and
                // the dialog rebuilds from it each time.
                val dialogState = rememberDatePickerState()
                val selectedMillis = dialogState.selectedDateMillis
                // With no date picked, selectedDateMillis is null and birthDate stays null. A
                // picked day becomes a Date from its epoch milliseconds.
                val birthDate: java.util.Date? = selectedMillis?.let { Date(it.toLong()) }
                val defaults = DatePickerDefaults
                // Theme colors read from the composition local
                val themeColors = FMXTheme.colors
                val colors = defaults.colors(containerColor = themeColors.surfaces.dialog.background)
                val vm = payload as EditBirthDateViewModel
                // Keyed on the view model, so the dismiss callback is reused across recompositions
                // until a different view model arrives.
                val onDismiss = remember(vm) { EventLambda(vm, 6) }
                val mod = extra as Modifier
                val confirmButton = EditBirthDateDialogContent(mod, vm, birthDate)
                DatePickerDialog(
                    onDismiss,
                    { confirmButton() },
                    mod,
                    { EditBirthDateCancelButton(mod, vm)() },
                    colors = colors,
                    content = { DatePickerContent(dialogState)(this) },
                )
            }
            else -> {
                // Non-zero kinds expect a SpeedCam payload and a Context extra. The icon shows as
                // muted when the camera counts as saved for that context.
                val cam = payload as SpeedCam
                val ctx = extra as android.content.Context
                MuteIcon(muted = cam.isSpeedCamSaved(ctx))
            }
        }
    }

    /**
     * The compiled lambda form that EditBirthDateDialogKt hands to rememberComposableLambda: the
     * scope, the composer and its change flags (a class with a @Composable function supertype has
     * no such erased invoke).
     */
    private val content: @Composable (Any?) -> Unit = { this(it) }

    /**
     * Both composer and changed are cast directly, so anything other than a Composer and an Int
     * throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        content.asRouteContent<(Any?, Composer, Int) -> Unit>().invoke(scope, composer as Composer, changed as Int)
}
