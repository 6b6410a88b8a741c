/*
 * Wraps a small deferred action in a Function0. The constructor stores a kind code with a target
 * and an argument. invoke casts both to the types that kind expects, carries out the action and
 * returns Unit.INSTANCE. If the stored objects do not match the kind, a cast throws
 * ClassCastException.
 */
package app.action;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import java.util.Date;

import kotlin.Unit;

import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.fmx.activities.main.MainViewModel;
import nl.talririx.fmx.models.data.report.Report;

import app.main.ui.ShowTestMeisterAction;

import app.dialogs5.EditBirthDateViewModel;
import kotlin.jvm.functions.Function0;

import smiley.UiState;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

// Runs one of several bound actions, selected by kind, on the stored target and argument.
public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            // Kind 0 passes the argument, as a Report, to the target callback.
            case 0: {
                Report report = (Report) argument;
                Function1 callback = (Function1) target;
                callback.invoke(report);
                return Unit.INSTANCE;
            }
            // Kind 1 gives long-press haptic feedback on the target view, then launches
            // ShowTestMeisterAction in the main view model's scope and returns without waiting for
            // it.
            case 1: {
                View view = (View) target;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                int requestCode = MainActivity.REQUEST_CODE_MAIN;
                MainViewModel viewModel = ((MainActivity) argument).getMainViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowTestMeisterAction(viewModel, null));
                return Unit.INSTANCE;
            }
            // Kind 2 forwards the argument, as a Date, to the birth-date view model.
            case 2: {
                Date date = (Date) argument;
                ((EditBirthDateViewModel) target).onBirthDateChanged(date);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 2 comes here and hands the argument, as a UiState, to
            // the target callback.
            default: {
                UiState state = (UiState) argument;
                Function1 callback = (Function1) target;
                callback.invoke(state);
                return Unit.INSTANCE;
            }
        }
    }
}
