/*
 * Re-enters AppTopMessageKt.styledTextMessage with the captured modifier, text, size, weight,
 * style, label and icon. Unlike most call classes here, the first stored flag word is an ordinary
 * argument placed before the composer. Only changedFlagsAlt gets the forced bit and goes through
 * updateChangedFlags.
 */
package app.apptop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextCall implements Function2 {
    public final Modifier.Companion modifier;
    public final String text;
    public final TextUnit fontSize;
    public final FontWeight fontWeight;
    public final int style;
    public final String label;
    public final Function0 icon;
    /**
     * Passed unchanged as a plain argument ahead of the composer.
     */
    public final int changedFlags;
    /**
     * The word that gets | 1 before updateChangedFlags; for example, 4 becomes 5 before the
     * update.
     */
    public final int changedFlagsAlt;
    public final int defaultFlags;

    public StyledTextCall(Modifier.Companion modifier, String text, TextUnit fontSize, FontWeight fontWeight, int style, String label, Function0 icon, int changedFlags, int changedFlagsAlt, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.style = style;
        this.label = label;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.changedFlagsAlt = changedFlagsAlt;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Modifier.Companion modifier = this.modifier;
        String text = this.text;
        TextUnit textUnit = this.fontSize;
        FontWeight fontWeight = this.fontWeight;
        int style = this.style;
        String label = this.label;
        Function0 icon = this.icon;
        // The order is the icon, the plain flag word, the composer, the updated word, then the
        // default mask.
        AppTopMessageKt.styledTextMessage(modifier, text, textUnit, fontWeight, style, label, icon, this.changedFlags, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsAlt | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
