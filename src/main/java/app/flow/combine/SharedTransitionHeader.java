/*
 * Restart callback for NavigationViewKt.navigationInstructionSmall, with the same captured inputs
 * as the large-instruction callback: modifier, optional index, instruction, item list,
 * shared-transition and animated-content scopes, and change flags. When Compose re-runs the scope,
 * the typed invoke calls the small variant again with these values and the fresh composer.
 */
package app.flow.combine;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.model.NavigationInstruction;

public final class SharedTransitionHeader implements Function2 {
    public final SharedTransitionScope $sharedTransitionScope;
    public final Modifier.Companion $modifier;
    public final Integer $index;
    public final List $items;
    public final NavigationInstruction $signal;
    public final int $$changed;

    public SharedTransitionHeader(Modifier.Companion modifier, Integer index, NavigationInstruction signal, List items, SharedTransitionScope sharedTransitionScope, AnimatedContentScope animatedContentScope, int changed) {
        this.$modifier = modifier;
        this.$index = index;
        this.$signal = signal;
        this.$items = items;
        this.$sharedTransitionScope = sharedTransitionScope;
        this.$animatedContentScope = animatedContentScope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The animated-content scope is set in the constructor like the other fields and sent sixth,
     * after the shared-transition scope.
     */
    public final AnimatedContentScope $animatedContentScope;

    public final void invoke(Composer composer, int changed) {
        // Forcing bit 0 keeps the replayed call from being skipped on the restart itself.
        NavigationViewKt.navigationInstructionSmall(this.$modifier, this.$index, this.$signal, this.$items, this.$sharedTransitionScope, this.$animatedContentScope, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
