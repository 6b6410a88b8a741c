/*
 * Function2 over a Composer and an Integer that renders ToastKt.TextToast with the modifier, text,
 * two colors and click handler captured at construction, so each invocation repeats the same call
 * with the same stored values.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogButtonLambda implements Function2 {
    public final long backgroundColor;
    public final long textColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String text;
    public final int changed;

    public DialogButtonLambda(Modifier modifier, String text, long backgroundColor, long textColor, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only type-checked, never read; the stored changed value with its
        // lowest bit set goes through updateChangedFlags and is passed to TextToast instead.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        Function0 function0 = this.onClick;
        ToastKt.TextToast(this.modifier, this.text, this.backgroundColor, this.textColor, function0, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
