/*
 * Exposes whether achievement notifications are enabled as a read-only state flow, seeded once
 * from the stored preference when the view model is built. The mutable flow is kept in
 * achievementNotificationState. The public uiState is a read-only view of that same flow, so
 * values written to the mutable flow show up in uiState.
 */
package settings.advanced;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.core.AppPrefs;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class AchievementSettingsViewModel extends ViewModel {
    public final Application application;

    public final StateFlow<AchievementUIState> uiState;

    public final MutableStateFlow achievementNotificationState;

    @Inject
    public AchievementSettingsViewModel(Application application) {
        this.application = application;
        // The preference is read only here, so later changes to it are not picked up by this
        // class.
        boolean read = AppPrefs.achievementNotificationsEnabled.read(application);
        MutableStateFlow createState =
                StateFlowKt.MutableStateFlow(new AchievementUIState(read));
        this.achievementNotificationState = createState;
        this.uiState = FlowKt.asStateFlow(createState);
    }

    @StabilityInferred(parameters = 1)
    public static final class AchievementUIState {

        public final boolean achievementNotificationEnabled;

        public AchievementUIState() {
            this(false);
        }

        public AchievementUIState(boolean z) {
            this.achievementNotificationEnabled = z;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AchievementUIState)) {
                return false;
            }
            AchievementUIState achievementUIState = (AchievementUIState) other;
            return this.achievementNotificationEnabled
                    == achievementUIState.achievementNotificationEnabled;
        }

        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return Boolean.hashCode(this.achievementNotificationEnabled);
        }

        public final String toString() {
            return "AchievementUIState(achievementNotificationEnabled="
                    + this.achievementNotificationEnabled
                    + ")";
        }
    }
}
