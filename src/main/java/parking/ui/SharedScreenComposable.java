/*
 * Captures every argument of SearchHeader and on invoke calls SearchHeader again with them in the
 * current Composer. These are a modifier, a key string, a NavHostController, a FocusRequester, an
 * interaction source, five callbacks, the animated and shared transition scopes, and two changed
 * masks.
 */
package parking.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharedScreenComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final String $key;
    public final NavHostController $navController;
    public final FocusRequester $focusRequester;
    public final MutableInteractionSource $interactionSource;
    public final Function0 $onFirst;
    public final Function0 $onSecond;
    /**
     * The only one-argument callback; the other four take none.
     */
    public final Function1 $onChange;
    public final Function0 $onBack;
    public final Function0 $onClose;
    /**
     * Both scopes are held from construction and passed back as they are on each invoke.
     */
    public final AnimatedContentScope $animatedScope;
    public final SharedTransitionScope $sharedScope;
    /**
     * Both masks go to SearchHeader after the Composer.
     */
    public final int $$changed;
    public final int $$changed1;

    /**
     * Parameters are stored in the order given and passed on in that order; four are Function0, so
     * a swap still compiles and changes which action each slot triggers.
     */
    public SharedScreenComposable(Modifier.Companion companion, String str, NavHostController navHostController, FocusRequester focusRequester, MutableInteractionSource interactionSource, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Function0 function04, AnimatedContentScope animatedContentScope, SharedTransitionScope sharedTransitionScope, int i, int i2) {
        this.$modifier = companion;
        this.$key = str;
        this.$navController = navHostController;
        this.$focusRequester = focusRequester;
        this.$interactionSource = interactionSource;
        this.$onFirst = function0;
        this.$onSecond = function02;
        this.$onChange = function1;
        this.$onBack = function03;
        this.$onClose = function04;
        this.$animatedScope = animatedContentScope;
        this.$sharedScope = sharedTransitionScope;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets its lowest bit set; the second is just normalised.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        AnimatedContentScope animatedContentScope = this.$animatedScope;
        SharedTransitionScope sharedTransitionScope = this.$sharedScope;
        // The Integer argument was only cast; the Composer goes after the two scopes and before
        // the masks.
        ParkingBottomSheetContentKt.SearchHeader(this.$modifier, this.$key, this.$navController, this.$focusRequester, this.$interactionSource, this.$onFirst, this.$onSecond, this.$onChange, this.$onBack, this.$onClose, animatedContentScope, sharedTransitionScope, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
