/*
 * Composes an optional icon button. With a non-null icon, it remembers a click action built from
 * onClick and renders an IconButton whose content draws the icon through TextFieldIconContent;
 * with a null icon, it composes nothing.
 */
package composables.texts;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonContent implements Function2<Composer, Integer, Unit> {
    public final ComposableLambda icon;
    public final Function0<Unit> onClick;

    public IconButtonContent(ComposableLambda icon, Function0 onClick) {
        this.icon = icon;
        this.onClick = onClick;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        // When the low two bits of the flags equal 2 and the composer is skipping, the previous
        // output is kept.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2037268678, changedFlags, -1, "nl.talririx.design_lib.composables.texts.DefaultTextField.<anonymous> (DefaultTextField.kt:122)");
        }
        ComposableLambda icon = this.icon;
        // The icon button is only composed when an icon was given
        if (icon != null) {
            // The replace group wraps only the remember step, and the matching end call below runs
            // on every path through this block.
            composer.startReplaceGroup(1112816806);
            Function0<Unit> onClick = this.onClick;
            boolean changed = composer.changed(onClick);
            Object remembered = composer.rememberedValue();
            // A new wrapper is built on first composition, when the slot is empty, or when onClick
            // changes. Otherwise the stored wrapper is reused, so IconButton gets the same action
            // object across recompositions.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new OptionalActionWrapper(onClick, 0);
                composer.updateRememberedValue(remembered);
            }
            Function0<Unit> action = (Function0) remembered;
            composer.endReplaceGroup();
            IconButtonKt.IconButton(action, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(130059811, true, new TextFieldIconContent(icon), composer, 54), composer, 196608, 30);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
