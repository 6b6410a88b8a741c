/*
 * Maps a click to one of three actions chosen by kind. first and second are read as a different
 * pair in each branch: two callbacks, an auto-start view model with a confirmation dialog view
 * model, or a NavController with a pro type. Every branch returns Unit.
 */
package app.dialogs3;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.navigation.NavController;

import app.autostart.AutoStartViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.fmx.activities.pro.ProType;
import norsavex.NavigationLambda;

/**
 * Click actions: kind 0 runs an optional callback followed by a second one, kind 1 opens the
 * app's system settings page and hides the dialog, any other kind navigates to "home/" plus
 * the key of the given pro type.
 */
public final class ClickActionHandler implements Function0 {
    /**
     * Chooses the branch in invoke and so fixes how first and second are cast.
     */
    public final int kind;

    public ClickActionHandler(final int kind, final Object first, final Object second) {
        this.kind  = kind;
        this.first  = first;
        this.second = second;
    }

    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function0 firstCallback = (Function0) first;
                // first may be null and is then skipped. second is always invoked afterwards, so
                // it must not be null.
                if (firstCallback != null) firstCallback.invoke();
                ((Function0) second).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                AutoStartViewModel           autoStartViewModel           = (AutoStartViewModel) first;
                // The Intent is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is set. Android refuses to start an activity from a
                // non-Activity context without that flag. The "package:" URI points the details
                // screen at this app's own package name.
                autoStartViewModel.getApplication().startActivity(
                        new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + autoStartViewModel.getApplication().getPackageName()))
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                ConfirmationDialogViewModel confirmationDialogViewModel = (ConfirmationDialogViewModel) second;
                // The dialog is hidden only after the settings activity has been started, so a
                // failing start leaves it visible.
                confirmationDialogViewModel.hideDialog();
                return Unit.INSTANCE;
            }
            default: {
                String        vehicleWithTagsKey = ((ProType) second).getKey();
                // For a key of "abc" the route is "home/abc".
                String        route              = "home/".concat(vehicleWithTagsKey);
                // This instance is passed as the option builder that navigate applies to the
                // route.
                NavigationLambda navOptions      = new NavigationLambda(7);
                NavController navController      = (NavController) first;
                navController.navigate(route, (kotlin.jvm.functions.Function1) navOptions);
                return Unit.INSTANCE;
            }
        }
    }
}
