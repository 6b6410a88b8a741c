/*
 * Shows a single switch for the static-mode setting. setBinding inflates the layout and requires
 * the switch row to exist. onStart copies the stored setting into the switch and attaches a click
 * listener. onViewCreated records a screen view with Analytics. The switch is re-read on every
 * onStart, so it matches the stored value each time the fragment starts.
 */
package nl.talririx.controllers.fragments.settings.general.staticMode;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import text.Analytics;

import settings.AppSettings;

import base.BaseBindingFragment;

import databinding.FragmentSettingsStaticModeBinding;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import ui.ElbeNiaLayoutClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsStaticModeFragment extends BaseBindingFragment {

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.settings_static_mode);
        // The not-null check makes a null resource string throw at once instead of becoming a null
        // page title.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_static_mode)");
        return string;
    }

    @Override
    public final void onStart() {
        super.onStart();

        Context context = this.getContext();
        // Without a context the stored setting cannot be read, so nothing is wired up; the same
        // applies while the binding is still null.
        if (context != null) {
            FragmentSettingsStaticModeBinding binding = (FragmentSettingsStaticModeBinding) this.getBinding();
            if (binding != null) {
                SettingsNormalLayout switchLayout = binding.staticModeSwitchLayout;
                if (switchLayout != null) {
                    switchLayout.switchOnOff.setChecked(AppSettings.staticModeEnabled.get(context));
                    // Each onStart creates a new listener, and setOnClickListener replaces the one
                    // from the previous start.
                    switchLayout.switchOnOff.setOnClickListener(new ElbeNiaLayoutClickListener(4, context, this, switchLayout));
                }
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Analytics.trackScreen("settings - static mode - screen");
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The layout is inflated without a parent, and the cast below requires its root to be a
        // ScrollView.
        View rootView = layoutInflater.inflate(R.layout.fragment_settings_static_mode, null, false);
        ScrollView binding = (ScrollView) rootView;
        SettingsNormalLayout switchLayout = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, R.id.staticModeSwitchLayout);
        // A missing switch row fails here, with its resource name in the message, rather than
        // leaving a null binding field.
        if (switchLayout == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.staticModeSwitchLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new FragmentSettingsStaticModeBinding(binding, switchLayout);
    }
}
