/*
 * Backs a battery settings screen with two switches: automatic start while charging and a battery
 * notification. Each preference is read once at construction into its own mutable flow. The two
 * flows are combined into one immutable UI state that the screen collects. The setters write the
 * stored preference first and then the flow, so the saved value and the shown value change
 * together. Nothing in this class reloads the preferences, so changes made elsewhere after
 * construction are not picked up.
 */
package app.ble.warnings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.notification.PreferenceKeys;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class DeviceSettingsBatteryViewModel extends ViewModel {
    public final Application application;
    /**
     * Hold the current switch values; they feed uiState and only the two setters write them.
     */
    public final MutableStateFlow autoStartFlow;
    public final MutableStateFlow batteryNotificationFlow;
    public final StateFlow<DeviceSettingsBatteryUiState> uiState;

    @Inject
    public DeviceSettingsBatteryViewModel(Application application) {
        this.application = application;
        // Seeded from storage so the first combined state reflects the saved preferences rather
        // than defaults.
        this.autoStartFlow = StateFlowKt.MutableStateFlow(PreferenceKeys.fmTwoAutoStartWhileCharging.get(application));
        this.batteryNotificationFlow = StateFlowKt.MutableStateFlow(PreferenceKeys.fmTwoNotificationBattery.get(application));
        // combine emits a new state whenever either flow changes. stateIn shares that state in
        // viewModelScope and keeps collecting for 5000 ms after the last subscriber leaves, so a
        // quick resubscribe does not restart it. The cached value never expires. Until the first
        // combined value arrives, readers see the placeholder with both switches off; the
        // temporary MutableStateFlow only supplies that initial value.
        this.uiState = FlowKt.stateIn(FlowKt.combine(this.autoStartFlow, this.batteryNotificationFlow, new UiStateCombiner(3, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), StateFlowKt.MutableStateFlow(new DeviceSettingsBatteryUiState(false, false)).getValue());
    }

    /** Stores the preference; the switch follows through uiState. */
    public final void setAutoStartWhileCharging(boolean enabled) {
        PreferenceKeys.fmTwoAutoStartWhileCharging.set(this.application, enabled);
        // StateFlow ignores a value equal to the current one, so repeating an unchanged value
        // still writes the preference but causes no new emission.
        this.autoStartFlow.setValue(enabled);
    }

    /** Stores the preference; the switch follows through uiState. */
    public final void setBatteryNotification(boolean enabled) {
        PreferenceKeys.fmTwoNotificationBattery.set(this.application, enabled);
        this.batteryNotificationFlow.setValue(enabled);
    }

    // Combines both preference values into a single UI state.
    @DebugMetadata(c = "nl.talririx.features.bledevices.viewmodels.DeviceSettingsBatteryViewModel$uiState$1", f = "DeviceSettingsBatteryViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class UiStateCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public boolean autoStartWhileCharging;
        public boolean batteryNotification;

        public UiStateCombiner(int arity, Continuation completion) {
            super(arity, completion);
        }

        @Override
        public final Object invoke(Object autoStart, Object notification, Object continuation) {
            // A new instance is made for each pair, so invocations share no fields; the casts
            // require both flows to carry Boolean values.
            UiStateCombiner combiner = new UiStateCombiner(3, (Continuation) continuation);
            combiner.autoStartWhileCharging = (Boolean) autoStart;
            combiner.batteryNotification = (Boolean) notification;
            return combiner.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows if resumed with a failure; otherwise the state is built without suspending.
            ResultKt.throwOnFailure(result);
            return new DeviceSettingsBatteryUiState(this.autoStartWhileCharging, this.batteryNotification);
        }
    }

    /**
     * Immutable snapshot of both switches; value equality lets StateFlow drop repeated identical
     * states.
     */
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
            // Example: auto start true and notification false gives 1231 * 31 + 1237, since
            // Boolean.hashCode is 1231 for true and 1237 for false.
            return Boolean.hashCode(this.batteryNotification) + (Boolean.hashCode(this.autoStartWhileCharging) * 31);
        }

        @Override
        public final String toString() {
            return "DeviceSettingsBatteryIUState(autoStartWhileCharging=" + this.autoStartWhileCharging + ", batteryNotification=" + this.batteryNotification + ")";
        }

        /**
         * Both switches off, matching the placeholder that uiState shows before the first
         * combination.
         */
        public DeviceSettingsBatteryUiState() {
            this(false, false);
        }
    }
}
