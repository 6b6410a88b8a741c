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
import flow.internal.g1_2;
import flow.internal.p1_2;
import flow.internal.t1_2;
import flow.internal.u1_2;
import flow.internal.z0_2;

import nl.talririx.models.data.account.UserAccountFM;

@StabilityInferred(parameters = 0)
public final class AlertsViewModel extends ViewModel {

    @StabilityInferred(parameters = 1)
    public static final class AlertUIState {
        public final boolean showAlertDialog;
        public final boolean showAlertContentScreen;
        public final boolean userHasAccount;
        public final boolean userHasParkingEnabled;
        public final boolean userHasTalveRa;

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
        }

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
            // This is a 31-multiplier fold in field order. With every flag false
            // (Boolean.hashCode(false) is 1237) the result is 1180475285. Int arithmetic wraps for
            // larger sums.
            int result = Boolean.hashCode(showAlertDialog) * 31;
            result = (result + Boolean.hashCode(showAlertContentScreen)) * 31;
            result = (result + Boolean.hashCode(userHasAccount)) * 31;
            result = (result + Boolean.hashCode(userHasParkingEnabled)) * 31;
            return Boolean.hashCode(userHasTalveRa) + result;
        }

        @Override
        public final String toString() {
            return new StringBuilder("AlertUIState(showAlertDialog=").append(showAlertDialog)
                    .append(", showAlertContentScreen=").append(showAlertContentScreen)
                    .append(", userHasAccount=").append(userHasAccount)
                    .append(", userHasParkingEnabled=").append(userHasParkingEnabled)
                    .append(", userHasTalveRa=").append(userHasTalveRa)
                    .append(")").toString();
        }
    }

    public final Application context;
    public final PermissionChecker permissionChecker;

    public final g1_2 uiState;

    /**
     * Starts false, and refresh() leaves it alone.
     */
    public final t1_2 showAlertDialog = u1_2.a(false);
    public final t1_2 notificationsAllowed;
    public final t1_2 hasAccount;
    public final t1_2 hasParkingEnabled;
    public final t1_2 talveRaEnabled;

    @Inject
    public AlertsViewModel(Application context){
        this.context = context;
        permissionChecker = PermissionChecker.INSTANCE;

        // hasAccount is true whenever a user object is present. Parking also needs
        // isParkingEnabled() on that same user.
        hasAccount = u1_2.a(((AccountManager) AccountManager.holder.getInstance(context)).user != null);
        UserAccountFM user = ((AccountManager) AccountManager.holder.getInstance(context)).user;
        hasParkingEnabled = u1_2.a(user != null && user.isParkingEnabled());
        talveRaEnabled = u1_2.a(TalveRaHelper.isTalveRaAvailable(context));
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
        // releases notifications count as allowed.
        notificationsAllowed = u1_2.a(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? permissionChecker.check(context, Manifest.permission.POST_NOTIFICATIONS)
                : true
        );

        // Used only for its all-false starting value, which is passed as the last argument below.
        t1_2 _uiState = u1_2.a(new AlertUIState());
        // The combiner reads these values by position, so the array order must match its parameter
        // order, from notificationsAllowed first to talveRaEnabled last.
        uiState = l3.b.u(
            new z0_2(
               new wd.g[]{notificationsAllowed, showAlertDialog, hasAccount, hasParkingEnabled, talveRaEnabled},
               new AlertUiStateCombiner(null)
            ),
            ViewModelKt.getViewModelScope(this),
            p1_2.a_2.a(2),
            _uiState.getValue()
        );
    }

    /**
     * Re-reads account, parking, trip logging and notification permission with the same rules as
     * the constructor. showAlertDialog keeps its current value.
     */
    public final void refresh() {
        hasAccount.k(null, ((AccountManager) AccountManager.holder.getInstance(context)).user != null);
        UserAccountFM user = ((AccountManager) AccountManager.holder.getInstance(context)).user;
        hasParkingEnabled.k(null, user != null && user.isParkingEnabled());
        talveRaEnabled.k(null, TalveRaHelper.isTalveRaAvailable(context));
        notificationsAllowed.k(null,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? permissionChecker.check(context, Manifest.permission.POST_NOTIFICATIONS)
                        : true
        );
    }
}
