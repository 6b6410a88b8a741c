/*
 * Compose content for the toast view that puts everything inside the app theme. The inner content
 * is built from ExtraSettingsViewModel with the captured ComposeView and remembered as a
 * composable lambda, so it keeps its identity across recompositions.
 */
package telvavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import app.compose.wrappers2.ThemeKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ToastViewContent implements Function2 {
    public final ComposeView toastView;

    /**
     * Shows the toast view content inside the app theme.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // Skips only when the two low bits of changed equal 2 and the composer reports skipping.
        // In every other case it recomposes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                int dirty2 = -1;
                // Tracing runs only during an active trace and is closed by the matching
                // traceEventEnd.
                ComposerKt.traceEventStart(1037328748, changed, dirty2, "nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity.setupToastView.<anonymous>.<anonymous> (TelvaVexAlertActivity.kt:56)");
            }

            // The themed content is remembered under a fixed key, so recomposition reuses the
            // lambda instead of creating a new one.
            ThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-1132510298, true, new ExtraSettingsViewModel(this.toastView), composer, 54), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return (Object)Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return (Object)Unit.INSTANCE;
        }
    }

    public ToastViewContent(ComposeView toastView) {
        this.toastView = toastView;
    }
}
