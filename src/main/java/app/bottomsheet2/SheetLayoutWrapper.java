/*
 * Restart callback that replays one UserPinBottomSheet call: it keeps the modifier, view model,
 * confirm-selection view model, confirm and dismiss callbacks and content lambda, and on invoke
 * passes them back with the Composer from its first argument.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.dialogs5.UserPinConfirmSelectionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLayoutWrapper implements Function2 {
    public final Modifier.Companion $your_modifier;
    public final UserPinViewModel $viewModel;
    public final UserPinConfirmSelectionViewModel $state;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final ComposableLambda $content;
    public final int $changed;

    /**
     * onConfirm and onDismiss are both Function0, so swapping them at a call site compiles but
     * exchanges the two actions.
     */
    public SheetLayoutWrapper(Modifier.Companion companion, UserPinViewModel userPinViewModel, UserPinConfirmSelectionViewModel userPinConfirmSelectionViewModel, Function0 onConfirm, Function0 onDismiss, ComposableLambda composableLambda, int changed) {
        this.$your_modifier = companion;
        this.$viewModel = userPinViewModel;
        this.$state = userPinConfirmSelectionViewModel;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$content = composableLambda;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // $content is cast to Function2, the changed mask gets its lowest bit set to force the
        // re-run, and the last argument is always 0.
        UserPinBottomSheetKt.UserPinBottomSheet(this.$your_modifier, this.$viewModel, this.$state, this.$onConfirm, this.$onDismiss, (Function2) this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
