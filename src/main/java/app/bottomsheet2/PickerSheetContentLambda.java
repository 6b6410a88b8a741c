/*
 * Forwards a sheet's content slot to the captured composable lambda. It is shared by two sheets
 * that are told apart by kind: kind 0 and every other kind differ only in the trace event they
 * emit. The inner lambda is called with changed flags of 0. Nothing runs when this lambda's own
 * flags show no change while the composer is skipping.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PickerSheetContentLambda implements Function2 {
    public final ComposableLambda content;
    public final int kind;

    public PickerSheetContentLambda(ComposableLambda content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The kind picks only which trace event starts; the composed content is the same for every
        // kind.
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                switch (i) {
                    case 0:
                        ComposerKt.traceEventStart(-1182013335, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.CountryPickerBottomSheet.<anonymous> (CountryPickerBottomSheet.kt:87)");
                        break;
                    default:
                        ComposerKt.traceEventStart(1617468241, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.UserPinBottomSheet.<anonymous> (UserPinBottomSheet.kt:135)");
                        break;
                }
            }
            Integer changed = 0;
            // Passing 0 leaves all change detection to the inner lambda.
            this.content.invoke(composer, changed);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
