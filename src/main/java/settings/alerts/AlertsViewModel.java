/*
 * Holds the alert settings screen's state as five MutableStateFlows, each seeded in the
 * constructor. They cover whether AccountManager has a user, whether that user has parking
 * enabled, TalveRa availability, the notification permission, and a dialog flag that starts false.
 * AlertUiStateCombiner merges them into uiState, which is shared in viewModelScope while
 * collected. refresh re-reads the first four sources, and only the two dialog methods flip the
 * dialog flag.
 */
package settings.alerts;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.account.AccountManager;
import app.permissions.PermissionChecker;
import app.talvera.TalveRaHelper;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;

import nl.talririx.models.data.account.UserAccountFM;
import kotlinx.coroutines.flow.FlowKt;

@StabilityInferred(parameters = 0)
public final class AlertsViewModel extends ViewModel {

    /**
     * Immutable screen state built from five flags; userHasAchievements is derived from
     * userHasAccount rather than passed in.
     */
    @StabilityInferred(parameters = 1)
    public static final class AlertUIState {
        public final boolean showAlertDialog;
        public final boolean showAlertContentScreen;
        public final boolean userHasAccount;
        public final boolean userHasParkingEnabled;
        public final boolean userHasTalveRa;
        /** Achievements are kept per account, so the achievements item comes with an account. */
        public final boolean userHasAchievements;

        /**
         * Delegates through the int constructor, so every flag is false.
         */
        public AlertUIState() {
            this(0);
        }

        // All flags off; the argument is ignored.
        public AlertUIState(int defaults) {
            this(false, false, false, false, false);
        }

        public AlertUIState(
            boolean showAlertDialog,
            boolean showAlertContentScreen,
            boolean userHasAccount,
            boolean userHasParkingEnabled,
            boolean userHasTalveRa
        ) {
            this.showAlertDialog = showAlertDialog;
            this.showAlertContentScreen = showAlertContentScreen;
            this.userHasAccount = userHasAccount;
            this.userHasParkingEnabled = userHasParkingEnabled;
            this.userHasTalveRa = userHasTalveRa;
            this.userHasAchievements = userHasAccount;
        }

        /**
         * Compares the five passed flags and returns false at the first that differs;
         * userHasAchievements is left out because it always equals userHasAccount.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AlertUIState)) {
                return false;
            }
            AlertUIState other = (AlertUIState) o;
            if (showAlertDialog != other.showAlertDialog) {
                return false;
            }
            if (showAlertContentScreen != other.showAlertContentScreen) {
                return false;
            }
            if (userHasAccount != other.userHasAccount) {
                return false;
            }
            if (userHasParkingEnabled != other.userHasParkingEnabled) {
                return false;
            }
            return userHasTalveRa == other.userHasTalveRa;
        }

        @Override
        public final int hashCode() {
            // Folds the five flags with multiplier 31 and adds the last one after the final
            // multiply. Boolean.hashCode gives 1231 for true and 1237 for false, so all false
            // yields 1180475285.
            int result = Boolean.hashCode(showAlertDialog) * 31;
            result = (result + Boolean.hashCode(showAlertContentScreen)) * 31;
            result = (result + Boolean.hashCode(userHasAccount)) * 31;
            result = (result + Boolean.hashCode(userHasParkingEnabled)) * 31;
            return Boolean.hashCode(userHasTalveRa) + result;
        }

        @Override
        public final String toString() {
            // Lists only the five passed flags, not userHasAchievements.
            return new StringBuilder("AlertUIState(showAlertDialog=").append(showAlertDialog)
                    .append(", showAlertContentScreen=").append(showAlertContentScreen)
                    .append(", userHasAccount=").append(userHasAccount)
                    .append(", userHasParkingEnabled=").append(userHasParkingEnabled)
                    .append(", userHasTalveRa=").append(userHasTalveRa)
                    .append(")").toString();
        }
    }

    public final Application context;
    /**
     * PermissionChecker's singleton, used for the notification permission check in both the
     * constructor and refresh.
     */
    public final PermissionChecker permissionChecker;

    public final StateFlow<AlertUIState> uiState;

    /**
     * Starts false; in this class only dispatchAlertRequest and hideAlertDialog change it, and
     * refresh leaves it alone.
     */
    public final MutableStateFlow showAlertDialog = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow notificationsAllowed;
    public final MutableStateFlow hasAccount;
    public final MutableStateFlow hasParkingEnabled;
    public final MutableStateFlow talveRaEnabled;

    @Inject
    public AlertsViewModel(Application context){
        this.context = context;
        permissionChecker = PermissionChecker.INSTANCE;

        // Signed in here means AccountManager holds a non-null user.
        hasAccount = StateFlowKt.MutableStateFlow(((AccountManager) AccountManager.Companion.getInstance(context)).user != null);
        UserAccountFM user = ((AccountManager) AccountManager.Companion.getInstance(context)).user;
        // A null user gives false without calling isParkingEnabled.
        hasParkingEnabled = StateFlowKt.MutableStateFlow(user != null && user.isParkingEnabled());
        talveRaEnabled = StateFlowKt.MutableStateFlow(TalveRaHelper.isTalveRaAvailable(context));
        // POST_NOTIFICATIONS is a runtime permission from Android 13 (API 33), so it is checked
        // there; older versions count notifications as allowed.
        notificationsAllowed = StateFlowKt.MutableStateFlow(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? permissionChecker.check(context, Manifest.permission.POST_NOTIFICATIONS)
                : true
        );

        // Used only for its value, an all-false AlertUIState, which uiState holds until combine
        // first emits. WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running 5 seconds
        // after the last collector leaves and never resets the cached state.
        MutableStateFlow _uiState = StateFlowKt.MutableStateFlow(new AlertUIState());
        // The combiner reads these values by position, so the array order must match its parameter
        // order, from notificationsAllowed first to talveRaEnabled last.
        uiState = FlowKt.stateIn(
            FlowKt.combine(
               notificationsAllowed, showAlertDialog, hasAccount, hasParkingEnabled, talveRaEnabled,
               new AlertUiStateCombiner(null)
            ),
            ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
            _uiState.getValue()
        );
    }

    /**
     * Nothing else re-reads these sources, so uiState shows account, TalveRa or permission changes
     * only after refresh runs. MutableStateFlow ignores a value equal to the current one, so an
     * unchanged flag emits nothing.
     */
    public final void refresh() {
        hasAccount.setValue(((AccountManager) AccountManager.Companion.getInstance(context)).user != null);
        UserAccountFM user = ((AccountManager) AccountManager.Companion.getInstance(context)).user;
        hasParkingEnabled.setValue(user != null && user.isParkingEnabled());
        talveRaEnabled.setValue(TalveRaHelper.isTalveRaAvailable(context));
        notificationsAllowed.setValue(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? permissionChecker.check(context, Manifest.permission.POST_NOTIFICATIONS)
                        : true
        );
    }

    /** The prompt's button: the dialog that asks for the notification permission opens. */
    public final void dispatchAlertRequest() {
        showAlertDialog.setValue(true);
    }

    /** The dialog closes without asking for the permission. */
    public final void hideAlertDialog() {
        showAlertDialog.setValue(false);
    }
}
