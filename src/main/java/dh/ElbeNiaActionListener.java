/*
 * A click listener whose action is fixed by kind when it is built. Kind 5 opens the departure time
 * picker on the fragment. Kinds 9 and 8 each launch a coroutine in the fragment's view lifecycle
 * scope that toggles a stored boolean preference. The target is cast to the type its kind expects
 * only when a click arrives.
 */
package dh;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import app.preferences2.PreferenceExtensionsKt;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle.SlowMovingVehicleWarningSettingsFragment;
import nl.talririx.controllers.fragments.settings.general.warning.signaling.SignalTakeExitSettingsFragment;
import nl.talririx.controllers.fragments.settings.general.warning.signaling.SignalTakeExitViewModel;

import nl.talririx.controllers.fragments.settings.advanced.general.DepartureTimePicker;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsWidgetFragment;
import settings.AppSettings;

/**
 * R8-merged click listener; kind picks the body. Kind 5: the widget settings' home row (its
 * fragment) picks the morning departure time (AppSettings.HOME_DEPARTURE_TIME). Kind 9:
 * the slow-moving-vehicle settings' switch (its fragment) flips the stored warnings setting. Kind 8:
 * the take-exit settings' switch (its fragment) flips the stored take-exit signal setting.
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    /**
     * The target's type is checked only by the cast in onClick, so a target of the wrong type for
     * its kind builds without error and throws ClassCastException on the first click.
     */
    public final Object target;
    /**
     * Any kind other than 5, 8 or 9 makes a click do nothing.
     */
    public final int kind;

    public ElbeNiaActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 5) {
            DepartureTimePicker.show((SettingsWidgetFragment) target, AppSettings.HOME_DEPARTURE_TIME);
        } else if (kind == 9) {
            SlowMovingVehicleWarningSettingsFragment fragment = (SlowMovingVehicleWarningSettingsFragment) target;
            // The fragment's view model is read inside the coroutine, when it runs. The coroutine
            // is tied to the view's lifecycle, so it is cancelled if the fragment's view is
            // destroyed before the toggle ends.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> PreferenceExtensionsKt.toggleValue(fragment.getViewModel().dependencies.warningsEnabled, continuation));
        } else if (kind == 8) {
            SignalTakeExitSettingsFragment fragment = (SignalTakeExitSettingsFragment) target;
            // Unlike kind 9, the lazy view model is resolved at click time on the calling thread,
            // before the coroutine is launched.
            SignalTakeExitViewModel viewModel = (SignalTakeExitViewModel) fragment.viewModel.getValue();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> PreferenceExtensionsKt.toggleValue(viewModel.preferences.store.enabled, continuation));
        }
    }
}
