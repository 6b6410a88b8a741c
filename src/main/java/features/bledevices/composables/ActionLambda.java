/*
 * Runs one of three captured actions chosen by classId: 0 shows an unpair confirmation dialog for
 * the current BLE device, 1 returns whether a report lies near a trace, and any other value starts
 * code verification on an Activate4411ViewModel. The five Object fields hold different types in
 * each branch and invoke casts them, so a caller must fill them in the order its branch expects or
 * a ClassCastException follows.
 */
package features.bledevices.composables;

import android.content.Context;
import android.location.Location;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import java.util.List;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.ble.warnings.BleDeviceInfoViewModel;
import app.dialogs5.ConfirmationDialogViewModel;
import app.core.ReportMatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import nl.talririx.R;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class ActionLambda implements Function0 {

    // Selects which of the merged lambda bodies runs.
    public final int classId;
    /**
     * Roles by classId: state is the dialog view model (0), the report (1) or the
     * Activate4411ViewModel (other); event is the Context, the List or the MutableState; event2
     * the BleDeviceInfoViewModel, the Location or the PaymentMethod4411ViewModel; event3 the
     * Function0 handed to the confirm callback, an Integer or the LicensePlate4411ViewModel;
     * event4 the State, an Integer or the NavHostController.
     */
    public final Object state;
    public final Object event;
    public final Object event2;
    public final Object event3;
    public final Object event4;

    /**
     * classId comes last in the argument list even though it is the first field set.
     */
    public ActionLambda(Object state, Object event, Object event2, Object event3, Object event4, int classId) {
        this.classId = classId;
        this.state = state;
        this.event = event;
        this.event2 = event2;
        this.event3 = event3;
        this.event4 = event4;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Object[] objArr = new Object[1];
                // deviceInfo must already hold a value, because getName is called on it without a
                // null check.
                BleDeviceInformation bleDeviceInformation = (BleDeviceInformation) ((BleDeviceInfoViewModel) this.event2).deviceInfo.getValue();
                Context context = (Context) this.event;
                objArr[0] = bleDeviceInformation.getName(context);
                // The device name, resolved with the context, fills the title's single format
                // argument; the remaining strings are the description and the confirm and cancel
                // labels.
                String string = context.getString(R.string.unpair_fm_device_dialog_title, objArr);
                String string2 = context.getString(R.string.unpair_fm_one_dialog_desc);
                String string3 = context.getString(R.string.unpair);
                String string4 = context.getString(R.string.action_cancel);
                State state = (State) this.event4;
                // The dialog's confirm action is this EditDeviceCallback, which captures the same
                // dialog view model and state.
                EditDeviceCallback callbackLambda = new EditDeviceCallback(context, (Function0) this.event3, (ConfirmationDialogViewModel) this.state, state, 0);
                ConfirmationDialogViewModel confirmationDialogViewModel = (ConfirmationDialogViewModel) this.state;
                // The title, description and labels go in with null and false for the other
                // options, and the confirm callback goes in last.
                confirmationDialogViewModel.showDialog(string, string2, null, string3, string4, false, null, callbackLambda);
                return Unit.INSTANCE;
            case 1:
                Integer num = (Integer) this.event4;
                // Unlike the other branches, this one returns the matcher's result rather than
                // Unit, so a caller of invoke receives that value.
                return ReportMatcher.isNearTrace((BaseReport) this.state, (List) this.event, (Location) this.event2, (Integer) this.event3, num);
            // The shared flag is set to true before verification starts, and the verify callback
            // receives the same MutableState (Activate4411ViewModel.verifyCode holds that body:
            // the phone is verified in the view model's scope, then EditDeviceCallback kind 1).
            default:
                ((Activate4411ViewModel) this.state).verifyCode((MutableState) this.event, (PaymentMethod4411ViewModel) this.event2, (LicensePlate4411ViewModel) this.event3, (NavHostController) this.event4);
                return Unit.INSTANCE;
        }
    }
}
