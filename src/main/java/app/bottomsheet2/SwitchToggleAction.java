/*
 * Handles a switch's new Boolean value in one of three ways, chosen by variant. Variant 0 runs a
 * callback and then launches ApplyTrafficMapStyleJob. Variant 1 saves, logs and publishes the
 * reports-ahead setting, but only for pro users. Any other variant picks between two callbacks
 * based on the switch's current state.
 */
package app.bottomsheet2;

import android.app.Application;

import androidx.compose.runtime.State;

import app.notification.PreferenceKeys;
import app.prefs.PreferenceValue;
import composables.settings.vibration.SettingsSoundVibrationKt;
import kotlin.Unit;
import nl.talririx.fmcore.data.model.StringParam;
import settings.general.RouteInformationViewModel;
import kotlinx.coroutines.CoroutineScope;
import text.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

public final class SwitchToggleAction implements Function1 {

 public final int variant;
 public final Object owner;
 /**
  * Holds a CoroutineScope in variant 0, but a Function0 in every other variant, where it is run as
  * the alternative callback.
  */
 public final Object coroutineScope;
 public final Object state;

 public SwitchToggleAction(Object owner, Object coroutineScope, int variant, Object state) {
  this.variant = variant;
  this.owner = owner;
  this.coroutineScope = coroutineScope;
  this.state = state;
 }

 @Override
 public final Object invoke(Object p0) {
  int i = variant;
  Boolean value = (Boolean) p0;

  switch (i) {
   case 0:
    boolean b = value;

    ((Function0) this.owner).invoke();

    SettingsMapStyleViewModel settingsMapStyleViewModel = (SettingsMapStyleViewModel) this.state;

    // The callback in owner runs synchronously first. The job receives the view model and the new
    // value and runs in the supplied scope.
    BuildersKt.launch((CoroutineScope) this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyTrafficMapStyleJob(settingsMapStyleViewModel, b, null));

    return Unit.INSTANCE;

   case 1:
    boolean vibrationEnabled = value;
    State isProState = (State) this.state;

    // For non-pro users nothing is saved, logged or set; only the callback held in coroutineScope
    // runs.
    if (((RouteInformationViewModel.RouteInformationUIState) isProState.getValue()).isPro) {
     RouteInformationViewModel routeInformationViewModel = (RouteInformationViewModel) this.owner;

     PreferenceValue reportsAheadEnabled = PreferenceKeys.reportsAheadEnabled;
     Application application = routeInformationViewModel.application;

     reportsAheadEnabled.putBoolean(application, vibrationEnabled);

     Analytics.logEvent(application, "settings_mapview_action_toggle_look_a_head_enabled", new StringParam("value", String.valueOf(vibrationEnabled)));
     routeInformationViewModel._isRouteInformationEnabledState.setValue(value);
    } else {
     ((Function0) this.coroutineScope).invoke();
    }

    return Unit.INSTANCE;

   default:
    boolean vibrationEnabled2 = value;
    State isVibrationEnabled = (State) state;

    // Cases: if the switch is checked and the new value is false, owner runs. If it is not
    // checked, coroutineScope runs whatever the new value is. If it is checked and stays on,
    // nothing happens.
    if (SettingsSoundVibrationKt.isChecked(isVibrationEnabled) && !vibrationEnabled2) {
     ((Function0) owner).invoke();
    } else if (!SettingsSoundVibrationKt.isChecked(isVibrationEnabled)) {
     ((Function0) coroutineScope).invoke();
    }

    return Unit.INSTANCE;
  }
 }
}
