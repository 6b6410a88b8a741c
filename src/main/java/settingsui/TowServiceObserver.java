/*
 * Each Boolean passed to invoke becomes a one-shot run. create builds a new instance carrying the
 * value and the fragment, and invokeSuspend sets the tow-service row's switch from it. Only the
 * fragment is shared between runs; value is per run.
 */
package settingsui;

import databinding.FragmentServiceVehicleFlandersWarningsSettingsBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.talririx.controllers.fragments.settings.general.warning.servicevehicle.ServiceVehicleFlandersWarningSettingsFragment;

/**
 * The service-vehicle (Flanders) page's observer of its stored tow-service setting: each value sets that row's switch.
 */
public final class TowServiceObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The page whose binding is fetched each run and handed on by create.
     */
    public final ServiceVehicleFlandersWarningSettingsFragment fragment;
    /**
     * Written by create just before invokeSuspend reads it.
     */
    public boolean value;

    public TowServiceObserver(ServiceVehicleFlandersWarningSettingsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit, which is not a failure, so this does not throw on that path.
        ResultKt.throwOnFailure(result);
        FragmentServiceVehicleFlandersWarningsSettingsBinding binding = ServiceVehicleFlandersWarningSettingsFragment.bindingOf(fragment);
        // A null binding leaves nothing to update; the value is then discarded.
        if (binding != null) {
            binding.towServiceEnabledToggle.switchOnOff.setChecked(value);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        TowServiceObserver observer = new TowServiceObserver(fragment, completion);
        // Unboxing cast: null throws NullPointerException and any non-Boolean throws
        // ClassCastException.
        observer.value = (Boolean) value;
        return (Continuation) observer;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Builds a new instance per value, so runs never overwrite each other's value.
        return ((TowServiceObserver) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
