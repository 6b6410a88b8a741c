/*
 * Trip logging settings screen. Three rows select a setting type, one row opens the FAQ, a button
 * asks to stop the subscription, and a text field edits the cost per kilometer.
 * TripLoggingSettingsViewModel lives in this fragment's own store and holds the vehicle profile.
 * TripLoggingSettingTypeViewModel lives in the activity's store, so the chosen type is shared
 * beyond this fragment. onResume saves and overrides the window soft input mode. onPause then
 * hides the keyboard, resets the setting type, restores the mode and saves a changed rate.
 */
package nl.talririx.features.talvera.main.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import app.common.core.config.FeatureFlags;
import app.common.core.config.remote.HelpUrlProvider;
import app.common.core.manager.vehicle.VehicleProfileManager;
import text.Analytics;
import app.common.core.util.singleton.LocationProvider;
import app.common.feature.trips.logging.TripLoggingSettingTypeViewModel;
import app.common.feature.trips.logging.settings.TripLoggingSettingsViewModel;
import app.common.feature.trips.logging.settings.UpdateCostPerKmTask;
import app.common.keyboard.FocusedViewHolder;
import app.common.model.subscription.FeatureType;
import app.common.ui.widget.dialog.ConfirmationDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R$id;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.models.enums.TalveRaSettingType;
import nl.talririx.views.settings.SettingsEditTextWithoutButtonLayout;
import nl.talririx.views.settings.SettingsNegativeButtonLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;

public final class TalveRaSettingsFragment extends BaseFragment {
    /**
     * Set in onResume and read in onPause. It is null when no window attributes were available,
     * and then onPause restores nothing.
     */
    public Integer previousSoftInputMode;
    /**
     * ViewModelStoreProvider index 1 with a FragmentProvider of this fragment makes this fragment
     * the store owner, so the view model belongs to this fragment alone.
     */
    public final Lazy talveRaViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TripLoggingSettingsViewModel.class), new ViewModelStoreProvider(1, new FragmentProvider(this)), null);
    /**
     * ViewModelStoreProvider index 0 and ViewModelFactoryProvider both use the host activity, so
     * anything resolving this class through that activity's store gets the same instance. It must
     * first be read while the fragment is attached, since requireActivity throws otherwise.
     */
    public final Lazy settingTypeViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TripLoggingSettingTypeViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(this));
    /**
     * Assigned by SettingsClickListener when it shows the confirmation dialog, and dismissed by
     * stopSubscriptionAction.
     */
    public ConfirmationDialog dialog;
    public final Function0<Unit> stopSubscriptionAction = new OpenSubscriptionManagementAction();
    public HashMap _$_findViewCache;

    /** Dismisses the dialog and opens the subscription management page. */
    private final class OpenSubscriptionManagementAction extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
            // Closes the confirmation dialog that triggered this action before the VIEW intent is
            // started.
            Dialog currentDialog = TalveRaSettingsFragment.this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
            AndroidViewModel viewModel = TalveRaSettingsFragment.this.getTalveRaViewModel();
            // The address comes from a formatted string resource, filled with the trip logging
            // product key and the package name.
            String url = viewModel.getApplication().getString(2131954161, FeatureType.Product.TRIP_LOGGING.key, "nl.talririx");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.setFlags(268435456);
            // Started from the view model's application context rather than from the fragment,
            // with the flags set just above.
            viewModel.getApplication().startActivity(intent);
            return Unit.INSTANCE;
        }

        OpenSubscriptionManagementAction() {
            super(0);
        }
    }

    /**
     * Static accessor that SettingsClickListener uses to reach the lazily created, activity-scoped
     * setting type view model.
     */
    public static final TripLoggingSettingTypeViewModel getSettingTypeViewModel(TalveRaSettingsFragment fragment) {
        return (TripLoggingSettingTypeViewModel) fragment.settingTypeViewModel.getValue();
    }

    public final TripLoggingSettingsViewModel getTalveRaViewModel() {
        return (TripLoggingSettingsViewModel) this.talveRaViewModel.getValue();
    }

    @Override
    public void clearViewCache() {
        // Emptying the cache on view destruction keeps findCachedView from returning views of a
        // destroyed hierarchy.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id under the current root view and memoizes it in _$_findViewCache. It
     * returns null while there is no view. A null lookup is stored but still counts as a miss, so
     * the next call searches again.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131558800, viewGroup, false);
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // hide the soft keyboard of the last focused view
        WeakReference<View> focusedViewReference = FocusedViewHolder.focusedView;
        if (focusedViewReference != null) {
            View focusedView = focusedViewReference.get();
            if (focusedView != null) {
                Context context = focusedView.getContext();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }
                // A missing context or a service that is not an InputMethodManager simply skips
                // the hide.
                InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager) ? null
                        : systemService);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 2);
                }
            }
        }
        // Cleared whether or not a keyboard was hidden, so a later pause does not act on a stale
        // view. Next, the shared setting type returns to NONE so no setting type remains selected
        // after this screen pauses.
        FocusedViewHolder.focusedView = null;
        ((TripLoggingSettingTypeViewModel) this.settingTypeViewModel.getValue()).settingType.setValue(TalveRaSettingType.NONE);
        // Puts back the mode saved in onResume, if one was saved and the activity still has a
        // window.
        Integer num = this.previousSoftInputMode;
        if (num != null) {
            int intValue = num.intValue();
            Activity activity = getActivity();
            Window window;
            if (!(activity == null || (window = activity.getWindow()) == null)) {
                window.setSoftInputMode(intValue);
            }
        }
        TripLoggingSettingsViewModel talveRaViewModel = getTalveRaViewModel();
        double costPerKm;
        try {
            // Converts commas to dots before parsing, so a display of 0,19 parses as 0.19. Text
            // such as abc throws and returns here, which skips the analytics event and any save.
            costPerKm = Double.parseDouble(StringsKt.replace$default(String.valueOf(((SettingsEditTextWithoutButtonLayout) findCachedView(R$id.perKilometerRateSetting))
                    .getEditText().getText()), ",", ".", false, 4, null));
        } catch (NumberFormatException e) {
            return;
        }
        Analytics.logEvent("trip logging - vehicle - mileage changed");
        BaseVehicleProfile profile = talveRaViewModel.vehicleProfile.getValue();
        // When the view model holds no profile, the VehicleProfileManager's current profile is
        // used instead and marked with setTalveRaProfile(true).
        if (profile == null) {
            profile = talveRaViewModel.vehicleProfile.getValue();
            if (profile == null) {
                LocationProvider instanceHolder = VehicleProfileManager.instanceHolder;
                Application application = talveRaViewModel.getApplication();
                profile = ((VehicleProfileManager) instanceHolder.getInstance(application)).currentProfile;
                profile.setTalveRaProfile(true);
            }
        }
        float newCostPerKm = (float) costPerKm;
        BaseVehicleProfile currentProfile = talveRaViewModel.vehicleProfile.getValue();
        // Saves only when no profile is stored or the float value differs from the stored rate.
        // For example, an unchanged 0.19 does nothing. Entering 0.25 sets the profile rate to
        // 0.25f and launches UpdateCostPerKmTask with the unrounded double.
        if (currentProfile == null || newCostPerKm != currentProfile.getCostPerKm()) {
            profile.setCostPerKm(newCostPerKm);
            // Launched in the view model scope, so the update is not tied to this fragment's view
            // and continues after the pause.
            BuildersKt.launch$default(ViewModelKt.getViewModelScope(talveRaViewModel), null, null,
                    new UpdateCostPerKmTask(profile, null, talveRaViewModel, costPerKm), 3, null, null);
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        Window window;
        WindowManager.LayoutParams attributes;
        // Saves the current mode before it is overwritten, so onPause can restore it. A null
        // activity, window or attributes leaves the field null.
        this.previousSoftInputMode = (activity == null || (window = activity.getWindow()) == null || (attributes = window.getAttributes()) == null) ? null : Integer.valueOf(attributes.softInputMode);
        Activity hostActivity = getActivity();
        Window hostWindow;
        if (!(hostActivity == null || (hostWindow = hostActivity.getWindow()) == null)) {
            // The override lasts only while this fragment is resumed, because onPause restores the
            // saved mode.
            hostWindow.setSoftInputMode(48);
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // Rows for vehicle, notification and privacy get SettingsClickListener indexes 0, 1 and 2,
        // matching its VEHICLE, NOTIFICATION and PRIVACY cases. Index 3 goes to the stop
        // subscription button at the end.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.vehicleSetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(new SettingsClickListener(0, this));
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.notificationSetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(new SettingsClickListener(1, this));
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.privacySetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(new SettingsClickListener(2, this));
        SettingsEditTextWithoutButtonLayout settingsEditTextWithoutButtonLayout = (SettingsEditTextWithoutButtonLayout) findCachedView(R$id.perKilometerRateSetting);
        // The field first shows 0.19 formatted to two decimals. The observer below then replaces
        // it with the profile's rate each time vehicleProfile emits, and it stops with the view
        // lifecycle.
        settingsEditTextWithoutButtonLayout.getEditText().setText(new DecimalFormat("#,##0.00").format(0.19));
        getTalveRaViewModel().vehicleProfile.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                BaseVehicleProfile profile = (BaseVehicleProfile) value;
                ((SettingsEditTextWithoutButtonLayout) TalveRaSettingsFragment.this.findCachedView(R$id.perKilometerRateSetting))
                        .getEditText().setText(new DecimalFormat("#,##0.00").format(Float.valueOf(profile.getCostPerKm())));
            }
        });
        View.OnClickListener faqClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Analytics.logEvent("trip logging - settings - faq opened");
                HelpUrlProvider helpUrlProvider = FeatureFlags.getHelpUrlProvider();
                // Uses the context of the view passed to onViewCreated, not of the clicked view.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The FAQ address comes from the feature-flag help URL provider for this context
                // and is opened by the fragment with a VIEW intent.
                Uri uri = Uri.parse(helpUrlProvider.getFaqUrl(context));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                TalveRaSettingsFragment.this.startActivity(intent);
            }
        };
        ((NightmodeRelativeLayout) ((SettingsNormalLayout) findCachedView(R$id.faqSetting)).findCachedView(R$id.mainLayout))
                .setOnClickListener(faqClickListener);
        ((SettingsNegativeButtonLayout) findCachedView(R$id.stopSubscriptionSetting)).setOnClickListener(new SettingsClickListener(3, this));
    }
}
