/*
 * Compose content for the pro thank-you activity. It remembers one close callback per activity
 * instance and renders ProThankYouScreen with the given ProType and that callback. When Compose
 * reports that nothing changed and the composer is skipping, the whole body is skipped.
 */
package nl.talririx.fmx.activities.pro;

import app.location.ActionRunner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import app.pro.pricing.ProThankYouScreenKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ProThankYouContent implements Function2 {
    public final ProThankYouActivity activity;
    public final ProType model;

    public ProThankYouContent(ProType proType, ProThankYouActivity proThankYouActivity) {
        this.model = proType;
        this.activity = proThankYouActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // A value of 2 in the low two changed bits means no input changed, so the previous output
        // is kept when the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are sent only while a composition trace is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1718581580, intValue, -1, "nl.talririx.fmx.activities.pro.ProThankYouActivity.onCreate.<anonymous>.<anonymous> (ProThankYouActivity.kt:33)");
            }
            // The replace group gives the remembered slot read below a fixed position on each
            // recomposition.
            composer.startReplaceGroup(150003494);
            boolean changed = composer.changed(this.activity);
            ProThankYouActivity proThankYouActivity = this.activity;
            Object rememberedValue = composer.rememberedValue();
            // A new ActionRunner is built only when the activity reference changed or the slot is
            // still empty; otherwise the stored one is reused, so the screen gets the same
            // callback on every recomposition.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                Function0 action_runner = new ActionRunner(proThankYouActivity, 9);
                composer.updateRememberedValue(action_runner);
                rememberedValue = action_runner;
            }
            Function0 onClose = (Function0) rememberedValue;
            composer.endReplaceGroup();
            // Passing null with default mask 1 leaves the first parameter at its default value.
            ProThankYouScreenKt.ProThankYouScreen(null, this.model, onClose, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
