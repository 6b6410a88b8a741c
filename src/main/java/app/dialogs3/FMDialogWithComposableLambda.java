/*
 * Composable lambda body for the composable-content dialog. It builds a portrait body and a
 * landscape body from the same ten captured values and passes each to the orientation wrapper of
 * the matching name. Both bodies share the captured ScrollState, content and callbacks. Like those
 * bodies, it skips its work when Compose reports that nothing changed.
 */
package app.dialogs3;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.design.composables.OrientationKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Dialog body that shows the portrait and the landscape layout for the matching orientation.
 */
public final class FMDialogWithComposableLambda implements Function2 {
    /**
     * Passed on to both bodies, so the portrait and landscape layouts read and move the same
     * scroll state.
     */
    public final ScrollState scrollState;
    public final Integer iconRes;
    public final String title;
    public final String message;
    public final ComposableLambda content;
    public final Function0<Unit> onConfirm;
    public final String label;
    public final boolean cancelable;
    public final Function0<Unit> onDismiss;
    public final String subtitle;

    public FMDialogWithComposableLambda(ScrollState scrollState, Integer iconRes, String title, String message,
                                        ComposableLambda content, Function0 onConfirm, String label,
                                        boolean cancelable, Function0 onDismiss, String subtitle) {

        this.scrollState = scrollState;
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.content = content;
        this.onConfirm = onConfirm;
        this.label = label;
        this.cancelable = cancelable;
        this.onDismiss = onDismiss;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If the low two bits of the mask are 2 and the composer is skipping, neither body is
        // built nor wrapped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1002185996, changed, -1, "nl.talririx.fmx.dialogs.composables.FMDialogWithComposable.<anonymous> (Dialogs.kt:719)");
            }

            // The key given to rememberComposableLambda is the number the portrait body uses for
            // its trace event. The lambda is tracked, and 54 is the mask passed on. A new
            // FMDialogScrollContentC holding the current values is created on each run.
            ComposableLambda portraitContent = ComposableLambdaKt.rememberComposableLambda(-100509980, true, new FMDialogScrollContentC(this.scrollState, this.iconRes, this.title, this.message, this.content, this.onConfirm, this.label, this.cancelable, this.onDismiss, this.subtitle), composer, 54);
            // Portrait is called before Landscape on every run, each with mask 6.
            OrientationKt.Portrait((Function2) portraitContent, composer, 6);
            // Same as the portrait step, but keyed with the landscape body's number and holding an
            // FMDialogScrollContentD.
            ComposableLambda landscapeContent = ComposableLambdaKt.rememberComposableLambda(933853308, true, new FMDialogScrollContentD(this.scrollState, this.iconRes, this.title, this.message, this.content, this.onConfirm, this.label, this.cancelable, this.onDismiss, this.subtitle), composer, 54);
            OrientationKt.Landscape((Function2) landscapeContent, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
