/*
 * Builds a selectable list of the visible profiles held by VehicleProfileManager and shows it in a
 * RecyclerView that is inflated inside this LinearLayout. The constructor turns each visible
 * profile into a VehicleProfileListItem. Each item gets an icon string chosen by vehicle type, an
 * optional description, a checked flag and a VehicleProfileCheckListener bound to this view and
 * that profile. The items go to the shared adapter, which uses an AnimationLinearLayoutManager in
 * portrait and a horizontal, centred LinearLayoutManager otherwise. When the view is detached, the
 * manager's selected profile is passed to the user account repository.
 */
package nl.talririx.views.settings;

import a1.ViewFinder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import adapters.DeviceListAdapter;

import app.location.cache.CountrySettings;

import gr.SpeedLimits;

import iw.VehicleProfileCheckListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jj.VehicleProfileBinding;

import lo.UserAccountRepository;

import nc.CollectionUtils;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile;
import nl.talririx.fmcore.data.model.vehicle.VehicleType;
import nl.talririx.managers.AnimationLinearLayoutManager;
import nl.talririx.models.listitems.vehicleprofile.VehicleProfileListItem;

import org.jetbrains.annotations.NotNull;

import ps.AppComponent;

import up.VehicleProfileManager;

public final class VehicleProfileMultiCheckLayout extends LinearLayout {

    /**
     * Made selectable before anything is submitted, so the rows it binds can show a checked state.
     */
    public final DeviceListAdapter adapter;
    public final VehicleProfileBinding binding;
    public final VehicleProfileManager profileManager;

    /**
     * Rebuilt by the constructor from the manager's visible profiles and passed as is to
     * adapter.submitList.
     */
    @NotNull
    public final ArrayList<VehicleProfileListItem> items = new ArrayList<>();

    public VehicleProfileMultiCheckLayout(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);

        final DeviceListAdapter adapter = new DeviceListAdapter();
        adapter.setSelectable(true);
        this.adapter = adapter;

        this.profileManager = VehicleProfileManager.Companion.getInstance(context);

        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // the single child of this LinearLayout.
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.view_vehicleprofile_list, this, false);
        addView(inflate);

        // The recycler view is required: if the id is absent the constructor fails at once with a
        // NullPointerException naming the resource.
        RecyclerView recyclerView = ViewFinder.find(inflate, R.id.vehicleProfileRecylerView);
        if (recyclerView == null) {
            String missingId = inflate.getResources().getResourceName(R.id.vehicleProfileRecylerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the inflated layout's root to be a LinearLayout, or construction
        // throws ClassCastException.
        final VehicleProfileBinding binding = new VehicleProfileBinding((LinearLayout) inflate, recyclerView);
        this.binding = binding;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, l_2.s0, 0, 0);
        try {
            typedArray.getBoolean(0, true);
        } finally {
            typedArray.recycle();
        }

        this.items.clear();
        for (BaseVehicleProfile vehicleProfile : this.profileManager.profiles) {

            // Profiles whose visible flag is false get no list item at all.
            if (vehicleProfile.getVisible()) {
                String icon;
                // TRUCK, MOTORCYCLE and ELECTRIC_CAR each get their own icon string; every other
                // vehicle type falls through to the default one.
                switch (vehicleProfile.getVehicleType()) {
                    case TRUCK:
                        icon = "\ud83d\ude9b";
                        break;
                    case MOTORCYCLE:
                        icon = "\ud83c\udfcd\ufe0f";
                        break;
                    case ELECTRIC_CAR:
                        icon = "\u26a1";
                        break;
                    default:
                        icon = "\ud83d\ude97";
                        break;
                }

                boolean isTruck = vehicleProfile instanceof TruckVehicleProfile;
                Context itemContext = getContext();
                String description;
                if (isTruck) {
                    String countryName = UserCountries.getCountryDisplayName(CountrySettings.countryId);
                    // First truck speed limit known for the current country, 0 when there is none
                    HashMap<VehicleType, SpeedLimits.VehicleLimits> limitsByType =
                            SpeedLimits.byCountry.get(CountrySettings.countryId);
                    SpeedLimits.VehicleLimits truckLimits;
                    List<Integer> limits;
                    int maxSpeed;
                    // Any missing level gives 0: no entry for the current countryId, no TRUCK
                    // entry, or a null limits list. For example, a country absent from
                    // SpeedLimits.byCountry formats the description with a maximum speed of 0.
                    if (limitsByType != null && (truckLimits = limitsByType.get(VehicleType.TRUCK)) != null
                            && (limits = truckLimits.limits) != null) {
                        maxSpeed = ((Number) CollectionUtils.first(limits)).intValue();
                    } else {
                        maxSpeed = 0;
                    }
                    // The country display name and the integer maximum speed are the two format
                    // arguments of change_max_speed_description.
                    description = itemContext.getString(R.string.change_max_speed_description, countryName, maxSpeed);
                } else if (vehicleProfile.getVehicleType() == VehicleType.ELECTRIC_CAR) {
                    description = itemContext.getString(R.string.electric_vehicle_description);
                } else {
                    description = null;
                }

                // The third argument is true exactly for the two cases that received a non-null
                // description. The checked flag compares vehicle types, not profile objects, so
                // every visible profile that shares the selected profile's type starts checked.
                this.items.add(new VehicleProfileListItem(
                        vehicleProfile,
                        icon,
                        isTruck || vehicleProfile.getVehicleType() == VehicleType.ELECTRIC_CAR,
                        description,
                        vehicleProfile.getVehicleType() == this.profileManager.selectedProfile.getVehicleType(),
                        new VehicleProfileCheckListener(this, vehicleProfile)));
            }


            this.adapter.submitList(this.items);

            // Portrait keeps the adapter's default snapping. The other orientation lays the items
            // out in a horizontal row, centres them through this layout's gravity, and turns
            // snapping off before the adapter is attached.
            if(device.OrientationKt.isPortrait(this.getContext())) {
                final RecyclerView recyclerView2 = this.binding.recyclerView;
                recyclerView2.setLayoutManager(new AnimationLinearLayoutManager(recyclerView2.getContext()));
                recyclerView2.setAdapter(this.adapter);
                recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            } else {
                final RecyclerView recyclerView2 = this.binding.recyclerView;
                // HORIZONTAL is the constant inherited from LinearLayout, which has the same value
                // as LinearLayoutManager.HORIZONTAL.
                recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), HORIZONTAL, false));
                setGravity(Gravity.CENTER);
                this.adapter.snapEnabled = false;
                recyclerView2.setAdapter(this.adapter);
                recyclerView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The repository comes from the application component for this context. When it is null,
        // nothing is saved.
        final UserAccountRepository userAccountRepository =
                ((AppComponent) AppComponent.componentHolder.getInstance(getContext())).userAccountRepository;
        if (userAccountRepository != null) {
            // Saves whatever selectedProfile holds at detach time, so any choice made while the
            // list was shown must already be stored in the manager.
            userAccountRepository.setVehicleProfileType(this.profileManager.selectedProfile);
        }

    }
}
