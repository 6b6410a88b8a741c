package listeners;

import android.view.View;

import bindings.FragmentSlowMovingVehicleWarningsSettingsBinding;
import kotlin.Unit;
import nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle.SlowMovingVehicleWarningSettingsFragment;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.SignalScreenSoundKt;

/**
 * R8-merged click listener over a page's binding and its fragment; kind picks the body. Kind 1: the
 * slow-moving-vehicle settings' test-sound button plays that warning's sound, as the Compose page's
 * play button does.
 */
public final class BindingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object binding;
    public final Object target;

    public BindingClickListener(int kind, Object binding, Object target) {
        this.kind = kind;
        this.binding = binding;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            SlowMovingVehicleWarningSettingsFragment fragment = (SlowMovingVehicleWarningSettingsFragment) target;
            SignalScreenSoundKt.playSound(SignalScreens.SLOW_MOVING_VEHICLE, fragment.requireContext(), true, () -> Unit.INSTANCE);
        }
    }
}
