@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.dialogs5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog_androidKt
import androidx.compose.material3.DatePickerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import app.events.EventLambda
import app.palette.LocalThemeColors
import app.ui2.isSpeedCamSaved
import app.widgets.MuteIcon
import java.util.Date
import nl.talririx.fmcore.data.model.reports.SpeedCam

/* Signature: (Any?, Any?, Int) -> Unit. */
class DialogContentLambda2(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
) : Function3<Any?, Any?, Int, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Int) {
        // kind picks both the body and the types behind payload and extra. With 0, payload must be
        // an EditBirthDateViewModel and extra a Modifier; otherwise they must be a SpeedCam and a
        // Context. A mismatch throws ClassCastException at the casts.
        when (kind) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                if (ComposerKt.isTraceInProgress()) {
                    // Tracing is only recorded while a trace is active. Each traceEventStart here
                    // needs the matching traceEventEnd on the same path, or trace sections go
                    // unbalanced.
                    ComposerKt.traceEventStart(
                        -649728139,
                        p3,
                        -1,
                        "com.example.fmx.composables.dialogs.EditBirthDateDialog.<anonymous> (EditBirthDateDialog.kt:30)",
                    )
                }
                // The picker state is remembered, so the user's selection survives recomposition
                // instead of resetting on every pass.
                val dialogState = DatePickerKt.rememberDatePickerState_EU0dCGE(null, null, null, 0, null, composer, 0, 31)
                val selectedMillis = dialogState.selectedDateMillis
                // With no day selected, birthDate stays null, and the confirm button receives that
                // null.
                val birthDate: java.util.Date? = selectedMillis?.let { Date(it.toLong()) }
                val defaults = DatePickerDefaults
                // Theme colors read from the composition local
                composer.startReplaceGroup(-1728809788)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1728809788,
                        0,
                        -1,
                        "com.example.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)",
                    )
                }
                // The theme colors are read inside their own replace group, so this read gets a
                // stable slot in the composition.
                val themeColors = composer.consume(LocalThemeColors)
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                composer.endReplaceGroup()
                val colors = defaults.colors_bSRYm20(
                    themeColors.surfaces.dialogContainer,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    null,
                    composer,
                    0,
                    0,
                    196608,
                    33554430,
                )
                composer.startReplaceGroup(579614505)
                val vm = payload as EditBirthDateViewModel
                // The dismiss callback is rebuilt only when a different view model instance
                // arrives. Otherwise the remembered lambda keeps its identity across
                // recompositions.
                val changedInstance = composer.changedInstance(vm)
                var onDismiss = composer.rememberedValue()
                if (changedInstance || onDismiss === Composer.Empty) {
                    onDismiss = EventLambda(vm, 6)
                    composer.updateRememberedValue(onDismiss)
                }
                composer.endReplaceGroup()
                val mod = extra as Modifier
                val confirmButton = ComposableLambdaKt.rememberComposableLambda(
                    44536867,
                    true,
                    ConfirmButtonContent(mod, vm, birthDate),
                    composer,
                    54,
                )
                DatePickerDialog_androidKt.DatePickerDialog_GmEhDVc(
                    onDismiss as Function0<Unit>,
                    confirmButton,
                    mod,
                    ComposableLambdaKt.rememberComposableLambda(
                        1579933537,
                        true,
                        DismissButtonContent(mod, vm),
                        composer,
                        54,
                    ),
                    null,
                    0.0f,
                    colors,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(
                        331204076,
                        true,
                        DatePickerContent(dialogState),
                        composer,
                        54,
                    ),
                    composer,
                    100666416,
                    176,
                )
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                return
            }
            else -> {
                // This branch skips only when the flags mark its arguments unchanged and the
                // composer allows skipping. Kind 0 never takes this shortcut.
                if ((p3 and 17) == 16 && (p2 as Composer).skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                val composer = p2 as Composer
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        2074134348,
                        p3,
                        -1,
                        "com.example.fmx.composables.settings.warnings.draneza.DisabledSpeedCams.<anonymous>.<anonymous>.<anonymous> (DisabledSpeedCams.kt:106)",
                    )
                }
                val cam = payload as SpeedCam
                val ctx = extra as android.content.Context
                MuteIcon(null, isSpeedCamSaved(ctx, cam), composer, 0)
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd()
                return
            }
        }
    }
}
