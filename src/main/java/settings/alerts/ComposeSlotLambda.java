/*
 * Restart callback shared by two composables and picked by kind: 0 re-runs SettingsWarningsAlert,
 * and any other value re-runs singleMenuItem. first, second and block are stored loosely typed and
 * cast per kind. A caller must pass a Modifier.Companion, a SessionViewModel and a Function1 for
 * kind 0, or two ComposableLambda values and a Function0 otherwise.
 */
package settings.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.menu.items.MenuItemBaseKt;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function block;
    public final int flags;

    public ComposeSlotLambda(Object first, Object second, Function block, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.block = block;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object changed) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                SettingsWarningsAlertKt.SettingsWarningsAlert((Modifier.Companion) this.first, (SessionViewModel) this.second, (Function1) this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                MenuItemBaseKt.singleMenuItem((ComposableLambda) this.first, (ComposableLambda) this.second, (Function0) this.block, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
