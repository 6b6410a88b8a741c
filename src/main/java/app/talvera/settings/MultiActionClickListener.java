/*
 * One click listener class serves four unrelated screens. The int kind chosen at construction
 * picks the branch, and that branch sets the type the stored target is cast to.
 */
package app.talvera.settings;

import android.content.Intent;
import android.view.View;

import app.dialogs4.DownloadElbeNiaDialog;
import prompt.ConfirmDialog;
import app.report.sheet.UploadActionLambda;

import nl.talririx.controllers.activities.citsParking.CitsParkingActivity;
import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.models.enums.TalveRaSettingType;

public final class MultiActionClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    /**
     * kind must match the target's type as the switch expects it, since a mismatch fails only at
     * click time with a ClassCastException.
     */
    public MultiActionClickListener(View.OnCreateContextMenuListener listener, int i) {
        this.kind = i;
        this.target = listener;
    }

    @Override
    public final void onClick(View v) {
        View.OnCreateContextMenuListener obj = this.target;
        switch (this.kind) {
            case 0:
                TalveRaSettingsFragment fragment = (TalveRaSettingsFragment) obj;
                // Writes NOTIFICATION into the main view model's selectedSettingType LiveData, and
                // observers of that value react to the change.
                fragment.getMainViewModel().selectedSettingType.setValue(TalveRaSettingType.NOTIFICATION);
                return;
            case 1:
                CitsParkingActivity activity = (CitsParkingActivity) obj;
                int stable = CitsParkingActivity.$stable;
                // Opens SettingsActivity with the extra cits_parking_key set to true.
                activity.startActivity(new Intent(activity, (Class<?>) SettingsActivity.class).putExtra("cits_parking_key", true));
                return;
            case 2:
                DownloadElbeNiaDialog elbeNiaDialog = (DownloadElbeNiaDialog) obj;
                elbeNiaDialog.startDownload();
                return;
            // Every kind other than 0, 1 or 2 lands here. For example, kind 3 casts the target to
            // ConfirmDialog.
            default:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                UploadActionLambda onConfirm = confirmDialog.onConfirm;
                // onConfirm may be null. The dialog is dismissed either way.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                confirmDialog.dismiss();
                return;
        }
    }
}
