/*
 * Recomposition entry for the text-and-button top message. It captures every argument of
 * AppTopMessageKt.textAndButtonMessage at construction. When invoked with a Composer, it calls
 * that function again with the same values and the stored flag words.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;

import app.threading.Duration2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComplexCall implements Function2 {
    public final Modifier.Companion modifier;
    public final String text;
    public final TextUnit fontSize;
    public final FontWeight fontWeight;
    public final int style;
    public final String label;
    public final Duration2 info;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final int flagsA;
    public final boolean enabled;
    public final String tag;
    /**
     * Change bits for the first flag parameter; invoke sets the lowest bit before passing them
     * through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Change bits for the second flag parameter; they go through updateChangedFlags without the
     * extra bit.
     */
    public final int changedFlagsAlt;
    /**
     * Default-argument mask, handed on as stored after the two flag words.
     */
    public final int defaultFlags;

    /**
     * Stores the arguments in the order textAndButtonMessage takes them. Swapping two values of
     * the same type, such as the two Function0 slots or the String fields, still compiles but
     * sends them to the wrong parameters.
     */
    public ComplexCall(Modifier.Companion modifier, String text, TextUnit fontSize, FontWeight fontWeight, int style, String label, Duration2 info, Function0 leadingContent, Function0 trailingContent, int flagsA, boolean enabled, String tag, int changedFlags, int changedFlagsAlt, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.style = style;
        this.label = label;
        this.info = info;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.flagsA = flagsA;
        this.enabled = enabled;
        this.tag = tag;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets the forced bit so the composable runs again instead of skipping on
        // unchanged inputs; for example, a stored 6 becomes 7 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlagsAlt = this.changedFlagsAlt;
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsAlt);
        Modifier.Companion modifier = this.modifier;
        String text = this.text;
        TextUnit textUnit = this.fontSize;
        FontWeight fontWeight = this.fontWeight;
        int style = this.style;
        String label = this.label;
        Duration2 duration = this.info;
        Function0 leadingContent = this.leadingContent;
        Function0 trailingContent = this.trailingContent;
        int flagsA = this.flagsA;
        boolean enabled = this.enabled;
        String tag = this.tag;
        // The composer comes right before the two updated flag words and the default mask,
        // matching the parameter order of textAndButtonMessage.
        AppTopMessageKt.textAndButtonMessage(modifier, text, textUnit, fontWeight, style, label, duration, leadingContent, trailingContent, flagsA, enabled, tag, composer, updateChangedFlags, updateChangedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
