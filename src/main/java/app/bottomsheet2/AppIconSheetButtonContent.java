/*
 * Draws the close icon button of the app-icon sheet as a composable lambda. It reads the
 * icon-button size from the dimensions composition local. It remembers an ActionLambda of kind 0,
 * which dismisses the sheet's view model and then calls onDismiss. It passes both, with a shared
 * close-icon content, to IconButton. The click lambda is rebuilt only when the view model instance
 * or the callback changes.
 */
package app.bottomsheet2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import app.theme2.DimensLocals;
import app.theme2.StyleSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppIconSheetButtonContent implements Function2 {
    public final AppIconViewModel sheetState;
    public final Function0<Unit> onDismiss;

    public AppIconSheetButtonContent(AppIconViewModel sheetState, Function0<Unit> onDismiss) {
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer is skipping, nothing
        // this lambda reads has changed, so the whole group is skipped; otherwise the body runs.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1359376444, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.AppIconSheetContent.<anonymous>.<anonymous>.<anonymous> (AppIconBottomSheet.kt:196)");
            }
            Modifier.Companion companion = Modifier.Companion;
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            // The dimension set comes from the composition, so the button size follows whatever
            // value is provided for DimensLocals above this point.
            StyleSet dimensions = composer.consume(DimensLocals.localDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            Modifier modifier = SizeKt.size_3ABfNKs(companion, dimensions.getSize().getIconButton());
            composer.startReplaceGroup(-1248887096);
            AppIconViewModel state = this.sheetState;
            // The bitwise or, rather than ||, makes both changed checks run, so each one records
            // its value in the composer even when the first already reports a change.
            boolean changedInstance = composer.changedInstance(state);
            Function0<Unit> dismiss = this.onDismiss;
            boolean changed = changedInstance | composer.changed(dismiss);
            Object remembered = composer.rememberedValue();
            // The remembered click lambda is reused unless an input changed or this is the first
            // composition, so IconButton is not handed a new instance on every recomposition.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionLambda(0, state, dismiss);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(onClick, modifier, false, null, null, (Function2) AppIconBottomSheetComposables.closeIconLambda, composer, 196608, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass must still move past this group so the composer's slot positions stay
            // aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
