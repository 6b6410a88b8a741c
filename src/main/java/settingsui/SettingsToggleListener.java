package settingsui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.preferences2.Preference;
import app.preferences2.PreferenceExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.controllers.fragments.settings.general.warning.servicevehicle.ServiceVehicleFlandersWarningSettingsFragment;

/**
 * R8-merged click listener of the service-vehicle (Flanders) settings page; kind picks the row whose
 * stored setting a tap flips. Kind 0: the roadside-assistance row. Kind 1: the impact-attenuator-vehicle row.
 */
public final class SettingsToggleListener implements View.OnClickListener {
    public final ServiceVehicleFlandersWarningSettingsFragment fragment;
    public final int kind;

    public SettingsToggleListener(ServiceVehicleFlandersWarningSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final Preference<Boolean> setting = kind == 0 ? fragment.getViewModel().settings.roadsideAssistanceEnabled : fragment.getViewModel().settings.impactAttenuatorVehicleEnabled;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> PreferenceExtensionsKt.toggleValue(setting, continuation));
    }
}
