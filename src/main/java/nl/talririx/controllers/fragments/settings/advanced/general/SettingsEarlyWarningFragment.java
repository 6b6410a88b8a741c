/*
 * Settings screen with four rows (ambulance, fire truck, action car, police), each turning one
 * early-warning FeatureChecker on or off. onViewCreated attaches a ClickListener to each row; the
 * listener calls the static toggleWarning to flip the stored value, update the row's switch and
 * log an analytics event. onResume reads all four stored values back into the switches. Row views
 * are found through getCachedView, a map from view id to view that is filled lazily and emptied in
 * onDestroyView.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import shared.core.data.util.AchievementSettingsHolder;
import text.Analytics;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsEarlyWarningFragment extends BaseSettingsFragment {
    /**
     * Id-to-view map filled by getCachedView. It is created on first use, so it is null until
     * then.
     */
    public HashMap viewCache;

    /**
     * Flips the stored value instead of reading the switch, then sets the switch from the new
     * value. For example, a feature stored as enabled is saved as false, its switch is unchecked,
     * and the event is sent with value "false".
     */
    public static final void toggleWarning(SettingsEarlyWarningFragment fragment, Context context, FeatureChecker toggleFunction, SettingsNormalLayout layout) {
        String event;
        boolean enabled = !toggleFunction.isEnabled(context);
        toggleFunction.setEnabled(context, enabled);
        layout.switchView.setChecked(enabled);
        // Picks the event name by equality with the four holder checkers. Any other checker is
        // still toggled and its switch updated, but no event is sent.
        if (Intrinsics.areEqual(toggleFunction, AchievementSettingsHolder.ambulanceWarning)) {
            event = "settings - ambulances - action - toggle signal";
        } else if (Intrinsics.areEqual(toggleFunction, AchievementSettingsHolder.fireTruckWarning)) {
            event = "settings - firetruck - action - toggle signal";
        } else if (Intrinsics.areEqual(toggleFunction, AchievementSettingsHolder.actionCarWarning)) {
            event = "settings - actioncar - action - toggle signal";
        } else {
            event = Intrinsics.areEqual(toggleFunction, AchievementSettingsHolder.policeWarning) ? "settings - police - action - toggle signal" : null;
        }
        if (event != null) {
            Analytics.trackEvent(event, new StringParam("value", String.valueOf(enabled)));
        }
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.common_service_vehicles);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_service_vehicles)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.f_settings_advanced_early_warnings, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getContext is null while the fragment is detached, and then the switches are left
        // unchanged.
        Context it = getContext();
        if (it != null) {
            // Sets every switch from storage each time the screen resumes, so the rows match the
            // stored values even if they changed while the screen was not shown.
            SwitchCompat switchCompat = ((SettingsNormalLayout) getCachedView(R.id.earlyWarningAmbulance)).switchView;
            FeatureChecker featureChecker = AchievementSettingsHolder.ambulanceWarning;
            switchCompat.setChecked(featureChecker.isEnabled(it));
            ((SettingsNormalLayout) getCachedView(R.id.earlyWarningFireTruck)).switchView.setChecked(AchievementSettingsHolder.fireTruckWarning.isEnabled(it));
            ((SettingsNormalLayout) getCachedView(R.id.earlyWarningPolice)).switchView.setChecked(AchievementSettingsHolder.policeWarning.isEnabled(it));
            ((SettingsNormalLayout) getCachedView(R.id.earlyWarningActionCar)).switchView.setChecked(AchievementSettingsHolder.actionCarWarning.isEnabled(it));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The listener goes on each row's inner mainLayout, with indexes 0 to 3 matching the
        // branches of ClickListener. The root view is passed as the anchor so the listener can get
        // a Context.
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) getCachedView(R.id.earlyWarningAmbulance);
        ((NightmodeRelativeLayout) settingsNormalLayout.findCachedView(R.id.mainLayout)).setOnClickListener(new ClickListener(0, this, view));
        SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) getCachedView(R.id.earlyWarningFireTruck);
        ((NightmodeRelativeLayout) settingsNormalLayout2.findCachedView(R.id.mainLayout)).setOnClickListener(new ClickListener(1, this, view));
        SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) getCachedView(R.id.earlyWarningActionCar);
        ((NightmodeRelativeLayout) settingsNormalLayout3.findCachedView(R.id.mainLayout)).setOnClickListener(new ClickListener(2, this, view));
        SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) getCachedView(R.id.earlyWarningPolice);
        ((NightmodeRelativeLayout) settingsNormalLayout4.findCachedView(R.id.mainLayout)).setOnClickListener(new ClickListener(3, this, view));
        Analytics.trackScreen("settings - telvavex - screen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied once the view hierarchy is gone, so a recreated view is not served views from
        // the destroyed one.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view with the given id under the fragment's root, looking it up with
     * findViewById only on a cache miss. Returns null when the fragment has no root view.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing entry and a stored null both count as a miss and trigger a fresh lookup.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // With no root view, nothing is cached and null is returned.
                return null;
            }
            view = view2.findViewById(id);
            // The result is stored even when findViewById returned null, and such an entry is
            // looked up again on the next call.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
