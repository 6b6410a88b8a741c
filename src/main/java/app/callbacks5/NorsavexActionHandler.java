/*
 * Click action whose behaviour depends on mode. The fields first and second are cast to different
 * types in each branch, so callers must pass arguments that match the mode they choose.
 */
package app.callbacks5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.navigation.NavHostController;

import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.ui2.ContextUtilsKt;
import app.util.NavControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import prefs.PaymentMethod2;

public final class NorsavexActionHandler implements Function0 {
    public final Object first,second;
    public final int mode;

    public NorsavexActionHandler(int mode, Object first,Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (mode){
            case 0: {
                // Mode 0 stores bank transfer as the selected payment method on the view model
                // before navigating to the payment-selected route.
                PaymentMethod2 paymentMethod2 = PaymentMethod2.BANK_TRANSFER;
                ((PaymentMethod4411ViewModel) first).setSelectedPaymentMethod(paymentMethod2);
                NavControllerKt.navigateToRoute((NavHostController) second, NorsavexDestination.PaymentSelectedDestination.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // Every other mode reads first as a Context. If no Activity is found, the settings
                // screen is not opened, but the dialog is still hidden.
                Activity activity = ContextUtilsKt.findActivity((Context) first);
                if (activity != null) {
                    // 9001 is the request code handed back to the activity's result callback.
                    activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),9001);
                }
                ((ConfirmationDialogViewModel) second).hideDialog();
                return Unit.INSTANCE;
            }
        }
    }
}
