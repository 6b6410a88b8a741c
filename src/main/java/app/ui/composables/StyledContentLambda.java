/*
 * Function2 over a Composer and an Integer that re-issues ToastKt.Toast with the captured
 * modifier, background color, click handler and composable content, using the stored changed flags
 * rather than the argument.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledContentLambda implements Function2 {
    public final long backgroundColor;
    /**
     * Held as a ComposableLambda and cast to Function2 when it is handed to Toast as the content.
     */
    public final ComposableLambda content;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public StyledContentLambda(Modifier modifier, long backgroundColor, Function0 onClick, ComposableLambda composableLambda, int changed) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.content = composableLambda;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 function0 = this.onClick;
        ComposableLambda composableLambda = this.content;
        // Only the Composer argument is used; the Integer is type-checked and dropped.
        ToastKt.Toast(this.modifier, this.backgroundColor, function0, (Function2) composableLambda, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
