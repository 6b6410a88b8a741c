/*
 * Composable wrapper that draws a given icon lambda inside another composable's content slot,
 * adding the skip check and trace markers around the call.
 */
package composables.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextFieldIconContent implements Function2<Composer, Integer, Unit> {
    public final ComposableLambda content;

    public TextFieldIconContent(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        // Skips when the low two bits of the flags equal 2 and the composer is skipping, leaving
        // the icon as it was last composed.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(130059811, changedFlags, -1, "nl.talririx.design_lib.composables.texts.DefaultTextField.<anonymous>.<anonymous>.<anonymous> (DefaultTextField.kt:123)");
        }
        // Passes 0 as the icon's flags instead of forwarding changedFlags.
        this.content.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
