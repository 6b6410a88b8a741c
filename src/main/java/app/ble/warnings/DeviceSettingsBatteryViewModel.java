package app.ble.warnings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.notification.PreferenceKeys;

import flow.internal.a1_2;
import flow.internal.g1_2;
import flow.internal.p1_2;
import flow.internal.t1_2;
import flow.internal.u1_2;

/**
 * Exposes the two battery preferences as one combined UI state that lives in this model's scope.
 */
@StabilityInferred(parameters = 0)
public final class DeviceSettingsBatteryViewModel extends ViewModel {
    public final Application application;
    public final t1_2 autoStartFlow;
    public final t1_2 batteryNotificationFlow;
    public final g1_2 uiState;

    @Inject
    public DeviceSettingsBatteryViewModel(Application application) {
        this.application = application;
        // Each flow is seeded with the preference value read once here, so a later preference
        // change is reflected only if something sets the flow again.
        this.autoStartFlow = u1_2.a(PreferenceKeys.fmTwoAutoStartWhileCharging.get(application));
        this.batteryNotificationFlow = u1_2.a(PreferenceKeys.fmTwoNotificationBattery.get(application));
        // Until both flows have been combined, collectors see the default state with both switches
        // off, the same as DeviceSettingsBatteryUiState().
        this.uiState = l3.b.u(new a1_2(this.autoStartFlow, this.batteryNotificationFlow, new UiStateCombiner(3, null)), ViewModelKt.getViewModelScope(this), p1_2.a_2.a(2), u1_2.a(new DeviceSettingsBatteryUiState(false, false)).getValue());
    }

    // Combines both preference values into a single UI state.
    @ra.e(c = "nl.talririx.features.bledevices.viewmodels.DeviceSettingsBatteryViewModel$uiState$1", f = "DeviceSettingsBatteryViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class UiStateCombiner extends ra.i implements za.q_2 {
        public boolean autoStartWhileCharging;
        public boolean batteryNotification;

        public UiStateCombiner(int arity, pa.e completion) {
            super(arity, completion);
        }

        @Override
        public final Object invoke(Object autoStart, Object notification, Object continuation) {
            UiStateCombiner combiner = new UiStateCombiner(3, (pa.e) continuation);
            combiner.autoStartWhileCharging = (Boolean) autoStart;
            combiner.batteryNotification = (Boolean) notification;
            return combiner.invokeSuspend(la.c0_2.a);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            la.p_2.b(result);
            return new DeviceSettingsBatteryUiState(this.autoStartWhileCharging, this.batteryNotification);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class DeviceSettingsBatteryUiState {
        public final boolean autoStartWhileCharging;
        public final boolean batteryNotification;

        public DeviceSettingsBatteryUiState(boolean autoStartWhileCharging, boolean batteryNotification) {
            this.autoStartWhileCharging = autoStartWhileCharging;
            this.batteryNotification = batteryNotification;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeviceSettingsBatteryUiState)) {
                return false;
            }
            DeviceSettingsBatteryUiState deviceSettingsBatteryUiState = (DeviceSettingsBatteryUiState) obj;
            if (this.autoStartWhileCharging != deviceSettingsBatteryUiState.autoStartWhileCharging) {
                return false;
            }
            return this.batteryNotification == deviceSettingsBatteryUiState.batteryNotification;
        }

        @Override
        public final int hashCode() {
            // Example: autoStart true and notification false give 1231 * 31 + 1237 = 39398.
            return Boolean.hashCode(this.batteryNotification) + (Boolean.hashCode(this.autoStartWhileCharging) * 31);
        }

        @Override
        public final String toString() {
            return "DeviceSettingsBatteryIUState(autoStartWhileCharging=" + this.autoStartWhileCharging + ", batteryNotification=" + this.batteryNotification + ")";
        }

        /**
         * Both flags default to false, matching the initial UI state.
         */
        public DeviceSettingsBatteryUiState() {
            this(false, false);
        }
    }
}
