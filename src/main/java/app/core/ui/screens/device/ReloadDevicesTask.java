package app.core.ui.screens.device;

import android.content.Context;

import nl.talririx.controllers.fragments.flitsmeisterone.TalririxOneManageDevicesFragment;

/**
 * A reload of the device list after a device event (posted with a delay, so a burst of events
 * reloads after the devices settle).
 */
public final class ReloadDevicesTask implements Runnable {
    public final TalririxOneManageDevicesFragment fragment;

    public ReloadDevicesTask(TalririxOneManageDevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Context context = fragment.getContext();
        if (context != null) {
            fragment.loadDevices(context);
        }
    }
}
