package app.main.ui.screens.settings.advanced.general;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.dialogs6.ConfirmationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsOverlayFragment;

/**
 * The overlay screen's "allow" button in the overlay permission dialog: closes the dialog and opens
 * the system page for this app's overlay permission. The fragment's onActivityResult (request code
 * 2244) turns the overlay on once the permission is granted.
 */
public final class OverlayConfirmListener implements Function1<ConfirmationDialog, Unit> {
    public final FragmentActivity activity;
    public final SettingsOverlayFragment fragment;

    public OverlayConfirmListener(FragmentActivity activity, SettingsOverlayFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(ConfirmationDialog dialog) {
        dialog.dismiss();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())), 2244);
        return Unit.INSTANCE;
    }
}
