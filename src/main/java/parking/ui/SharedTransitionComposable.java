/*
 * Captures every argument of MainHeader and on invoke calls MainHeader again with them in the
 * current Composer. These are a modifier, a key string, an interaction source, two no-argument
 * callbacks, a one-argument callback, the animated and shared transition scopes, and a changed
 * mask.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharedTransitionComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final String $key;
    public final MutableInteractionSource $interactionSource;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Function1 $onChange;
    /**
     * Both scopes are kept from construction and passed back unchanged on every invoke.
     */
    public final AnimatedContentScope $animatedScope;
    public final SharedTransitionScope $sharedScope;
    public final int $$changed;

    /**
     * Parameters, fields and MainHeader arguments follow the same order; $onClick and $onLongClick
     * share a type, so swapping them still compiles.
     */
    public SharedTransitionComposable(Modifier.Companion companion, String str, MutableInteractionSource interactionSource, Function0 function0, Function0 function02, Function1 function1, AnimatedContentScope animatedContentScope, SharedTransitionScope sharedTransitionScope, int i) {
        this.$modifier = companion;
        this.$key = str;
        this.$interactionSource = interactionSource;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$onChange = function1;
        this.$animatedScope = animatedContentScope;
        this.$sharedScope = sharedTransitionScope;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the single mask, which is then normalised; the Integer argument
        // is cast but unused.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AnimatedContentScope animatedContentScope = this.$animatedScope;
        SharedTransitionScope sharedTransitionScope = this.$sharedScope;
        // The Composer follows the scopes and precedes the mask.
        ParkingBottomSheetContentKt.MainHeader(this.$modifier, this.$key, this.$interactionSource, this.$onClick, this.$onLongClick, this.$onChange, animatedContentScope, sharedTransitionScope, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
