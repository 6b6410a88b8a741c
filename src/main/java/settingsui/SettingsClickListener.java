package settingsui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.preferences2.Preference;
import app.preferences2.PreferenceExtensionsKt;
import databinding.SettingsHomeBinding;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.controllers.fragments.settings.SettingsItemClickListener;
import nl.talririx.controllers.fragments.settings.general.warning.servicevehicle.ServiceVehicleFlandersWarningSettingsFragment;

/**
 * R8-merged click listener; its fragment and kind pick the row.
 * The service-vehicle (Flanders) settings page: a tap flips the row's stored setting. Kind 0: the
 * warnings switch. Kind 1: the gritter-service row.
 * The settings home: kind 0, the warnings row opens the alert settings; kind 1, the advanced row
 * opens the advanced page; kind 2, the sound-pack banner opens the sound-pack page.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final ServiceVehicleFlandersWarningSettingsFragment fragment;
    public final SettingsHomeFragment home;
    public final int kind;

    public SettingsClickListener(ServiceVehicleFlandersWarningSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.home = null;
        this.kind = kind;
    }

    public SettingsClickListener(SettingsHomeFragment home, int kind) {
        this.fragment = null;
        this.home = home;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (home != null) {
            switch (kind) {
                case 0:
                    new SettingsItemClickListener(2, home).onClick(view);
                    return;
                case 1:
                    new SettingsItemClickListener(1, home).onClick(view);
                    return;
                default:
                    new SettingsItemClickListener(0, ((SettingsHomeBinding) home.getBinding()).settingsHomeSoundPacks).onClick(view);
                    return;
            }
        }
        final Preference<Boolean> setting = kind == 0 ? fragment.getViewModel().settings.warningsEnabled : fragment.getViewModel().settings.gritterServiceEnabled;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> PreferenceExtensionsKt.toggleValue(setting, continuation));
    }
}
