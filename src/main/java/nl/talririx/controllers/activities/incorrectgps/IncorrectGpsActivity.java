/*
 * Runs the screen inflated from activity_incorrect_gps. createBinding looks up its required views,
 * and onCreate reads a Status extra and wires those views to listeners. The switch starts as the
 * inverse of AppSettings.incorrectGpsSetting. When the first requested permission comes back
 * denied, openAppSettings opens this app's system details page. An activity result with request
 * code 1840 closes the screen.
 */
package nl.talririx.controllers.activities.incorrectgps;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;

import bindings.IncorrectGpsBinding;

import clickhandlers.ScreenClickListener;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.views.button.MultiButton;

import settings.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class IncorrectGpsActivity extends BaseViewBindingActivity {
    public static final int defaultCode = 0;
    /**
     * Read in onCreate from the intent extra named status; it is null when the launching intent
     * carried no such extra.
     */
    public Status status;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1840 closes the screen; every result, matching or not, still reaches
        // super afterwards.
        if (requestCode == 1840) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.status = (Status) getIntent().getParcelableExtra("status");
        IncorrectGpsBinding bindingExtension = (IncorrectGpsBinding) getBinding();
        bindingExtension.incorrectGpsBtnClose.setOnClickListener(new ScreenClickListener(this, 5));
        // Inverted on purpose of the code: when the setting is enabled the switch starts
        // unchecked, and when it is disabled the switch starts checked.
        bindingExtension.incorrectGpsSwitch.setChecked(!AppSettings.incorrectGpsSetting.isEnabled(this));
        bindingExtension.incorrectGpsSwitch.setOnCheckedChangeListener(new togglehandlers.CheckedChangeHandler(this, 1));
        bindingExtension.incorrectGpsSwitchContainer.setOnClickListener(new ScreenClickListener(bindingExtension, 4));
        bindingExtension.incorrectGpsBtnOpenSettings.setOnClickListener(new incorrectgpsui.IncorrectGpsClickListener(0, this, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // These Kotlin checks throw at once if either array is null, before super is reached.
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request delivers no results
        if (grantResults.length > 0 && grantResults[0] != 0) {
            // Only the first result is checked, and any value other than 0
            // (PackageManager.PERMISSION_GRANTED) opens app settings; for example, a denial
            // reported as -1 takes this branch.
            openAppSettings();
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        // Inflated with no parent and not attached to one; the root must be a RelativeLayout for
        // the cast in the binding below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_incorrect_gps, null, false);
        // Starts as the close button's id, so a failed first lookup is already named; each later
        // failed lookup overwrites it. Example: close and open-settings buttons found but the
        // switch absent leaves incorrectGpsSwitch.
        int missingId = R.id.incorrectGpsBtnClose;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.incorrectGpsBtnClose);
        if (textView != null) {
            MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, R.id.incorrectGpsBtnOpenSettings);
            if (multiButton != null) {
                Switch switchView = (Switch) ViewBindings.findChildViewById(inflate, R.id.incorrectGpsSwitch);
                if (switchView != null) {
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.incorrectGpsSwitchContainer);
                    if (linearLayout != null) {
                        return new IncorrectGpsBinding((RelativeLayout) inflate, textView, multiButton, switchView, linearLayout);
                    }
                    missingId = R.id.incorrectGpsSwitchContainer;
                } else {
                    missingId = R.id.incorrectGpsSwitch;
                }
            } else {
                missingId = R.id.incorrectGpsBtnOpenSettings;
            }
        }
        // Reached only when a required view is absent from the layout. The message carries the
        // resource name, for example "nl.talririx:id/incorrectGpsSwitch".
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI for this app, so the settings screen opens on this app's own details
        // page.
        Uri fromParts = Uri.fromParts("package", getPackageName(), null);
        Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(\"package\", packageName, null)");
        intent.setData(fromParts);
        // Started with request code 1359, so the result from returning out of settings goes only
        // to super.onActivityResult and leaves this screen open.
        startActivityForResult(intent, 1359);
    }
}
