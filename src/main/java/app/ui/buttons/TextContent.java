/*
 * Takes the captured Modifier, text and enabled flag, plus the Composer that arrives as the first
 * invoke argument.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes MultiToggleButtonItem on recomposition. It has no default mask because every
 * parameter is supplied.
 */
public final class TextContent implements Function2 {
    /**
     * $title holds the Modifier argument, not the text.
     */
    public final Modifier $title;
    public final String $text;
    public final boolean $enabled;
    public final int $$changed;

    public TextContent(Modifier title, String text, boolean enabled, int changed) {
        this.$title = title;
        this.$text = text;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Only one mask is passed: changed, with its lowest bit set and reworked by
        // updateChangedFlags.
        ButtonsKt.MultiToggleButtonItem(this.$title, this.$text, this.$enabled, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
