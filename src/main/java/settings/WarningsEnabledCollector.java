/*
 * Mirrors the stored slow-moving-vehicle warnings setting onto the page's main switch and onto the
 * group of rows that depend on it. Like the page's other collectors, invoke creates a fresh
 * instance per emission with the fragment and the unboxed value. invokeSuspend then applies that
 * value to the current binding.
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
 * The slow-moving-vehicle page's collector of its stored warnings switch: each value sets the switch and shows the page's other rows only while the warnings are on.
 */
public final class WarningsEnabledCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SlowMovingVehicleWarningSettingsFragment fragment;
    public boolean value;

    public WarningsEnabledCollector(SlowMovingVehicleWarningSettingsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FragmentSlowMovingVehicleWarningsSettingsBinding binding = SlowMovingVehicleWarningSettingsFragment.bindingOf(fragment);
        if (binding != null) {
            // Switch state and group visibility are set together from one value, so they cannot
            // disagree after an emission. A value arriving without a binding changes neither.
            binding.slowMovingVehicleWarningsEnabledSwitch.setChecked(value);
            // 0 is View.VISIBLE and 8 is View.GONE. With false the group takes no space, leaving
            // the switch row alone on the page.
            binding.warningsEnabledGroup.setVisibility(value ? 0 : 8);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        WarningsEnabledCollector collector = new WarningsEnabledCollector(fragment, completion);
        collector.value = (Boolean) value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((WarningsEnabledCollector) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
