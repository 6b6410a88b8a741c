/*
 * Runs the social media blocker settings page. Its switch state is stored in a preference and
 * passed to a blocker service, but only while the app's notification listener is granted and the
 * service reports it is running. setBlockerEnabled is the central path: it works out the effective
 * state, saves it, logs an analytics event, syncs the switch and sends an action to the service,
 * and it opens a permission dialog whenever the service is not active. onActivityResult handles
 * the return for request code 9001, either turning the blocker on or showing an error.
 * onViewCreated wires the listeners and re-applies a previously saved choice.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import a1.ViewFinder;

import clicks.ActionClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import base.BaseBindingFragment;

import jh.PermissionDialogCallback;

import jj.FragmentSettingsSocialMediaBlockerBinding;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.services.socialmediablocker.SocialMediaBlockerService;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import text.Analytics;

import mt.BlockerServiceController;

import dialogs.StaticModeDialog;

import vg.SocialMediaToggleListener;

import solvotix.dialog.InformationDialog;

public final class SettingsSocialMediaBlockerFragment extends BaseBindingFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both conditions must hold: the system's enabled-listener list must contain this package's
     * blocker component, and the service's static running flag must be set. getActivity() must be
     * non-null, so call this only while attached.
     */
    public final boolean isBlockerServiceEnabled() {
        final Context context = getActivity();

        // The secure setting holds the enabled notification-listener component names. It can be
        // null, which is treated as not enabled.
        String enabledNotificationListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String packageName = context.getPackageName();
        boolean isServiceEnabled = enabledNotificationListeners != null && enabledNotificationListeners.contains(packageName + "/nl.talririx.services.socialmediablocker.SocialMediaBlockerService");

        // A static flag on the service class, so it is shared by the whole process rather than by
        // this fragment.
        boolean isServiceConnected = SocialMediaBlockerService.isRunning;

        return isServiceEnabled && isServiceConnected;
    }

    /**
     * The requested state is ANDed with the live service check. For example, a request of true
     * while the listener is not granted stores false, unchecks the switch, sends action 2 and
     * shows the permission dialog.
     */
    public final void setBlockerEnabled(final boolean isEnabled) {

        // Only set the blocker enabled if the service is enabled as well:
        final boolean isServiceEnabled = isBlockerServiceEnabled() && isEnabled? true : false;
        // The saved value is the effective state, not the requested one, so the preference never
        // records "on" while the service check fails.
        AppPreferences.setBoolean(getContext(), AppPreferences.BLOCK_SOCIAL_MEDIA, isServiceEnabled);

        // The value is sent as the string "true" or "false".
        Analytics.track("setting - social media blocker - toggle", new StringParam("value", "" + isServiceEnabled));

        final FragmentSettingsSocialMediaBlockerBinding binding = (FragmentSettingsSocialMediaBlockerBinding) getBinding();
        if(binding != null && binding.socialMediaBlockerSwitch != null && binding.socialMediaBlockerSwitch.switchView != null) {
            // CompoundButton.setChecked notifies the checked-change listener set in onViewCreated
            // whenever the state actually changes, so that listener also sees this programmatic
            // update.
            binding.socialMediaBlockerSwitch.switchView.setChecked(isServiceEnabled);
        }

        // Pass the new state on to the blocker service
        if (isServiceEnabled) {
            // Action 1 is sent for the enabled state and action 2 for every other outcome.
            BlockerServiceController.sendAction(1, getContext());
        } else {
            BlockerServiceController.sendAction(2, getContext());
        }

        // The service state is checked again rather than reused, so the permission dialog appears
        // whenever the service is inactive, even when the user is turning the blocker off.
        if (!isBlockerServiceEnabled()) {
            final Context context = getContext();
            if(context != null) {
                // The callback is bound to this fragment, so the dialog's choice is handled by
                // code that can reach back to this page.
                new StaticModeDialog(context,
                        context.getString(R.string.social_media_block_setting_permission),
                        context.getString(R.string.social_media_block_setting_permission_explanation),
                        false,
                        context.getString(R.string.social_media_block_setting_confirm_permission),
                        context.getString(R.string.social_media_block_setting_dismiss_permission),
                        new PermissionDialogCallback(SettingsSocialMediaBlockerFragment.this),
                        null,
                        true).show();
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only request code 9001 is handled here, and resultCode is ignored: success is judged
        // from the live service state. Every request code still reaches super.
        if (requestCode == 9001) {
            if (isBlockerServiceEnabled()) {
                // User accepted, enable the blocker:
                setBlockerEnabled(true);
            } else {
                final Context context = getContext();
                if (context != null) {
                    new InformationDialog(context,
                            R.string.common_oops,
                            R.string.settings_social_media_blocker_error,
                            null).show();
                }
            }
        }

        // Called for every request code, so base-class result handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentSettingsSocialMediaBlockerBinding binding = (FragmentSettingsSocialMediaBlockerBinding) getBinding();
        if(binding != null) {
            // The row click and the switch's checked change get separate listeners, so tapping the
            // row and flipping the switch are both handled.
            binding.socialMediaBlockerSwitch.setOnClickListener(new ActionClickListener(19, SettingsSocialMediaBlockerFragment.this, binding));
            binding.socialMediaBlockerSwitch.switchView.setOnCheckedChangeListener(new SocialMediaToggleListener(SettingsSocialMediaBlockerFragment.this, 3));
        }

        // Check if the user set it active previously, and enable the service again, if so.
        if (AppPreferences.getBoolean(getContext(), AppPreferences.BLOCK_SOCIAL_MEDIA)) {
            // Goes through the same gate as a user toggle. If the listener permission was revoked
            // meanwhile, the stored flag is reset to false and the permission dialog appears.
            setBlockerEnabled(true);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_settings_social_media_blocker, null, false);
        // missingId is moved forward before each required lookup, so the exception names the first
        // absent view. Most of these views are only checked for presence; only the root and the
        // switch row go into the binding.
        int missingId = R.id.appLoaderProgress;
        if ((ProgressBar) ViewFinder.findChildViewById(view, R.id.appLoaderProgress) != null) {
            missingId = R.id.deselectAllApps;
            if ((AppCompatButton) ViewFinder.findChildViewById(view, R.id.deselectAllApps) != null) {
                missingId = R.id.installedAppListContainer;
                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.installedAppListContainer) != null) {
                    missingId = R.id.installed_apps_list;
                    if ((ListView) ViewFinder.findChildViewById(view, R.id.installed_apps_list) != null) {
                        missingId = R.id.list_explanation;
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.list_explanation) != null) {
                            // The inflated root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            LinearLayout rootView = (LinearLayout) view;
                            AppCompatButton socialMediaBlockerControl = (AppCompatButton) ViewFinder.findChildViewById(view,
                                    R.id.socialMediaBlockerControl);
                            missingId = R.id.socialMediaBlockerControls;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.socialMediaBlockerControls) != null) {
                                missingId = R.id.socialMediaBlockerPermission;
                                if ((SettingsNormalLayout) ViewFinder.findChildViewById(view, R.id.socialMediaBlockerPermission) != null) {
                                    missingId = R.id.socialMediaBlockerSwitch;
                                    SettingsNormalLayout socialMediaBlockerSwitch = (SettingsNormalLayout) ViewFinder.findChildViewById(view,
                                            R.id.socialMediaBlockerSwitch);
                                    if (socialMediaBlockerSwitch != null) {
                                        missingId = R.id.textView;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.textView) != null) {
                                            return new FragmentSettingsSocialMediaBlockerBinding(rootView, socialMediaBlockerSwitch);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; the id is turned into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.screen_settings_advanced_social_media_blocker);
    }
}
