/*
 * Re-enters AppTopMessageKt.textMessage with the captured modifier, text, font size and two flag
 * words. startFlags and endFlags go through as plain arguments before the composer. Only
 * changedFlags gets the forced bit.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextSizeCall implements Function2 {
    public final Modifier.Companion modifier;
    public final String text;
    public final TextUnit fontSize;
    public final int startFlags;
    public final int endFlags;
    public final int changedFlags;

    public TextSizeCall(Modifier.Companion modifier, String text, TextUnit fontSize, int startFlags, int endFlags, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.startFlags = startFlags;
        this.endFlags = endFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier.Companion modifier = this.modifier;
        String text = this.text;
        TextUnit textUnit = this.fontSize;
        int startFlags = this.startFlags;
        int endFlags = this.endFlags;
        int changedFlags = this.changedFlags;
        // No default mask is passed to textMessage, so the updated change word is the last
        // argument.
        AppTopMessageKt.textMessage(modifier, text, textUnit, startFlags, endFlags, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
