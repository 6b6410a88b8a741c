/*
 * One Function2 class serves two composable restart calls, chosen by kind. Kind 0 calls
 * AboutAndroidAutoScreen again with a modifier and a callback; any other value calls
 * menuItemSubtitle again with a string and a color. In both branches the changed flags get bit 0
 * set, and i is passed through unchanged.
 */
package about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import app.menu.items.MenuItemBaseKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Holds a Modifier.Companion when kind is 0 and a String otherwise; second holds a Function0
     * or a Color to match. A mismatch with kind fails at the cast in invoke.
     */
    public final Object first;
    public final Object second;
    public final int changed;
    public final int i;
    public final int kind;

    public ComposableWrapper(Object changedFlagsLambda, Object o2, int changed, int i, int kind) {
        this.kind = kind;
        this.first = changedFlagsLambda;
        this.second = o2;
        this.changed = changed;
        this.i = i;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        Composer $composer = (Composer) o1;
        ((Integer) o2).intValue();

        switch(kind){
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Function0<Unit> function0 = (Function0) second;
                AboutAndroidAutoScreenKt.AboutAndroidAutoScreen(updateChangedFlags, i, $composer, (Modifier.Companion) first, function0);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Color color = (Color) second;
                int i2 = i;
                MenuItemBaseKt.menuItemSubtitle((String) first, color, $composer, updateChangedFlags2, i2);
                return Unit.INSTANCE;
        }
    }

}
