/*
 * Close icon button for the device-settings report sheet, drawn as a composable lambda. It sizes
 * the button from the icon-button dimension in the theme's composition local. It wraps the view
 * model and the click callback in a ReviewAndSettingsAction of kind 3 and passes that, with a
 * shared close-icon content, to IconButton. The action object is remembered across recompositions
 * and replaced only when the view model instance or the callback changes.
 */
package app.bottomsheet2;

import app.compose.bridge.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.theme2.DimensLocals;
import app.theme2.StyleSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import parking.topnotification.ReviewAndSettingsAction;

public final class DeviceSettingsReportButton implements Function2 {
    public final DeviceSettingsReportViewModel buttonState;
    public final Function0<Unit> onClick;

    public DeviceSettingsReportButton(DeviceSettingsReportViewModel buttonState, Function0<Unit> onClick) {
        this.buttonState = buttonState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // inputs are unchanged and the body is skipped.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-593977941, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.DeviceSettingsReportBottomSheetContent.<anonymous>.<anonymous> (DeviceSettingsReportBottomSheet.kt:165)");
            }
            Modifier.Companion companion = Modifier.Companion;
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            // The size comes from LocalDimens in the composition, so it follows the theme provided
            // above this point.
            StyleSet dimensions = composer.consume(DimensLocals.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            Modifier modifier = SizeKt.size_3ABfNKs(companion, dimensions.getSize().getIconButton());
            composer.startReplaceGroup(-1582487021);
            DeviceSettingsReportViewModel state = this.buttonState;
            boolean changedInstance = composer.changedInstance(state);
            Function0<Unit> click = this.onClick;
            // The bitwise or makes both changed checks run, so each input's current value is
            // recorded even when the first one already differs.
            boolean changed = changedInstance | composer.changed(click);
            Object remembered = composer.rememberedValue();
            // A new action is built only on first composition or after an input changed; otherwise
            // IconButton gets the same instance as before.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ReviewAndSettingsAction(3, state, click);
                composer.updateRememberedValue(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            composer.endReplaceGroup();
            // The close icon is a static content lambda, so only the click action and the size
            // vary between calls.
            IconButtonKt.IconButton(clickAction, modifier, false, null, null, (Function2) DeviceSettingsReportSingletons.closeIconContent, composer, 196608, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass still has to move past this group to keep the composer's slot
            // positions in step.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
