package jh;

import android.content.Intent;
import android.provider.Settings;

import dialogs.StaticModeDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsSocialMediaBlockerFragment;

/**
 * The social-media blocker's permission dialog, confirmed: closes it and opens the system's
 * notification-access settings; the screen reads the answer in onActivityResult (9001).
 */
public final class PermissionDialogCallback implements Function1<StaticModeDialog, Unit> {
    public final SettingsSocialMediaBlockerFragment fragment;

    public PermissionDialogCallback(SettingsSocialMediaBlockerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(StaticModeDialog dialog) {
        dialog.dismiss();
        fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 9001);
        return Unit.INSTANCE;
    }
}
