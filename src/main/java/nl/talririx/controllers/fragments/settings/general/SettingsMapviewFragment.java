/*
 * Shows the map view settings and builds a view model that reports whether the user has pro
 * status. The constructor wires a lazily created ProStatusViewModel: one lazy owner, resolved from
 * this fragment through FragmentProvider and OwnerProvider, is shared by the store,
 * creation-extras and factory providers. setBinding inflates and checks the layout, and
 * onViewCreated only sends an analytics event. onResume rereads each switch from preferences and
 * reattaches the click listeners, so values changed elsewhere show when the screen returns. The
 * reports-ahead row is enabled or locked depending on the pro check.
 */
package nl.talririx.controllers.fragments.settings.general;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.LazyKt;

import text.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.util.DistanceFormatter;
import prefs.NightModePrefs;

import databinding.SettingsMapviewBinding;

import imageclick.ImageClickListener;

import kotlin.Lazy;

import navigation.NavigationClickListener;
import navigation.SoundPackLayoutClickListener;

import nl.talririx.R;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import animation.ViewAnimationUtils;

import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

public final class SettingsMapviewFragment extends BaseBindingFragment {
    public static final int $stable = 0;
    /**
     * Holds the view model lazily: it is first created when onResume calls getValue, not in the
     * constructor.
     */
    public final Lazy proViewModel;

    public SettingsMapviewFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // One lazy owner is shared, so all three providers below see the same owner, and it is
        // resolved at most once.
        Lazy ownerLazy = LazyKt.lazy(new OwnerProvider(fragmentProvider));
        proViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passes the container so its layout params apply, with attachToRoot false so the view is
        // not added to it here.
        View view = layoutInflater.inflate(R.layout.fragment_settings_mapview, viewGroup, false);
        int i = R.id.automaticZoom;
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.automaticZoom);
        if (settingsNormalLayout != null) {
            i = R.id.automaticZoomDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.automaticZoomDescription);
            if (textView != null) {
                i = R.id.northAlwaysUp;
                SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.northAlwaysUp);
                if (settingsNormalLayout2 != null) {
                    i = R.id.otherLabel;
                    // The header is required, but it is only checked and not stored in the
                    // binding.
                    if (((SettingsHeaderLayout) ViewBindings.findChildViewById(view, R.id.otherLabel)) != null) {
                        i = R.id.reportsAhead;
                        SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.reportsAhead);
                        if (settingsNormalLayout3 != null) {
                            i = R.id.reportsAheadDescription;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.reportsAheadDescription);
                            if (textView2 != null) {
                                return new SettingsMapviewBinding((ScrollView) view, settingsNormalLayout, textView, settingsNormalLayout2, settingsNormalLayout3, textView2);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first check that failed, so the message names the missing view.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.mapview);
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Analytics.track("settings - mapview - screen");
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingsMapviewBinding settingsMapviewBinding = (SettingsMapviewBinding) getBinding();
        if (settingsMapviewBinding != null) {
            // Switch states are reread from preferences on each resume rather than once at
            // creation.
            settingsMapviewBinding.northAlwaysUp.switchOnOff.setChecked(NightModePrefs.northAlwaysUp.get(settingsMapviewBinding.root.getContext()));
            settingsMapviewBinding.automaticZoom.switchOnOff.setChecked(NightModePrefs.automaticZoom.get(settingsMapviewBinding.root.getContext()));
            // The description text follows the same automatic zoom preference as the switch above.
            settingsMapviewBinding.automaticZoomDescription.setText(NightModePrefs.automaticZoom.get(settingsMapviewBinding.root.getContext()) ? getString(R.string.automatic_zoom_on_description_text) : getString(R.string.automatic_zoom_off_description_text));
        }
        // Listeners need a context, so without one nothing below is attached.
        Context context = getContext();
        if (context != null) {
            SettingsMapviewBinding settingsMapviewBinding2 = (SettingsMapviewBinding) getBinding();
            if (settingsMapviewBinding2 != null) {
                settingsMapviewBinding2.northAlwaysUp.setOnClickListener(new ImageClickListener(21, context, settingsMapviewBinding2));
                settingsMapviewBinding2.automaticZoom.setOnClickListener(new NavigationClickListener(7, context, settingsMapviewBinding2, this));
                SettingsNormalLayout settingsNormalLayout = settingsMapviewBinding2.reportsAhead;
                // Pro users get mode 2, a hidden pro label, the switch set from the stored
                // reports-ahead setting and an expanded row. Other users get mode 12, a visible
                // label and a collapsed row, and their switch is left as it was.
                if (((ProStatusViewModel) this.proViewModel.getValue()).billing.isPro(context)) {
                    settingsNormalLayout.applyMode(2);
                    // showProLabel records the label's current state, so the visibility call runs
                    // only when that state changes. For example, a first resume as pro with the
                    // flag true hides the label once, and later resumes skip this block.
                    if (settingsNormalLayout.showProLabel) {
                        settingsNormalLayout.showProLabel = false;
                        ImageView proLabel = settingsNormalLayout.binding.proLabel;
                        ViewAnimationUtils.setVisible(proLabel, false, false);
                    }
                    settingsNormalLayout.switchOnOff.setChecked(AppSettings.reportsAheadEnabled.get(context));
                    settingsNormalLayout.setCollapsed(false);
                } else {
                    settingsNormalLayout.applyMode(12);
                    if (!settingsNormalLayout.showProLabel) {
                        settingsNormalLayout.showProLabel = true;
                        ImageView proLabel = settingsNormalLayout.binding.proLabel;
                        ViewAnimationUtils.setVisible(proLabel, true, false);
                    }
                    settingsNormalLayout.setCollapsed(true);
                }
                settingsNormalLayout.setOnClickListener(new SoundPackLayoutClickListener(2, this, context, settingsMapviewBinding2));
                // Fills the description string's placeholder with the fixed distance 15000, as
                // formatted by DistanceFormatter for this context.
                settingsMapviewBinding2.reportsAheadDescription.setText(getString(R.string.reports_ahead_settings_description, DistanceFormatter.format(context, 15000.0f, false, false, true, 28)));
            }
        }
    }
}
