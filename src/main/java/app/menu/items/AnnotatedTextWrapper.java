/*
 * Holds an AnnotatedString and a flag mask so that menuItemTitle can be called again with a
 * Composer supplied later.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextWrapper implements Function2 {
    public final AnnotatedString annotatedText;
    public final int flags;

    public AnnotatedTextWrapper(AnnotatedString annotatedText, int flags) {
        this.annotatedText = annotatedText;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Bit 0 is set on the stored mask before updateChangedFlags, and the changed argument
        // passed to invoke is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemBaseKt.menuItemTitle(this.annotatedText, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
