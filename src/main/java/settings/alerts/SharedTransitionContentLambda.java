/*
 * Restart callback that re-runs one of two composables by kind: 0 calls SettingsAchievementsAlert,
 * and any other value calls navigationInstructionDestinationReached. scope and content are untyped
 * and cast per kind: a SettingsViewModel and a Function1 for kind 0, or a SharedTransitionScope
 * and an AnimatedContentScope otherwise. A mismatched pair fails with ClassCastException.
 */
package settings.alerts;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.flow.combine.NavigationViewKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharedTransitionContentLambda implements Function2 {
    public final int kind;
    public final Modifier.Companion modifier;
    public final Object scope;
    public final Object content;
    public final int flags;

    public SharedTransitionContentLambda(Modifier.Companion companion, Object scope, Object content, int flags, int kind) {
        this.kind = kind;
        this.modifier = companion;
        this.scope = scope;
        this.content = content;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object changed) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                SettingsAchievementsAlertKt.SettingsAchievementsAlert(this.modifier, (SettingsViewModel) this.scope, (Function1) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                NavigationViewKt.navigationInstructionDestinationReached(this.modifier, (SharedTransitionScope) this.scope, (AnimatedContentScope) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
