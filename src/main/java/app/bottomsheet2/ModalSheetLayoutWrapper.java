/*
 * Stores every argument of one UserPinBottomSheetContent call and replays it on invoke, with the
 * Composer taken from the first argument and the second unused.
 */
package app.bottomsheet2;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.dialogs5.UserPinConfirmSelectionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback for UserPinBottomSheetContent. $onDismiss and $your_function share the type
 * Function0, so only constructor order keeps them apart.
 */
public final class ModalSheetLayoutWrapper implements Function2 {
    public final Modifier.Companion $your_modifier;
    public final Function0 $onDismiss;
    public final ModalBottomSheetState $modalBottomSheetState;
    public final UserPinViewModel $viewModel;
    public final Function0 $your_function;
    public final UserPinConfirmSelectionViewModel $state;
    public final int $changed;

    /**
     * function02 is stored as $your_function and reaches UserPinBottomSheetContent fifth, after
     * the view model; $state holds the confirm-selection view model.
     */
    public ModalSheetLayoutWrapper(Modifier.Companion companion, Function0 onDismiss, ModalBottomSheetState modalBottomSheetState, UserPinViewModel userPinViewModel, Function0 function02, UserPinConfirmSelectionViewModel userPinConfirmSelectionViewModel, int changed) {
        this.$your_modifier = companion;
        this.$onDismiss = onDismiss;
        this.$modalBottomSheetState = modalBottomSheetState;
        this.$viewModel = userPinViewModel;
        this.$your_function = function02;
        this.$state = userPinConfirmSelectionViewModel;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The changed mask gets its lowest bit set to force the re-run; the last argument is
        // always 0.
        UserPinBottomSheetKt.UserPinBottomSheetContent(this.$your_modifier, this.$onDismiss, this.$modalBottomSheetState, this.$viewModel, this.$your_function, this.$state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
