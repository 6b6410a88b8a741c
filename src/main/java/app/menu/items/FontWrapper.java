/*
 * Holds the arguments of a timerText call, which are a modifier, three text measurements and a
 * font weight, and replays that call when invoked with a Composer.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FontWrapper implements Function2 {
    public final Modifier modifier;
    /**
     * fontSize, lineHeight and letterSpacing are held as raw long values, the form that
     * TextUnitKt.getSp yields, and are passed on without conversion.
     */
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;
    public final FontWeight fontWeight;
    public final int flags;

    public FontWrapper(Modifier modifier, long fontSize, long lineHeight, long letterSpacing, FontWeight fontWeight, int flags) {
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.fontWeight = fontWeight;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The changed argument is dropped. The captured flags, with bit 0 set, are run through
        // updateChangedFlags and passed instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.timerText(this.modifier, this.fontSize, this.lineHeight, this.letterSpacing, this.fontWeight, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
