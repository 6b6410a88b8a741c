/*
 * Battery settings screen backed by a BatteryDeviceViewModel held in the host activity's store.
 * onViewCreated observes the view model's device settings, device state and battery status through
 * binders that write into the layout binding. It then attaches click listeners to three setting
 * rows and hides the battery saving and battery notification rows. setBinding inflates the layout
 * and checks twelve required views, failing on the first one missing.
 */
package nl.talririx.features.bledevices.views.fragments;

import a1.ViewFinder;

import devicefragments.BatteryStatusBinder;
import devicefragments.DeviceSettingsBinder;
import devicefragments.DeviceStateBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.util.ViewUtilsKt;

import base.BaseBindingFragment;

import listeners.FocusModeRowClickListener;

import databinding.FragmentFmTwoBatteryDeviceBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.SettingsClickListener2;

import app.raltanix.NavigationClickListener;

import devicemodels.BatteryDeviceViewModel;

import nl.talririx.controllers.activities.main.LiveDataObserverAdapter;

import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

public final class FMTwoBatteryDeviceFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The producers read from the host activity, so the view model is created on the first
     * getViewModel after attach and is shared through the activity's store.
     */
    public final ViewModelLazy viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BatteryDeviceViewModel.class), new FMTwoBatteryDeviceFragment$ViewModelStoreProducer(this), new FMTwoBatteryDeviceFragment$CreationExtrasProducer(this), new FMTwoBatteryDeviceFragment$FactoryProducer(this));

    public final BatteryDeviceViewModel getViewModel() {
        return (BatteryDeviceViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getBinding is read twice and checked each time; with no binding, no observers or
        // listeners are set.
        FragmentFmTwoBatteryDeviceBinding binding = (FragmentFmTwoBatteryDeviceBinding) this.getBinding();
        if (binding != null) {
            LiveData liveData = this.getViewModel().deviceSettings;
            LifecycleOwner owner = this.getViewLifecycleOwner();
            DeviceSettingsBinder settingsBinder = new DeviceSettingsBinder(binding);
            // Each observer uses the view lifecycle owner, so it stops with the view and is added
            // anew each time the view is created.
            liveData.observe(owner, new LiveDataObserverAdapter(12, settingsBinder));
            liveData = this.getViewModel().deviceState;
            owner = this.getViewLifecycleOwner();
            DeviceStateBinder stateBinder = new DeviceStateBinder(binding);
            liveData.observe(owner, new LiveDataObserverAdapter(7, stateBinder));
            liveData = this.getViewModel().batteryStatus;
            owner = this.getViewLifecycleOwner();
            // BatteryStatusBinder also gets this fragment, while the other two binders get only
            // the binding.
            BatteryStatusBinder batteryBinder = new BatteryStatusBinder(binding, this);
            liveData.observe(owner, new LiveDataObserverAdapter(9, batteryBinder));
        }

        binding = (FragmentFmTwoBatteryDeviceBinding) this.getBinding();
        if (binding != null) {
            // Listeners are set on all three rows, including the two hidden just below.
            binding.batteryNotification.setOnClickListener(new FocusModeRowClickListener(this, 17));
            binding.batterySaving.setOnClickListener(new SettingsClickListener2(this, 16));
            binding.autoStartWhileCharging.setOnClickListener(new NavigationClickListener(this, 11));
            // The battery saving and battery notification rows are hidden
            SettingsNormalLayout layout = binding.batterySaving;
            ViewUtilsKt.setVisibilityStateOf(layout, false, false);
            TextView description = binding.batterySavingDesc;
            ViewUtilsKt.setVisibilityStateOf(description, false, false);
            // nightmodeView2 is the only divider the binding keeps, and it is hidden along with
            // the battery saving rows.
            NightmodeView divider = binding.nightmodeView2;
            ViewUtilsKt.setVisibilityStateOf(divider, false, false);
            layout = binding.batteryNotification;
            ViewUtilsKt.setVisibilityStateOf(layout, false, false);
            description = binding.batteryNotificationDesc;
            ViewUtilsKt.setVisibilityStateOf(description, false, false);
        }
    }

    /**
     * Inflates the layout without a parent and checks twelve child views in order. All must exist,
     * though only the root, the three rows, their descriptions and nightmodeView2 go into the
     * binding.
     */
    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup group) {
        View view = layoutInflater.inflate(R.layout.fragment_fm_two_battery_device, null, false);
        // Remembers the view that is checked, for the error below
        int id = R.id.autoStartWhileCharging;
        SettingsNormalLayout autoStart = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.autoStartWhileCharging);
        if (autoStart != null) {
            id = R.id.autoStartWhileChargingDesc;
            TextView autoStartDesc = (TextView) ViewBindings.findChildViewById(view, R.id.autoStartWhileChargingDesc);
            if (autoStartDesc != null) {
                id = R.id.batteryNotification;
                SettingsNormalLayout notification = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.batteryNotification);
                if (notification != null) {
                    id = R.id.batteryNotificationDesc;
                    TextView notificationDesc = (TextView) ViewBindings.findChildViewById(view, R.id.batteryNotificationDesc);
                    if (notificationDesc != null) {
                        id = R.id.batterySaving;
                        SettingsNormalLayout saving = (SettingsNormalLayout) ViewBindings.findChildViewById(view, R.id.batterySaving);
                        if (saving != null) {
                            id = R.id.batterySavingDesc;
                            TextView savingDesc = (TextView) ViewBindings.findChildViewById(view, R.id.batterySavingDesc);
                            if (savingDesc != null) {
                                id = R.id.fmTwoText;
                                if ((NightmodeTextView) ViewBindings.findChildViewById(view, R.id.fmTwoText) != null) {
                                    id = R.id.icon;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.icon) != null) {
                                        id = R.id.nightmodeView2;
                                        NightmodeView nightmodeView2 = (NightmodeView) ViewBindings.findChildViewById(view, R.id.nightmodeView2);
                                        if (nightmodeView2 != null) {
                                            id = R.id.nightmodeView3;
                                            if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.nightmodeView3) != null) {
                                                id = R.id.nightmodeView4;
                                                if ((NightmodeView) ViewBindings.findChildViewById(view, R.id.nightmodeView4) != null) {
                                                    // The root is cast to ScrollView before the last
                                                    // check, so a layout with any other root type fails
                                                    // here with ClassCastException.
                                                    ScrollView root = (ScrollView) view;
                                                    id = R.id.topContainer;
                                                    if ((NightmodeConstraintLayout) ViewBindings.findChildViewById(view, R.id.topContainer) != null) {
                                                        return new FragmentFmTwoBatteryDeviceBinding(root, autoStart, autoStartDesc, notification, notificationDesc, saving, savingDesc, nightmodeView2);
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

        // Example: if batterySaving is missing, id was last set to R.id.batterySaving and the
        // message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        // Fragment.getString reads the fragment's resources, so the fragment must be attached when
        // the title is requested.
        String title = this.getString(R.string.battery);
        return title;
    }
}
