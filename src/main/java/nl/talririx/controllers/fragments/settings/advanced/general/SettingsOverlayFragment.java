/*
 * Lets the user turn the overlay on and keeps that choice in step with the system's draw-over-apps
 * permission. The showOverlay switch shows the START_OVERLAY preference through
 * updateOverlaySwitch, and each write in this class is followed by a call to it. The preference is
 * set to true only when request 2244 returns with the permission granted. It is reset to false on
 * resume if the permission is gone. The preview area shows two fixed sample texts at a small size.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import clickhandlers.BackgroundCompletedClickListener;

import base.BaseBindingFragment;

import a1.ViewFinder;

import databinding.OverlayViewBinding;
import databinding.SettingsOverlayBinding;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.preferences.AppPreference;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.preferences2.AppPreferences;

import androidx.viewbinding.ViewBinding;

public final class SettingsOverlayFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /** The name OverlayClickListener reads DEFAULT_VALUE under. */
    public static final int DEFAULT_ID = DEFAULT_VALUE;

    /** Stores an overlay setting (on/off or horizontal) as chosen and shows it on the switch. */
    public static void setOverlayPreference(SettingsOverlayFragment fragment, boolean value, AppPreference<Boolean> preference) {
        // requireContext throws IllegalStateException if the fragment is detached, so this must be
        // called while attached.
        AppPreferences.set(fragment.requireContext(), preference, value);
        fragment.updateOverlaySwitch();
    }

    /**
     * Reads the stored value each time rather than trusting the switch. Does nothing when the
     * binding or the row is missing.
     */
    public final void updateOverlaySwitch() {
        SwitchCompat switchOnOff;
        SettingsNormalLayout settingsNormalLayout;
        SettingsOverlayBinding binding = (SettingsOverlayBinding) getBinding();
        if (binding == null || (settingsNormalLayout = binding.showOverlay) == null) {
            switchOnOff = null;
        } else {
            switchOnOff = settingsNormalLayout.switchOnOff;
        }
        if (switchOnOff != null) {
            // The check throws if the preference read returns null, before the value is unboxed
            // for setChecked.
            Boolean startOverlay = AppPreferences.getBoolean(getContext(), AppPreferences.START_OVERLAY);
            Intrinsics.checkNotNullExpressionValue(startOverlay, "getBoolean(context, AppPreferences.START_OVERLAY)");
            switchOnOff.setChecked(startOverlay);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for any other request code are ignored.
        if (requestCode == 2244) {
            Context activity = getActivity();
            // The preference is switched on only if the permission is now granted. A denied
            // request leaves it unchanged.
            if (activity != null && Settings.canDrawOverlays(activity.getApplicationContext())) {
                AppPreference<Boolean> appPreference = AppPreferences.START_OVERLAY;
                Intrinsics.checkNotNullExpressionValue(appPreference, "START_OVERLAY");
                AppPreferences.set(getContext(), appPreference, Boolean.TRUE);
                updateOverlaySwitch();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context activity = getActivity();
        if (activity != null) {
            // If the permission was revoked while the overlay preference was on, the stored value
            // is turned off. This stops the switch from claiming an overlay that cannot be drawn.
            if (!Settings.canDrawOverlays(activity.getApplicationContext())) {
                AppPreference<Boolean> appPreference = AppPreferences.START_OVERLAY;
                Boolean startOverlay = AppPreferences.getBoolean(activity, appPreference);
                Intrinsics.checkNotNullExpressionValue(startOverlay, "getBoolean(\n            \u2026OVERLAY\n                )");
                if (startOverlay) {
                    AppPreferences.set(getContext(), appPreference, Boolean.FALSE);
                    updateOverlaySwitch();
                }
            }
            // Runs on every resume that has an activity, so the switch matches the preference even
            // when nothing was reset.
            updateOverlaySwitch();
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle bundle) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, bundle);
        SettingsOverlayBinding binding = (SettingsOverlayBinding) getBinding();
        if (binding != null) {
            binding.showOverlay.setOnClickListener(new BackgroundCompletedClickListener(this, 28));
            // The preview shows fixed sample values. COMPLEX_UNIT_PX
            // matches getDimension returning pixels.
            OverlayViewBinding overlayViewBinding = binding.overlayView;
            ((NightmodeTextView) overlayViewBinding.text115).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.overlay_text_size_small));
            ((NightmodeTextView) overlayViewBinding.text120).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.overlay_text_size_small));
            ((NightmodeTextView) overlayViewBinding.text115).setText("115");
            ((NightmodeTextView) overlayViewBinding.text120).setText("120");
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Unlike the other settings screens here, this inflation passes the parent so the root
        // gets its layout parameters. attachToRoot false keeps the root detached.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_overlay, parent, false);
        // i2 starts at overlayView and becomes showOverlay only after the overlay preview was
        // found, so the exception names the view that failed.
        int i2 = R.id.overlayView;
        View findChildViewById = ViewFinder.findChildViewById(inflate, R.id.overlayView);
        if (findChildViewById != null) {
            // The preview is bound from its own included layout before the row lookup.
            OverlayViewBinding bind = OverlayViewBinding.bind(findChildViewById);
            ScrollView scrollView = (ScrollView) inflate;
            SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.showOverlay);
            if (settingsNormalLayout != null) {
                return new SettingsOverlayBinding(scrollView, bind, settingsNormalLayout);
            }
            i2 = R.id.showOverlay;
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.common_overlay);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_overlay)");
        return string;
    }

}
