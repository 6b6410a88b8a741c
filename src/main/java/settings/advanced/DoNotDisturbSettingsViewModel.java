/*
 * Builds the do-not-disturb screen state from two flags read once at construction. One records
 * whether this app's listener service appears among the enabled notification listeners; the other
 * is a stored preference. DoNotDisturbUiStateCollector combines these two flows with a third that
 * holds a default state into uiState, which is shared in the view model scope.
 */
package settings.advanced;

import android.app.Application;
import android.provider.Settings;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.notification.AppPrefs;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

@StabilityInferred(parameters = 0)
public final class DoNotDisturbSettingsViewModel extends ViewModel {
    public final Application application;

    public final StateFlow<DoNotDisturbUIState> uiState;

    public final MutableStateFlow isEnabledState;

    public final MutableStateFlow isPermissionGrantedState;

    @Inject
    public DoNotDisturbSettingsViewModel(Application application) {
        this.application = application;
        // The secure setting is a colon-separated list of listener component names, or null when
        // none is set; null counts as not enabled.
        String string =
                Settings.Secure.getString(
                        application.getContentResolver(), "enabled_notification_listeners");
        String packageName = application.getPackageName();
        // The match is a substring test for the package name, a slash and the service class, so
        // the list never has to be split.
        this.isEnabledState =
                StateFlowKt.MutableStateFlow(
                        ((string != null)
                                && string.contains(
                                packageName
                                        + "/nl.talririx.services.socialmediablocker.SocialMediaBlockerService")));
        this.isPermissionGrantedState =
                StateFlowKt.MutableStateFlow(
                        AppPrefs.getBooleanPref(application, AppPrefs.blockSocialMedia));
        // This flow starts with both flags false and also supplies the initial value of uiState
        // until the combine first emits.
        MutableStateFlow createState =
                StateFlowKt.MutableStateFlow(new DoNotDisturbUIState(false, false));
        DoNotDisturbUiStateCollector collector = new DoNotDisturbUiStateCollector(4, null);
        // WhileSubscribed keeps the combine running for 5000 ms after the last collector leaves,
        // and the cached value never expires.
        this.uiState =
                FlowKt.stateIn(
                        FlowKt.combine(
                                this.isEnabledState, this.isPermissionGrantedState, createState,
                                collector),
                        ViewModelKt.getViewModelScope(this),
                        SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                        createState.getValue());
    }

    @StabilityInferred(parameters = 1)
    public static final class DoNotDisturbUIState {
        public final boolean isEnabled;
        public final boolean isPermissionGranted;

        public DoNotDisturbUIState() {
            this(false, false);
        }

        public DoNotDisturbUIState(boolean z, boolean z2) {
            this.isEnabled = z;
            this.isPermissionGranted = z2;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DoNotDisturbUIState)) {
                return false;
            }
            DoNotDisturbUIState doNotDisturbUIState = (DoNotDisturbUIState) other;
            return (this.isEnabled == doNotDisturbUIState.isEnabled)
                    && (this.isPermissionGranted == doNotDisturbUIState.isPermissionGranted);
        }

        public final int hashCode() {
            // The hash is 31 times the first flag's hash plus the second flag's hash: with both
            // true it is 31 times 1231 plus 1231, which is 39392.
            return Boolean.hashCode(this.isPermissionGranted)
                    + (Boolean.hashCode(this.isEnabled) * 31);
        }

        public final String toString() {
            return "DoNotDisturbUIState(isEnabled="
                    + this.isEnabled
                    + ", isPermissionGranted="
                    + this.isPermissionGranted
                    + ")";
        }
    }
}
