/*
 * Function2 over a Composer and an Integer that renders ToastKt.DefaultItemToast from the nine
 * values captured at construction: modifier, title, message, optional icon, three colors, click
 * handler and changed flags.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final long backgroundColor;
    public final long textColor;
    public final Function0 onClick;
    /**
     * Nullable; it is passed to DefaultItemToast as is, including null.
     */
    public final Integer icon;
    public final Modifier modifier;
    public final long iconColor;
    public final String title;
    public final String message;
    public final int changed;

    public DialogContentLambda(Modifier modifier, String title, String message, Integer icon, long backgroundColor, long textColor, long iconColor, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is ignored apart from its type check; the recorded changed value
        // with its lowest bit set, run through updateChangedFlags, is what reaches
        // DefaultItemToast.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ToastKt.DefaultItemToast(this.modifier, this.title, this.message, this.icon, this.backgroundColor, this.textColor, this.iconColor, this.onClick, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
