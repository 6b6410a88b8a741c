/*
 * Each Boolean passed to invoke gets its own instance via create, whose invokeSuspend writes the
 * value to the navigate-automatically switch and then sets the row's click listener. A tap goes
 * through the page's view model to the repository's navigate-automatically preference and flips it
 * in a coroutine tied to the view's lifecycle. The tap itself never touches the switch.
 */
package settingsui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.preferences2.PreferenceExtensionsKt;
import databinding.SettingsNavigateAutomaticallyBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsExtraFunctionsViewModel;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsNavigateAutomaticallyFragment;

/**
 * The navigate-automatically page's collector of its stored setting: each value sets the row's
 * switch, and a tap on the row flips the stored setting (whose next value sets the switch again).
 */
public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the binding, the view model and the view lifecycle owner; create copies it to each
     * new instance.
     */
    public final SettingsNavigateAutomaticallyFragment fragment;
    /**
     * Set by create; the Boolean this run shows.
     */
    public boolean value;

    public StateCollector(SettingsNavigateAutomaticallyFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Does not throw when called from invoke, which passes Unit.
        ResultKt.throwOnFailure(result);
        // getBinding is cast to this page's binding type; null skips both the switch update and
        // the listener.
        SettingsNavigateAutomaticallyBinding binding = (SettingsNavigateAutomaticallyBinding) fragment.getBinding();
        if (binding != null) {
            binding.navigateAutomatically.switchOnOff.setChecked(value);
            // Installed again on every value, so the row always carries the most recent listener,
            // which behaves the same each time.
            binding.navigateAutomatically.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view model is read at tap time, not when the listener is made.
                    SettingsExtraFunctionsViewModel viewModel = (SettingsExtraFunctionsViewModel) fragment.viewModel$delegate.getValue();
                    // The lifecycle scope cancels a toggle still running when the view is
                    // destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> PreferenceExtensionsKt.toggleValue(viewModel.repository.getNavigateAutomaticallyEnabled(), continuation));
                }
            });
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        StateCollector collector = new StateCollector(fragment, completion);
        // Unboxing cast: a null or non-Boolean value throws here.
        collector.value = (Boolean) value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each value runs in a fresh instance, then invokeSuspend runs once.
        return ((StateCollector) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
