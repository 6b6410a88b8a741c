package app.core.ui.screens.device;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.core.ui.dialogs.DeviceDialog;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.TalririxOneSettingsFragment;
import nl.talririx.models.enums.DeviceBatteryStatus;

import rx.functions.Action1;

/**
 * A battery reading on the first device generation's settings screen: the battery row shows, and a
 * low battery is told in a dialog (the screen cancels it when it pauses).
 */
public final class BatteryStatusAction<T> implements Action1<T> {
    public final TalririxOneSettingsFragment fragment;
    public final Context context;

    public BatteryStatusAction(TalririxOneSettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void call(T value) {
        DeviceBatteryStatus status = (DeviceBatteryStatus) value;
        View batteryLayout = fragment.findCachedView(R.id.batteryLayout);
        if (status == null || batteryLayout == null) {
            return;
        }
        batteryLayout.setVisibility(View.VISIBLE);
        if (status == DeviceBatteryStatus.LOW || status == DeviceBatteryStatus.EMPTY) {
            Dialog shown = fragment.dialog;
            if (shown == null || !shown.isShowing()) {
                DeviceDialog dialog = new DeviceDialog(context, context.getString(status.getTitle()), context.getString(R.string.fm_one_battery_low_message));
                fragment.dialog = dialog;
                dialog.show();
            }
        }
    }
}
