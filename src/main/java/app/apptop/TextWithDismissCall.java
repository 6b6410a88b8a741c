/*
 * Re-enters AppTopMessageKt.textMessageWithDismiss with the modifier, text, font size, colour,
 * maximum line count and dismiss callback captured at construction.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextWithDismissCall implements Function2 {
    public final Modifier.Companion modifier;
    public final String text;
    public final TextUnit fontSize;
    public final long color;
    public final int maxLines;
    public final Function0 onDismiss;
    /**
     * Passed as a plain argument before the composer and not altered.
     */
    public final int flags;
    public final int changedFlags;

    public TextWithDismissCall(Modifier.Companion modifier, String text, TextUnit fontSize, long color, int maxLines, Function0 onDismiss, int flags, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.color = color;
        this.maxLines = maxLines;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only changedFlags gets its lowest bit set before updateChangedFlags, and no default mask
        // follows it.
        AppTopMessageKt.textMessageWithDismiss(this.modifier, this.text, this.fontSize, this.color, this.maxLines, this.onDismiss, this.flags, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
