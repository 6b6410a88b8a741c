/*
 * Restart callback for NavigationViewKt.navigationInstructionLarge. It captures the modifier, the
 * optional index, the instruction, the item list, both animation scopes and the change flags. The
 * typed invoke replays that call with the composer Compose supplies on restart.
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

public final class SharedTransitionFooter implements Function2 {
    public final SharedTransitionScope $animatedScope;
    /**
     * This field holds the Modifier.Companion passed in as modifier, not a content lambda, and it
     * is sent first.
     */
    public final Modifier.Companion $content;
    public final Integer $index;
    public final List $items;
    public final NavigationInstruction $signal;
    public final int $$changed;

    public SharedTransitionFooter(Modifier.Companion modifier, Integer index, NavigationInstruction signal, List items, SharedTransitionScope sharedTransitionScope, AnimatedContentScope animatedContentScope, int changed) {
        this.$content = modifier;
        this.$index = index;
        this.$signal = signal;
        this.$items = items;
        this.$animatedScope = sharedTransitionScope;
        this.$state = animatedContentScope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Holds the animated-content scope. It goes out sixth, right after the shared-transition scope
     * kept in $animatedScope.
     */
    public final AnimatedContentScope $state;

    public final void invoke(Composer applyTextStyle, int changed) {
        // Only the flags change between runs: bit 0 marks the call as forced and
        // updateChangedFlags adapts the rest.
        NavigationViewKt.navigationInstructionLarge(this.$content, this.$index, this.$signal, this.$items, this.$animatedScope, this.$state, applyTextStyle, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
