package features.bledevices.composables;

import android.content.Context;
import android.location.Location;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import java.util.List;

import activation.ActivateViewModel;
import activation.LicensePlateViewModel;
import activation.PaymentMethodViewModel;
import app.features.shared.VerifyPhoneCoroutine;
import app.ble.warnings.BleDeviceInfoViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import app.core.ReportMatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import nl.talririx.R;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Zero-argument action whose body and field casts depend on classId. Each case expects different
 * types in the same fields, so a wrong constructor call only fails with ClassCastException when
 * invoked.
 */
public final class ActionLambda implements Function0 {

    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object state;
    public final Object event;
    public final Object event2;
    public final Object event3;
    public final Object event4;

    public ActionLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.classId = i;
        this.state = obj;
        this.event = obj2;
        this.event2 = obj3;
        this.event3 = obj4;
        this.event4 = obj5;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Object[] objArr = new Object[1];
                // The device name is read from the current device-info state at click time, not
                // when this action was built.
                BleDeviceInformation bleDeviceInformation = (BleDeviceInformation) ((BleDeviceInfoViewModel) this.event2).deviceInfo.getValue();
                Context context = (Context) this.event;
                objArr[0] = bleDeviceInformation.getName(context);
                String string = context.getString(R.string.unpair_fm_device_dialog_title, objArr);
                String string2 = context.getString(R.string.unpair_fm_one_dialog_desc);
                String string3 = context.getString(R.string.unpair);
                String string4 = context.getString(R.string.action_cancel);
                State state = (State) this.event4;
                // The dialog's confirm action is this CallbackLambda, which captures the same
                // dialog view model and state.
                CallbackLambda callbackLambda = new CallbackLambda(context, (Function0) this.event3, (ConfirmationDialogViewModel) this.state, state, 0);
                ConfirmationDialogViewModel confirmationDialogViewModel = (ConfirmationDialogViewModel) this.state;
                ConfirmationDialogViewModel.showDialog(confirmationDialogViewModel, string, string2, null, string3, string4, null, callbackLambda, 100);
                return Unit.INSTANCE;
            case 1:
                // Case 1 returns the result of isNearTrace instead of Unit.
                Integer num = (Integer) this.event4;
                return ReportMatcher.isNearTrace((BaseReport) this.state, (List) this.event, (Location) this.event2, (Integer) this.event3, num);
            // The shared flag is set to true before verification starts, and the verify callback
            // receives the same MutableState.
            default:
                ((MutableState) this.event).setValue(Boolean.TRUE);
                PaymentMethodViewModel paymentMethodViewModel = (PaymentMethodViewModel) this.event2;
                NavHostController navHostController = (NavHostController) this.event4;
                LicensePlateViewModel licensePlateViewModel = (LicensePlateViewModel) this.event3;
                CallbackLambda verifyCallback = new CallbackLambda(paymentMethodViewModel, licensePlateViewModel, navHostController, (MutableState) this.event, 1);
                ActivateViewModel activateViewModel = (ActivateViewModel) this.state;
                activateViewModel.getClass();
                // Verification runs in the activate view model's scope, so it is cancelled when
                // that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(activateViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VerifyPhoneCoroutine(null, activateViewModel, verifyCallback, false));
                return Unit.INSTANCE;
        }
    }
}
