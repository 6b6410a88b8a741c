/*
 * Drives the motion-autostart settings screen: it builds the view binding, syncs the autostart
 * switch, the behaviour radio buttons and the sensitivity section with AppSettings, and puts
 * turning autostart on behind a chain of permission checks. ensurePermissionsGranted walks
 * background location, activity recognition and battery optimization in that order. It shows a
 * dialog for the first item missing and records it in a static pending flag. onResume re-runs the
 * check while any flag is set, and only when every check passes does it call setAutoStartEnabled
 * with true. Subscribed users get the behaviour choice hidden and background location forced on,
 * and without Google Play services the screen shows an error and disables the switch.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import a1.ViewFinder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;

import animation.ViewAnimationUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import android.os.PowerManager;

import base.BaseBindingFragment;

import databinding.FragmentSettingsMotionAutostartBinding;

import infodialogs.PermissionInfoDialog;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;
import nl.talririx.views.settings.SettingsSensitivitySliderLayout;

import core.ActivityRecognitionCallback;
import nv.PermissionDialogs;
import settings.AppSettings;
import nv.SubscriptionUtils;

import androidx.core.content.ContextCompat;

import logging.Loggers;

import solvotix.dialog.InformationDialog;

public final class SettingsAutostartMotionFragment extends BaseBindingFragment {
    public static final String TAG = "SettingsAutostartMotionFragment";

    /**
     * These are static, so every instance of this fragment shares them and they outlive a
     * recreated view. onResume reads them to decide whether to repeat the permission check. The
     * all-granted branch of ensurePermissionsGranted is the only place that clears all three
     * together.
     */
    public static boolean pendingActivityRecognitionDialog = false;
    public static boolean pendingBatteryOptimizationDialog = false;
    public static boolean pendingBackgroundLocationDialog = false;

    // Each pending flag marks a dialog that was just shown; the next check skips that step once
    public final boolean ensurePermissionsGranted(Context context) {
        // Checks run in a fixed order and the method stops at the first missing item, so at most
        // one dialog is shown per call. Example: on Android 12 with background location and
        // activity recognition both missing, the first call shows only the background-location
        // dialog and returns false. Activity recognition is reached only after background location
        // is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // If this step's dialog was already shown, the flag is cleared and false is returned
            // without showing it again. A return to the screen that leaves the permission missing
            // therefore does not reopen the dialog at once, but the call after that will show it
            // again.
            if(pendingBackgroundLocationDialog == true) {
                pendingBackgroundLocationDialog = false;
                return false;
            }

            // getActivity() is null when the fragment is detached. The flag below is set even when
            // no dialog could be shown.
            FragmentActivity activity = getActivity();
            if(activity != null) {
                PermissionDialogs.showBackgroundLocationDialog(false, activity);
            }

            pendingBackgroundLocationDialog = true;
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            if(pendingActivityRecognitionDialog == true) {
                pendingActivityRecognitionDialog = false;
                return false;
            }

            FragmentActivity activity = getActivity();
            if(activity != null) {
                PermissionInfoDialog dialog = new PermissionInfoDialog(activity);
                PermissionInfoDialog.setup(
                        dialog,
                        R.drawable.ic_physical_activity,
                        R.string.physical_activity_permission_description,
                        new ActivityRecognitionCallback(activity),
                        null,
                        24
                );
                dialog.show();
            }

            pendingActivityRecognitionDialog = true;
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName())) {
            if(pendingBatteryOptimizationDialog == true) {
                pendingBatteryOptimizationDialog = false;
                return false;
            }

            // Unlike the other two steps, this dialog is opened from the passed context and needs
            // no activity.
            PermissionDialogs.showBatteryOptimizationDialog(context, false);
            pendingBatteryOptimizationDialog = true;
            return false;
        } else {
            // This branch is reached only when every applicable check passes. All pending flags
            // are reset so that onResume stops re-checking, and autostart is switched on in both
            // the UI and the stored setting.
            pendingActivityRecognitionDialog = false;
            pendingBatteryOptimizationDialog = false;
            pendingBackgroundLocationDialog = false;
            setAutoStartEnabled(context, true);
            return true;
        }
    }

    /**
     * Does nothing unless the fragment still has a view and the user is subscribed. In that case
     * it forces the stored background-location setting to true and removes the behaviour container
     * from layout with GONE. setAutoStartEnabled calls it last, so for subscribed users the
     * container stays hidden whatever value was passed.
     */
    public final void hideBehaviourContainer() {
        // Hide autostart behaviour container when subscribed
        final View root = getView();
        if(root != null) {
            Context context = root.getContext();

            //Make sure the background autostart value is always ON when this option is hidden for subscribed
            // users
            if(context != null && SubscriptionUtils.isSubscribed()) {
                // The value is written only when it is currently false, so repeated calls leave an
                // already-true value untouched.
                if(AppSettings.backgroundLocationKey.getValue(context) == false) {
                    AppSettings.backgroundLocationKey.setValue(context, true);
                }

                FragmentSettingsMotionAutostartBinding binding = (FragmentSettingsMotionAutostartBinding)getBinding();
                if(binding != null) {
                    View autoStartBehaviourContainer = binding.autoStartBehaviourContainer;
                    if(autoStartBehaviourContainer != null) {
                        autoStartBehaviourContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Updates the switch, persists the value to AppSettings.autoStartKey, then shows or hides the
     * dependent sections with the same flag. The binding is fetched again before each section, and
     * each step is skipped when the binding or its view is null. The stored value is therefore
     * written even when the view is gone.
     */
    public final void setAutoStartEnabled(Context context, boolean enabled) {
        FragmentSettingsMotionAutostartBinding binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null && binding.toggleAutoStart != null && binding.toggleAutoStart.switchOnOff != null) {
            binding.toggleAutoStart.switchOnOff.setChecked(enabled);
        }

        AppSettings.autoStartKey.setValue(context, enabled);
        // The behaviour container is animated only for non-subscribed users; for subscribed users,
        // hideBehaviourContainer keeps it hidden.
        if(SubscriptionUtils.isSubscribed() == false) {

            binding = (FragmentSettingsMotionAutostartBinding)getBinding();
            if(binding != null) {
                LinearLayout behaviourContainer = binding.autoStartBehaviourContainer;
                if(behaviourContainer != null) {
                    ViewAnimationUtils.animateVisibility(behaviourContainer, enabled, false);
                }
            }
        }

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null ) {
            LinearLayout linearLayout = binding.autoStartBehaviourParentContainer;
            if(linearLayout != null) {
                ViewAnimationUtils.animateVisibility(linearLayout, enabled, false);
            }
        }

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null ) {
            TextView sensitivityDescription = binding.newTxtDescription;
            if(sensitivityDescription != null) {
                ViewAnimationUtils.animateVisibility(sensitivityDescription, enabled, false);
            }
        }

        hideBehaviourContainer();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Becomes true as soon as any entry in grantResults is not PERMISSION_GRANTED. An empty
        // array leaves it false, so no dialog follows.
        boolean allGranted = false;
        for(int r : grantResults) {
            if(r != PackageManager.PERMISSION_GRANTED) {
                allGranted = true;
                break;
            }
        }

        if(allGranted) {
            // A permission was denied, show the background location dialog
            FragmentActivity activity = getActivity();
            if(activity != null) {
                // The background-location dialog is shown only on Android 10 (Q) and up, which
                // matches the version check in ensurePermissionsGranted.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    PermissionDialogs.showBackgroundLocationDialog(false, activity);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The check is repeated only after a dialog was shown. Each pending step clears its own
        // flag and returns, so a permission still missing on return does not reopen its dialog. A
        // granted permission lets the chain move on to the next step or enable autostart.
        if(pendingBackgroundLocationDialog == true || pendingActivityRecognitionDialog == true || pendingBatteryOptimizationDialog == true) {
            Context context = getContext();
            if(context != null) {
                ensurePermissionsGranted(context);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Anything other than ConnectionResult.SUCCESS counts as unavailable, and the early return
        // below skips the rest of the setup.
        boolean available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(view.getContext()) == ConnectionResult.SUCCESS;
        if(available == false) {
            Loggers.logger.info("SettingsAutostartMotionFragment", "Play services not available!");
            Context context = getContext();
            if(context != null) {
                String title = getString(R.string.common_oops);
                String message = getString(R.string.function_not_available_on_phone);
                new InformationDialog(context, title, message, null, null).show();
            }

            Loggers.logger.info("SettingsAutostartMotionFragment", "Alert shown!");

            // The switch is disabled rather than hidden, so the stored autostart value is left as
            // it is and no click listener is attached.
            FragmentSettingsMotionAutostartBinding binding = (FragmentSettingsMotionAutostartBinding)getBinding();
            if(binding != null
                    && binding.toggleAutoStart != null
                    && binding.toggleAutoStart.switchOnOff != null) {
                binding.toggleAutoStart.switchOnOff.setEnabled(false);
            }

            binding = (FragmentSettingsMotionAutostartBinding)getBinding();
            View autoStartBehaviourContainer = binding == null ? null : binding.autoStartBehaviourContainer;
            if (autoStartBehaviourContainer != null) {
                autoStartBehaviourContainer.setVisibility(View.GONE);
            }

            return;
        }

        // This runs before the sync below. For subscribed users it hides the behaviour container,
        // and the non-subscribed animation branch further down leaves that container alone.
        hideBehaviourContainer();

        FragmentSettingsMotionAutostartBinding binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null && binding.toggleAutoStart != null) {
            SettingsNormalLayout settingsNormalLayout = binding.toggleAutoStart;
            // The switch shows the stored value before its click listener is attached. The
            // listener is given the layout, this fragment and the root view.
            settingsNormalLayout.switchOnOff.setChecked(AppSettings.autoStartKey.getValue(view.getContext()));

            settingsNormalLayout.setOnClickListener(new AutoStartClickListener(settingsNormalLayout, this, view));
        }

        // The value is read once and used for all three sections, so they start in the same state
        // as the switch. animateVisibility gets the same trailing false here as in
        // setAutoStartEnabled.
        final boolean autoStartEnabled = AppSettings.autoStartKey.getValue(view.getContext());
        if(SubscriptionUtils.isSubscribed() == false) {

            binding = (FragmentSettingsMotionAutostartBinding)getBinding();
            if(binding != null) {
                LinearLayout behaviourContainer = binding.autoStartBehaviourContainer;
                if(behaviourContainer != null) {
                    ViewAnimationUtils.animateVisibility(behaviourContainer, autoStartEnabled, false);
                }
            }
        }

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null) {
            LinearLayout linearLayout = binding.autoStartBehaviourParentContainer;
            if(linearLayout != null) {
                ViewAnimationUtils.animateVisibility(linearLayout, autoStartEnabled, false);
            }
        }

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null) {
            TextView sensitivityDescription = binding.newTxtDescription;
            if(sensitivityDescription != null) {
                ViewAnimationUtils.animateVisibility(sensitivityDescription, autoStartEnabled, false);
            }
        }

        // The two radio buttons are set as complements from one stored flag: true checks
        // background and unchecks foreground, and false does the reverse.
        final boolean backgroundLocationEnabled = AppSettings.backgroundLocationKey.getValue(view.getContext());

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        CompoundButton autoStartInBackground = binding == null ? null : binding.autoStartInBackground;
        if(autoStartInBackground != null) {
            autoStartInBackground.setChecked(backgroundLocationEnabled);
        }

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        CompoundButton autoStartInForeground = binding == null ? null : binding.autoStartInForeground;
        if(autoStartInForeground != null) {
            autoStartInForeground.setChecked(!backgroundLocationEnabled);
        }

        // Listeners are attached after the initial setChecked calls, so syncing from settings does
        // not fire them. Index 0 goes to the background button and index 1 to the foreground
        // button.
        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null) {
            autoStartInBackground = binding.autoStartInBackground;
            if (autoStartInBackground != null) {
                autoStartInBackground.setOnCheckedChangeListener(new BehaviourCheckedListener(0, this, view));
            }
        }

        binding = (FragmentSettingsMotionAutostartBinding)getBinding();
        if(binding != null) {
            autoStartInForeground = binding.autoStartInForeground;
            if (autoStartInForeground != null) {
                autoStartInForeground.setOnCheckedChangeListener(new BehaviourCheckedListener(1, this, view));

            }
        }
    }

    @Override
    public final String getPageTitle() {
        // The title is resolved from resources on each call, which needs the fragment to be
        // attached; Fragment.getString throws when it is not.
        String pageTitle = getString(R.string.motion_start_header);
        return pageTitle;
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is inflated with no parent and attachToParent false, so viewGroup plays no part
        // in resolving the root's layout params.
        View rootView = layoutInflater.inflate(R.layout.fragment_settings_motion_autostart, null, false);
        // Holds the id being looked up so a missing view can be reported
        int i = R.id.autoStartAndCloseContainer;

        // Each step sets i to the id it is about to search for before searching, so when a lookup
        // returns null, control falls out of the nested ifs with i naming that missing view. Every
        // one of these views must exist for a binding to be built, including those that are not
        // passed to the binding constructor.
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.autoStartAndCloseContainer);
        if (linearLayout != null) {
            i = R.id.autoStartBehaviourContainer;
            LinearLayout behaviourContainer = (LinearLayout)ViewFinder.findChildViewById(rootView, R.id.autoStartBehaviourContainer);
            if (behaviourContainer != null) {
                i = R.id.autoStartBehaviourContainerBottomDivider;
                View bottomDivider = ViewFinder.findChildViewById(rootView, R.id.autoStartBehaviourContainerBottomDivider);
                if (bottomDivider != null) {
                    i = R.id.autoStartBehaviourParentContainer;
                    LinearLayout parentContainer = (LinearLayout)ViewFinder.findChildViewById(rootView, R.id.autoStartBehaviourParentContainer);
                    if (parentContainer != null) {
                        i = R.id.autoStartInBackground;
                        AppCompatRadioButton autoStartInBackground = (AppCompatRadioButton)ViewFinder.findChildViewById(rootView, R.id.autoStartInBackground);
                        if (autoStartInBackground != null) {
                            i = R.id.autoStartInForeGroundView;
                            RelativeLayout autoStartInForeGroundView = (RelativeLayout)ViewFinder.findChildViewById(rootView, R.id.autoStartInForeGroundView);
                            if (autoStartInForeGroundView != null) {
                                i = R.id.autoStartInForeground;
                                AppCompatRadioButton autoStartInForeground = (AppCompatRadioButton)ViewFinder.findChildViewById(rootView, R.id.autoStartInForeground);
                                if (autoStartInForeground != null) {
                                    i = R.id.autoStartSensitivityDescription;
                                    TextView autoStartSensitivityDescription = (TextView)ViewFinder.findChildViewById(rootView, R.id.autoStartSensitivityDescription);
                                    if (autoStartSensitivityDescription != null) {
                                        i = R.id.autoStartSensitivityDescriptionDivider;
                                        View autoStartSensitivityDescriptionDivider = ViewFinder.findChildViewById(rootView, R.id.autoStartSensitivityDescriptionDivider);
                                        if (autoStartSensitivityDescriptionDivider != null) {
                                            i = R.id.autoStartSensitivityHeader;
                                            SettingsHeaderLayout autoStartSensitivityHeader = (SettingsHeaderLayout)ViewFinder.findChildViewById(rootView, R.id.autoStartSensitivityHeader);
                                            if (autoStartSensitivityHeader != null) {
                                                i = R.id.autoStartSensitivitySlider;
                                                SettingsSensitivitySliderLayout settingsSensitivitySliderLayout = (SettingsSensitivitySliderLayout)ViewFinder.findChildViewById(rootView, R.id.autoStartSensitivitySlider);
                                                if (settingsSensitivitySliderLayout != null) {
                                                    i = R.id.newTxtDescription;
                                                    TextView newTxtDescription = (TextView)ViewFinder.findChildViewById(rootView, R.id.newTxtDescription);
                                                    if (newTxtDescription != null) {
                                                        // The root view itself must be a ScrollView. Any
                                                        // other root type fails this cast with a
                                                        // ClassCastException rather than the missing-view
                                                        // error.
                                                        ScrollView scrollView = (ScrollView)rootView;
                                                        i = R.id.toggleAutoStart;
                                                        SettingsNormalLayout toggleAutoStart = (SettingsNormalLayout)ViewFinder.findChildViewById(rootView, R.id.toggleAutoStart);
                                                        if (toggleAutoStart != null) {
                                                            // The argument order must match the constructor of
                                                            // FragmentSettingsMotionAutostartBinding. A swap
                                                            // between two views of the same type, such as the
                                                            // two radio buttons, would still compile.
                                                            FragmentSettingsMotionAutostartBinding binding = new FragmentSettingsMotionAutostartBinding(
                                                                    scrollView,
                                                                    behaviourContainer,
                                                                    bottomDivider,
                                                                    parentContainer,
                                                                    autoStartInBackground,
                                                                    autoStartInForeground,
                                                                    autoStartSensitivityDescriptionDivider,
                                                                    newTxtDescription,
                                                                    toggleAutoStart
                                                            );
                                                            return binding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup failed, and getResourceName turns the id held in
        // i into its resource name for the message. Example: if autoStartInForeground is absent, i
        // holds R.id.autoStartInForeground at this point.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
