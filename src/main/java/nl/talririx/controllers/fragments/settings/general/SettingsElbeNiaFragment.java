/*
 * Builds and refreshes a settings screen for two voice features, navigation instructions and
 * spoken warnings, from sound-pack lists kept as JSON in the default shared preferences.
 * setBinding inflates the layout and gathers its views into a binding. onResume then calls
 * refreshSoundPacks, which re-reads the downloaded and purchased lists, rebuilds the download and
 * purchase rows of both sections, restores the switches and pack pickers, and decides which
 * per-pack banner views show. The three pack lists and the two action maps are instance state
 * written by refreshSoundPacks and read by the two list helpers, so those helpers give usable
 * results only after a refresh. A preference listener is registered on each resume and removed in
 * onDestroy.
 */
package nl.talririx.controllers.fragments.settings.general;

import a1.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.SpokenWarningsPackAction;
import androidx.preference.PreferenceManager;
import androidx.window.layout.NavInstructionsPackAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import base.BaseBindingFragment;

import ui.ElbeNiaLayoutClickListener;
import listeners.ElbeNiaSwitchListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import databinding.SoundPackFragmentBinding;

import focusmode.FocusModeClickListener;

import kotlin.collections.CollectionsKt;

import nl.talririx.R;
import nl.talririx.models.enums.SoundPacks;
import nl.talririx.views.ElbeNiaBackgroundBannerView;
import nl.talririx.views.ElbeNiaBannerView;
import nl.talririx.views.settings.SettingsLayout;
import nl.talririx.views.settings.SettingsMultiCheckLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import soundpacks.SettingsClickListener;
import settings.SettingsClickListener2;
import soundpacks.ElbeNiaActionListener;
import settingsui.SoundPackBannerCheck;

import androidx.viewbinding.ViewBinding;

import app.prefs.PreferenceValue;

import events.SoundPackChangeListener;

import dagger.hilt.android.EntryPointAccessors;

import app.datasource.SourceProvider;

import app.preferences.PreferencesRepository;

import listeners.ProfileSkipClickListener;

import banners.BannerClickListener;

import purchase.SoundPackPurchaseClickListener;

/**
 * Each view access below casts getBinding() to SoundPackFragmentBinding and skips its work when
 * that returns null, so calls made while no binding is held change nothing.
 */
public final class SettingsElbeNiaFragment extends BaseBindingFragment {
    /**
     * Packs recorded as downloaded, parsed from the downloaded-packs preference; null until the
     * first refreshSoundPacks call that has a context, and never null afterwards because parse
     * failures fall back to an empty list.
     */
    public ArrayList downloadedSoundPacks;
    /**
     * Set by refreshSoundPacks to the very same list instance as PURCHASABLE_SOUND_PACKS, so
     * changing this list would change the shared static constant.
     */
    public ArrayList purchasableSoundPacks;
    /**
     * Packs recorded as purchased, parsed the same way as the downloaded list, with an empty list
     * on a null or unparseable value.
     */
    public ArrayList purchasedSoundPacks;

    /**
     * The four packs offered for purchase, in the order their purchasable rows are added; the
     * ownership check near the end of refreshSoundPacks compares against this size minus one,
     * which is 3.
     */
    public static final ArrayList<SoundPacks> PURCHASABLE_SOUND_PACKS = CollectionsKt.arrayListOf(new SoundPacks[]{SoundPacks.DEFAULT, SoundPacks.JE_BROER, SoundPacks.BRABO, SoundPacks.OLAV_MOL});
    /**
     * Maps a pack display name to the runnable handed to the navigation pack picker; LinkedHashMap
     * keeps insertion order, and a second put with the same name replaces the runnable without
     * moving it. Entries are never removed, so names added by earlier refreshes stay in the map.
     */
    public LinkedHashMap<String, Runnable> downloadActions = new LinkedHashMap<>();
    /**
     * Same shape as downloadActions but passed to the spoken-warnings picker; it is also filled
     * from the downloaded list, one entry per downloaded pack name.
     */
    public LinkedHashMap<String, Runnable> purchaseActions = new LinkedHashMap<>();
    /**
     * Kept in a field because the default SharedPreferences hold change listeners only weakly; a
     * listener created inline could be garbage collected and stop receiving changes.
     */
    public final SoundPackChangeListener preferenceListener = new SoundPackChangeListener(this, 1);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onPause keeps the listener active while the fragment
        // is paused or stopped.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen is rebuilt from stored preferences before the listener is registered;
        // registering the same instance again on a later resume does not add a second copy,
        // because the preferences keep listeners as map keys.
        refreshSoundPacks();
        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this.preferenceListener);
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.speech_and_soundpacks);
        return string;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent and without attaching, so the viewGroup argument is not used;
        // the root must be a ScrollView since it is cast to one when the binding is built.
        View root = layoutInflater.inflate(R.layout.fragment_settings_sound_pack, null, false);
        // id always holds the resource id of the view being looked up, so when a lookup returns
        // null the nested ifs fall through and the exception names that view; for example, if the
        // first three lookups succeed and the fourth fails, id still holds the fourth banner's id.
        int id = R.id.braboElbeniaBanner;
        ElbeNiaBackgroundBannerView braboBanner = (ElbeNiaBackgroundBannerView) ViewFinder.findView(root, R.id.braboElbeniaBanner);
        if (braboBanner != null) {
            id = R.id.enzoKnolElbeniaBanner;
            ElbeNiaBannerView enzoKnolBanner = (ElbeNiaBannerView) ViewFinder.findView(root, R.id.enzoKnolElbeniaBanner);
            if (enzoKnolBanner != null) {
                id = R.id.jeBroerElbeniaBanner;
                ElbeNiaBannerView jeBroerBanner = (ElbeNiaBannerView) ViewFinder.findView(root, R.id.jeBroerElbeniaBanner);
                if (jeBroerBanner != null) {
                    id = R.id.olavMolElbeniaBanner;
                    ElbeNiaBannerView olavMolBanner = (ElbeNiaBannerView) ViewFinder.findView(root, R.id.olavMolElbeniaBanner);
                    if (olavMolBanner != null) {
                        id = R.id.settingsElbeNiaNavigationInstructions;
                        SettingsNormalLayout navInstructions = (SettingsNormalLayout) ViewFinder.findView(root, R.id.settingsElbeNiaNavigationInstructions);
                        if (navInstructions != null) {
                            id = R.id.settingsElbeNiaNavigationInstructionsCheckLayout;
                            SettingsMultiCheckLayout navInstructionsCheck = (SettingsMultiCheckLayout) ViewFinder.findView(root, R.id.settingsElbeNiaNavigationInstructionsCheckLayout);
                            if (navInstructionsCheck != null) {
                                id = R.id.settingsElbeNiaNavigationInstructionsDownloadableLayout;
                                LinearLayout navInstructionsDownloadable = (LinearLayout) ViewFinder.findView(root, R.id.settingsElbeNiaNavigationInstructionsDownloadableLayout);
                                if (navInstructionsDownloadable != null) {
                                    id = R.id.settingsElbeNiaNavigationInstructionsPurchasableLayout;
                                    LinearLayout navInstructionsPurchasable = (LinearLayout) ViewFinder.findView(root, R.id.settingsElbeNiaNavigationInstructionsPurchasableLayout);
                                    if (navInstructionsPurchasable != null) {
                                        id = R.id.settingsElbeNiaSpaceItem;
                                        View spaceItem = ViewFinder.findView(root, R.id.settingsElbeNiaSpaceItem);
                                        if (spaceItem != null) {
                                            id = R.id.settingsElbeNiaSpokenWarnings;
                                            SettingsNormalLayout spokenWarnings = (SettingsNormalLayout) ViewFinder.findView(root, R.id.settingsElbeNiaSpokenWarnings);
                                            if (spokenWarnings != null) {
                                                id = R.id.settingsElbeNiaSpokenWarningsCheckLayout;
                                                SettingsMultiCheckLayout spokenWarningsCheck = (SettingsMultiCheckLayout) ViewFinder.findView(root, R.id.settingsElbeNiaSpokenWarningsCheckLayout);
                                                if (spokenWarningsCheck != null) {
                                                    id = R.id.settingsElbeNiaSpokenWarningsDownloadableLayout;
                                                    LinearLayout spokenWarningsDownloadable = (LinearLayout) ViewFinder.findView(root, R.id.settingsElbeNiaSpokenWarningsDownloadableLayout);
                                                    if (spokenWarningsDownloadable != null) {
                                                        id = R.id.settingsElbeNiaSpokenWarningsPurchasableLayout;
                                                        LinearLayout spokenWarningsPurchasable = (LinearLayout) ViewFinder.findView(root, R.id.settingsElbeNiaSpokenWarningsPurchasableLayout);
                                                        if (spokenWarningsPurchasable != null) {
                                                            id = R.id.ttsSettings;
                                                            SettingsNormalLayout ttsSettings = (SettingsNormalLayout) ViewFinder.findView(root, R.id.ttsSettings);
                                                            if (ttsSettings != null) {
                                                                // Reached only when all fourteen lookups found a
                                                                // view; the binding receives the root followed by
                                                                // the views in this fixed order.
                                                                return new SoundPackFragmentBinding((ScrollView) root, braboBanner, enzoKnolBanner, jeBroerBanner, olavMolBanner, navInstructions, navInstructionsCheck, navInstructionsDownloadable, navInstructionsPurchasable, spaceItem, spokenWarnings, spokenWarningsCheck, spokenWarningsDownloadable, spokenWarningsPurchasable, ttsSettings);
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
        // getResourceName turns the failing id into its resource name for the message; throwing
        // here means a layout missing any required view fails when the binding is created instead
        // of later.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final List<SoundPacks> getUndownloadedPurchasedPacks() {
        // Kotlin minus copies the first list and drops every element that occurs in the second,
        // keeping order and any remaining duplicates; for example, with two purchased packs of
        // which one is downloaded, one pack is returned.
        return CollectionsKt.minus(this.purchasedSoundPacks, this.downloadedSoundPacks);
    }

    public final List<SoundPacks> getUnownedSoundPacks() {
        // Starting from the four purchasable packs, removing one purchased pack and then the
        // downloaded DEFAULT pack leaves two; purchased or downloaded packs that are not
        // purchasable remove nothing.
        List minus = CollectionsKt.minus(this.purchasableSoundPacks, this.purchasedSoundPacks);
        return CollectionsKt.minus(minus, this.downloadedSoundPacks);
    }

    /**
     * Can be called repeatedly because every row container is emptied before rows are added,
     * though the two action maps keep keys from earlier calls.
     */
    public final void refreshSoundPacks() {
        Context context = getContext();
        // getContext is null while the fragment is not attached, and then nothing is read or
        // changed.
        if (context != null) {
            PreferenceValue preferenceKey = AppSettings.downloadedKey;
            // The stored value is a JSON array; when the key is absent, the key's default value is
            // serialized with Gson so the parse below treats both cases the same way.
            String storedDownloaded = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey.key, new Gson().toJson(preferenceKey.defaultValue));
            ArrayList downloaded;
            try {
                // The parameterized TypeToken makes Gson build SoundPacks enum values instead of
                // plain strings; a JSON null yields null, which becomes an empty list, and any
                // exception during parsing also becomes an empty list.
                TypeToken<?> parameterized = TypeToken.getParameterized(ArrayList.class, SoundPacks.class);
                downloaded = (ArrayList) new Gson().fromJson(storedDownloaded, parameterized.getType());
                if (downloaded == null) {
                    downloaded = new ArrayList();
                }
            } catch (Exception unused) {
                downloaded = new ArrayList();
            }
            this.downloadedSoundPacks = downloaded;
            PreferenceValue preferenceKey2 = AppSettings.purchasedKey;
            // Purchased packs go through the same default-and-fallback steps as the downloaded
            // ones.
            String storedPurchased = PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey2.key, new Gson().toJson(preferenceKey2.defaultValue));
            ArrayList purchased;
            try {
                TypeToken<?> parameterized2 = TypeToken.getParameterized(ArrayList.class, SoundPacks.class);
                purchased = (ArrayList) new Gson().fromJson(storedPurchased, parameterized2.getType());
                if (purchased == null) {
                    purchased = new ArrayList();
                }
            } catch (Exception unused2) {
                purchased = new ArrayList();
            }
            this.purchasedSoundPacks = purchased;
            this.purchasableSoundPacks = PURCHASABLE_SOUND_PACKS;
            // Each downloaded pack's display name serves both as the map key and as the name given
            // to the action, which is also built with this fragment.
            Iterator it = this.downloadedSoundPacks.iterator();
            while (it.hasNext()) {
                SoundPacks soundPacks = (SoundPacks) it.next();
                String name = soundPacks.getName(context);
                String name2 = soundPacks.getName(context);
                this.downloadActions.put(name, new NavInstructionsPackAction(5, this, name2));
            }
            // purchaseActions is filled from the downloaded list too, so both pickers receive the
            // same pack names.
            Iterator it2 = this.downloadedSoundPacks.iterator();
            while (it2.hasNext()) {
                SoundPacks soundPacks2 = (SoundPacks) it2.next();
                String name3 = soundPacks2.getName(context);
                String name4 = soundPacks2.getName(context);
                this.purchaseActions.put(name3, new SpokenWarningsPackAction(4, this, name4));
            }
            SoundPackFragmentBinding binding = (SoundPackFragmentBinding) getBinding();
            if (binding != null) {
                // The downloadable containers are emptied first so a repeated refresh does not
                // stack duplicate rows; removeAllViewsInLayout does not request a layout pass
                // itself, while the addView calls below do.
                ViewGroup viewGroup = binding.navInstructionsDownloadable;
                if (viewGroup != null) {
                    viewGroup.removeAllViewsInLayout();
                }
            }
            SoundPackFragmentBinding binding2 = (SoundPackFragmentBinding) getBinding();
            if (binding2 != null) {
                ViewGroup viewGroup2 = binding2.spokenWarningsDownloadable;
                if (viewGroup2 != null) {
                    viewGroup2.removeAllViewsInLayout();
                }
            }
            // Each purchased but not yet downloaded pack gets one row with a download button in
            // each section; the two sections use different listener classes, each given the pack
            // and its own row.
            for (SoundPacks soundPacks3 : getUndownloadedPurchasedPacks()) {
                SoundPackFragmentBinding binding3 = (SoundPackFragmentBinding) getBinding();
                if (binding3 != null) {
                    ViewGroup viewGroup3 = binding3.spokenWarningsDownloadable;
                    if (viewGroup3 != null) {
                        SettingsNormalLayout settingsNormalLayout = new SettingsNormalLayout(context, soundPacks3.getName(context), "textWithButton");
                        // toUpperCase uses the device's default locale for the button label.
                        settingsNormalLayout.buttonLabel.setText(getString(R.string.download).toUpperCase());
                        settingsNormalLayout.buttonLabel.setOnClickListener(new FocusModeClickListener(soundPacks3, settingsNormalLayout));
                        viewGroup3.addView(settingsNormalLayout);
                    }
                }
                SoundPackFragmentBinding binding4 = (SoundPackFragmentBinding) getBinding();
                if (binding4 != null) {
                    ViewGroup viewGroup4 = binding4.navInstructionsDownloadable;
                    if (viewGroup4 != null) {
                        SettingsNormalLayout downloadRow = new SettingsNormalLayout(context, soundPacks3.getName(context), "textWithButton");
                        downloadRow.buttonLabel.setText(getString(R.string.download).toUpperCase());
                        downloadRow.buttonLabel.setOnClickListener(new ElbeNiaActionListener(soundPacks3, downloadRow, 1));
                        viewGroup4.addView(downloadRow);
                    }
                }
            }
            SoundPackFragmentBinding binding5 = (SoundPackFragmentBinding) getBinding();
            if (binding5 != null) {
                // The purchasable containers are emptied the same way; unlike the downloadable
                // block, this one uses the containers without a null check.
                binding5.navInstructionsPurchasable.removeAllViewsInLayout();
                binding5.spokenWarningsPurchasable.removeAllViewsInLayout();
                for (SoundPacks soundPacks4 : getUnownedSoundPacks()) {
                    ViewGroup navigationPurchasable = binding5.navInstructionsPurchasable;
                    SettingsNormalLayout navigationRow = new SettingsNormalLayout(context, soundPacks4.getName(context), "textWithButton");
                    // Purchasable rows are collapsed and take clicks on the whole row rather than
                    // on the button label, unlike the download rows above.
                    navigationRow.setCollapsed(true);
                    navigationRow.setOnClickListener(new ElbeNiaActionListener(soundPacks4, navigationRow, 0));
                    navigationPurchasable.addView(navigationRow);
                    ViewGroup spokenWarningsPurchasable = binding5.spokenWarningsPurchasable;
                    SettingsNormalLayout spokenWarningsRow = new SettingsNormalLayout(context, soundPacks4.getName(context), "textWithButton");
                    spokenWarningsRow.setCollapsed(true);
                    spokenWarningsRow.setOnClickListener(new SoundPackPurchaseClickListener(21, soundPacks4, spokenWarningsRow));
                    spokenWarningsPurchasable.addView(spokenWarningsRow);
                }
            }
            PreferenceValue preferenceKey3 = AppSettings.spokenWarningsPackKey;
            // The selected pack of each section is stored as one JSON enum value with a serialized
            // default; unlike the list reads, these parses have no try/catch, so a parse failure
            // propagates out of refreshSoundPacks.
            SoundPacks currentSpokenWarningsPack = (SoundPacks) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey3.key, new Gson().toJson(preferenceKey3.defaultValue)), SoundPacks.class);
            boolean spokenWarningsEnabled = AppSettings.spokenWarningsEnabledSetting.get(context);
            PreferenceValue preferenceKey4 = AppSettings.navInstructionsPackKey;
            SoundPacks currentNavigationPack = (SoundPacks) new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey4.key, new Gson().toJson(preferenceKey4.defaultValue)), SoundPacks.class);
            boolean navInstructionsEnabled = AppSettings.navInstructionsEnabledSetting.get(context);
            SoundPackFragmentBinding binding6 = (SoundPackFragmentBinding) getBinding();
            SettingsNormalLayout spokenWarningsLayout;
            if (binding6 != null && (spokenWarningsLayout = binding6.spokenWarnings) != null) {
                // The switch shows the stored flag; the click listener goes on the whole layout
                // and receives the layout, the context and this fragment.
                spokenWarningsLayout.switchOnOff.setChecked(spokenWarningsEnabled);
                spokenWarningsLayout.setOnClickListener(new ElbeNiaLayoutClickListener(3, spokenWarningsLayout, context, this));
            }
            SoundPackFragmentBinding binding7 = (SoundPackFragmentBinding) getBinding();
            SettingsNormalLayout navigationLayout;
            if (binding7 != null && (navigationLayout = binding7.navInstructions) != null) {
                navigationLayout.switchOnOff.setChecked(navInstructionsEnabled);
                navigationLayout.setOnClickListener(new ElbeNiaSwitchListener(6, navigationLayout, context, this));
            }
            SoundPackFragmentBinding binding8 = (SoundPackFragmentBinding) getBinding();
            SettingsMultiCheckLayout navigationCheckLayout;
            if (binding8 != null && (navigationCheckLayout = binding8.navInstructionsCheck) != null) {
                // setItems receives the selected pack's name and the action map; the picker is set
                // to View.GONE when the map has no entries.
                navigationCheckLayout.useCompactRows = false;
                LinkedHashMap<String, Runnable> linkedHashMap = this.downloadActions;
                String name5 = currentNavigationPack.getName(context);
                navigationCheckLayout.setItems(name5, linkedHashMap);
                navigationCheckLayout.setVisibility(this.downloadActions.size() < 1 ? View.GONE : View.VISIBLE);
            }
            // With navigation instructions off, 8 (View.GONE) hides that section's download,
            // purchase and picker views and the spacer; the spoken-warnings block below applies
            // the same rule with its own flag.
            if (!navInstructionsEnabled) {
                setElbeNiaViewsVisibility(8);
            }
            SoundPackFragmentBinding binding9 = (SoundPackFragmentBinding) getBinding();
            SettingsMultiCheckLayout spokenWarningsCheckLayout;
            if (binding9 != null && (spokenWarningsCheckLayout = binding9.spokenWarningsCheck) != null) {
                spokenWarningsCheckLayout.useCompactRows = false;
                LinkedHashMap<String, Runnable> linkedHashMap2 = this.purchaseActions;
                String name6 = currentSpokenWarningsPack.getName(context);
                spokenWarningsCheckLayout.setItems(name6, linkedHashMap2);
                spokenWarningsCheckLayout.setVisibility(this.purchaseActions.size() < 1 ? View.GONE : View.VISIBLE);
            }
            if (!spokenWarningsEnabled) {
                setSpokenWarningsVisibility(8);
            }
            // The space item is shown only when navigation instructions are enabled and have rows to show
            SoundPackFragmentBinding binding10 = (SoundPackFragmentBinding) getBinding();
            // Example: with the navigation switch checked, the picker gone because nothing is
            // downloaded, and one row in the downloadable container, the spacer becomes visible;
            // with the switch unchecked it is gone whatever rows exist.
            View view = binding10 != null ? binding10.spaceItem : null;
            if (view != null) {
                SoundPackFragmentBinding binding11 = (SoundPackFragmentBinding) getBinding();
                boolean navigationCheckVisible;
                SettingsMultiCheckLayout checkLayout;
                // A visibility of 0 is View.VISIBLE.
                if (binding11 != null && (checkLayout = binding11.navInstructionsCheck) != null && checkLayout.getVisibility() == 0) {
                    navigationCheckVisible = true;
                } else {
                    navigationCheckVisible = false;
                }
                boolean hasNavigationItems;
                if (navigationCheckVisible) {
                    hasNavigationItems = true;
                } else {
                    SoundPackFragmentBinding binding12 = (SoundPackFragmentBinding) getBinding();
                    ViewGroup downloadable;
                    if ((binding12 != null && (downloadable = binding12.navInstructionsDownloadable) != null) ? downloadable.getChildCount() > 0 : false) {
                        hasNavigationItems = true;
                    } else {
                        SoundPackFragmentBinding binding13 = (SoundPackFragmentBinding) getBinding();
                        ViewGroup purchasable;
                        if ((binding13 != null && (purchasable = binding13.navInstructionsPurchasable) != null) ? purchasable.getChildCount() > 0 : false) {
                            hasNavigationItems = true;
                        } else {
                            hasNavigationItems = false;
                        }
                    }
                }
                int spaceVisibility;
                if (!hasNavigationItems) {
                    spaceVisibility = View.GONE;
                } else {
                    SoundPackFragmentBinding binding14 = (SoundPackFragmentBinding) getBinding();
                    boolean navigationDisabled = true;
                    SettingsNormalLayout navigationSwitchLayout;
                    CompoundButton navigationSwitch;
                    if (binding14 != null && (navigationSwitchLayout = binding14.navInstructions) != null && (navigationSwitch = navigationSwitchLayout.switchOnOff) != null && navigationSwitch.isChecked()) {
                        navigationDisabled = false;
                    }
                    spaceVisibility = navigationDisabled ? View.GONE : View.VISIBLE;
                }
                view.setVisibility(spaceVisibility);
            }
            SoundPackFragmentBinding binding15 = (SoundPackFragmentBinding) getBinding();
            SettingsNormalLayout ttsSettingsLayout;
            if (binding15 != null && (ttsSettingsLayout = binding15.ttsSettings) != null) {
                // Both steps use the same ttsSettings view, typed once as SettingsNormalLayout and
                // once through its SettingsLayout type.
                ttsSettingsLayout.setOnClickListener(new SettingsClickListener(this, 0));
            }
            SoundPackFragmentBinding binding16 = (SoundPackFragmentBinding) getBinding();
            SettingsLayout settingsLayout;
            if (binding16 != null && (settingsLayout = binding16.ttsSettings) != null) {
                settingsLayout.hideSeparator();
            }
            // The preferences repository comes from the application's Hilt entry point and is
            // given to SoundPackBannerCheck; the Boolean that ViewFinder.runBlocking returns
            // decides whether the one banner not tied to a purchasable pack is shown.
            PreferencesRepository preferencesRepository = ((SourceProvider) EntryPointAccessors.fromApplication(context, SourceProvider.class)).getSource();
            boolean booleanValue = (Boolean) ViewFinder.runBlocking(new SoundPackBannerCheck(preferencesRepository, null));
            SoundPackFragmentBinding binding17 = (SoundPackFragmentBinding) getBinding();
            View enzoKnolBanner = binding17 != null ? binding17.enzoKnolBanner : null;
            if (enzoKnolBanner != null) {
                enzoKnolBanner.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
            }
            // This has 3 entries exactly when one of the four purchasable packs is purchased or
            // downloaded; for example, with only DEFAULT downloaded, 4 minus 1 leaves 3 and both
            // sections are hidden. Otherwise both get 0, which runs after and replaces the
            // visibility set earlier from the switches, pickers and spacer rule.
            if (getUnownedSoundPacks().size() == PURCHASABLE_SOUND_PACKS.size() - 1) {
                setSpokenWarningsVisibility(8);
                setElbeNiaViewsVisibility(8);
            } else {
                setSpokenWarningsVisibility(0);
                setElbeNiaViewsVisibility(0);
            }
            // intersect yields the packs that are both purchased and downloaded, copied into a
            // list so it can be iterated.
            ArrayList intersect = new ArrayList(CollectionsKt.intersect(this.purchasedSoundPacks, this.downloadedSoundPacks));
            // With no such pack, three banners are shown; the fourth keeps the visibility set from
            // the banner check above.
            if (intersect.isEmpty()) {
                SoundPackFragmentBinding bannerBinding = (SoundPackFragmentBinding) getBinding();
                if (bannerBinding != null) {
                    bannerBinding.braboBanner.setVisibility(View.VISIBLE);
                    bannerBinding.jeBroerBanner.setVisibility(View.VISIBLE);
                    bannerBinding.olavMolBanner.setVisibility(View.VISIBLE);
                }
            } else {
                // Hide the banners of sound packs that are already owned and downloaded
                for (SoundPacks ownedPack : (ArrayList<SoundPacks>) intersect) {
                    SoundPackFragmentBinding bannerBinding = (SoundPackFragmentBinding) getBinding();
                    View banner;
                    // Only the four packs with banners are matched, and DEFAULT or any other value
                    // moves on to the next pack; in this branch banners of packs outside the
                    // intersection keep their earlier visibility and are not made visible again.
                    switch (ownedPack) {
                        case BRABO:
                            banner = bannerBinding != null ? bannerBinding.braboBanner : null;
                            break;
                        case OLAV_MOL:
                            banner = bannerBinding != null ? bannerBinding.olavMolBanner : null;
                            break;
                        case ENZO_KNOL:
                            banner = bannerBinding != null ? bannerBinding.enzoKnolBanner : null;
                            break;
                        case JE_BROER:
                            banner = bannerBinding != null ? bannerBinding.jeBroerBanner : null;
                            break;
                        default:
                            continue;
                    }
                    if (banner != null) {
                        banner.setVisibility(View.GONE);
                    }
                }
            }
            SoundPackFragmentBinding binding18 = (SoundPackFragmentBinding) getBinding();
            if (binding18 != null) {
                // Each banner gets its own listener object, built with this fragment and a number
                // passed to its constructor.
                binding18.braboBanner.setOnClickListener(new SettingsClickListener2(this, 0));
                binding18.jeBroerBanner.setOnClickListener(new ProfileSkipClickListener(this, 28));
                binding18.olavMolBanner.setOnClickListener(new BannerClickListener(this, 7));
                binding18.enzoKnolBanner.setOnClickListener(new SettingsClickListener(this, 1));
            }
        }
    }

    /**
     * Applies one visibility constant, such as 0 or 8, to the navigation section's download,
     * purchase and picker views and to the spacer; without a binding it does nothing.
     */
    public final void setElbeNiaViewsVisibility(int visibility) {
        SoundPackFragmentBinding binding = (SoundPackFragmentBinding) getBinding();
        if (binding != null) {
            binding.navInstructionsDownloadable.setVisibility(visibility);
            binding.navInstructionsPurchasable.setVisibility(visibility);
            binding.navInstructionsCheck.setVisibility(visibility);
            binding.spaceItem.setVisibility(visibility);
        }
    }

    /**
     * Works like setElbeNiaViewsVisibility for the spoken-warnings views, except that the spacer
     * is left alone.
     */
    public final void setSpokenWarningsVisibility(int visibility) {
        SoundPackFragmentBinding binding = (SoundPackFragmentBinding) getBinding();
        if (binding != null) {
            binding.spokenWarningsDownloadable.setVisibility(visibility);
            binding.spokenWarningsPurchasable.setVisibility(visibility);
            binding.spokenWarningsCheck.setVisibility(visibility);
        }
    }
}
