/*
 * Shows a warnings screen with four play buttons and an explanation text whose wording depends on
 * the device version carried in the navigation arguments. Its WarningsViewModel is created lazily
 * from the hosting activity's store, extras and factory through the three supplier lambdas, so the
 * instance is shared at activity scope. setBinding inflates the layout and verifies every required
 * child, keeping only the explanation text and the four buttons. onViewCreated wires a click
 * listener to each button, sets the explanation text and subscribes one observer per playing-state
 * LiveData, tied to the view lifecycle.
 */
package nl.talririx.features.bledevices.views.fragments;

import navigation.ActivityNavigator;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavArgsLazy;
import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;

import listeners.FocusModeRowClickListener;

import darkmode.DarkModeUtils;

import databinding.FragmentWarningsBinding;

import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.LiveDataObserverAdapter;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;



import settings.SettingsClickListener2;

import soundpacks.ElbeNiaActionListener;

import a1.ViewFinder;

import app.ble.warnings.WarningsViewModel;

import warnings.WarningObserver1;
import warnings.WarningObserver2;
import warnings.WarningObserver3;
import warnings.WarningObserver4;
import nl.talririx.features.bledevices.views.fragments.WarningsFragmentArgs;

/**
 * A [Fragment] subclass that describes warnings.
 */
public final class WarningsFragment extends BaseBindingFragment<FragmentWarningsBinding> {

    /**
     * Assigned 0 once in the static initializer below and final, so it never changes at runtime.
     */
    public static final int stability;

    /**
     * Creates WarningsViewModel on first getValue and caches it; because all three suppliers call
     * requireActivity, the instance lives in the activity's ViewModelStore and any other caller
     * asking that activity for the same class gets it too. First access before the fragment is
     * attached throws IllegalStateException.
     */
    public final ViewModelLazy viewModel$delegate = ViewFinder.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(WarningsViewModel.class), new ViewModelStoreSupplier(this),
            new CreationExtrasSupplier(this), new ViewModelFactorySupplier(this));
    
    /**
     * The navigation arguments. Reading them throws
     * IllegalStateException if the fragment was started without an arguments bundle.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WarningsFragmentArgs.class), new ArgumentsSupplier(this));

    static {
        stability = 0;
    }
    
    /**
     * The first call forces the lazy and later calls return the same instance; calling it once the
     * fragment is attached, as onViewCreated does, keeps requireActivity from failing.
     */
    public final WarningsViewModel getViewModel() {
        return (WarningsViewModel) viewModel$delegate.getValue();
    }
    
    // Shows the active icon while playing, otherwise the dark or daytime variant.
    public static void updatePlayButton(WarningsFragment fragment, ImageView button, boolean playing) {
        // playing takes precedence, so dark mode is consulted only when playing is false, e.g.
        // playing=false in dark mode gives ic_play_dark, while playing=true gives ic_play_active
        // whatever the mode.
        int drawableRes = playing ? R.drawable.ic_play_active : DarkModeUtils.isDarkMode() ? R.drawable.ic_play_dark : R.drawable.btn_play_daytime;
        button.setImageDrawable(ContextCompat.getDrawable(button.getContext(), drawableRes));
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        // When getBinding returns null this whole block is skipped, leaving the buttons without
        // listeners and the explanation text unset.
        FragmentWarningsBinding this_$iv = getBinding();
        if (this_$iv != null) {
            FragmentWarningsBinding $this$onViewCreated_u24lambda_u242 = this_$iv;
            // Each button gets its own listener class, built with this fragment and a fixed
            // integer that is passed through unchanged.
            $this$onViewCreated_u24lambda_u242.playGalbeZoButton.setOnClickListener(new FocusModeRowClickListener(this, 18));
            $this$onViewCreated_u24lambda_u242.playIncidentButton.setOnClickListener(new SettingsClickListener2(this, 17));
            $this$onViewCreated_u24lambda_u242.playTrafficJamButton.setOnClickListener(new ActivityNavigator(this, 13));
            $this$onViewCreated_u24lambda_u242.playEmergencyVehiclesButton.setOnClickListener(new ElbeNiaActionListener(this, 23));
            String string;
            // The first read of the args delegate builds WarningsFragmentArgs from the bundle;
            // NavArgsLazy caches it, so later reads reuse that object.
            FMDeviceVersion val = ((WarningsFragmentArgs) args$delegate.getValue()).deviceVersion;
            TextView textView = $this$onViewCreated_u24lambda_u242.explanationText;
            // Only TWO has its own wording; ONE and every other constant share
            // warning_description, so a newly added version falls back to the ONE text without
            // changes here. A null deviceVersion makes the switch throw NullPointerException.
            switch (val) {
                case ONE -> {
                    // The cast relies on the view's context being a ContextWrapper, as an Activity
                    // or ContextThemeWrapper is; any other Context type throws ClassCastException.
                    string = ((ContextWrapper) context).getString(R.string.warning_description);
                }
                case TWO -> {
                    string = ((ContextWrapper) context).getString(R.string.warning_description_two);
                }
                default -> {
                    string = ((ContextWrapper) context).getString(R.string.warning_description);
                }
            }
            textView.setText(string);
        }
        
        // The binding is fetched again for the observer block; if it is null, no LiveData is
        // observed and the buttons never reflect playing state.
        FragmentWarningsBinding this_$iv2 = getBinding();
        if (this_$iv2 != null) {
            FragmentWarningsBinding $this$onViewCreated_u24lambda_u244 = this_$iv2;
            // Observing with the view lifecycle owner rather than the fragment removes these
            // observers when the view is destroyed, so a recreated view registers fresh ones and
            // an old binding stops receiving updates.
            LiveData $this$observe$iv = getViewModel().getGalbeZoPlayingData();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // Each observer is built with this fragment and the current binding, and it reaches
            // LiveData through a LiveDataObserverAdapter that carries its own fixed integer.
            WarningObserver1 f = new WarningObserver1(this, $this$onViewCreated_u24lambda_u244);
            $this$observe$iv.observe(viewLifecycleOwner, new LiveDataObserverAdapter(9, f));
            // The same local variables are reused for the incident, traffic jam and emergency
            // vehicle streams, each paired with its own observer class and adapter integer.
            $this$observe$iv = getViewModel().getIncidentPlayingData();
            viewLifecycleOwner = getViewLifecycleOwner();
            WarningObserver2 f2 = new WarningObserver2(this, $this$onViewCreated_u24lambda_u244);
            $this$observe$iv.observe(viewLifecycleOwner, new LiveDataObserverAdapter(10, f2));
            $this$observe$iv = getViewModel().getTrafficJamPlayingData();
            viewLifecycleOwner = getViewLifecycleOwner();
            WarningObserver3 f3 = new WarningObserver3(this, $this$onViewCreated_u24lambda_u244);
            $this$observe$iv.observe(viewLifecycleOwner, new LiveDataObserverAdapter(8, f3));
            $this$observe$iv = getViewModel().getEmergencyVehiclesPlayingData();
            viewLifecycleOwner = getViewLifecycleOwner();
            WarningObserver4 f4 = new WarningObserver4(this, $this$onViewCreated_u24lambda_u244);
            $this$observe$iv.observe(viewLifecycleOwner, new LiveDataObserverAdapter(14, f4));
        }
    }
    
    // Binds the layout, failing on the first required view that is missing.
    @Override
    public FragmentWarningsBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // Inflating with a null parent and attachToRoot false ignores container, so the root's
        // layout_ attributes are not resolved against any parent and the view comes back
        // unattached.
        View view = layoutInflater.inflate(R.layout.fragment_warnings, null, false);
        // i always holds the ID about to be checked, so when a lookup returns null it already
        // names that view, e.g. if HSText and SCText exist but SpeedCheckView does not, i is
        // SpeedCheckView when control drops out of the nesting. A found view of the wrong class
        // fails its cast with ClassCastException.
        int i = R.id.HSText;
        // Views such as HSText, the other text views, the section layouts and the night-mode views
        // are checked only for presence and are not stored in the binding.
        if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.HSText) != null) {
            i = R.id.SCText;
            if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.SCText) != null) {
                i = R.id.SpeedCheckView;
                if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.SpeedCheckView) != null) {
                    i = R.id.TJText;
                    if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.TJText) != null) {
                        i = R.id.emergencyVehiclesView;
                        if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.emergencyVehiclesView) != null) {
                            i = R.id.evText;
                            if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.evText) != null) {
                                i = R.id.exampleText;
                                if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.exampleText) != null) {
                                    i = R.id.explanationText;
                                    NightmodeTextView explanationText = (NightmodeTextView) ViewFinder.findChildView(view, R.id.explanationText);
                                    if (explanationText != null) {
                                        i = R.id.hazardSituationView;
                                        if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.hazardSituationView) != null) {
                                            i = R.id.headerText;
                                            if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.headerText) != null) {
                                                i = R.id.nightmodeView3;
                                                if ((NightmodeView) ViewFinder.findChildView(view, R.id.nightmodeView3) != null) {
                                                    i = R.id.nightmodeView4;
                                                    if ((NightmodeView) ViewFinder.findChildView(view, R.id.nightmodeView4) != null) {
                                                        i = R.id.nightmodeView5;
                                                        if ((NightmodeView) ViewFinder.findChildView(view, R.id.nightmodeView5) != null) {
                                                            i = R.id.playEmergencyVehiclesButton;
                                                            ImageView playEmergencyVehiclesButton = (ImageView) ViewFinder.findChildView(view, R.id.playEmergencyVehiclesButton);
                                                            if (playEmergencyVehiclesButton != null) {
                                                                i = R.id.playIncidentButton;
                                                                ImageView playIncidentButton = (ImageView) ViewFinder.findChildView(view, R.id.playIncidentButton);
                                                                if (playIncidentButton != null) {
                                                                    i = R.id.playGalbeZoButton;
                                                                    ImageView playGalbeZoButton = (ImageView) ViewFinder.findChildView(view, R.id.playGalbeZoButton);
                                                                    if (playGalbeZoButton != null) {
                                                                        i = R.id.playTrafficJamButton;
                                                                        ImageView playTrafficJamButton = (ImageView) ViewFinder.findChildView(view, R.id.playTrafficJamButton);
                                                                        if (playTrafficJamButton != null) {
                                                                            i = R.id.trafficJamView;
                                                                            if ((ConstraintLayout) ViewFinder.findChildView(view, R.id.trafficJamView) != null) {
                                                                                // Reached only when all eighteen lookups succeed;
                                                                                // the root is cast to NightmodeConstraintLayout, so
                                                                                // a layout with any other root type throws
                                                                                // ClassCastException.
                                                                                return new FragmentWarningsBinding((NightmodeConstraintLayout) view, explanationText, playEmergencyVehiclesButton, playIncidentButton, playGalbeZoButton, playTrafficJamButton);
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
        // getResourceName turns the numeric ID of the first missing view into its full resource
        // name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public String getPageTitle() {
        // Fragment.getString needs an attached context, so reading the title before attachment
        // throws IllegalStateException.
        String string = getString(R.string.warnings);
        return string;
    }
}
