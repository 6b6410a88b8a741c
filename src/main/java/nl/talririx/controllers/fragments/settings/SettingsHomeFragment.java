/*
 * Builds the main settings screen. It inflates the settings layout, checks it and turns it into a
 * binding, links each row to its click listener, and fills labels from stored preferences and the
 * pro status. A ProStatusViewModel, scoped to this fragment's own store through the provider
 * classes, supplies the billing check used for labels, collapsed rows and the pro dialog. Each
 * time the fragment resumes it registers a navigation listener and refreshes the night mode text
 * and the banner's visibility. Banner visibility comes from the stored sound pack list, a feature
 * flag and a repository check.
 */
package nl.talririx.controllers.fragments.settings;

import androidx.fragment.app.FragmentViewModelLazyKt;

import a1.ViewFinder;

import androidx.viewbinding.ViewBindings;
import kotlin.LazyKt;

import text.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBinding;

import settings.AppSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import databinding.SettingsHomeBinding;

import prodialogs.PrimaryProDialog;
import dialogs.ViewActionListener;

import app.datasource.SourceProvider;

import features.FeatureFlags;

import iconlisteners.IconPickerListener;

import images.ImageClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import settingsui.RegisterViewModel;


import prefs.NightModePrefs;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.RowActionListener;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.models.enums.AppIcon;
import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.ElbeNiaBannerView;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.prefs.PreferenceValue;

import app.preferences.PreferencesRepository;

import settingsui.ActionClickListener;
import settingsui.DismissListener;
import settingsui.OptionClickListener;
import proonboarding.BaseProOnboardingFragment;
import settingsui.SettingsClickListener;
import settingsui.SoundPackBannerCheck;
import settingsui.ToggleClickListener;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import dagger.hilt.android.EntryPointAccessors;

public final class SettingsHomeFragment extends BaseProOnboardingFragment {
    public static final int $stable = 0;
    /**
     * Holds the view model lazily. It is created on the first call to getProStatusViewModel, not
     * when the fragment is constructed.
     */
    public final Lazy proStatusViewModelLazy;

    /**
     * The first call creates the view model in this fragment's store, so it must come only after
     * the fragment is attached.
     */
    public final ProStatusViewModel getProStatusViewModel() {
        return (ProStatusViewModel) this.proStatusViewModelLazy.getValue();
    }

    /**
     * Produces the PrimaryProDialog, or null when the fragment has no activity at the moment of
     * the first getValue.
     */
    public final Lazy dialogLazy;
    /**
     * Passed to the NavController as a destination-changed listener. It is added in onResume and
     * removed in onPause.
     */
    public final RegisterViewModel settingsChangeListener;

    public SettingsHomeFragment() {
        // FragmentProvider feeds OwnerStoreProvider, and the resulting owner Lazy is shared by the
        // store, extras and factory suppliers. All three therefore use this fragment as owner,
        // which scopes the view model to this fragment and not to its activity.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(new OwnerStoreProvider(fragmentProvider));
        proStatusViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
        // Builds the pro dialog only while the fragment is attached to an activity
        final class ProDialogProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                FragmentActivity activity = SettingsHomeFragment.this.getActivity();
                PrimaryProDialog proDialog;
                if (activity != null) {
                    SettingsHomeFragment fragment = SettingsHomeFragment.this;
                    int stable = SettingsHomeFragment.$stable;
                    // The pro flag is read once, when the dialog is built, and is fixed for that
                    // dialog instance.
                    boolean isPro = fragment.getProStatusViewModel().billing.isPro(activity);
                    ProDialogCallback callback = new ProDialogCallback(fragment);
                    proDialog = new PrimaryProDialog(activity, isPro, callback);
                } else {
                    proDialog = null;
                }
                return proDialog;
            }

            public ProDialogProvider() {
                super(0);
            }
        }
        // The first getValue, made in onViewCreated, decides the dialog for this fragment
        // instance. A Lazy keeps its first result, so later reads return the same value.
        dialogLazy = LazyKt.lazy(new ProDialogProvider());
        // The integer argument distinguishes this listener from other RegisterViewModel instances.
        settingsChangeListener = new RegisterViewModel(this, 1);
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.screen_settings_title);
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // When the binding is null, all row setup is skipped, but the screen tracking and dialog
        // setup below still run.
        SettingsHomeBinding settingsHomeBinding = (SettingsHomeBinding) getBinding();
        if (settingsHomeBinding != null) {
            SettingsNormalLayout soundPacks = settingsHomeBinding.settingsHomeSoundPacks;
            // The sound packs row is always made visible here, whatever its visibility in the
            // layout.
            soundPacks.setVisibility(View.VISIBLE);
            // Several listener classes are reused with different integer arguments for different
            // rows, so the number matters as much as the class.
            soundPacks.setOnClickListener(new OptionClickListener(this, 0));
            settingsHomeBinding.soundChannel.setOnClickListener(new OptionClickListener(this, 1));
            settingsHomeBinding.settingsWarnings.setOnClickListener(new SettingsClickListener(this, 0));
            settingsHomeBinding.nightMode.setOnClickListener(new ToggleClickListener(this, 0));
            settingsHomeBinding.autoStart.setOnClickListener(new ActionClickListener(this, 0));
            settingsHomeBinding.settingsHomeMapview.setOnClickListener(new OptionClickListener(this, 2));
            settingsHomeBinding.advanced.setOnClickListener(new SettingsClickListener(this, 1));
            settingsHomeBinding.staticMode.setOnClickListener(new ToggleClickListener(this, 1));
            SettingsNormalLayout vehicle = settingsHomeBinding.settingsHomeVehicle;
            ProStatusViewModel model = getProStatusViewModel();
            Context context = vehicle.getContext();
            // The "new" label appears only when the user is not pro and the proFeaturesVisible
            // flag is false. For example, a non-pro user with the flag unset sees it, and a pro
            // user never does.
            vehicle.setNewLabel(!model.billing.isPro(context) && !AppSettings.proFeaturesVisible.read(vehicle.getContext()));
            vehicle.setOnClickListener(new ActionClickListener(this, 1));
            SettingsNormalLayout appIcon = settingsHomeBinding.settingsAppIcon;
            String appIconName = AppSettings.appIconKey.readString(appIcon.getContext());
            // A missing stored name falls back to FM_SIMPLE_BLUE. AppIcon.valueOf throws
            // IllegalArgumentException for a stored name that is not an enum constant.
            AppIcon appIcon2 = AppIcon.valueOf(appIconName == null ? "FM_SIMPLE_BLUE" : appIconName);
            // While the title-visible flag is false, the row shows only the "new" label. Once the
            // flag is true, it shows the chosen icon's title as secondary text instead.
            if (!AppSettings.appIconTitleVisible.read(appIcon.getContext())) {
                appIcon.setNewLabel(true);
            } else {
                String string = getString(appIcon2.getTitle());
                appIcon.setSecondaryText(string);
            }
            appIcon.setOnClickListener(new IconPickerListener(20, appIcon, this));
            SettingsNormalLayout focusMode = settingsHomeBinding.settingsFocusMode;
            ProStatusViewModel model1 = getProStatusViewModel();
            Context context2 = focusMode.getContext();
            // Rows for pro features are collapsed for non-pro users and expanded for pro users.
            // The check runs once per view creation.
            focusMode.setCollapsed(!model1.billing.isPro(context2));
            focusMode.setOnClickListener(new RowActionListener(22, this, focusMode));
            SettingsNormalLayout advertisement = settingsHomeBinding.settingsAdvertisement;
            ProStatusViewModel model2 = getProStatusViewModel();
            Context context3 = advertisement.getContext();
            advertisement.setCollapsed(!model2.billing.isPro(context3));
            advertisement.setOnClickListener(new ImageClickListener(18, this, advertisement));
            SettingsNormalLayout allProFeatures = settingsHomeBinding.settingAllProFeatures;
            // Unlike the other listeners, this one also receives the fragment's root view.
            allProFeatures.setOnClickListener(new ViewActionListener(2, this, allProFeatures, view));
        }
        // Logs the screen on every view creation, with an empty parameter map.
        Analytics.trackScreen("settings - main - screen", new HashMap<>());
        Context context4 = view.getContext();
        PrimaryProDialog proDialog = (PrimaryProDialog) dialogLazy.getValue();
        if (proDialog != null) {
            // The dismiss listener keeps the view's context from this creation. If the dialog is
            // null, no listener is set.
            proDialog.setOnDismissListener(new DismissListener(0, this, context4));
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without a parent, so no parent layout params are applied. The root must be a
        // ScrollView, because it is cast to one once nightMode is found.
        View view = layoutInflater.inflate(R.layout.fragment_settings_home, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.advanced;
        SettingsNormalLayout advanced = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.advanced);
        if (advanced != null) {
            id = R.id.advancedSeparator;
            // The separators and the sound header are only checked for presence and are not passed
            // into the binding.
            if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.advancedSeparator) != null) {
                id = R.id.allProSeparator;
                if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.allProSeparator) != null) {
                    id = R.id.autoStart;
                    SettingsNormalLayout autoStart = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.autoStart);
                    if (autoStart != null) {
                        id = R.id.nightMode;
                        SettingsNormalLayout nightMode = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.nightMode);
                        if (nightMode != null) {
                            ScrollView rootView = (ScrollView) view;
                            id = R.id.settingAllProFeatures;
                            SettingsNormalLayout settingAllProFeatures = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingAllProFeatures);
                            if (settingAllProFeatures != null) {
                                id = R.id.settingsAdvertisement;
                                SettingsNormalLayout settingsAdvertisement = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsAdvertisement);
                                if (settingsAdvertisement != null) {
                                    id = R.id.settingsAppIcon;
                                    SettingsNormalLayout settingsAppIcon = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsAppIcon);
                                    if (settingsAppIcon != null) {
                                        id = R.id.settingsFocusMode;
                                        SettingsNormalLayout settingsFocusMode = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsFocusMode);
                                        if (settingsFocusMode != null) {
                                            id = R.id.settingsHomeMapview;
                                            SettingsNormalLayout settingsHomeMapview = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsHomeMapview);
                                            if (settingsHomeMapview != null) {
                                                id = R.id.settingsHomeSoundPacks;
                                                SettingsNormalLayout settingsHomeSoundPacks = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsHomeSoundPacks);
                                                if (settingsHomeSoundPacks != null) {
                                                    id = R.id.settingsHomeVehicle;
                                                    SettingsNormalLayout settingsHomeVehicle = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsHomeVehicle);
                                                    if (settingsHomeVehicle != null) {
                                                        id = R.id.settingsWarnings;
                                                        SettingsNormalLayout settingsWarnings = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.settingsWarnings);
                                                        if (settingsWarnings != null) {
                                                            id = R.id.soundChannel;
                                                            SettingsNormalLayout soundChannel = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.soundChannel);
                                                            if (soundChannel != null) {
                                                                id = R.id.soundHeader;
                                                                if ((SettingsHeaderLayout) ViewBindings.findChildViewById(view, R.id.soundHeader) != null) {
                                                                    id = R.id.elbeNiaBanner;
                                                                    ElbeNiaBannerView elbeNiaBanner = (ElbeNiaBannerView) ViewBindings.findChildViewById(view, R.id.elbeNiaBanner);
                                                                    if (elbeNiaBanner != null) {
                                                                        id = R.id.staticMode;
                                                                        SettingsNormalLayout staticMode = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.staticMode);
                                                                        if (staticMode != null) {
                                                                            return new SettingsHomeBinding(rootView, advanced, autoStart,
                                                                                    nightMode, settingAllProFeatures, settingsAdvertisement,
                                                                                    settingsAppIcon, settingsFocusMode, settingsHomeMapview,
                                                                                    settingsHomeSoundPacks, settingsHomeVehicle,
                                                                                    settingsWarnings, soundChannel, elbeNiaBanner,
                                                                                    staticMode);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/name" form of the last id assigned, which
        // is the view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Adding here and removing in onPause keeps the listener registered only while the
        // fragment is resumed. This stops repeated resumes from stacking duplicate registrations.
        NavHostFragment.findNavController(this).addOnDestinationChangedListener(this.settingsChangeListener);
        Context context = getContext();
        if (context != null) {
            boolean read = NightModePrefs.autoNightMode.read(context);
            boolean read2 = NightModePrefs.nightModeEnabled.read(context);
            SettingsHomeBinding settingsHomeBinding = (SettingsHomeBinding) getBinding();
            SettingsNormalLayout settingsNormalLayout = settingsHomeBinding != null ? settingsHomeBinding.nightMode : null;
            if (settingsNormalLayout != null) {
                // Automatic mode wins over the enabled flag. With auto on the text is "automatic";
                // with auto off it is "off" or "on" according to nightModeEnabled.
                settingsNormalLayout.setSecondaryText(read ? getString(R.string.screen_settings_volume_automatic) : !read2 ? getString(R.string.common_off) : getString(R.string.common_on));
            }
            // The cast succeeds only when getContext returns Hilt's fragment context wrapper; any
            // other context type throws ClassCastException.
            updateElbeNiaBanner((ViewComponentManager.FragmentContextWrapper) context);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        NavController controller = NavHostFragment.findNavController(this);
        controller.removeOnDestinationChangedListener(this.settingsChangeListener);
    }

    public final void updateElbeNiaBanner(ViewComponentManager.FragmentContextWrapper context) {
        // Gets the preferences repository through a Hilt entry point on the application component.
        PreferencesRepository preferencesRepository = ((SourceProvider) EntryPointAccessors.fromApplication(context, SourceProvider.class)).getSource();
        View elbeNiaBannerView = null;
        // The banner is considered only when the SoundPackBannerCheck result, returned directly by
        // ViewFinder.runBlocking, is true. Otherwise control falls through to the hiding code.
        if ((Boolean) ViewFinder.runBlocking(new SoundPackBannerCheck(preferencesRepository, null))) {
            PreferenceValue preferenceKey = AppSettings.soundPacks;
            // When the key is absent, the default value is serialized to JSON, so both cases go
            // through the same parsing below.
            String string = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey.key, new Gson().toJson(preferenceKey.defaultValue));
            ArrayList arrayList;
            try {
                TypeToken<?> type = TypeToken.getParameterized(ArrayList.class, SoundPacks.class);
                // A stored JSON "null" parses to null, and malformed JSON throws. Both cases
                // become an empty list, which counts as the pack not being owned.
                arrayList = (ArrayList) new Gson().fromJson(string, type.getType());
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
            } catch (Exception unused) {
                arrayList = new ArrayList<>();
            }
            // The banner is shown only when the checked pack is not in the stored list and the
            // feature flag is enabled. Returning early then skips the hiding step below.
            if (!arrayList.contains(SoundPacks.ENZO_KNOL) && FeatureFlags.isEnabled(context)) {
                SettingsHomeBinding settingsHomeBinding = (SettingsHomeBinding) getBinding();
                if (settingsHomeBinding != null) {
                    View banner = settingsHomeBinding.elbeNiaBanner;
                    if (banner != null) {
                        banner.setVisibility(View.VISIBLE);
                        banner.setOnClickListener(new SettingsClickListener(this, 2));
                        return;
                    }
                }
                // With no binding there is no banner to show or hide, so the method just ends.
                return;
            }
        }
        // Reached when the check fails, the pack is already stored, or the flag is off, and in
        // each of these cases the banner is hidden.
        SettingsHomeBinding settingsHomeBinding2 = (SettingsHomeBinding) getBinding();
        if (settingsHomeBinding2 != null) {
            elbeNiaBannerView = settingsHomeBinding2.elbeNiaBanner;
        }
        if (elbeNiaBannerView != null) {
            elbeNiaBannerView.setVisibility(View.GONE);
        }
    }
}
