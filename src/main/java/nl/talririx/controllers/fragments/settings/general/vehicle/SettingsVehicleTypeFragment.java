/*
 * Shows the vehicle-type settings screen and keeps its trailer section in line with the vehicle
 * profile. onViewCreated first stores the VehicleProfileManager singleton. It then subscribes a
 * NameUpdateCallback to vehicle-profile change events, registers that subscription with
 * addSubscription and calls setTrailerView once with the current profile. setTrailerView shows the
 * trailer section only for car profiles. When the manager's current profile is a car, it also
 * copies the trailer flag and weight into two switches and attaches their listeners.
 */
package nl.talririx.controllers.fragments.settings.general.vehicle;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseBindingFragment;

import callbacks.NameUpdateCallback;

import databinding.FragmentSettingsVehicleTypeBinding;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile;
import nl.talririx.fmcore.models.eventbuses.VehicleProfileBus;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;
import nl.talririx.views.settings.VehicleProfileMultiCheckLayout;

import app.eventbus.EventBusSubscription;

import app.singleton.SingletonHolder;

import ui.ElbeNiaLayoutClickListener;
import listeners.ElbeNiaSwitchListener;

import animation.ViewAnimationUtils;

import vehicle3.VehicleProfileManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsVehicleTypeFragment extends BaseBindingFragment {
    /**
     * Set in onViewCreated; if setTrailerView runs before that, it throws an
     * uninitialized-property exception.
     */
    public VehicleProfileManager vehicleProfileManager;

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.my_vehicle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_vehicle)");
        return string;
    }

    public final void setTrailerView(BaseVehicleProfile vehicleProfile) {
        FragmentSettingsVehicleTypeBinding binding = (FragmentSettingsVehicleTypeBinding) this.getBinding();
        if (binding != null) {
            LinearLayout trailerContainer = binding.trailerContainer;
            Intrinsics.checkNotNullExpressionValue(trailerContainer, "trailerContainer");
            // Visibility follows the profile passed in, but the switch values below come from the
            // manager's current profile, so the two are read from separate sources.
            ViewAnimationUtils.setVisible(trailerContainer, vehicleProfile instanceof CarVehicleProfile, false);
            VehicleProfileManager manager = this.vehicleProfileManager;
            // Throws the Kotlin uninitialized-property exception when onViewCreated has not yet
            // stored the manager; that call always throws, so the throw null after it is never
            // reached.
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vehicleProfileManager");
                throw null;
            }

            BaseVehicleProfile activeProfile = manager.currentProfile;
            if (activeProfile instanceof CarVehicleProfile) {
                CarVehicleProfile carProfile = (CarVehicleProfile) activeProfile;
                binding.trailerSwitch.switchOnOff.setChecked(carProfile.getHasTrailer());
                SettingsNormalLayout trailerWeightSwitch = binding.trailerWeightSwitch;
                Intrinsics.checkNotNullExpressionValue(trailerWeightSwitch, "trailerWeightSwitch");
                // The weight row is visible only while the car has a trailer.
                ViewAnimationUtils.setVisible(trailerWeightSwitch, carProfile.getHasTrailer(), false);
                // The switch is checked only above 3500: a weight of 3500 leaves it off, and 3501
                // turns it on.
                binding.trailerWeightSwitch.switchOnOff.setChecked(carProfile.getTrailerWeight() > 3500);
                // Listeners are attached only for car profiles, so for other profiles any
                // listeners set by an earlier call stay on the switches.
                binding.trailerSwitch.setOnClickListener(new ElbeNiaLayoutClickListener(5, activeProfile, binding, this));
                binding.trailerWeightSwitch.setOnClickListener(new ElbeNiaSwitchListener(9, activeProfile, binding, this));
            }
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SingletonHolder holder = VehicleProfileManager.Companion;
        VehicleProfileManager instance = (VehicleProfileManager) holder.getInstance(view.getContext());
        Intrinsics.checkNotNullParameter(instance, "<set-?>");
        this.vehicleProfileManager = instance;
        // The subscription is registered before the first setTrailerView call below, so change
        // events that arrive after this point reach the callback.
        EventBusSubscription subscription = VehicleProfileBus.getBusVehicleProfileChanged().subscribe(new NameUpdateCallback(this, 16));
        Intrinsics.checkNotNullExpressionValue(subscription, "busVehicleProfileChanged\u2026bscribe(::setTrailerView)");

        this.addSubscription(subscription);
        // Fills the trailer section once at the start, because no change event has to arrive
        // before the screen is shown.
        this.setTrailerView(((VehicleProfileManager) holder.getInstance(view.getContext())).currentProfile);
    }

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View rootView = layoutInflater.inflate(R.layout.fragment_settings_vehicle_type, null, false);
        // id follows each lookup, so the thrown message names the first missing view. rootLayout,
        // trailerHeader and vehicleTypes are only checked for presence and are not passed into the
        // binding.
        int id = R.id.rootLayout;
        if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rootLayout) != null) {
            ScrollView scrollView = (ScrollView) rootView;
            id = R.id.trailerContainer;
            LinearLayout trailerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.trailerContainer);
            if (trailerContainer != null) {
                id = R.id.trailerDescription;
                TextView trailerDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.trailerDescription);
                if (trailerDescription != null) {
                    id = R.id.trailerHeader;
                    if ((SettingsHeaderLayout) ViewBindings.findChildViewById(rootView, R.id.trailerHeader) != null) {
                        id = R.id.trailerSwitch;
                        SettingsNormalLayout trailerSwitch = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, R.id.trailerSwitch);
                        if (trailerSwitch != null) {
                            id = R.id.trailerWeightSwitch;
                            SettingsNormalLayout trailerWeightSwitch = (SettingsNormalLayout) ViewBindings.findChildViewById(rootView, R.id.trailerWeightSwitch);
                            if (trailerWeightSwitch != null) {
                                id = R.id.vehicleTypes;
                                if ((VehicleProfileMultiCheckLayout) ViewBindings.findChildViewById(rootView, R.id.vehicleTypes) != null) {
                                    return new FragmentSettingsVehicleTypeBinding(scrollView, trailerContainer, trailerDescription, trailerSwitch, trailerWeightSwitch);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
