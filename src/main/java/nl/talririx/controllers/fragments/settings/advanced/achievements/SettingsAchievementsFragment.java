/*
 * Shows a settings screen with one achievement-notification row inside a scroll view and keeps its
 * switch in step with the stored setting. setBinding inflates the layout and wraps it in
 * SettingsAchievementsBinding. onViewCreated and onResume both call updateAchievementSwitch, which
 * re-reads the flag from AchievementSettingsHolder and attaches a SettingsClickListener to the
 * row. Because onResume repeats the call, the switch is refreshed whenever the screen comes back
 * to the foreground. onViewCreated also logs the screen to Analytics.
 */
package nl.talririx.controllers.fragments.settings.advanced.achievements;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;

import shared.core.data.util.AchievementSettingsHolder;

import base.BaseBindingFragment;

import text.Analytics;

import bindings.SettingsAchievementsBinding;

import listeners.SettingsClickListener;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAchievementsFragment extends BaseBindingFragment {
    public static final int FLAG_NONE = 0;

    /**
     * Each step checks for null, so the checked state or the click listener is skipped whenever
     * the binding or the row is missing. The binding is fetched twice, so a binding that turns
     * null between the two steps only skips the listener.
     */
    public final void updateAchievementSwitch(Context context) {
        SwitchCompat switchMajorChanges;
        SettingsAchievementsBinding binding = (SettingsAchievementsBinding) getBinding();
        SettingsNormalLayout layout;

        if (binding != null && (layout = binding.achievementNotification) != null) {
            switchMajorChanges = layout.switchOnOff;
        } else {
            switchMajorChanges = null;
        }
        if (switchMajorChanges != null) {
            switchMajorChanges.setChecked(AchievementSettingsHolder.ACHIEVEMENT_NOTIFICATIONS.isEnabled(context));
        }

        SettingsAchievementsBinding binding2 = (SettingsAchievementsBinding) getBinding();
        if (binding2 != null) {
            SettingsNormalLayout achievementNotification = binding2.achievementNotification;
            if (achievementNotification != null) {
                // Every call attaches a new listener in place of the last one, passing code 22,
                // the context and this fragment.
                achievementNotification.setOnClickListener(new SettingsClickListener(22, context, this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            updateAchievementSwitch(context);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        updateAchievementSwitch(context);
        Analytics.logScreen("settings - achievements - screen");
    }

    @Override
    public String getPageTitle() {
        String string = getString(R.string.menu_achievements);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.menu_achievements)");
        return string;
    }

    @Override
    public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The inflated view has no parent, and container is not used, so it is not attached until
        // the binding root is placed by the caller.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_achievements, null, false);
        int i = R.id.achievementNotification;
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, i);
        if (settingsNormalLayout != null) {
            // The layout's root must be a ScrollView, otherwise this cast throws
            // ClassCastException.
            ScrollView scrollView = (ScrollView) inflate;
            return new SettingsAchievementsBinding(scrollView, settingsNormalLayout);
        } else {
            // The message names the missing view by its resource name, as in "Missing required
            // view with ID: " followed by that name.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
