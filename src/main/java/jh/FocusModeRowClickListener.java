package jh;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;

import nl.talririx.controllers.fragments.settings.advanced.general.DepartureTimePicker;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsWidgetFragment;
import nl.talririx.controllers.fragments.settings.advanced.melsavik.MelsaVikSettingsFragment;
import nl.talririx.controllers.fragments.settings.advanced.melsavik.MelsaVikSettingsViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import app.preferences2.PreferenceExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.controllers.fragments.settings.general.autostart.InfoClickListener;
import nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle.SlowMovingVehicleWarningSettingsFragment;
import settings.AppSettings;

/**
 * R8-merged click listener; kind picks the body. Kind 2: the widget settings' work row (its
 * fragment) picks the evening departure time (AppSettings.WORK_DEPARTURE_TIME). Kind 5: the
 * focus-mode settings' autostart row (its fragment) goes on to the focus-mode autostart page. Kind 3:
 * the route-suggestion settings' row (its fragment) flips the stored route-suggestion setting. Kind 4:
 * the auto-start settings' Bluetooth row (its fragment) opens its page (InfoClickListener 1). Kind 6: the slow-moving-vehicle settings'
 * warn-when-driving-slow row (its fragment) flips that stored setting.
 */
public final class FocusModeRowClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FocusModeRowClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            DepartureTimePicker.show((SettingsWidgetFragment) target, AppSettings.WORK_DEPARTURE_TIME);
        } else if (kind == 3) {
            MelsaVikSettingsFragment fragment = (MelsaVikSettingsFragment) target;
            MelsaVikSettingsViewModel viewModel = (MelsaVikSettingsViewModel) fragment.viewModel.getValue();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> PreferenceExtensionsKt.toggleValue(viewModel.settings.getMelsaVikEnabled(), continuation));
        } else if (kind == 4) {
            new InfoClickListener(1, target).onClick(view);
        } else if (kind == 5) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.action_settings_focus_mode_to_focus_mode_autostart, null);
        } else if (kind == 6) {
            SlowMovingVehicleWarningSettingsFragment fragment = (SlowMovingVehicleWarningSettingsFragment) target;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> PreferenceExtensionsKt.toggleValue(fragment.getViewModel().dependencies.warnWhenDrivingSlow, continuation));
        }
    }
}
