/*
 * Lists the device settings that can stop location tracking and hides each row once its problem is
 * gone. updateVisibility checks three things: battery-optimization exemption, background location
 * permission on API 29 and up, and the importance of the app's notification channel on API 26 and
 * up. It then shows or hides the matching headers and rows. onViewCreated wires the click
 * listeners and does a first check without animation, and onResume checks again with a transition.
 * Both depend on the binding from setBinding, and updateVisibility touches no views while it is
 * null.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.Manifest;
import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.transition.TransitionManager;

import base.BaseBindingFragment;

import clicks.ActionClickListener;

import app.util.StringUtils;

import compat.ChannelHelper;
import a1.ViewFinder;

import databinding.SettingsLocationIssuesBinding;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.permissions.PermissionClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import notifications.NotificationHelper;

import app.permissions.PermissionChecker;

import app.prefs.PreferenceValue;

import app.core.AppPrefs;

import listeners.ProfileSkipClickListener;

import rows.RowClickListener;

import settingsui.SwitchCheckedListener;

import sound.SoundPackActionListener;

import androidx.viewbinding.ViewBinding;
import android.os.PowerManager;

public final class SettingsLocationIssuesFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the same binding it updated, or null when there is no view. The animate flag only
     * decides whether the changes are animated.
     */
    public final SettingsLocationIssuesBinding updateVisibility(Context context, boolean animate) {
        SettingsLocationIssuesBinding settingsLocationIssuesBinding = (SettingsLocationIssuesBinding) getBinding();
        NotificationChannel notificationChannel = null;
        if (settingsLocationIssuesBinding != null) {
            if (animate) {
                // Must run before the visibility changes so the transition records the old layout
                // of mainContent.
                TransitionManager.beginDelayedTransition(settingsLocationIssuesBinding.mainContent, null);
            }
            // True when the system exempts this package from battery optimization. The battery
            // header and row show only when it is false.
            boolean isIgnoringBatteryOptimizations = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
            View view = settingsLocationIssuesBinding.titleCommon;
            Intrinsics.checkNotNullExpressionValue(view, "titleCommon");
            view.setVisibility(!isIgnoringBatteryOptimizations ? View.VISIBLE : View.GONE);
            View view2 = settingsLocationIssuesBinding.batteryOptimization;
            Intrinsics.checkNotNullExpressionValue(view2, "batteryOptimization");
            view2.setVisibility(!isIgnoringBatteryOptimizations ? View.VISIBLE : View.GONE);
            int i2 = Build.VERSION.SDK_INT;
            // Below API 29 the permission check is skipped and this is false, so the row stays
            // hidden there too.
            boolean missingBackgroundLocation = i2 >= 29 && !PermissionChecker.INSTANCE.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            View view3 = settingsLocationIssuesBinding.alwaysPermission;
            Intrinsics.checkNotNullExpressionValue(view3, "alwaysPermission");
            view3.setVisibility(missingBackgroundLocation ? View.VISIBLE : View.GONE);
            // Notification channels exist from API 26. On older versions both notification views
            // are hidden in the else branch.
            if (i2 >= 26) {
                NotificationHelper notificationHelper = new NotificationHelper(context);
                // The channel is looked up from the helper's manager. If none is returned,
                // notificationChannel keeps its null start value.
                if (i2 >= 26) {
                    notificationChannel = ChannelHelper.getChannel(notificationHelper.manager);
                }
                // 4 is NotificationManager.IMPORTANCE_HIGH
                boolean hasNotificationIssue = notificationChannel != null && notificationChannel.getImportance() != 4;
                // For example, a channel at importance 3 shows both notification views and
                // importance 4 hides them. A missing channel also hides them, because the null
                // check yields false.
                View view4 = settingsLocationIssuesBinding.titleNotification;
                Intrinsics.checkNotNullExpressionValue(view4, "titleNotification");
                view4.setVisibility(hasNotificationIssue ? View.VISIBLE : View.GONE);
                View view5 = settingsLocationIssuesBinding.alertNotification;
                Intrinsics.checkNotNullExpressionValue(view5, "alertNotification");
                view5.setVisibility(hasNotificationIssue ? View.VISIBLE : View.GONE);
            } else {
                View view6 = settingsLocationIssuesBinding.titleNotification;
                Intrinsics.checkNotNullExpressionValue(view6, "titleNotification");
                view6.setVisibility(View.GONE);
                View view7 = settingsLocationIssuesBinding.alertNotification;
                Intrinsics.checkNotNullExpressionValue(view7, "alertNotification");
                view7.setVisibility(View.GONE);
            }
        } else {
            // With no binding, the local is set to null, so the caller gets null and can tell that
            // nothing was updated.
            settingsLocationIssuesBinding = null;
        }
        return settingsLocationIssuesBinding;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            // Re-checks on every resume with a transition, so states that changed while the screen
            // was in the background are shown.
            updateVisibility(context, true);
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle bundle) {
        Intrinsics.checkNotNullParameter(v, "view");
        SettingsLocationIssuesBinding settingsLocationIssuesBinding = (SettingsLocationIssuesBinding) getBinding();
        if (settingsLocationIssuesBinding != null) {
            settingsLocationIssuesBinding.batteryOptimization.setOnClickListener(new ActionClickListener(24, v, this));
            SettingsNormalLayout settingsNormalLayout = settingsLocationIssuesBinding.altLocationProvider;
            SwitchCompat switchOnOff = settingsNormalLayout.switchOnOff;
            PreferenceValue<Boolean> preferenceKey = AppPrefs.INSTANCE.getUseAltLocationProvider();
            Context viewContext = v.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
            // The switch starts from the stored alternative location provider value, read with the
            // view's context.
            switchOnOff.setChecked(preferenceKey.get(viewContext));
            // A click on the whole row and a change of the switch are handled by separate
            // listeners.
            settingsNormalLayout.setOnClickListener(new RowClickListener(settingsNormalLayout, 1));
            settingsNormalLayout.switchOnOff.setOnCheckedChangeListener(new SwitchCheckedListener(v, 3));
            SettingsNormalLayout settingsNormalLayout2 = settingsLocationIssuesBinding.alwaysPermission;
            // Below API 29 background location is not a separate permission, so the row is hidden
            // and gets no click listener.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                settingsNormalLayout2.setVisibility(View.GONE);
            } else {
                // Only from API 29 does tapping this row do anything, since the listener is set
                // only here.
                settingsNormalLayout2.setOnClickListener(new PermissionClickListener(18, this, v));
            }
            SettingsNormalLayout settingsNormalLayout3 = settingsLocationIssuesBinding.batterySettings;
            String string = getString(R.string.open_battery_settings_description);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.open_\u2026ery_settings_description)");
            // The description gets a StyleSpan with style 1, which is Typeface.BOLD, applied
            // through StringUtils.applySpans.
            settingsNormalLayout3.setDescription(StringUtils.applySpans(string, CollectionsKt.listOf(new StyleSpan(1))));
            settingsLocationIssuesBinding.batterySettings.setOnClickListener(new ProfileSkipClickListener(this, 26));
            settingsLocationIssuesBinding.alertNotification.setOnClickListener(new SoundPackActionListener(this, 4));
        }
        // Runs even when the binding is null, in which case updateVisibility returns null without
        // touching views. This first check is not animated, so the screen opens in its final
        // state.
        Context context = v.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        updateVisibility(context, false);
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without a parent. The root must be a NightmodeScrollView, since it is cast
        // during construction.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_location_issues, null, false);
        // i2 always holds the id being looked up, so a failed lookup names exactly that view. For
        // example, a missing batterySettings leaves i2 at R.id.batterySettings.
        int i2 = R.id.alertNotification;
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.alertNotification);
        if (settingsNormalLayout != null) {
            i2 = R.id.altLocationProvider;
            SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.altLocationProvider);
            if (settingsNormalLayout2 != null) {
                i2 = R.id.alwaysPermission;
                SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.alwaysPermission);
                if (settingsNormalLayout3 != null) {
                    i2 = R.id.batteryOptimization;
                    SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.batteryOptimization);
                    if (settingsNormalLayout4 != null) {
                        i2 = R.id.batterySettings;
                        SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.batterySettings);
                        if (settingsNormalLayout5 != null) {
                            i2 = R.id.mainContent;
                            NightmodeLinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) ViewFinder.findChildViewById(inflate, R.id.mainContent);
                            if (nightmodeLinearLayout != null) {
                                // The root is cast here, after mainContent was found. A root of
                                // another type throws ClassCastException.
                                NightmodeScrollView nightmodeScrollView = (NightmodeScrollView) inflate;
                                i2 = R.id.titleCommon;
                                SettingsHeaderLayout settingsHeaderLayout = (SettingsHeaderLayout) ViewFinder.findChildViewById(inflate, R.id.titleCommon);
                                if (settingsHeaderLayout != null) {
                                    i2 = R.id.titleNotification;
                                    SettingsHeaderLayout settingsHeaderLayout2 = (SettingsHeaderLayout) ViewFinder.findChildViewById(inflate, R.id.titleNotification);
                                    if (settingsHeaderLayout2 != null) {
                                        // Reached only when every one of the eight child lookups
                                        // returned a view.
                                        return new SettingsLocationIssuesBinding(nightmodeScrollView, settingsNormalLayout, settingsNormalLayout2, settingsNormalLayout3, settingsNormalLayout4, settingsNormalLayout5, nightmodeLinearLayout, settingsHeaderLayout, settingsHeaderLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. The message carries the resource name of that id.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.fix_problems);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.fix_problems)");
        return string;
    }

}
