/*
 * Shows the slow-moving-vehicle warning settings screen: it inflates the layout, checks it and
 * builds a binding from it, gets its view model through a chain of supplier objects, and connects
 * the screen to that view model. The constructor builds the chain so that the fragment itself
 * serves as ViewModelStoreOwner and as the source of the store, the creation extras and the
 * factory. onViewCreated starts one collector for each settings flow (warnings enabled, sound
 * enabled, warn when driving slow) against the view lifecycle. It then attaches click listeners to
 * the switch, the two toggles and the test sound button. The page title comes from a string
 * resource.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import bindings.FragmentSlowMovingVehicleWarningsSettingsBinding;

import settings.SettingsClickListener2;

import collectors.LifecycleCollector;

import jh.FocusModeRowClickListener;

import listeners.BindingClickListener;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.views.RoundedView;
import nl.talririx.views.settings.SettingsNormalLayout;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingFragment;
import settings.SoundEnabledCollector;
import settings.WarnWhenDrivingSlowCollector;
import settings.WarningsEnabledCollector;

import dh.ElbeNiaActionListener;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;

public final class SlowMovingVehicleWarningSettingsFragment extends BaseBindingFragment {

    /**
     * Holds the lazily created view model; getViewModel reads it, so the view model is built on
     * first access and not in the constructor.
     */
    public final ViewModelLazy viewModel$delegate;

    public static final int UNSET_VALUE = 0;
    public SlowMovingVehicleWarningSettingsFragment() {
        final Fragment fragment = this;
        final FragmentSupplier fragmentSupplier = new FragmentSupplier(fragment);
        // The fragment is wrapped and then resolved through a Lazy, so the store, extras and
        // factory suppliers below all share one owner instance, which is this fragment.
        final Lazy owner = LazyKt.lazy(new ViewModelOwnerSupplier(fragmentSupplier));
        // All three suppliers read the same owner Lazy, so changing how the owner is found only
        // touches the ViewModelOwnerSupplier line above.
        this.viewModel$delegate = ViewFinder.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(SlowMovingVehicleWarningSettingsViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(owner), new ViewModelFactorySupplier(fragment, owner));
    }

    /**
     * The first call creates the view model through the delegate, and later calls return the
     * instance the delegate has cached.
     */
    public final SlowMovingVehicleWarningSettingsViewModel getViewModel() {
        return (SlowMovingVehicleWarningSettingsViewModel)viewModel$delegate.getValue();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Throws if view is null, before any collector or listener is set up.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The view model is fetched once here. Each of its three flows is paired with a collector
        // bound to the view lifecycle, not the fragment lifecycle, so collection follows this view
        // instance.
        final SlowMovingVehicleWarningSettingsViewModel viewModel = getViewModel();
        new LifecycleCollector<Boolean>(getViewLifecycleOwner().getLifecycle(), viewModel.warningsEnabled, new WarningsEnabledCollector(this, null));

        new LifecycleCollector<Boolean>(getViewLifecycleOwner().getLifecycle(), viewModel.soundEnabled, new SoundEnabledCollector(this, null));

        new LifecycleCollector<Boolean>(getViewLifecycleOwner().getLifecycle(), viewModel.warnWhenDrivingSlow, new WarnWhenDrivingSlowCollector(this, null));

        // bindingOf reads the base fragment's binding. The null check skips all listener wiring
        // when no binding is available, while the collectors started above stay in place.
        final FragmentSlowMovingVehicleWarningsSettingsBinding binding = (FragmentSlowMovingVehicleWarningsSettingsBinding)bindingOf(this);
        if (binding != null) {
            // Each control gets its own listener object built with this fragment, and the test
            // sound button's listener also gets the binding itself.
            binding.slowMovingVehicleWarningsEnabledSwitch.setOnClickListener(new ElbeNiaActionListener(this, 9));
            binding.warnWhenUserIsDrivingSlowToggle.setOnClickListener(new FocusModeRowClickListener(this, 6));
            binding.slowMovingVehicleWarningSoundEnabledToggle.setOnClickListener(new SettingsClickListener2(this, 2));
            binding.slowMovingVehicleTestSoundButton.setOnClickListener(new BindingClickListener(1, binding, this));
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The layout is inflated with no parent and is not attached. The root is cast to
        // ConstraintLayout further down, so the layout's root must be one.
        final View items = layoutInflater.inflate(R.layout.fragment_slow_moving_vehicle_warnings_settings, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.header_divider;
        // Each required child is looked up in turn, and missingId is updated before every lookup.
        // The first null stops the chain, so only that id is reported. For example, if the icon is
        // missing, missingId holds R.id.slow_moving_vehicle_icon when the chain ends, and the
        // exception names that resource.
        final View header_divider = ViewBindings.findChildViewById(items, R.id.header_divider);
        if (header_divider != null) {
            missingId = R.id.slow_moving_vehicle_icon;
            final ImageView slow_moving_vehicle_icon = (ImageView) ViewBindings.findChildViewById(items, R.id.slow_moving_vehicle_icon);
            if (slow_moving_vehicle_icon != null) {
                missingId = R.id.slow_moving_vehicle_settings_header;
                final ConstraintLayout slow_moving_vehicle_settings_header = (ConstraintLayout) ViewBindings.findChildViewById(items, R.id.slow_moving_vehicle_settings_header);
                if (slow_moving_vehicle_settings_header != null) {
                    missingId = R.id.slow_moving_vehicle_test_sound_button;
                    final RoundedView slow_moving_vehicle_test_sound_button = (RoundedView) ViewBindings.findChildViewById(items, R.id.slow_moving_vehicle_test_sound_button);
                    if (slow_moving_vehicle_test_sound_button != null) {
                        final ConstraintLayout constraintLayout = (ConstraintLayout)items;
                        missingId = R.id.slow_moving_vehicle_warning_sound_enabled_toggle;
                        final SettingsNormalLayout slow_moving_vehicle_warning_sound_enabled_toggle = (SettingsNormalLayout) ViewBindings.findChildViewById(items, R.id.slow_moving_vehicle_warning_sound_enabled_toggle);
                        if (slow_moving_vehicle_warning_sound_enabled_toggle != null) {
                            missingId = R.id.slow_moving_vehicle_warnings_enabled_switch;
                            final SwitchCompat slow_moving_vehicle_warnings_enabled_switch = (SwitchCompat) ViewBindings.findChildViewById(items, R.id.slow_moving_vehicle_warnings_enabled_switch);
                            if (slow_moving_vehicle_warnings_enabled_switch != null) {
                                missingId = R.id.slow_moving_vehicle_warnings_text_view;
                                final TextView slow_moving_vehicle_warnings_text_view = (TextView) ViewBindings.findChildViewById(items, R.id.slow_moving_vehicle_warnings_text_view);
                                if (slow_moving_vehicle_warnings_text_view != null) {
                                    missingId = R.id.test_sound_text;
                                    final TextView test_sound_text = (TextView) ViewBindings.findChildViewById(items, R.id.test_sound_text);
                                    if (test_sound_text != null) {
                                        missingId = R.id.warn_when_user_is_driving_slow_toggle;
                                        final SettingsNormalLayout warn_when_user_is_driving_slow_toggle = (SettingsNormalLayout) ViewBindings.findChildViewById(items, R.id.warn_when_user_is_driving_slow_toggle);
                                        if (warn_when_user_is_driving_slow_toggle != null) {
                                            missingId = R.id.warningsEnabledGroup;
                                            final Group warningsEnabledGroup = (Group) ViewBindings.findChildViewById(items, R.id.warningsEnabledGroup);
                                            if (warningsEnabledGroup != null) {
                                                // This line is reached only when all ten lookups
                                                // succeed, and the binding receives the root plus
                                                // seven of the found views.
                                                return new FragmentSlowMovingVehicleWarningsSettingsBinding(constraintLayout, header_divider, slow_moving_vehicle_test_sound_button, slow_moving_vehicle_warning_sound_enabled_toggle, slow_moving_vehicle_warnings_enabled_switch, test_sound_text, warn_when_user_is_driving_slow_toggle, warningsEnabledGroup);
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
        // getResourceName turns the missing id into its resource name for the message, and the
        // NullPointerException propagates to whoever called setBinding.
        final String resourceName = items.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static helper that casts the base class binding to this screen's binding type. It returns
     * whatever getBinding returns, including null, which onViewCreated checks for.
     */
    public static final FragmentSlowMovingVehicleWarningsSettingsBinding bindingOf(SlowMovingVehicleWarningSettingsFragment fragment) {
        return (FragmentSlowMovingVehicleWarningsSettingsBinding) fragment.getBinding();
    }

    @Override
    public final String getPageTitle() {
        // The result of getString is checked for null, so a null title throws here instead of
        // being returned.
        final String string = getString(R.string.slow_moving_vehicle);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.slow_moving_vehicle)");
        return string;
    }
}
