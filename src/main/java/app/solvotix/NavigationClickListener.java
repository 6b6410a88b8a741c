/*
 * One click listener class shared by several screens, where the constructor's action code picks
 * both the behaviour and the type the target is cast to. Code 0 closes a success fragment's
 * activity, 1 opens settings from MainActivity, 2 opens MainActivity from an overlay dialog and
 * then dismisses the dialog, and 3 views a device-connect URI from a string resource. Any other
 * code reports a passed report to the HUD activity's view model. If the code and target do not
 * match, the click throws ClassCastException.
 */
package app.solvotix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.drive.report.DriveReportViewModel;
import app.ui.clicks.OverlayDialog;

import nl.talririx.R;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.fragments.solvotix.SolvotixSuccessFragment;
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingProDeviceFragment;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.fmx.activities.main.MainActivity;

import shared.app.ui.fragments.signal.SignalUserAction;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final View.OnCreateContextMenuListener target;

    public NavigationClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Activity activity = ((SolvotixSuccessFragment) this.target).getActivity();
                // getActivity returns null when the fragment is not attached, and then the click
                // does nothing.
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 1:
                int i = MainActivity.REQUEST_CODE_MAIN;
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                break;
            case 2:
                OverlayDialog overlayDialog = (OverlayDialog) this.target;
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the dialog's context is not
                // an Activity. The dialog is dismissed only after the launch is requested.
                overlayDialog.getContext().startActivity(new Intent(overlayDialog.getContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                overlayDialog.dismiss();
                break;
            case 3:
                TalririxDevicePairingProDeviceFragment talririxDevicePairingProDeviceFragment = (TalririxDevicePairingProDeviceFragment) this.target;
                Intent intent = new Intent();
                // An ACTION_VIEW intent with a URI lets the system pick an app that can show it;
                // if none is installed, startActivity throws ActivityNotFoundException.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(talririxDevicePairingProDeviceFragment.getString(R.string.url_fm_device_connect_two)));
                talririxDevicePairingProDeviceFragment.startActivity(intent);
                break;
            default:
                HUDActivity hudActivity = (HUDActivity) this.target;
                DriveReportViewModel viewModel = hudActivity.getViewModel();
                // getClass only makes a null view model throw before the event is sent.
                viewModel.getClass();
                viewModel.handleEvent(SignalUserAction.USER_PASSED_REPORT, false);
                break;
        }
    }
}
