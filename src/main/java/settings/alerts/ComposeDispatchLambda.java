/*
 * Composable restart callback that re-calls one of three composables with arguments captured at
 * creation, choosing the composable by kind. Compose calls it with a Composer and a boxed Integer.
 * The Integer is only unboxed; the captured flags, with bit 0 set and passed through
 * updateChangedFlags, go to the composable instead.
 */
package settings.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.flow.combine.NavigationViewKt;

import kotlin.Unit;

import settings.warnings.SettingsWarningsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    public final int kind;
    public final int flags;
    /**
     * Its type depends on kind: a Function0 for kind 0 and a Modifier.Companion otherwise; in the
     * same order, second is a Function0, a Function1 or a String.
     */
    public final Object first;
    public final Object second;

    public ComposeDispatchLambda(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object changed) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer number = (Integer) changed;
        switch (i) {
            case 0:
                // Unboxing throws NullPointerException if changed is null.
                number.intValue();
                SettingsAlertsKt.enableAlertsDialog((Function0) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                number.intValue();
                SettingsWarningsKt.settingsWarningsOther((Modifier.Companion) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                number.intValue();
                NavigationViewKt.exitNumberSign((Modifier.Companion) this.first, (String) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
