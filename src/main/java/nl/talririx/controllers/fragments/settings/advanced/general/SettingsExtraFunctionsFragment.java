/*
 * Builds the advanced extra-functions settings screen. setBinding inflates the layout and stops
 * with an exception at the first missing row, and onViewCreated restores each row's collapsed
 * state and switch from stored preferences, attaches click and switch listeners, then starts
 * collecting two combined status flows from the view model's repository. The view model is created
 * lazily through provider objects that all resolve the same owner, this fragment. The static
 * helpers show a code-entry dialog that gates a row behind an expected value.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import a1.ViewFinder;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import clicks.FragmentRowClickListener;

import settings.AppSettings;

import databinding.FragmentSettingsExtraFunctionsBinding;

import images.ImageClickListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lifecycleflow.LifecycleFlowCollector;

import listeners.ElbeNiaSwitchListener;
import listeners.TitledRowClickListener;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.BindingClickListener;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.settings.SettingsNormalLayout;

import app.prefs.PreferenceValue;

import prefs.NightModePrefs;

import settingsui.AmsterdamSwitchListener;
import base.BaseBindingFragment;
import settingsui.CodeDialogConfirmListener;
import settingsui.InfoButtonClickListener;
import settingsui.LayoutRowClickListener;
import settingsui.LocationSearchRadiusStatusCollector;
import settingsui.LocationSearchRadiusStatusMapper;
import settingsui.ParkingGuidanceSwitchListener;
import settingsui.RewardsSwitchListener;
import settingsui.RowClickListener;
import settingsui.SwitchChangeListener;
import settingsui.UnlockPreferenceAction;
import settingsui.ViewSwitchListener;

import switches.FeatureSwitchListener;
import switches.SwitchToggleListener;

import toggles.ViewCheckedListener;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import androidx.viewbinding.ViewBindings;

public final class SettingsExtraFunctionsFragment extends BaseBindingFragment {
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Built once in the constructor; the view model is created on the first getValue and the same
	 * instance is returned after that.
	 */
	public final ViewModelLazy viewModelLazy;

	public SettingsExtraFunctionsFragment() {
		// FragmentProvider returns this fragment, so the owner behind the view model is the
		// fragment itself.
		FragmentProvider fragmentProvider = new FragmentProvider(this);
		// One lazy owner is shared by the store, extras and factory providers below, so the owner
		// is resolved once and all three read the same object.
		Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentProvider));
		// The class reference names SettingsExtraFunctionsViewModel as the type to create; the
		// store, extras and factory come from the three providers, which are read together when
		// the view model is first needed.
		this.viewModelLazy = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsExtraFunctionsViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
	}

	// Asks for a code, but only while the row is collapsed.
	public static void showInputDialog(SettingsNormalLayout layout, String str, String value, Function1 onConfirm, Function0 onUnlock) {
		if (!layout.collapsed) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(layout.getContext());
		builder.setTitle(str);
		// The dialog view is inflated with a null parent, because the AlertDialog attaches it
		// through setView.
		View inflate = LayoutInflater.from(builder.getContext()).inflate(R.layout.view_settings_extra_dialog, null, false);
		EditText codeInput = (EditText) inflate.findViewById(R.id.etCode);
		// When the expected value is all digits the field switches to a numeric keyboard;
		// otherwise the default input type from the layout stays.
		if (TextUtils.isDigitsOnly(value)) {
			codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		builder.setView(inflate);
		// On OK, CodeDialogConfirmListener receives the typed field, the expected value, both
		// callbacks, the row and the builder, and it decides what a match or mismatch does.
		builder.setPositiveButton(android.R.string.ok, new CodeDialogConfirmListener(codeInput, value, onUnlock, layout, onConfirm, builder));
		// Cancel has no listener; AlertDialog dismisses itself on any button, so cancelling only
		// closes the dialog.
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.show();
	}

	/**
	 * Unlock variant: no confirm callback is passed, and a match runs UnlockPreferenceAction for
	 * the given preference key on this fragment.
	 */
	public static void showUnlockDialog(SettingsExtraFunctionsFragment fragment, SettingsNormalLayout layout, PreferenceValue key,
			String str, String value) {
		// Because showInputDialog returns early for an expanded row, this call shows nothing
		// unless layout.collapsed is true.
		showInputDialog(layout, str, value, null, new UnlockPreferenceAction(key, fragment));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		String str;
		super.onViewCreated(view, savedInstanceState);
		// The binding may be null; then all row setup is skipped, but the flow collection at the
		// end still runs.
		FragmentSettingsExtraFunctionsBinding binding = (FragmentSettingsExtraFunctionsBinding) getBinding();
		if (binding != null) {
			SettingsNormalLayout logView = binding.logView;
			logView.setCollapsed(NightModePrefs.logViewCollapsed.getBoolean(view.getContext()));
			// Each switch is set from its stored value before its change listener is attached, so
			// restoring the saved state does not fire the listener as if the user had toggled it.
			logView.switchOnOff.setChecked(NightModePrefs.logViewEnabled.getBoolean(view.getContext()));
			// The integer arguments passed to these listeners are handed on unchanged; their
			// meaning lives in the listener classes.
			logView.setOnClickListener(new FragmentRowClickListener(23, this, logView));
			logView.switchOnOff.setOnCheckedChangeListener(new SwitchToggleListener(1));
			SettingsNormalLayout closedLanes = binding.closedLanesAndDynamicMaxSpeed;
			closedLanes.setCollapsed(AppSettings.closedLanesCollapsed.getBoolean(view.getContext()));
			closedLanes.switchOnOff.setChecked(AppSettings.closedLanesEnabled.getBoolean(view.getContext()));
			closedLanes.setOnClickListener(new RowClickListener(this, closedLanes, 2));
			closedLanes.switchOnOff.setOnCheckedChangeListener(new FeatureSwitchListener(3));
			SettingsNormalLayout smartTrafficLights = binding.smartTrafficLights;
			// A hidden row is set to GONE and gets no state or listeners, so its switch and clicks
			// stay unbound for this view.
			if (AppSettings.smartTrafficLightsHidden.getBoolean(smartTrafficLights.getContext())) {
				smartTrafficLights.setVisibility(View.GONE);
			} else {
				smartTrafficLights.setCollapsed(AppSettings.smartTrafficLightsCollapsed.getBoolean(view.getContext()));
				smartTrafficLights.switchOnOff.setChecked(AppSettings.smartTrafficLightsEnabled.getBoolean(view.getContext()));
				smartTrafficLights.setOnClickListener(new LayoutRowClickListener(this, smartTrafficLights, 3));
				smartTrafficLights.switchOnOff.setOnCheckedChangeListener(new ViewSwitchListener(view, 1));
				// Visibility is set explicitly rather than left to the layout, so the row shows
				// whenever the hidden flag is false.
				smartTrafficLights.setVisibility(View.VISIBLE);
			}
			SettingsNormalLayout m3 = binding.m3;
			m3.setCollapsed(AppSettings.m3Collapsed.getBoolean(view.getContext()));
			m3.switchOnOff.setChecked(AppSettings.m3Enabled.getBoolean(view.getContext()));
			m3.setOnClickListener(new RowClickListener(this, m3, 3));
			m3.switchOnOff.setOnCheckedChangeListener(new SwitchChangeListener(view, this));
			SettingsNormalLayout trafficJam = binding.trafficjam;
			trafficJam.setCollapsed(AppSettings.trafficJamCollapsed.getBoolean(view.getContext()));
			// The collapsed state is read from AppSettings while the switch value is read from
			// NightModePrefs.
			trafficJam.switchOnOff.setChecked(NightModePrefs.trafficJamEnabled.getBoolean(view.getContext()));
			// Unlike the other rows, this click listener receives the whole binding instead of
			// only its own row.
			trafficJam.setOnClickListener(new BindingClickListener(25, this, binding));
			trafficJam.switchOnOff.setOnCheckedChangeListener(new ViewSwitchListener(view, 2));
			SettingsNormalLayout impactAttenuators = binding.impactAttenuators;
			impactAttenuators.setCollapsed(AppSettings.impactAttenuatorsCollapsed.getBoolean(view.getContext()));
			impactAttenuators.switchOnOff.setChecked(AppSettings.impactAttenuatorsEnabled.getBoolean(view.getContext()));
			impactAttenuators.setOnClickListener(new LayoutRowClickListener(this, impactAttenuators, 0));
			impactAttenuators.switchOnOff.setOnCheckedChangeListener(new ViewSwitchListener(view, 0));
			SettingsNormalLayout speedAdvice = binding.speedAdviceTrafficLights;
			speedAdvice.setCollapsed(AppSettings.speedAdviceCollapsed.getBoolean(view.getContext()));
			speedAdvice.switchOnOff.setChecked(AppSettings.speedAdviceEnabled.getBoolean(view.getContext()));
			speedAdvice.setOnClickListener(new RowClickListener(this, speedAdvice, 0));
			speedAdvice.switchOnOff.setOnCheckedChangeListener(new ViewCheckedListener(view, 2));
			SettingsNormalLayout socratesAmsterdam = binding.socratesAmsterdam;
			// The title depends on the logging flag: with logging on it ends in " logging
			// (Amsterdam)", otherwise in " (Amsterdam)", both after the avoid_incidents string.
			if (AppSettings.socratesAmsterdamLogging.getBoolean(view.getContext())) {
				str = getString(R.string.avoid_incidents) + " logging (Amsterdam)";
			} else {
				str = getString(R.string.avoid_incidents) + " (Amsterdam)";
			}
			socratesAmsterdam.setPrimaryText(str);
			socratesAmsterdam.setCollapsed(AppSettings.socratesAmsterdamCollapsed.getBoolean(view.getContext()));
			socratesAmsterdam.switchOnOff.setChecked(AppSettings.socratesAmsterdamEnabled.getBoolean(view.getContext()));
			// The same title string goes to the click listener, so it works with exactly the text
			// shown on the row.
			socratesAmsterdam.setOnClickListener(new ElbeNiaSwitchListener(5, this, socratesAmsterdam, str));
			// This switch listener gets the row, the root view and the binding, which lets it
			// reach rows other than its own.
			socratesAmsterdam.switchOnOff.setOnCheckedChangeListener(new AmsterdamSwitchListener(socratesAmsterdam, view, binding));
			SettingsNormalLayout vmRules = binding.vmRulesAvoidance;
			// The same str variable is reused: it now holds the VM-Rules title, built in the same
			// way with a VM-Rules suffix.
			if (AppSettings.vmRulesLogging.getBoolean(view.getContext())) {
				str = getString(R.string.avoid_incidents) + " logging (VM-Rules)";
			} else {
				str = getString(R.string.avoid_incidents) + " (VM-Rules)";
			}
			vmRules.setPrimaryText(str);
			vmRules.setCollapsed(AppSettings.vmRulesCollapsed.getBoolean(view.getContext()));
			vmRules.switchOnOff.setChecked(AppSettings.vmRulesEnabled.getBoolean(view.getContext()));
			vmRules.setOnClickListener(new TitledRowClickListener(3, this, vmRules, str));
			vmRules.switchOnOff.setOnCheckedChangeListener(new SwitchChangeListener(0, vmRules, view));
			SettingsNormalLayout rewards = binding.socratesAmsterdamRewards;
			// The rewards row is made visible only when the Amsterdam feature is on; otherwise it
			// keeps the visibility set in the layout.
			if (AppSettings.socratesAmsterdamEnabled.getBoolean(rewards.getContext())) {
				rewards.setVisibility(View.VISIBLE);
			}
			// The switch is only bound while no rewards code is stored.
			String rewardsCode = AppSettings.socratesAmsterdamRewardsCode.getString(rewards.getContext());
			if (rewardsCode == null || rewardsCode.length() == 0) {
				// When a rewards code is stored, this switch keeps its layout default and no
				// listener is attached.
				rewards.switchOnOff.setChecked(AppSettings.socratesAmsterdamRewardsEnabled.getBoolean(view.getContext()));
				rewards.switchOnOff.setOnCheckedChangeListener(new RewardsSwitchListener(view, 0));
			}
			SettingsNormalLayout citsAbroad = binding.citsAbroad;
			citsAbroad.setCollapsed(AppSettings.citsAbroadCollapsed.getBoolean(citsAbroad.getContext()));
			citsAbroad.switchOnOff.setChecked(NightModePrefs.citsAbroadEnabled.getBoolean(citsAbroad.getContext()));
			citsAbroad.setOnClickListener(new ImageClickListener(19, this, citsAbroad));
			citsAbroad.switchOnOff.setOnCheckedChangeListener(new FeatureSwitchListener(1));
			SettingsNormalLayout parkingGuidance = binding.parkingGuidance;
			// Without logging the parking guidance row keeps the title from the layout; only the
			// logging case rewrites it.
			if (AppSettings.parkingGuidanceLogging.getBoolean(view.getContext())) {
				parkingGuidance.setPrimaryText(getString(R.string.parking_guidance) + " logging");
			}
			parkingGuidance.setCollapsed(AppSettings.parkingGuidanceCollapsed.getBoolean(parkingGuidance.getContext()));
			parkingGuidance.switchOnOff.setChecked(AppSettings.parkingGuidanceEnabled.getBoolean(parkingGuidance.getContext()));
			parkingGuidance.setOnClickListener(new LayoutRowClickListener(this, parkingGuidance, 1));
			// As with the m3 and VM-Rules rows, this switch listener is given both its own row and
			// the root view.
			parkingGuidance.switchOnOff.setOnCheckedChangeListener(new ParkingGuidanceSwitchListener(0, parkingGuidance, view));
			SettingsNormalLayout infrabel = binding.infrabel;
			infrabel.setCollapsed(NightModePrefs.infrabelCollapsed.getBoolean(infrabel.getContext()));
			infrabel.switchOnOff.setChecked(NightModePrefs.infrabelEnabled.getBoolean(infrabel.getContext()));
			infrabel.setOnClickListener(new RowClickListener(this, infrabel, 1));
			infrabel.switchOnOff.setOnCheckedChangeListener(new FeatureSwitchListener(2));
			// The route provider row has only a collapsed state and a click listener; its switch
			// is neither set nor listened to here.
			SettingsNormalLayout routeProvider = binding.routeProvider;
			routeProvider.setCollapsed(NightModePrefs.routeProviderCollapsed.getBoolean(routeProvider.getContext()));
			// This two-argument LayoutRowClickListener takes the row first and the fragment
			// second, in the reverse order of the three-argument form.
			routeProvider.setOnClickListener(new LayoutRowClickListener(routeProvider, this));
			binding.infoBtn.setVisibility(View.VISIBLE);
			// The info button is shown and given a listener only here, so it stays in its layout
			// state when the binding is null.
			binding.infoBtn.setOnClickListener(new InfoButtonClickListener(this, 0));
		}
		// Combined status flows are collected along the view lifecycle.
		SettingsExtraFunctionsViewModel viewModel = getViewModel();
		Flow<Boolean> locationSearchRadiusOverride = viewModel.repository.locationSearchRadiusOverride.asFlow();
		Flow<Boolean> enableLocationSearchRadius = viewModel.repository.enableLocationSearchRadius.asFlow();
		LocationSearchRadiusStatusMapper locationSearchRadiusMapper = new LocationSearchRadiusStatusMapper(null);
		// combine emits once both flows have produced a value and again whenever either changes;
		// the mapper receives the enable value first and the override value second.
		Flow locationSearchRadiusStatus = FlowKt.combine(enableLocationSearchRadius, locationSearchRadiusOverride, locationSearchRadiusMapper);
		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
		LocationSearchRadiusStatusCollector locationSearchRadiusCollector = new LocationSearchRadiusStatusCollector(this, null);
		Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
		// The collector is not stored; it is built with the view lifecycle, so collection follows
		// the view, which can be destroyed and recreated while the fragment lives on.
		new LifecycleFlowCollector<>(lifecycle, locationSearchRadiusStatus, locationSearchRadiusCollector);
		// The lazy returns the same view model as above, so both status flows read from one
		// repository.
		SettingsExtraFunctionsViewModel rewardsViewModel = getViewModel();
		Flow<Boolean> enableRewards = rewardsViewModel.repository.enableRewards.asFlow();
		Flow<Boolean> enableRewardsOverride = rewardsViewModel.repository.enableRewardsOverride.asFlow();
		RewardsStatusMapper rewardsMapper = new RewardsStatusMapper(null);
		// Same pattern as the location search radius: enable flow first, override flow second,
		// mapped into one combined status.
		Flow rewardsStatus = FlowKt.combine(enableRewards, enableRewardsOverride, rewardsMapper);
		LifecycleOwner rewardsLifecycleOwner = getViewLifecycleOwner();
		RewardsStatusCollector rewardsCollector = new RewardsStatusCollector(this, null);
		Lifecycle rewardsLifecycle = rewardsLifecycleOwner.getLifecycle();
		new LifecycleFlowCollector<>(rewardsLifecycle, rewardsStatus, rewardsCollector);
	}

	/**
	 * Each required child is looked up in turn, and i is updated before every lookup so that on
	 * failure it holds the ID of the first missing view.
	 */
	@Override
	public final androidx.viewbinding.ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// Inflated with a null root and attachToParent false; the fragment base class takes the
		// returned binding's root.
		View inflate = layoutInflater.inflate(R.layout.fragment_settings_extra_functions, null, false);
		int i = R.id.citsAbroad;
		SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.citsAbroad);
		if (settingsNormalLayout != null) {
			i = R.id.closedLanesAndDynamicMaxSpeed;
			SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.closedLanesAndDynamicMaxSpeed);
			if (settingsNormalLayout2 != null) {
				i = R.id.impactAttenuators;
				SettingsNormalLayout settingsNormalLayout3 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.impactAttenuators);
				if (settingsNormalLayout3 != null) {
					i = R.id.infoBtn;
					LoaderButton loaderButton = (LoaderButton) ViewBindings.findChildViewById(inflate, R.id.infoBtn);
					if (loaderButton != null) {
						i = R.id.infrabel;
						SettingsNormalLayout settingsNormalLayout4 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.infrabel);
						if (settingsNormalLayout4 != null) {
							i = R.id.logView;
							SettingsNormalLayout settingsNormalLayout5 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.logView);
							if (settingsNormalLayout5 != null) {
								i = R.id.m3;
								SettingsNormalLayout settingsNormalLayout6 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.m3);
								if (settingsNormalLayout6 != null) {
									i = R.id.navigateAutomatically;
									SettingsNormalLayout settingsNormalLayout7 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.navigateAutomatically);
									if (settingsNormalLayout7 != null) {
										i = R.id.parkingGuidance;
										SettingsNormalLayout settingsNormalLayout8 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.parkingGuidance);
										if (settingsNormalLayout8 != null) {
											i = R.id.routeProvider;
											SettingsNormalLayout settingsNormalLayout9 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.routeProvider);
											if (settingsNormalLayout9 != null) {
												i = R.id.smartTrafficLights;
												SettingsNormalLayout settingsNormalLayout10 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.smartTrafficLights);
												if (settingsNormalLayout10 != null) {
													i = R.id.socratesAmsterdam;
													SettingsNormalLayout settingsNormalLayout11 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.socratesAmsterdam);
													if (settingsNormalLayout11 != null) {
														i = R.id.socratesAmsterdamRewards;
														SettingsNormalLayout settingsNormalLayout12 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.socratesAmsterdamRewards);
														if (settingsNormalLayout12 != null) {
															i = R.id.speedAdviceTrafficLights;
															SettingsNormalLayout settingsNormalLayout13 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.speedAdviceTrafficLights);
															if (settingsNormalLayout13 != null) {
																i = R.id.timeToGreen;
																SettingsNormalLayout settingsNormalLayout14 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.timeToGreen);
																if (settingsNormalLayout14 != null) {
																	i = R.id.trafficjam;
																	SettingsNormalLayout settingsNormalLayout15 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.trafficjam);
																	if (settingsNormalLayout15 != null) {
																		i = R.id.vmRulesAvoidance;
																		SettingsNormalLayout settingsNormalLayout16 = (SettingsNormalLayout) ViewBindings.findChildViewById(inflate, R.id.vmRulesAvoidance);
																		if (settingsNormalLayout16 != null) {
																			// The root is cast to ScrollView, so the layout's
																			// top element must be a ScrollView or this throws
																			// ClassCastException.
																			return new FragmentSettingsExtraFunctionsBinding((ScrollView) inflate, settingsNormalLayout, settingsNormalLayout2, settingsNormalLayout3, loaderButton, settingsNormalLayout4, settingsNormalLayout5, settingsNormalLayout6, settingsNormalLayout7, settingsNormalLayout8, settingsNormalLayout9, settingsNormalLayout10, settingsNormalLayout11, settingsNormalLayout12, settingsNormalLayout13, settingsNormalLayout14, settingsNormalLayout15, settingsNormalLayout16);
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
		// getResourceName gives the full package:id/name form, so a missing infoBtn produces
		// "Missing required view with ID: " followed by that full name of infoBtn.
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final String getPageTitle() {
		// The title comes from a string resource, so it follows the device locale.
		String string = getString(R.string.settings_advanced_extra_functions);
		return string;
	}

	/**
	 * The first call creates the view model through the providers, and it resolves the store
	 * through Fragment.getViewModelStore, so it has to run while the fragment is attached; later
	 * calls return the cached instance.
	 */
	public final SettingsExtraFunctionsViewModel getViewModel() {
		return (SettingsExtraFunctionsViewModel) this.viewModelLazy.getValue();
	}
}
