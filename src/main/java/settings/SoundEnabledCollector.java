/*
 * Mirrors each stored warning-sound value onto the sound row's switch of the slow-moving-vehicle
 * page. Every emission enters through invoke, which has create build a fresh instance holding the
 * same fragment and the unboxed value. It then runs invokeSuspend on that copy, so nothing carries
 * over between emissions.
 */
package settings;

import bindings.FragmentSlowMovingVehicleWarningsSettingsBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle.SlowMovingVehicleWarningSettingsFragment;

/**
 * The slow-moving-vehicle page's collector of its stored warning-sound setting: each value sets the sound row's switch.
 */
public final class SoundEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlowMovingVehicleWarningSettingsFragment fragment;
    public boolean value;

    public SoundEnabledCollector(SlowMovingVehicleWarningSettingsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume result is a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        // The binding is looked up on each emission rather than kept. A value that arrives while
        // the fragment has none is skipped, and the switch waits for a later one.
        FragmentSlowMovingVehicleWarningsSettingsBinding binding = SlowMovingVehicleWarningSettingsFragment.bindingOf(fragment);
        if (binding != null) {
            binding.slowMovingVehicleWarningSoundEnabledToggle.switchOnOff.setChecked(value);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SoundEnabledCollector collector = new SoundEnabledCollector(fragment, completion);
        collector.value = (Boolean) value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SoundEnabledCollector) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
