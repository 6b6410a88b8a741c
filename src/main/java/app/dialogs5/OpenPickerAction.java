/*
 * Wraps a code submission as a no-argument action. Invoking it calls
 * UnlockExtraDialogKt.submitCode with the view model, dialog content, Context and MutableState
 * captured at construction, then returns Unit.
 */
package app.dialogs5;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenPickerAction implements Function0 {

    public final UnlockExtraDialogViewModel viewModel;

    public final UnlockExtraDialogViewModel.UnlockExtraDialogContent content;

    public final Context context;

    /**
     * Compose state handed straight to submitCode; this class neither reads nor writes it.
     */
    public final MutableState state;

    public OpenPickerAction(UnlockExtraDialogViewModel unlockExtraDialogViewModel, UnlockExtraDialogViewModel.UnlockExtraDialogContent unlockExtraDialogContent, Context context, MutableState state) {
        this.viewModel = unlockExtraDialogViewModel;
        this.content = unlockExtraDialogContent;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        UnlockExtraDialogKt.submitCode(this.viewModel, this.content, this.context, this.state);
        return Unit.INSTANCE;
    }
}
