/*
 * Builds the focus mode autostart settings screen from stored preferences. onViewCreated sets each
 * switch from its AppSettings preference, attaches a click listener that gets the binding and this
 * fragment, then calls updateDescription. updateDescription shows or hides the options container
 * and description according to the master autostart preference. It then rebuilds the description
 * text from the FocusModeAutoStartOptions whose own preference is on. setBinding inflates the
 * layout and returns the binding, or throws naming the first required view it could not find.
 */
package nl.talririx.controllers.fragments.settings.general.focusmode;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import animation.ViewAnimationUtils;

import base.BaseBindingFragment;

import settingslisteners.SettingsClickListener;
import settingslisteners.SoundPackSwitchListener;

import java.util.ArrayList;

import bindings.SettingsFocusModeAutostartBinding;

import kotlin.collections.CollectionsKt;

import nl.talririx.R;
import nl.talririx.models.enums.FocusModeAutoStartOptions;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import autostartlisteners.AutostartClickListener;

import androidx.viewbinding.ViewBinding;

import actionlisteners.ActionClickListener;

import text.Analytics;

/**
 * A fragment for the focus mode autostart settings.
 */
public final class SettingsFocusModeAutostartFragment extends BaseBindingFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view's context is used for every preference read below and is handed to each
        // listener.
        Context context = view.getContext();

        // Recorded each time the view is created, not only the first time the screen opens.
        Analytics.track("focus mode - settings - autostart - open");

        SettingsFocusModeAutostartBinding binding = (SettingsFocusModeAutostartBinding) getBinding();
        // With no binding the switches stay unwired, but updateDescription still runs and
        // null-checks each of its own lookups.
        if (binding != null) {
            // The master switch is the inner switch of its row, while the four option rows below
            // are checked and clicked as whole rows; AutostartClickListener is reused with integer
            // arguments 0 and 1 for the first two.
            binding.focusModeAutostartEnabled.switchOnOff.setChecked(AppSettings.AUTOSTART_ENABLED.isEnabled(context));
            binding.focusModeAutostartEnabled.switchOnOff.setOnClickListener(new AutostartClickListener(context, binding, this, 0));
            binding.focusModeAutoStartWhenAndroidAuto.setChecked(AppSettings.AUTOSTART_ANDROID_AUTO.isEnabled(context));
            binding.focusModeAutoStartWhenAndroidAuto.setOnClickListener(new AutostartClickListener(context, binding, this, 1));
            binding.focusModeAutoStartWhenDriving.setChecked(AppSettings.AUTOSTART_DRIVING.isEnabled(context));
            binding.focusModeAutoStartWhenDriving.setOnClickListener(new SoundPackSwitchListener(8, context, binding, this));
            binding.focusModeAutoStartWhenFMOne.setChecked(AppSettings.AUTOSTART_FM_ONE.isEnabled(context));
            binding.focusModeAutoStartWhenFMOne.setOnClickListener(new SettingsClickListener(10, context, binding, this));
            binding.focusModeAutoStartWhenOpening.setChecked(AppSettings.AUTOSTART_OPENING.isEnabled(context));
            binding.focusModeAutoStartWhenOpening.setOnClickListener(new ActionClickListener(context, binding, this));
        }

        // Runs after the switches are set, so the first display already matches the stored
        // preferences.
        updateDescription(context);
    }

    /**
     * Public and stateless: each call re-reads the binding and every preference, so it can run
     * again at any time to refresh the screen.
     */
    public void updateDescription(Context context) {
        SettingsFocusModeAutostartBinding autostartOptions = (SettingsFocusModeAutostartBinding) getBinding();
        if (autostartOptions != null) {
            LinearLayout focusModeAutostartOptionsContainer = autostartOptions.focusModeAutostartOptionsContainer;
            if (focusModeAutostartOptionsContainer != null) {
                // Shown only while the master autostart preference is on; the description below
                // follows the same rule.
                ViewAnimationUtils.setVisible(focusModeAutostartOptionsContainer,
                        AppSettings.AUTOSTART_ENABLED.isEnabled(context), false);
            }
        }
        SettingsFocusModeAutostartBinding autostartDesc = (SettingsFocusModeAutostartBinding) getBinding();
        if (autostartDesc != null) {
            TextView focusModeAutostartDesc = autostartDesc.focusModeAutostartDesc;
            if (focusModeAutostartDesc != null) {
                ViewAnimationUtils.setVisible(focusModeAutostartDesc,
                        AppSettings.AUTOSTART_ENABLED.isEnabled(context), false);
            }
        }

        // Options are taken in enum declaration order and only by their own preference, whether or
        // not the master switch is on.
        final ArrayList<FocusModeAutoStartOptions> options = new ArrayList<>();
        for (FocusModeAutoStartOptions option : FocusModeAutoStartOptions.values()) {
            if (option.getPref().isEnabled(context)) {
                options.add(option);
            }
        }
        // With two options on, the text is the header formatted with the focus mode name, then one
        // "\n· " line per title, for example header, "· A", "· B".
        if (options.size() > 1) {
            StringBuilder text = new StringBuilder(getString(R.string.focus_mode_autostart_desc_header, getString(R.string.focus_mode)));
            for (FocusModeAutoStartOptions option : options) {
                text.append("\n").append("· ").append(getString(option.getTitleRes()));
            }
            SettingsFocusModeAutostartBinding descBinding = (SettingsFocusModeAutostartBinding) getBinding();
            TextView focusModeAutostartDesc = descBinding != null ? descBinding.focusModeAutostartDesc : null;
            if (focusModeAutostartDesc != null) focusModeAutostartDesc.setText(text.toString());
        } else if (options.size() == 1) {
            SettingsFocusModeAutostartBinding descBinding = (SettingsFocusModeAutostartBinding) getBinding();
            TextView focusModeAutostartDesc = descBinding != null ? descBinding.focusModeAutostartDesc : null;
            if (focusModeAutostartDesc != null)
                focusModeAutostartDesc.setText(getString(CollectionsKt.first(options).getDescRes(), getString(R.string.focus_mode)));
        }
        // With no option on, the description is cleared so text from an earlier call does not
        // remain.
        if (options.isEmpty()) {
            SettingsFocusModeAutostartBinding descBinding = (SettingsFocusModeAutostartBinding) getBinding();
            TextView focusModeAutostartDesc = descBinding != null ? descBinding.focusModeAutostartDesc : null;
            if (focusModeAutostartDesc != null) focusModeAutostartDesc.setText("");
        }
    }

    @Override
    public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false, so the returned view is the layout's own root, not the container.
        View view = layoutInflater.inflate(R.layout.fragment_settings_focus_mode_autostart, container, false);
        int id;
        // Each step stores the id before its lookup, so breaking out of the labeled block leaves
        // id pointing at the first view that was not found.
        missingId:
        {
            id = R.id.focusModeAutoStartWhenAndroidAuto;
            SettingsNormalLayout androidAuto = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeAutoStartWhenAndroidAuto);
            if (androidAuto == null) break missingId;

            id = R.id.focusModeAutoStartWhenDriving;
            SettingsNormalLayout driving = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeAutoStartWhenDriving);
            if (driving == null) break missingId;

            id = R.id.focusModeAutoStartWhenFMOne;
            SettingsNormalLayout fm1 = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeAutoStartWhenFMOne);
            if (fm1 == null) break missingId;

            id = R.id.focusModeAutoStartWhenOpening;
            SettingsNormalLayout openingApp = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeAutoStartWhenOpening);
            if (openingApp == null) break missingId;

            id = R.id.focus_mode_autostart_desc;
            TextView focusModeAutostartDesc = (TextView) ViewFinder.findViewById(view, R.id.focus_mode_autostart_desc);
            if (focusModeAutostartDesc == null) break missingId;

            id = R.id.focusModeAutostartEnabled;
            SettingsNormalLayout focusModeAutostartEnabled = (SettingsNormalLayout) ViewFinder.findViewById(view, R.id.focusModeAutostartEnabled);
            if (focusModeAutostartEnabled == null) break missingId;

            id = R.id.focus_mode_autostart_options_container;
            LinearLayout focusModeAutostartOptionsContainer = (LinearLayout) ViewFinder.findViewById(view, R.id.focus_mode_autostart_options_container);
            if (focusModeAutostartOptionsContainer == null) break missingId;

            // The layout's root must be a ScrollView, or this cast throws ClassCastException.
            return new SettingsFocusModeAutostartBinding((ScrollView) view, androidAuto, driving, fm1, openingApp, focusModeAutostartDesc, focusModeAutostartEnabled, focusModeAutostartOptionsContainer);
        }
        // The resource name of the missing id is put into the exception message so the failing
        // view can be identified.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public String getPageTitle() {
        // Returns an empty title while the fragment is not attached to a context.
        return getContext() != null ? getContext().getString(R.string.focus_mode_autostart) : "";
    }
}
