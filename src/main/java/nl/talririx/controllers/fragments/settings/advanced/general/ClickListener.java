/*
 * Handles a tap on one of the four early-warning rows of SettingsEarlyWarningFragment, with the
 * row chosen by an index fixed at construction. Each branch gathers three things: a Context from
 * the anchor view, the matching FeatureChecker from AchievementSettingsHolder, and the matching
 * row layout from the fragment's view cache. It then hands them to
 * SettingsEarlyWarningFragment.toggleWarning, which flips and stores the setting. The fragment and
 * anchor are held as Object and cast on every click, so they must be a
 * SettingsEarlyWarningFragment and a View.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.view.View;

import shared.core.data.util.AchievementSettingsHolder;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 ambulance, 1 fire truck, 2 action car, 3 police. onViewCreated creates
     * the listeners with these same values for the same rows.
     */
    public final int index;
    /**
     * The owning fragment, which supplies the row layouts and is passed on to toggleWarning.
     */
    public final Object fragment;
    /**
     * The fragment's root view, used only to obtain a Context at click time.
     */
    public final Object anchor;

    public ClickListener(int index, Object fragment, Object anchor) {
        this.index = index;
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            SettingsEarlyWarningFragment settingsEarlyWarningFragment = (SettingsEarlyWarningFragment) this.fragment;
            Context context = ((View) this.anchor).getContext();
            // Throws if the anchor has no context, before any setting is changed.
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            FeatureChecker featureChecker = AchievementSettingsHolder.ambulanceWarning;
            // getCachedView returns null once the fragment has no view, and the check below then
            // throws instead of toggling.
            SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ((SettingsEarlyWarningFragment) this.fragment).getCachedView(R.id.earlyWarningAmbulance);
            Intrinsics.checkNotNullExpressionValue(settingsNormalLayout, "earlyWarningAmbulance");
            // toggleWarning stores the inverted value and updates this row's switch, so the
            // listener needs no state of its own between clicks.
            SettingsEarlyWarningFragment.toggleWarning(settingsEarlyWarningFragment, context, featureChecker, settingsNormalLayout);
        } else if (i == 1) {
            SettingsEarlyWarningFragment settingsEarlyWarningFragment2 = (SettingsEarlyWarningFragment) this.fragment;
            Context context2 = ((View) this.anchor).getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            FeatureChecker featureChecker2 = AchievementSettingsHolder.fireTruckWarning;
            SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ((SettingsEarlyWarningFragment) this.fragment).getCachedView(R.id.earlyWarningFireTruck);
            Intrinsics.checkNotNullExpressionValue(settingsNormalLayout2, "earlyWarningFireTruck");
            SettingsEarlyWarningFragment.toggleWarning(settingsEarlyWarningFragment2, context2, featureChecker2, settingsNormalLayout2);
        } else if (i == 2) {
            SettingsEarlyWarningFragment settingsEarlyWarningFragment3 = (SettingsEarlyWarningFragment) this.fragment;
            Context context3 = ((View) this.anchor).getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            FeatureChecker featureChecker3 = AchievementSettingsHolder.actionCarWarning;
            SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ((SettingsEarlyWarningFragment) this.fragment).getCachedView(R.id.earlyWarningActionCar);
            Intrinsics.checkNotNullExpressionValue(settingsNormalLayout3, "earlyWarningActionCar");
            SettingsEarlyWarningFragment.toggleWarning(settingsEarlyWarningFragment3, context3, featureChecker3, settingsNormalLayout3);
        } else if (i == 3) {
            SettingsEarlyWarningFragment settingsEarlyWarningFragment4 = (SettingsEarlyWarningFragment) this.fragment;
            Context context4 = ((View) this.anchor).getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "view.context");
            FeatureChecker featureChecker4 = AchievementSettingsHolder.policeWarning;
            SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ((SettingsEarlyWarningFragment) this.fragment).getCachedView(R.id.earlyWarningPolice);
            Intrinsics.checkNotNullExpressionValue(settingsNormalLayout4, "earlyWarningPolice");
            SettingsEarlyWarningFragment.toggleWarning(settingsEarlyWarningFragment4, context4, featureChecker4, settingsNormalLayout4);
        } else {
            // Any index other than 0 to 3 ends here, and throwing null raises a
            // NullPointerException, so no setting is touched.
            throw null;
        }
    }
}
