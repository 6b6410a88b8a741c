/*
 * Builds the warnings settings page: it inflates a scroll view layout, looks up one header and
 * twenty settings rows, and hands the rows to a binding object. In onViewCreated it reads that
 * binding back and puts a click listener on every row. Each listener is one of four listener
 * classes paired with a small index, and no two rows get the same pair. One row is always hidden,
 * and another is shown only when the current vehicle profile is a truck profile.
 */
package nl.talririx.controllers.fragments.settings.general.warning;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import base.BaseBindingFragment;

import bindings.FragmentSettingsWarningBinding;

import a1.ViewFinder;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.adapters.NoOpClickListener;

import vehicle3.VehicleProfileManager;

import app.util.ViewUtilsKt;

import warningsettings.WarningEntryClickListener;
import warningsettings.WarningItemClickListener;
import warningsettings.WarningOptionClickListener;
import warningsettings.WarningRowClickListener;

public class SettingsWarningFragment extends BaseBindingFragment {
    public static final int defaultIndex = 0;

    @Override
    public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates with no parent and attachToRoot false, so the viewGroup argument is never used
        // and the returned root is not attached here; the fragment machinery adds it to the
        // hierarchy afterwards.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_settings_warning, null, false);
        // The variable id is set to each resource id just before that id is looked up. The
        // exception at the end can then name exactly the first view that was not found.
        int id = R.id.animals;
        // The lookups form one chain in which each level runs only if the previous view was found.
        // The first null result skips all later lookups and falls through to the throw.
        SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.animals);
        if (settingsNormalLayout != null) {
            id = R.id.avgSpeedCheck;
            SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.avgSpeedCheck);
            if (settingsNormalLayout2 != null) {
                id = R.id.briviNo;
                SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.briviNo);
                if (settingsNormalLayout3 != null) {
                    id = R.id.bridgeOpenings;
                    SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.bridgeOpenings);
                    if (settingsNormalLayout4 != null) {
                        id = R.id.environmentZone;
                        SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.environmentZone);
                        if (settingsNormalLayout5 != null) {
                            id = R.id.experimentalSettings;
                            // The header is the only lookup of a different type. It must exist for
                            // the binding to be built, even though it is not passed to the binding
                            // constructor below.
                            SettingsHeaderLayout settingsHeaderLayout = (SettingsHeaderLayout) ViewFinder.findChildViewById(viewInflate, R.id.experimentalSettings);
                            if (settingsHeaderLayout != null) {
                                id = R.id.hotspots;
                                SettingsNormalLayout settingsNormalLayout6 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.hotspots);
                                if (settingsNormalLayout6 != null) {
                                    id = R.id.incident;
                                    SettingsNormalLayout settingsNormalLayout7 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.incident);
                                    if (settingsNormalLayout7 != null) {
                                        id = R.id.maximumSpeed;
                                        SettingsNormalLayout settingsNormalLayout8 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.maximumSpeed);
                                        if (settingsNormalLayout8 != null) {
                                            id = R.id.pietHeintunnel;
                                            SettingsNormalLayout settingsNormalLayout9 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.pietHeintunnel);
                                            if (settingsNormalLayout9 != null) {
                                                id = R.id.railwayCrossings;
                                                SettingsNormalLayout settingsNormalLayout10 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.railwayCrossings);
                                                if (settingsNormalLayout10 != null) {
                                                    id = R.id.roadWorks;
                                                    SettingsNormalLayout settingsNormalLayout11 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.roadWorks);
                                                    if (settingsNormalLayout11 != null) {
                                                        // The cast assumes the layout's root element is a
                                                        // ScrollView; any other root type fails here with a
                                                        // ClassCastException instead of the missing-view
                                                        // error.
                                                        ScrollView scrollView = (ScrollView) viewInflate;
                                                        id = R.id.serviceVehicles;
                                                        SettingsNormalLayout settingsNormalLayout12 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.serviceVehicles);
                                                        if (settingsNormalLayout12 != null) {
                                                            id = R.id.serviceVehiclesFlanders;
                                                            SettingsNormalLayout settingsNormalLayout13 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.serviceVehiclesFlanders);
                                                            if (settingsNormalLayout13 != null) {
                                                                id = R.id.signalTakeExit;
                                                                SettingsNormalLayout settingsNormalLayout14 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.signalTakeExit);
                                                                if (settingsNormalLayout14 != null) {
                                                                    id = R.id.slowMovingVehicle;
                                                                    SettingsNormalLayout settingsNormalLayout15 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.slowMovingVehicle);
                                                                    if (settingsNormalLayout15 != null) {
                                                                        id = R.id.speedCam;
                                                                        SettingsNormalLayout settingsNormalLayout16 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.speedCam);
                                                                        if (settingsNormalLayout16 != null) {
                                                                            id = R.id.galbeZo;
                                                                            SettingsNormalLayout settingsNormalLayout17 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.galbeZo);
                                                                            if (settingsNormalLayout17 != null) {
                                                                                id = R.id.trafficJam;
                                                                                SettingsNormalLayout settingsNormalLayout18 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.trafficJam);
                                                                                if (settingsNormalLayout18 != null) {
                                                                                    id = R.id.weefvakSliedrecht;
                                                                                    SettingsNormalLayout settingsNormalLayout19 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.weefvakSliedrecht);
                                                                                    if (settingsNormalLayout19 != null) {
                                                                                        id = R.id.wrongWayDriver;
                                                                                        SettingsNormalLayout settingsNormalLayout20 = (SettingsNormalLayout) ViewFinder.findChildViewById(viewInflate, R.id.wrongWayDriver);
                                                                                        if (settingsNormalLayout20 != null) {
                                                                                            // Arguments go in the same order the rows were
                                                                                            // looked up: the root scroll view, then twenty
                                                                                            // SettingsNormalLayout rows from animals through
                                                                                            // wrongWayDriver. Reordering them would bind views
                                                                                            // to the wrong fields of the binding.
                                                                                            return new FragmentSettingsWarningBinding(scrollView, settingsNormalLayout, settingsNormalLayout2, settingsNormalLayout3, settingsNormalLayout4, settingsNormalLayout5, settingsNormalLayout6, settingsNormalLayout7, settingsNormalLayout8, settingsNormalLayout9, settingsNormalLayout10, settingsNormalLayout11, settingsNormalLayout12, settingsNormalLayout13, settingsNormalLayout14, settingsNormalLayout15, settingsNormalLayout16, settingsNormalLayout17, settingsNormalLayout18, settingsNormalLayout19, settingsNormalLayout20);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if roadWorks is absent, id
        // still holds R.id.roadWorks and the message ends with its full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public final String getPageTitle() {
        // The title comes from a string resource, so it follows the device locale;
        // Fragment.getString needs the fragment attached to a context and throws
        // IllegalStateException otherwise.
        String string = getString(R.string.warnings);
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The superclass runs first, so any setup it does with the view is complete before the
        // binding is read below.
        super.onViewCreated(view, bundle);
        // The binding is read back through the base class and cast to the concrete type built in
        // setBinding, which gives typed access to every row.
        FragmentSettingsWarningBinding fragmentSettingsWarningBinding = (FragmentSettingsWarningBinding) getBinding();
        // With no binding, nothing below runs and every row is left without a listener.
        if (fragmentSettingsWarningBinding != null) {
            // Each listener receives this fragment and an index. Across the rows, every listener
            // class is used with a distinct set of indexes, so each row maps to a unique
            // class-and-index pair.
            fragmentSettingsWarningBinding.galbeZo.setOnClickListener(new WarningRowClickListener(this, 0));
            fragmentSettingsWarningBinding.speedCam.setOnClickListener(new WarningItemClickListener(this, 2));
            fragmentSettingsWarningBinding.avgSpeedCheck.setOnClickListener(new WarningRowClickListener(this, 3));
            // The take-exit signal row is removed from the layout with GONE, so it takes no space
            // and cannot be tapped.
            SettingsNormalLayout settingsNormalLayout = fragmentSettingsWarningBinding.signalTakeExit;
            settingsNormalLayout.setVisibility(View.GONE);
            // A no-op listener still replaces any listener the row may have had, so even if the
            // row were made visible again, a tap would do nothing.
            settingsNormalLayout.setOnClickListener(new NoOpClickListener());
            // WarningOptionClickListener is used with indexes 3, 4, 0, 1 and 2 across five rows,
            // one of each.
            fragmentSettingsWarningBinding.trafficJam.setOnClickListener(new WarningOptionClickListener(this, 3));
            // WarningItemClickListener is also used for five rows, again with indexes 0 to 4, each
            // once.
            fragmentSettingsWarningBinding.roadWorks.setOnClickListener(new WarningItemClickListener(this, 3));
            fragmentSettingsWarningBinding.incident.setOnClickListener(new WarningRowClickListener(this, 4));
            // WarningEntryClickListener covers four rows, with indexes 3, 0, 1 and 2.
            fragmentSettingsWarningBinding.serviceVehicles.setOnClickListener(new WarningEntryClickListener(this, 3));
            fragmentSettingsWarningBinding.hotspots.setOnClickListener(new WarningOptionClickListener(this, 4));
            fragmentSettingsWarningBinding.railwayCrossings.setOnClickListener(new WarningItemClickListener(this, 4));
            fragmentSettingsWarningBinding.bridgeOpenings.setOnClickListener(new WarningEntryClickListener(this, 0));
            fragmentSettingsWarningBinding.animals.setOnClickListener(new WarningOptionClickListener(this, 0));
            fragmentSettingsWarningBinding.briviNo.setOnClickListener(new WarningItemClickListener(this, 0));
            // WarningRowClickListener covers five rows with indexes 0 to 4. With the five option
            // rows, five item rows and four entry rows, that is nineteen listened rows plus the
            // hidden one, all twenty rows.
            fragmentSettingsWarningBinding.wrongWayDriver.setOnClickListener(new WarningRowClickListener(this, 1));
            fragmentSettingsWarningBinding.weefvakSliedrecht.setOnClickListener(new WarningEntryClickListener(this, 1));
            fragmentSettingsWarningBinding.pietHeintunnel.setOnClickListener(new WarningOptionClickListener(this, 1));
            fragmentSettingsWarningBinding.maximumSpeed.setOnClickListener(new WarningItemClickListener(this, 1));
            SettingsNormalLayout settingsNormalLayout2 = fragmentSettingsWarningBinding.environmentZone;
            // The row's own context is used to obtain the shared VehicleProfileManager instance;
            // its currentProfile is read once here, so changing profiles later does not update
            // this row until the view is created again.
            Context context = settingsNormalLayout2.getContext();
            // The environment zone setting is only visible for a truck vehicle profile
            ViewUtilsKt.setVisibilityState(settingsNormalLayout2, ((VehicleProfileManager) VehicleProfileManager.companion.getInstance(context)).currentProfile instanceof TruckVehicleProfile, false);
            // The listener is attached whatever the visibility result was; when the row is hidden
            // it simply cannot receive taps.
            settingsNormalLayout2.setOnClickListener(new WarningRowClickListener(this, 2));
            // The last two rows are wired after the environment zone check. Their order relative
            // to it does not matter, since no state is shared between these calls.
            fragmentSettingsWarningBinding.serviceVehiclesFlanders.setOnClickListener(new WarningEntryClickListener(this, 2));
            fragmentSettingsWarningBinding.slowMovingVehicle.setOnClickListener(new WarningOptionClickListener(this, 2));
        }
    }
}
