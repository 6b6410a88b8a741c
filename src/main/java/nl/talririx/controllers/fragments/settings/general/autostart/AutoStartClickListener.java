/*
 * Turns the motion autostart feature on or off from a settings switch, holding the switch back
 * until the needed permissions are in place. Each click reads the current state from
 * AppConfig.motionFeature and aims for the opposite. Turning on may stop early to ask for
 * permissions and leave the switch unchecked. Otherwise the feature flag, the switch and three
 * behaviour views in the fragment are updated together: the views are shown when the feature is on
 * and hidden when it is off.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import text.Analytics;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import core.lib.app.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class AutoStartClickListener implements View.OnClickListener {
    /**
     * anchorView supplies the context used to read and write the feature flag, while layout's
     * context is used for the permission checks.
     */
    public final View anchorView;
    public final SettingsAutostartMotionFragment fragment;
    public final SettingsNormalLayout layout;

    public AutoStartClickListener(SettingsNormalLayout settingsNormalLayout, SettingsAutostartMotionFragment settingsAutostartMotionFragment, View view) {
        this.layout = settingsNormalLayout;
        this.fragment = settingsAutostartMotionFragment;
        this.anchorView = view;
    }

    @Override
    public final void onClick(View view) {
        FeatureChecker featureChecker = AppConfig.motionFeature;
        Context context = this.anchorView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        // enable is the target state: a feature that is currently enabled gives false, and a
        // disabled one gives true.
        boolean enable = !featureChecker.isEnabled(context);
        // Starts true and is cleared only once activity recognition is known to be available, so
        // it matters only inside the enabling branch.
        boolean activityRecognitionMissing = true;
        if (enable) {
            // From API 29 on, background location and activity recognition must be granted first
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this.layout.getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Below API 29 this condition passes without a permission lookup, so on older
                // devices the code falls through to enabling the feature.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this.layout.getContext(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    activityRecognitionMissing = false;
                }
                if (activityRecognitionMissing) {
                    SwitchCompat switchCompat = this.layout.switchView;
                    // The switch is forced off because the feature has not been turned on; a later
                    // click repeats the whole check.
                    switchCompat.setChecked(false);
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        // Android passes request code 786 back to the activity's permission-result
                        // callback. If the fragment has no activity, no request is made and the
                        // click does nothing more.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 786);
                        return;
                    }
                    return;
                }
            } else {
                // Reached on API 29 or later when background location is not granted: the switch
                // is unchecked and, if an activity is attached, Analytics.openPermissionSettings
                // is called with it instead of enabling the feature.
                SwitchCompat switchCompat2 = this.layout.switchView;
                switchCompat2.setChecked(false);
                FragmentActivity activity2 = this.fragment.getActivity();
                if (activity2 != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity2, "it");
                    Analytics.openPermissionSettings(activity2);
                }
                return;
            }
        }
        // Reached when disabling, or when enabling with every needed permission present; turning
        // the feature off never checks permissions.
        FeatureChecker featureChecker2 = AppConfig.motionFeature;
        Context context2 = this.anchorView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "view.context");
        featureChecker2.setEnabled(context2, enable);
        SwitchCompat switchCompat3 = this.layout.switchView;
        switchCompat3.setChecked(enable);
        if (enable) {
            NightmodeLinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) this.fragment.findCachedView(R.id.autoStartBehaviourContainer);
            // Each findCachedView result is checked for null, so a missing view fails here with an
            // exception rather than at the visibility call.
            Intrinsics.checkExpressionValueIsNotNull(nightmodeLinearLayout, "autoStartBehaviourContainer");
            nightmodeLinearLayout.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) this.fragment.findCachedView(R.id.autoStartBehaviourParentContainer);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "autoStartBehaviourParentContainer");
            linearLayout.setVisibility(View.VISIBLE);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) this.fragment.findCachedView(R.id.newTxtDescription);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "newTxtDescription");
            nightmodeTextView.setVisibility(View.VISIBLE);
            return;
        }
        NightmodeLinearLayout nightmodeLinearLayout2 = (NightmodeLinearLayout) this.fragment.findCachedView(R.id.autoStartBehaviourContainer);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeLinearLayout2, "autoStartBehaviourContainer");
        // Disabling hides the same three views with GONE, so they also stop taking up layout
        // space.
        nightmodeLinearLayout2.setVisibility(View.GONE);
        LinearLayout linearLayout2 = (LinearLayout) this.fragment.findCachedView(R.id.autoStartBehaviourParentContainer);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "autoStartBehaviourParentContainer");
        linearLayout2.setVisibility(View.GONE);
        NightmodeTextView nightmodeTextView2 = (NightmodeTextView) this.fragment.findCachedView(R.id.newTxtDescription);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView2, "newTxtDescription");
        nightmodeTextView2.setVisibility(View.GONE);
    }
}
