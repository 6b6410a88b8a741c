/*
 * Switch handler that, when enabled, launches ShowCurrentSpeedChangedCoroutine in the
 * ReportViewModel's scope with the new value. Otherwise it calls the fallback Function0 and leaves
 * the value unapplied.
 */
package settings.general;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

public final class ViewModelCallback implements Function1 {
    public final boolean enabled;
    public final Function0 onDisabled;
    public final ReportViewModel viewModel;

    public ViewModelCallback(boolean enabled, ReportViewModel reportViewModel, Function0 coroutineAction) {
        this.enabled = enabled;
        this.viewModel = reportViewModel;
        this.onDisabled = coroutineAction;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (this.enabled) {
            ReportViewModel reportViewModel = this.viewModel;
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared. The
            // handler returns before the work finishes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(reportViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ShowCurrentSpeedChangedCoroutine(reportViewModel, booleanValue).invoke(continuation));
        } else {
            this.onDisabled.invoke();
        }
        return Unit.INSTANCE;
    }
}
