/*
 * Settings page for autostarting with an FM device. It labels its header, toggle and notification
 * text for FM one, FM two or both, depending on which device types are paired. It shows an FM two
 * banner when no known device is an FM two and FmTwoBannerCondition holds. It also binds the
 * autostart switch to the FM_DEVICE_AUTO_START preference. setBinding builds the binding that
 * onViewCreated later reads through getBinding, and the constructor prepares a ProStatusViewModel
 * owned by this fragment through the supplier classes in this package.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import a1.ViewFinder;

import alerts.AlertUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import banners.FmTwoBannerCondition;

import imageclick.ImageClickListener;

import app.singleton.SingletonHolder;

import databinding.SettingsFmDeviceAutostartBinding;

import java.util.List;

import app.prefs.PreferenceValue;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Reflection;

import listeners.DeviceToggleClickListener;

import nl.talririx.R;
import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.features.bledevices.views.custom.FMTwoBannerView;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;

import base.BaseBindingFragment;

public final class SettingsAutostartFMDeviceFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * ViewModelLazy builds the view model only when its value is first read, using the store,
     * extras and factory suppliers given below.
     */
    public final ViewModelLazy viewModel;

    public SettingsAutostartFMDeviceFragment() {
        // The fragment itself becomes the owner, and the one Lazy from AlertUtils.lazy is shared
        // by the store, extras and factory suppliers so they all resolve the same owner.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy lazy = AlertUtils.lazy(new OwnerSupplier(fragmentSupplier));
        viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreSupplier(lazy), new CreationExtrasSupplier(lazy), new ViewModelFactorySupplier(this, lazy));
    }

    @Override
    public String getPageTitle() {
        String string;
        SingletonHolder companion = BleDeviceManager.Companion;
        // requireContext throws IllegalStateException if the title is requested while the fragment
        // has no context.
        Context requireContext = requireContext();
        BleDeviceInformation connectedDeviceInfo = ((BleDeviceManager) companion.getInstance(requireContext)).getConnectedDeviceInfo();
        // A connected device sets the title from its own version; the paired types are consulted
        // only when nothing is connected.
        if (connectedDeviceInfo == null) {
            Context requireContext2 = requireContext();
            List<FMDeviceVersion> pairedTypes = ((BleDeviceManager) companion.getInstance(requireContext2)).getPairedTypes();
            FMDeviceVersion fMDeviceVersion = FMDeviceVersion.ONE;
            // Both versions paired, or nothing paired, gives the combined title; for example
            // paired [ONE] gives the FM one title, and [TWO] falls through to the FM two title.
            if ((pairedTypes.contains(fMDeviceVersion) && pairedTypes.contains(FMDeviceVersion.TWO)) || pairedTypes.isEmpty()) {
                string = getString(R.string.autostart_with_fm_one_and_two);
            } else if (pairedTypes.contains(fMDeviceVersion)) {
                string = getString(R.string.autostart_with_device, getString(R.string.fm_one));
            } else {
                string = getString(R.string.autostart_with_device, getString(R.string.fm_two));
            }
        } else {
            FMDeviceVersion version = connectedDeviceInfo.getVersion();
            switch (version) {
                case ONE:
                    string = getString(R.string.autostart_with_device, getString(R.string.fm_one));
                    break;
                case TWO:
                    string = getString(R.string.autostart_with_device, getString(R.string.fm_two));
                    break;
                default:
                    // Any version other than ONE or TWO throws instead of producing a title.
                    throw new NoWhenBranchMatchedException();
            }
        }
        return string;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String string;
        super.onViewCreated(view, bundle);
        final Context context = view.getContext();
        SettingsFmDeviceAutostartBinding settingsFmDeviceAutostartBinding = (SettingsFmDeviceAutostartBinding) getBinding();
        // Without a binding the whole page setup is skipped.
        if (settingsFmDeviceAutostartBinding != null) {
            SingletonHolder companion = BleDeviceManager.Companion;
            List<FMDeviceVersion> pairedTypes = ((BleDeviceManager) companion.getInstance(context)).getPairedTypes();
            FMDeviceVersion fMDeviceVersion = FMDeviceVersion.ONE;
            // The device name here always comes from the paired types, even when a device is
            // connected; [ONE, TWO] or an empty list gives the combined name, [ONE] FM one,
            // anything else FM two.
            if ((pairedTypes.contains(fMDeviceVersion) && pairedTypes.contains(FMDeviceVersion.TWO)) || pairedTypes.isEmpty()) {
                string = ((ContextWrapper) context).getString(R.string.fm_one_and_two);
            } else if (pairedTypes.contains(fMDeviceVersion)) {
                string = ((ContextWrapper) context).getString(R.string.fm_one);
            } else {
                string = ((ContextWrapper) context).getString(R.string.fm_two);
            }
            Context context2 = (ContextWrapper) context;
            // One chosen name fills the header and toggle title, the toggle description, and both
            // placeholders of the notification explanation.
            String string2 = context2.getString(R.string.autostart_with_device, string);
            String string3 = context2.getString(R.string.fm_one_autostart_label, string);
            String string4 = context2.getString(R.string.fm_device_autostart_content_text, string, string);
            ((NightmodeTextView) settingsFmDeviceAutostartBinding.fmDeviceHeader.getBinding().txt).setText(string2);
            settingsFmDeviceAutostartBinding.toggleFMDeviceAutoStart.setPrimaryText(string2);
            settingsFmDeviceAutostartBinding.toggleFMDeviceAutoStart.setDescription(string3);
            settingsFmDeviceAutostartBinding.autoStartNotificationText.setText(string4);
            // Whether any known device is an FM two
            boolean hasFmTwo = false;
            // Scans the stored device infos and stops at the first FM two; finding one keeps the
            // banner hidden.
            for (BleDeviceInformation deviceInfo : BleDeviceInformation.Companion.getDeviceInfosAsList(context)) {
                if (deviceInfo.getVersion() == FMDeviceVersion.TWO) {
                    hasFmTwo = true;
                    break;
                }
            }
            // When the banner shows and there are no stored devices at all, the autostart section
            // is hidden so only the banner remains; with some devices stored, the section keeps
            // the visibility the layout gave it.
            if (!hasFmTwo && FmTwoBannerCondition.isMet(context)) {
                if (BleDeviceInformation.Companion.getDeviceInfosAsList(context).isEmpty()) {
                    settingsFmDeviceAutostartBinding.autoStartAndCloseContainer.setVisibility(View.GONE);
                }
                View bannerView = settingsFmDeviceAutostartBinding.fmTwoBanner;
                bannerView.setVisibility(View.VISIBLE);
                bannerView.setOnClickListener(new ImageClickListener(22, context, this));
            } else {
                // Without the banner, the autostart section is always shown and the banner always
                // hidden.
                settingsFmDeviceAutostartBinding.autoStartAndCloseContainer.setVisibility(View.VISIBLE);
                settingsFmDeviceAutostartBinding.fmTwoBanner.setVisibility(View.GONE);
            }
            SettingsNormalLayout toggleLayout = settingsFmDeviceAutostartBinding.toggleFMDeviceAutoStart;
            SwitchCompat switchCompat = toggleLayout.switchOnOff;
            PreferenceValue preferenceKey = AppSettings.FM_DEVICE_AUTO_START;
            // The switch starts from the stored preference, and clicks on the whole row go to
            // DeviceToggleClickListener, which also gets the binding so it can update other views.
            switchCompat.setChecked(preferenceKey.isEnabled(context));
            toggleLayout.setOnClickListener(new DeviceToggleClickListener(9, context, toggleLayout, settingsFmDeviceAutostartBinding));
            View view2 = settingsFmDeviceAutostartBinding.autoStartNotificationText;
            // The notification text is visible only while the preference is enabled; for example,
            // disabled gives GONE.
            view2.setVisibility(!preferenceKey.isEnabled(context) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // Inflated with no parent and attachToRoot false, so the root is returned unattached for
        // the binding to hold.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_fm_device_autostart, (ViewGroup) null, false);
        // The id is updated before each lookup, so if a lookup returns null the exception names
        // exactly that view.
        int i = R.id.autoStartAndCloseContainer;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.autoStartAndCloseContainer);
        if (linearLayout != null) {
            i = R.id.autoStartNotificationText;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.autoStartNotificationText);
            if (textView != null) {
                i = R.id.fmDeviceHeader;
                SettingsHeaderLayout settingsHeaderLayout = (SettingsHeaderLayout) ViewFinder.findChildViewById(inflate, R.id.fmDeviceHeader);
                if (settingsHeaderLayout != null) {
                    i = R.id.fmTwoBanner;
                    FMTwoBannerView fMTwoBannerView = (FMTwoBannerView) ViewFinder.findChildViewById(inflate, R.id.fmTwoBanner);
                    if (fMTwoBannerView != null) {
                        // The layout's root is taken to be the ScrollView the binding exposes.
                        ScrollView scrollView = (ScrollView) inflate;
                        i = R.id.toggleFMDeviceAutoStart;
                        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.toggleFMDeviceAutoStart);
                        if (settingsNormalLayout != null) {
                            return new SettingsFmDeviceAutostartBinding(scrollView, linearLayout, textView, settingsHeaderLayout, fMTwoBannerView, settingsNormalLayout);
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; getResourceName turns the last id tried into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
