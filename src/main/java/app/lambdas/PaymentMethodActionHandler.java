/*
 * Runs one of four actions chosen by kind, casting receiver and argument for each branch. Kind 0
 * navigates to the payment method destination and then cancels the view model's refresh. Kind 1
 * runs an optional callback and then a required one, and kind 2 builds, configures and returns a
 * BLE update bottom sheet. Any other kind opens the app details settings screen through a result
 * launcher.
 */
package app.lambdas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations;

import app.ble.update.BleUpdateBottomSheet;
import app.debugmenu.MapActions;
import app.ble.warnings.DeviceSettingsViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.util.NavControllerKt;
import app.features.shared.PaymentMethod4411ViewModel;

public final class PaymentMethodActionHandler implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public PaymentMethodActionHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PaymentMethodManagementDestinations.PaymentMethod paymentMethod = PaymentMethodManagementDestinations.PaymentMethod.INSTANCE;
                NavHostController navController = (NavHostController) receiver;
                // Navigation is requested before cancelRefresh, so the refresh is stopped only
                // after the move to the new route has been issued.
                NavControllerKt.navigateToRoute(navController, paymentMethod);
                ((PaymentMethod4411ViewModel) argument).cancelRefresh();
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onCancel = (Function0) receiver;
                // A null receiver skips only this call; the argument callback still runs.
                if (onCancel != null) {
                    onCancel.invoke();
                }
                ((Function0) argument).invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = (Context) receiver;
                MapActions onEvent = new MapActions(context, 3);
                BleUpdateBottomSheet bleUpdateBottomSheet = new BleUpdateBottomSheet(context, (Function0) onEvent);
                // Binds the update info the state holds at this moment; this handler does not
                // re-bind later changes to the state.
                bleUpdateBottomSheet.bindUpdate(((DeviceSettingsViewModel.SettingsDeviceUIState) ((State) argument).getValue()).getUpdateAvailable());
                bleUpdateBottomSheet.showUpdateAvailable(true);
                // The device type comes from the manager singleton for this context.
                bleUpdateBottomSheet.setDeviceType(BleDeviceManager.Companion.getInstance(context).deviceType());
                bleUpdateBottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                // The sheet opens expanded with the collapsed state skipped, so dragging it down
                // hides it instead of leaving it partly shown.
                bleUpdateBottomSheet.getBehavior().setSkipCollapsed(true);
                // Unlike the other branches, this one returns the sheet instead of Unit, so the
                // caller can keep a reference to it.
                return bleUpdateBottomSheet;
            }
            default: {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ((Activity) argument).getPackageName()));
                ((ManagedActivityResultLauncher) receiver).launch(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
