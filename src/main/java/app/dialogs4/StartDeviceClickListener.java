/*
 * Handles the start button of the report-on-two dialog. It closes the dialog, hands a
 * ReportOnTwoWhatsNewCoroutine for that dialog to CoroutineLauncher on the default dispatcher, and
 * opens DeviceActivity with startTwoReportFragment set to true.
 */
package app.dialogs4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;

import nl.talririx.features.bledevices.views.activities.DeviceActivity;

public final class StartDeviceClickListener implements View.OnClickListener {
    public final ReportOnTwoWhatsNewDialog dialog;

    public final Context context;

    public StartDeviceClickListener(ReportOnTwoWhatsNewDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        ReportOnTwoWhatsNewCoroutine coroutine = new ReportOnTwoWhatsNewCoroutine(this.dialog);
        CoroutineLauncher.launchOn(Dispatchers.getDefault(), coroutine);
        Intent intent = new Intent(this.context, DeviceActivity.class);
        intent.putExtra("startTwoReportFragment", true);
        FragmentActivity activity = this.dialog.getActivity();
        // getActivity is null when the dialog is no longer attached; then no activity is started,
        // though the coroutine has still been launched.
        if (activity != null) {
            activity.startActivity(intent);
        }

    }

}
