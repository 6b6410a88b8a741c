/*
 * Hosts the talvera settings screen: it builds a view-based settings form by hand, sends most row
 * taps to mainViewModel.settingLiveData, and embeds a Compose bottom sheet for choosing the trip
 * history device. The sheet follows settingsViewModel.talveRaDeviceFlow: the device row sets it to
 * true, dismissing sets it to false, and ListItemDeviceConfig reacts through
 * SheetVisibilityEffect. The per-kilometre rate field parses edited text and saves it to the
 * vehicle profile, while settingsLiveData writes the stored rate back into the field. The window's
 * soft-input mode is replaced on resume and restored on pause.
 */
package app.talvera.settings

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.featureflags.FeatureAccessChecker
import app.notification.SoftInputHelper
import app.talvera.TalveRaHelper
import app.talvera.ui.ClickDispatcher
import app.binding.SettingsFormBinding
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.models.enums.TalveRaSettingType
import nl.talririx.views.settings.SettingsEditTextWithoutButtonLayout
import nl.talririx.views.settings.SettingsNegativeButtonLayout
import nl.talririx.views.settings.SettingsNormalLayout
import text.Analytics
import vehicle3.VehicleProfileManager
import vehicles.VehicleDefaults
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Settings fragment whose members cast binding to SettingsFormBinding, so setBinding must return
 * that type for any of the wiring in onViewCreated to run.
 */
class TalveRaSettingsFragment : HiltInjectedFragment<ViewBinding>() {
    /**
     * Scoped to this fragment; holds the device-sheet flag, the device type state and the vehicle
     * profile LiveData.
     */
    val settingsViewModel: TalveRaSettingsViewModel by viewModels()
    /**
     * Shared with the host activity; writing settingLiveData is how each row asks for a
     * sub-setting.
     */
    val mainViewModel: TalveRaViewModel by activityViewModels()

    /**
     * Decides whether the device row is shown at all.
     */
    @Inject
    lateinit var proStatusProvider: FeatureAccessChecker

    /**
     * Soft-input mode captured in onResume so onPause can put it back; it is null until the first
     * resume.
     */
    var savedSoftInputMode: Int? = null
    override fun onPause() {
        super.onPause()
        // Hide the keyboard of the last focused view
        SoftInputHelper.lastFocusedView?.get()?.let { SoftInputHelper.hideKeyboard(it) }
        SoftInputHelper.lastFocusedView = null

        // Every pause resets the chosen sub-setting to NONE.
        mainViewModel.settingLiveData.value = TalveRaSettingType.NONE

        // Restores the mode captured in onResume; if nothing was captured, the window is left as
        // it is.
        savedSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    override fun onResume() {
        super.onResume()
        // Must be read before the next line overwrites it, or onPause would restore
        // ADJUST_NOTHING.
        savedSoftInputMode = activity?.window?.attributes?.softInputMode
        // While this screen is resumed, the window neither resizes nor pans when the keyboard
        // opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SettingsFormBinding?)?.apply {
            (mainViewModel.lazyValue.value as LiveData<*>).observe(viewLifecycleOwner) {
                // Runs on each emission of the LiveData in lazyValue; the emitted value is ignored
                // and only the activate/deactivate buttons are recomputed.
                updateButtonVisibility()
            }

            vehicleSetting.setOnClickListener {
                mainViewModel.settingLiveData.value = TalveRaSettingType.VEHICLE
            }

            // The device row is visible only when the access check passes for this row's context;
            // otherwise it is GONE and cannot be tapped.
            deviceSetting.visibility = if (proStatusProvider.isAccessGranted(deviceSetting.context))
                View.VISIBLE
            else
                View.GONE
            deviceSetting.setOnClickListener {
                // Opens the device sheet: ListItemDeviceConfig collects this flag and starts the
                // show animation.
                settingsViewModel.talveRaDeviceFlow.value = true
            }

            notificationSetting.setOnClickListener {
                mainViewModel.settingLiveData.value = TalveRaSettingType.NOTIFICATION
            }

            privacySetting.setOnClickListener {
                mainViewModel.settingLiveData.value = TalveRaSettingType.PRIVACY
            }

            defaultTripPurpose.setOnClickListener {
                mainViewModel.settingLiveData.value = TalveRaSettingType.DEFAULT_TRIP_PURPOSE
            }

            perKilometerRateSetting.apply {
                // Seeds the field with 0.23 in the default locale's format, such as "0,23" or
                // "0.23". setText also fires onTextChanged, and "0,23" passes its check there.
                editTextView.setText(DecimalFormat("#,##0.00").format(0.23f))
                editTextView.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Only text that has a comma and at least four characters is parsed:
                        // "0,23" passes, while "0.23" and "0,2" are ignored. A dot-decimal value
                        // such as "1,234.00" becomes "1.234.00", which fails to parse and is
                        // dropped.
                        if (s?.contains(',') == true && s.length >= 4) {
                            val viewModel = settingsViewModel
                            val rate = s.toString()
                            // Every comma becomes a decimal point, so "0,23" gives 0.23f; text
                            // that cannot be parsed gives null and nothing is saved.
                            val costPerKm = rate.replace(",", ".").toFloatOrNull()
                            if (costPerKm != null) {
                                val application = viewModel.application
                                Analytics.logEvent(application, "trip_logging_vehicle_mileage_changed")
                                val profiles = viewModel.settingsLiveData
                                // Uses the loaded profile; if there is none, it builds a default
                                // profile for the application's vehicle type and marks it as a
                                // talvera profile.
                                val profile = profiles.value
                                    ?: profiles.value
                                    ?: VehicleProfileManager.createDefaultProfile(VehicleDefaults.getVehicleType(application)).apply {
                                        isTalveRaProfile = true
                                    }
                                // Only store the rate when it differs from the current profile
                                if (profiles.value?.costPerKm != costPerKm) {
                                    // With no loaded profile, the comparison above is against
                                    // null, so the new default profile is saved for any parsed
                                    // rate.
                                    profile.costPerKm = costPerKm
                                    // The save runs in the view model's scope, so it can finish
                                    // after this view is destroyed.
                                    viewModel.viewModelScope.launch {
                                        viewModel.saveVehicleProfile(profile)
                                    }
                                }
                            }
                        }
                    }
                })
            }

            settingsViewModel.settingsLiveData.observe(viewLifecycleOwner) {
                // Writes the stored rate back in the same format; a null profile or rate clears
                // the field. This setText fires the watcher again, and the watcher skips the save
                // when the parsed rate equals the profile's.
                perKilometerRateSetting.editTextView.setText(it?.costPerKm?.let { rate -> DecimalFormat("#,##0.00").format(rate) })
            }

            faqSetting.setOnClickListener {
                // The FAQ tap goes to a ClickDispatcher built from this row, the fragment and 1.
                ClickDispatcher(faqSetting, this@TalveRaSettingsFragment, 1).onClick(it)
            }

            activateTalveRa.setOnClickListener {
                // Activation happens only when checkMinimumRequirementsWithDialog returns true for
                // this context.
                if (TalveRaHelper.checkMinimumRequirementsWithDialog(view.context))
                    mainViewModel.activateTalveRa()
            }
            val color = view.context.getColor(R.color.button_yes)
            // Gives the activate row's primary text, found by txtPrimary inside the row, the
            // button_yes colour.
            activateTalveRa.findViewById<android.widget.TextView>(R.id.txtPrimary).setTextColor(color)

            deactivateTalveRa.setOnClickListener {
                // No guard here, unlike activation; button visibility updates only when
                // lazyValue's LiveData emits.
                mainViewModel.deactivateTalveRa()
            }
        }

        (binding as SettingsFormBinding?)?.deviceSettingsBottomSheet?.apply {
            // Disposes the sheet's composition when the view tree's lifecycle owner is destroyed,
            // so the sheet lives with this view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ListItemDeviceConfig(this@TalveRaSettingsFragment, this)
            }
        }
    }

    /**
     * Hosts the device sheet: showSheet drives a LaunchedEffect, and isSheetVisible, set by
     * SheetVisibilityEffect, decides whether the sheet content is composed at all.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ListItemDeviceConfig(fragment: TalveRaSettingsFragment, composeView: ComposeView) {
        val deviceType = settingsViewModel.deviceTypeState.collectAsState()
        val showSheet = settingsViewModel.talveRaDeviceFlow.collectAsState()
        // Kept apart from showSheet so the content stays composed while hide() animates and is
        // removed only after it ends.
        val isSheetVisible = remember { mutableStateOf(false) }
        // skipPartiallyExpanded sends show() straight to the fully expanded state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Runs on first composition, where a false flag hides the sheet and makes the view GONE.
        // It restarts on each change of the flag, and a change during an animation cancels the
        // running show or hide and starts the other.
        LaunchedEffect(showSheet.value) {
            SheetVisibilityEffect(composeView, sheetState, showSheet, isSheetVisible)
        }

        AnimatedVisibility(visible = isSheetVisible.value) {
            DeviceSheetContent(fragment, sheetState, deviceType)
        }
    }

    /**
     * Builds SettingsFormBinding by hand by looking up each required view in turn. Before each
     * lookup, missingId is set to that view's ID, so the first view that is absent is the one
     * named in the exception. For example, a missing deviceSetting leaves missingId at
     * R.id.deviceSetting.
     */
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_settings, container, false)
        var missingId = R.id.activateTalveRa
        val activateTalveRa =
            ViewBindings.findChildViewById<SettingsNegativeButtonLayout>(view, R.id.activateTalveRa)
        if (activateTalveRa != null) {
            missingId = R.id.deactivateTalveRa
            val deactivateTalveRa =
                ViewBindings.findChildViewById<SettingsNegativeButtonLayout>(view, R.id.deactivateTalveRa)
            if (deactivateTalveRa != null) {
                missingId = R.id.defaultTripPurpose
                val defaultTripPurpose =
                    ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.defaultTripPurpose)
                if (defaultTripPurpose != null) {
                    missingId = R.id.deviceSetting
                    val deviceSetting =
                        ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.deviceSetting)
                    if (deviceSetting != null) {
                        missingId = R.id.deviceSettingsBottomSheet
                        val deviceSettingsBottomSheet =
                            ViewBindings.findChildViewById<ComposeView>(view, R.id.deviceSettingsBottomSheet)
                        if (deviceSettingsBottomSheet != null) {
                            missingId = R.id.faqSetting
                            val faqSetting =
                                ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.faqSetting)
                            if (faqSetting != null) {
                                missingId = R.id.notificationSetting
                                val notificationSetting =
                                    ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.notificationSetting)
                                if (notificationSetting != null) {
                                    missingId = R.id.perKilometerRateSetting
                                    val perKilometerRateSetting =
                                        ViewBindings.findChildViewById<SettingsEditTextWithoutButtonLayout>(
                                            view,
                                            R.id.perKilometerRateSetting
                                        )
                                    if (perKilometerRateSetting != null) {
                                        missingId = R.id.privacySetting
                                        val privacySetting =
                                            ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.privacySetting)
                                        if (privacySetting != null) {
                                            missingId = R.id.topSeparator
                                            // topSeparator must be present but is not passed to
                                            // the binding.
                                            if (ViewBindings.findChildViewById<NightmodeView>(view, R.id.topSeparator) != null) {
                                                missingId = R.id.vehicleSetting
                                                val vehicleSetting =
                                                    ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.vehicleSetting)
                                                if (vehicleSetting != null) {
                                                    // The root must be a NightmodeConstraintLayout, or
                                                    // this cast throws.
                                                    return SettingsFormBinding(
                                                        view as NightmodeConstraintLayout,
                                                        activateTalveRa,
                                                        deactivateTalveRa,
                                                        defaultTripPurpose,
                                                        deviceSetting,
                                                        deviceSettingsBottomSheet,
                                                        faqSetting,
                                                        notificationSetting,
                                                        perKilometerRateSetting,
                                                        privacySetting,
                                                        vehicleSetting
                                                    )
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
        // Reached only when a lookup returned null; missingId then holds the ID of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows exactly one of the two buttons: deactivate when isTalveRaAvailable is true, activate
     * otherwise. It does nothing if binding is null.
     */
    fun updateButtonVisibility() {
        // Requires an attached activity, because the cast to Context throws when activity is null.
        val context = activity as Context
        if (TalveRaHelper.isTalveRaAvailable(context)) {
            (binding as SettingsFormBinding?)?.activateTalveRa?.visibility = View.GONE
            (binding as SettingsFormBinding?)?.deactivateTalveRa?.visibility = View.VISIBLE
        } else {
            (binding as SettingsFormBinding?)?.activateTalveRa?.visibility = View.VISIBLE
            (binding as SettingsFormBinding?)?.deactivateTalveRa?.visibility = View.GONE
        }
    }
}
