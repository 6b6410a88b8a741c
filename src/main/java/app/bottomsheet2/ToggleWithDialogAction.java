/*
 * Turns a toggle's Boolean value into two steps. It runs the onToggle callback synchronously, then
 * launches ApplyDefaultMapStyleJob in the given scope with the view model and the new value.
 */
package app.bottomsheet2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

public final class ToggleWithDialogAction implements Function1 {
    public final Function0<Unit> onToggle;
    public final CoroutineScope coroutineScope;
    public final SettingsMapStyleViewModel viewModel;

    public ToggleWithDialogAction(Function0<Unit> onToggle, CoroutineScope coroutineScope, SettingsMapStyleViewModel settingsMapStyleViewModel) {
        this.onToggle = onToggle;
        this.coroutineScope = coroutineScope;
        this.viewModel = settingsMapStyleViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean enabled = ((Boolean) obj).booleanValue();
        this.onToggle.invoke();
        // Launched with an empty context and default start, so the job takes its context from the
        // scope. The callback above has already returned by then.
        BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyDefaultMapStyleJob(this.viewModel, enabled, null));
        return Unit.INSTANCE;
    }
}
