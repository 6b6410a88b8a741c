/*
 * Routes a click to one of several unrelated screens by the action code, casting target to the
 * type that code expects. The codes run a failed-request dialog's callback, make a device-button
 * dialog cancelable, toggle auto-start while charging, navigate up from a pairing error, or, by
 * default, toggle a sample incident report on the HUD. A target of the wrong type for its code
 * throws ClassCastException only when clicked.
 */
package app.raltanix;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.FragmentKt;

import app.ui.autohide.DeviceButtonDialog;
import app.drive.report.DriveReportViewModel;

import kotlin.collections.EmptyList;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingErrorFragment;
import nl.talririx.features.bledevices.views.fragments.FMTwoBatteryDeviceFragment;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.fmcore.data.model.reports.Incident;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Actions 0 to 2 and 11 are handled explicitly. Every other value takes the default branch, which
        // expects a HUDActivity.
        switch (this.action) {
            case 0:
                RequestFailedDialog requestFailedDialog = (RequestFailedDialog) this.target;
                requestFailedDialog.callback.invoke();
                return;
            case 1:
                DeviceButtonDialog deviceButtonDialog = (DeviceButtonDialog) this.target;
                deviceButtonDialog.setCancelable(true);
                return;
            case 11:
                // The second device generation's battery screen: its auto-start row flips starting
                // the app while the device charges.
                ((FMTwoBatteryDeviceFragment) this.target).getViewModel().toggleAutoStartWhileCharging();
                return;
            case 2:
                TalririxDevicePairingErrorFragment talririxDevicePairingErrorFragment = (TalririxDevicePairingErrorFragment) this.target;
                // navigateUp leaves the pairing error screen for its parent destination in the
                // navigation graph.
                FragmentKt.findNavController(talririxDevicePairingErrorFragment).navigateUp();
                return;
            default:
                HUDActivity activity = (HUDActivity) this.target;
                DriveReportViewModel viewModel = activity.getViewModel();
                Object currentReport = viewModel.currentReport.getValue();
                MutableLiveData<Boolean> isRatingShown = viewModel.isRatingShown;
                MutableLiveData<String> textLive = viewModel.textLive;
                // Each click flips between two states. With no current report, it installs a
                // rateable incident with id "1", type 1 and an empty GPS path, shows the text "500
                // m" and shows the rating. With a report present, it clears the report and the
                // text and hides the rating.
                if (currentReport == null) {
                    Incident incident = new Incident();
                    incident.setId("1");
                    incident.setGpsPath(EmptyList.INSTANCE);
                    incident.setIncidentType(1);
                    incident.setRateable(true);
                    viewModel.setCurrentReport(incident);
                    // postValue hands the value to the main thread later, so observers see the new
                    // text and rating flag after this click returns rather than during it.
                    textLive.postValue("500 m");
                    isRatingShown.postValue(true);
                } else {
                    viewModel.setCurrentReport(null);
                    textLive.postValue(null);
                    isRatingShown.postValue(false);
                }
                return;
        }
    }
}
