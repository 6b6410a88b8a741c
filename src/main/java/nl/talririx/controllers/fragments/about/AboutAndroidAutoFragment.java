/*
 * Shows the Android Auto settings screen, with one switch row per feature flag and one button row.
 * onCreateView inflates the layout, looks up each required row in a fixed order and wraps them in
 * a ModularContentBinding. The fragment stores that binding in a field, and every later method
 * reads it through requireBinding. On each resume, onResume copies the current FeatureFlags values
 * into the switches and attaches click listeners. So onCreateView must run before onResume or
 * getPageTitle's siblings touch the binding.
 */
package nl.talririx.controllers.fragments.about;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.car.callbacks.FeatureFlags;

import app.base.ui.BaseFragment;

import databinding.ModularContentBinding;

import kotlin.jvm.internal.Intrinsics;


import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

import clickhandlers.BackgroundCompletedClickListener;

public final class AboutAndroidAutoFragment extends BaseFragment {
    /**
     * Null until onCreateView succeeds; set once per view creation and read only through
     * requireBinding.
     */
    public ModularContentBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated without a parent, so layout params come from its own root; the
        // returned root is attached by the framework.
        View inflate = inflater.inflate(R.layout.fragment_settings_android_auto, null, false);
        // i always holds the ID of the row being looked up, so a failed lookup reports that row.
        // For example, if enableMapZoomButtons is absent, i is R.id.enableMapZoomButtons when
        // control drops out of the nested ifs.
        int i = R.id.enableAlerts1;
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate,
            R.id.enableAlerts1);
        // Each row is required; a null at any level skips all deeper lookups and falls through to
        // the exception below.
        if (settingsNormalLayout != null) {
            i = R.id.enableAlerts2;
            SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findChildViewById(
                inflate, R.id.enableAlerts2);
            if (settingsNormalLayout2 != null) {
                i = R.id.enableLaneGuidanceJunctionImage;
                SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewFinder.findChildViewById(
                    inflate, R.id.enableLaneGuidanceJunctionImage);
                if (settingsNormalLayout3 != null) {
                    i = R.id.enableMapZoomButtons;
                    SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewFinder.findChildViewById(
                        inflate, R.id.enableMapZoomButtons);
                    if (settingsNormalLayout4 != null) {
                        i = R.id.enableRatings1;
                        SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewFinder.findChildViewById(
                            inflate, R.id.enableRatings1);
                        if (settingsNormalLayout5 != null) {
                            // The layout root must itself be a NightmodeScrollView, or this cast
                            // throws ClassCastException.
                            NightmodeScrollView nightmodeScrollView = (NightmodeScrollView) inflate;
                            i = R.id.showAlert;
                            SettingsNormalLayout settingsNormalLayout6 = (SettingsNormalLayout) ViewFinder.findChildViewById(
                                inflate, R.id.showAlert);
                            if (settingsNormalLayout6 != null) {
                                // The scroll view is passed twice, once as the binding root and
                                // once in the slot after enableRatings1.
                                this.binding = new ModularContentBinding(nightmodeScrollView,
                                    settingsNormalLayout, settingsNormalLayout2, settingsNormalLayout3,
                                    settingsNormalLayout4, settingsNormalLayout5, nightmodeScrollView,
                                    settingsNormalLayout6);
                                // Read back through requireBinding so the returned view is the
                                // root of the binding just stored.
                                NightmodeScrollView root = (NightmodeScrollView) requireBinding().root;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message names the resource of ID i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so the switches are reset from FeatureFlags each time the screen
        // comes back, and each row's earlier listener is replaced rather than added to.
        super.onResume();
        ((SettingsNormalLayout) requireBinding().enableAlerts1).switchOnOff.setChecked(FeatureFlags.enableAlerts);
        final SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) requireBinding().enableAlerts1;
        // The same ToggleClickListener class is used for enableAlerts1 with 1 and for
        // enableRatings1 with 2, so only the row and this int differ between them.
        final int i = 1;
        settingsNormalLayout.setOnClickListener(new ToggleClickListener(settingsNormalLayout, i));
        ((SettingsNormalLayout) requireBinding().enableAlerts2).switchOnOff.setChecked(FeatureFlags.enableAlertsForRating);
        final SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) requireBinding().enableAlerts2;
        // Each row gets a listener built from the row itself and an int; the switch state set just
        // above is the starting point those listeners see.
        settingsNormalLayout2.setOnClickListener(
            new CollapseClickListener(settingsNormalLayout2, 0));
        ((SettingsNormalLayout) requireBinding().enableLaneGuidanceJunctionImage).switchOnOff.setChecked(FeatureFlags.enableLaneGuidanceJunctionImage);
        final SettingsNormalLayout settingsNormalLayout3 =
            (SettingsNormalLayout) requireBinding().enableLaneGuidanceJunctionImage;
        settingsNormalLayout3.setOnClickListener(new RowClickListener(settingsNormalLayout3, i));
        ((SettingsNormalLayout) requireBinding().enableMapZoomButtons).switchOnOff.setChecked(FeatureFlags.enableMapZoomButtons);
        final SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) requireBinding().enableMapZoomButtons;
        settingsNormalLayout4.setOnClickListener(
            new RegisterViewModel(settingsNormalLayout4, 0));
        ((SettingsNormalLayout) requireBinding().enableRatings1).switchOnOff.setChecked(FeatureFlags.enableRatings);
        final SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) requireBinding().enableRatings1;
        settingsNormalLayout5.setOnClickListener(
            new ToggleClickListener(settingsNormalLayout5, 2));
        // The showAlert row uses its button label, not a switch: the label text is set and the
        // click goes to a listener built from this fragment and 7.
        TextView textView = ((SettingsNormalLayout) requireBinding().showAlert).buttonLabel;
        textView.setText("Test");
        textView.setOnClickListener(
                new BackgroundCompletedClickListener(this, 7));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.common_android_auto);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_android_auto)");
        return string;
    }

    /**
     * Returns the stored binding, or throws UninitializedPropertyAccessException naming "binding"
     * if onCreateView has not stored one yet.
     */
    public final ModularContentBinding requireBinding() {
        ModularContentBinding modularContentBinding = this.binding;
        if (modularContentBinding != null) {
            return modularContentBinding;
        }
        // This call never returns normally; the throw after it only gives Java a statement that
        // ends this path.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
