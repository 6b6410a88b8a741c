/*
 * Holds every argument of a ProfileScreen call and replays it when invoked with a Composer. The
 * changed flags are forced so the screen recomposes instead of skipping.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int $$changed;
    public final Function0<Unit> $onAction1;
    public final Function0<Unit> $onAction2;
    public final Function0<Unit> $onAction3;
    public final Function0<Unit> $onAction4;
    public final Function0<Unit> $onAction5;
    public final Function0<Unit> $onAction6;
    public final Modifier.Companion $scrollingModifier;
    public final ConfirmationDialogViewModel $scope;
    public final ProfileViewModel $state;

    /**
     * The constructor takes the modifier, view model, dialog view model, six actions and the
     * changed flags in the same order as ProfileScreen's parameters. invoke passes them on without
     * reordering.
     */
    public ScreenContentLambda(Modifier.Companion companion, ProfileViewModel profileViewModel, ConfirmationDialogViewModel confirmationDialogViewModel, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, int i) {
        this.$scrollingModifier = companion;
        this.$state = profileViewModel;
        this.$scope = confirmationDialogViewModel;
        this.$onAction1 = function0;
        this.$onAction2 = function02;
        this.$onAction3 = function03;
        this.$onAction4 = function04;
        this.$onAction5 = function05;
        this.$onAction6 = function06;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 of the stored flags forces recomposition; for example, a stored 0 becomes
        // 1 before updateChangedFlags.
        ProfileScreenKt.ProfileScreen(this.$scrollingModifier, this.$state, this.$scope, this.$onAction1, this.$onAction2, this.$onAction3, this.$onAction4, this.$onAction5, this.$onAction6, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
