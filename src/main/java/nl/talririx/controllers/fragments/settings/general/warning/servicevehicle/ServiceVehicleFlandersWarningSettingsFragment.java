/*
 * Shows the Flanders service-vehicle warning settings: a master switch and seven toggles backed by
 * Boolean states in the ViewModel. The constructor wires a lazily created ViewModel whose store,
 * extras and factory all come from this fragment through one shared owner Lazy. setBinding
 * inflates the layout and checks every required view before building the binding. onViewCreated
 * then collects each of the eight states against the view lifecycle and attaches a click listener
 * to each control, skipping the listeners if there is no binding.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelLazy;

import collectors.LifecycleCollector;

import databinding.FragmentServiceVehicleFlandersWarningsSettingsBinding;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settingsui.SettingsClickListener;
import settingsui.SettingsItemClickListener;
import settingsui.SettingsSwitchListener;
import settingsui.SettingsToggleListener;
import settingsui.GritterServiceObserver;
import settingsui.ImpactAttenuatorObserver;
import settingsui.MowerObserver;
import settingsui.RoadInspectorObserver;
import settingsui.RoadsideAssistanceObserver;
import settingsui.SoundSignalObserver;
import settingsui.TowServiceObserver;
import settingsui.WarningsEnabledObserver;

import alerts.AlertUtils;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import kotlin.jvm.internal.Reflection;

public final class ServiceVehicleFlandersWarningSettingsFragment extends BaseBindingFragment {


    public boolean initialized = true;


    /**
     * Created once in the constructor; the ViewModel itself is built only on the first
     * getViewModel call, which happens in onViewCreated, and is then reused from the
     * ViewModelStore.
     */
    public final ViewModelLazy viewModelDelegate;

    public static final int DEFAULT_VALUE = 0;

    // Static accessor for the current view binding.
    public static final FragmentServiceVehicleFlandersWarningsSettingsBinding bindingOf(ServiceVehicleFlandersWarningSettingsFragment thisRef) {
        ViewBinding binding = thisRef.getBinding();
        FragmentServiceVehicleFlandersWarningsSettingsBinding result = (FragmentServiceVehicleFlandersWarningsSettingsBinding) binding;
        return result;
    }


    public ServiceVehicleFlandersWarningSettingsFragment() {
        // The chain FragmentOwnerProvider then ViewModelStoreOwnerProvider makes the store owner
        // this fragment itself, so the ViewModel is scoped to this fragment's store rather than
        // its activity's.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);

        // One Lazy is handed to the store, extras and factory providers, so all three read the
        // same owner.
        Lazy ownerLazy = AlertUtils.lazy(new ViewModelStoreOwnerProvider(ownerProvider));

        // The arguments are the ViewModel class and the providers for its store, creation extras
        // and factory; this fragment is also passed to the factory provider as the fallback when
        // the owner supplies no factory.
        viewModelDelegate = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ServiceVehicleFlandersWarningSettingsViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }



    /**
     * Each collector below pairs one ViewModel state with the observer that updates the matching
     * control; the first getViewModel call here also creates the ViewModel.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The view lifecycle is passed rather than the fragment's, which ties each collector to
        // the current view; a new set of collectors is made on every onViewCreated call.
        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().gritterServiceEnabled, new GritterServiceObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().impactAttenuatorVehicleEnabled, new ImpactAttenuatorObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().mowerEnabled, new MowerObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().roadInspectorEnabled, new RoadInspectorObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().roadsideAssistanceEnabled, new RoadsideAssistanceObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().soundSignalEnabled, new SoundSignalObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().towServiceEnabled, new TowServiceObserver(this, null));

        new LifecycleCollector<>(this.getViewLifecycleOwner().getLifecycle(), this.getViewModel().warningsEnabled, new WarningsEnabledObserver(this, null));



        // Read through getBinding directly; bindingOf returns the same cast value.
        FragmentServiceVehicleFlandersWarningsSettingsBinding binding = (FragmentServiceVehicleFlandersWarningsSettingsBinding) this.getBinding();

        // When there is no binding, no listeners are attached, but the states above are still
        // collected.
        if (binding != null) {

            // Four listener classes each appear twice, with second argument 0 and 1, so every
            // control gets a distinct pair of class and number.
            binding.serviceVehicleWarningsEnabledSwitch.setOnClickListener(new SettingsClickListener(this, 0));
            binding.roadsideAssistanceEnabledToggle.setOnClickListener(new SettingsToggleListener(this, 0));
            binding.towServiceEnabledToggle.setOnClickListener(new SettingsItemClickListener(this, 0));
            binding.roadInspectorEnabledToggle.setOnClickListener(new SettingsSwitchListener(this, 0));
            binding.gritterServiceEnabledToggle.setOnClickListener(new SettingsClickListener(this, 1));
            binding.impactAttenuatorVehicleEnabledToggle.setOnClickListener(new SettingsToggleListener(this, 1));
            binding.mowerEnabledToggle.setOnClickListener(new SettingsItemClickListener(this, 1));
            binding.soundSignalEnabledToggle.setOnClickListener(new SettingsSwitchListener(this, 1));

        }
    }


    /**
     * Inflates the layout unattached, with a null parent, then looks up each required view in
     * turn. The first view not found stops the nested checks, and the method throws instead of
     * returning a partial binding.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        View root = layoutInflater.inflate(R.layout.fragment_service_vehicle_flanders_warnings_settings, null, false);
        // Tracks the id being looked up so a missing view can be reported by name.
        int missingId = R.id.gritterServiceEnabledToggle;
        // Example: if mowerEnabledToggle is absent, the earlier lookups succeed, missingId has
        // just been set to R.id.mowerEnabledToggle, and every remaining branch is skipped, so the
        // throw below names that view.
        SettingsNormalLayout gritterServiceEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.gritterServiceEnabledToggle);
        if (gritterServiceEnabledToggle != null) {
            missingId = R.id.headerDivider;
            View headerDivider = ViewFinder.findChildViewById(root, R.id.headerDivider);
            if (headerDivider != null) {
                missingId = R.id.impactAttenuatorVehicleEnabledToggle;
                SettingsNormalLayout impactAttenuatorVehicleEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.impactAttenuatorVehicleEnabledToggle);
                if (impactAttenuatorVehicleEnabledToggle != null) {
                    missingId = R.id.mowerEnabledToggle;
                    SettingsNormalLayout mowerEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.mowerEnabledToggle);
                    if (mowerEnabledToggle != null) {
                        missingId = R.id.roadInspectorEnabledToggle;
                        SettingsNormalLayout roadInspectorEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.roadInspectorEnabledToggle);
                        if (roadInspectorEnabledToggle != null) {
                            missingId = R.id.roadsideAssistanceEnabledToggle;
                            SettingsNormalLayout roadsideAssistanceEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.roadsideAssistanceEnabledToggle);
                            if (roadsideAssistanceEnabledToggle != null) {
                                missingId = R.id.serviceVehicleFlandersWarningsSettings;
                                ConstraintLayout warningsSettings = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.serviceVehicleFlandersWarningsSettings);
                                if (warningsSettings != null) {
                                    missingId = R.id.serviceVehicleIcon;
                                    ImageView serviceVehicleIcon = (ImageView) ViewFinder.findChildViewById(root, R.id.serviceVehicleIcon);
                                    if (serviceVehicleIcon != null) {
                                        missingId = R.id.serviceVehicleSettingsHeader;
                                        ConstraintLayout settingsHeader = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.serviceVehicleSettingsHeader);
                                        if (settingsHeader != null) {
                                            missingId = R.id.serviceVehicleWarningsEnabledSwitch;
                                            SwitchCompat warningsEnabledSwitch = (SwitchCompat) ViewFinder.findChildViewById(root, R.id.serviceVehicleWarningsEnabledSwitch);
                                            if (warningsEnabledSwitch != null) {
                                                missingId = R.id.serviceVehicleWarningsTextView;
                                                TextView warningsTextView = (TextView) ViewFinder.findChildViewById(root, R.id.serviceVehicleWarningsTextView);
                                                if (warningsTextView != null) {
                                                    missingId = R.id.soundSignalEnabledToggle;
                                                    SettingsNormalLayout soundSignalEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.soundSignalEnabledToggle);
                                                    if (soundSignalEnabledToggle != null) {
                                                        missingId = R.id.towServiceEnabledToggle;
                                                        SettingsNormalLayout towServiceEnabledToggle = (SettingsNormalLayout) ViewFinder.findChildViewById(root, R.id.towServiceEnabledToggle);
                                                        if (towServiceEnabledToggle != null) {
                                                            missingId = R.id.vehicleTypesHeader;
                                                            SettingsHeaderLayout vehicleTypesHeader = (SettingsHeaderLayout) ViewFinder.findChildViewById(root, R.id.vehicleTypesHeader);
                                                            if (vehicleTypesHeader != null) {
                                                                missingId = R.id.warningHeader;
                                                                SettingsHeaderLayout warningHeader = (SettingsHeaderLayout) ViewFinder.findChildViewById(root, R.id.warningHeader);
                                                                if (warningHeader != null) {
                                                                    missingId = R.id.warningsEnabledGroup;
                                                                    Group warningsEnabledGroup = (Group) ViewFinder.findChildViewById(root, R.id.warningsEnabledGroup);
                                                                    if (warningsEnabledGroup != null) {
                                                                        // The inflated root is cast to ScrollView, so the
                                                                        // layout's root element must be a ScrollView or this
                                                                        // cast throws ClassCastException.
                                                                        FragmentServiceVehicleFlandersWarningsSettingsBinding result = new FragmentServiceVehicleFlandersWarningsSettingsBinding((ScrollView) root, gritterServiceEnabledToggle, headerDivider, impactAttenuatorVehicleEnabledToggle, mowerEnabledToggle, roadInspectorEnabledToggle, roadsideAssistanceEnabledToggle, warningsEnabledSwitch, soundSignalEnabledToggle, towServiceEnabledToggle, warningsEnabledGroup);
                                                                        return result;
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
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // the id is unknown to the resources.
        String resourceName = root.getResources().getResourceName(missingId);
        // The exception propagates out of setBinding, so a layout missing any of these views fails
        // at inflation time.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * The title comes from the service_vehicles_flanders string resource; getString needs the
     * fragment to be attached to a context.
     */
    @Override
    public final String getPageTitle() {
        String string = getString(R.string.service_vehicles_flanders);
        return string;
    }


    /**
     * The first call creates the ViewModel through the providers wired in the constructor; later
     * calls return the same instance. The cast matches the class given to createViewModelLazy.
     */
    public final ServiceVehicleFlandersWarningSettingsViewModel getViewModel() {
        return (ServiceVehicleFlandersWarningSettingsViewModel) viewModelDelegate.getValue();
    }
}
