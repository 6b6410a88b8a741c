/*
 * Composable lambda body that draws the landscape layout of the composable-content dialog.
 * FMDialogWithComposableLambda creates it with the same ten values it gives the portrait body. It
 * remembers it under the number used here for tracing and passes it to the Landscape wrapper. When
 * run, it either skips or calls fmDialogWithComposableLandscapeContent with every captured value.
 */
package app.dialogs3;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Landscape body of the dialog with custom composable content.
 */
public final class FMDialogScrollContentD implements Function2 {
    /**
     * Shared with the portrait body, which receives this same instance from the parent lambda.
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

    public FMDialogScrollContentD(ScrollState scrollState, Integer iconRes, String title, String message,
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

    /**
     * Called by Compose with the composer and a boxed change mask. It returns Unit in both paths.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The skip path applies only when the mask's low two bits are 2 and the composer reports
        // it can skip. In that case nothing inside is recomposed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start is guarded by the same check as the trace end below, so the two
            // calls always come as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(933853308, changed, -1, "nl.talririx.fmx.dialogs.composables.FMDialogWithComposable.<anonymous>.<anonymous> (Dialogs.kt:735)");
            }

            Function0<Unit> onDismiss = this.onDismiss;
            String subtitle = this.subtitle;
            ScrollState scrollState = this.scrollState;
            Integer iconRes = this.iconRes;
            String title = this.title;
            String message = this.message;
            ComposableLambda content = this.content;
            Function0<Unit> onConfirm = this.onConfirm;
            String label = this.label;
            boolean cancelable = this.cancelable;
            // The landscape function gets the same argument order as the portrait one and a mask
            // of 0, leaving change detection to the callee.
            DialogsKt.fmDialogWithComposableLandscapeContent(scrollState, iconRes, title, message, (Function2) content, onConfirm, label, cancelable, onDismiss, subtitle, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
