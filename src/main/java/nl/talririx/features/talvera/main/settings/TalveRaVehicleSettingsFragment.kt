/*
 * Shows a settings form for the user's vehicle profile, built in setBinding by looking up each
 * required child view by hand and then filled in onViewCreated from the vehicleProfile LiveData of
 * VehicleSettingsViewModel. Both view models are scoped to the activity, so the profile and the
 * vehicleLabelWasEdited flag set by the text listeners outlive this fragment's view. On every
 * pause the current account user stores its vehicle profiles and FleetClientUpdateRoutine is
 * started on the IO dispatcher with that same view model.
 */
package nl.talririx.features.talvera.main.settings

import app.account.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import app.binding.SettingsFormBinding2
import app.callbacks6.MultiActionClickListener
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.views.settings.SettingsEditTextWithoutButtonLayout
import nl.talririx.views.settings.SettingsNormalLayout
import app.talvera.settings.FleetClientUpdateRoutine
import app.talvera.settings.VehicleSettingsViewModel

class TalveRaVehicleSettingsFragment: BaseViewBindingFragment<ViewBinding>() {

    /**
     * Scoped to the activity, so values written here stay after this fragment is destroyed and are
     * shared with any other fragment using the same view model.
     */
    val vehicleSettingsViewModel by activityViewModels<VehicleSettingsViewModel>()

    private val talveRaViewModel by activityViewModels<TalveRaViewModel>()

    override fun onPause() {
        super.onPause()
        // Runs each time the fragment leaves the foreground, not only when it closes, so the save
        // and the update below can happen several times in one visit.
        val application = vehicleSettingsViewModel.application
        // With no signed-in user the safe call skips the store, but the update routine on the next
        // line is still launched.
        AccountManager.getInstance(application).user?.setVehicleProfiles(application)
        // The routine is built and invoked inside the IO coroutine; onPause does not wait for it
        // to finish.
        CoroutineLauncher.launch(Dispatchers.IO) { FleetClientUpdateRoutine(vehicleSettingsViewModel)() }
    }

    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with no parent, so the returned view is detached and whoever uses the binding
        // must add its root to a container.
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_vehicle_settings, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.carBrandSetting
        // missingId is moved forward just before each lookup, so if one fails the id still held
        // names the first absent view; for example, a missing carTypeSetting makes the error name
        // carTypeSetting.
        val carBrandSetting = ViewBindings.findChildViewById<SettingsEditTextWithoutButtonLayout>(view, R.id.carBrandSetting)
        if (carBrandSetting != null) {
            missingId = R.id.carTypeSetting
            val carTypeSetting = ViewBindings.findChildViewById<SettingsEditTextWithoutButtonLayout>(view, R.id.carTypeSetting)
            if (carTypeSetting != null) {
                missingId = R.id.licencePlateSetting
                val licencePlateSetting = ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.licencePlateSetting)
                if (licencePlateSetting != null) {
                    missingId = R.id.odometerSetting
                    val odometerSetting = ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.odometerSetting)
                    if (odometerSetting != null) {
                        missingId = R.id.topSeparator
                        // The separator is only checked for presence and is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<NightmodeView>(view, R.id.topSeparator) != null) {
                            // The cast requires the layout root to be a NightmodeLinearLayout; any
                            // other root throws ClassCastException here rather than the exception
                            // below.
                            return SettingsFormBinding2(
                                view as NightmodeLinearLayout,
                                carBrandSetting,
                                carTypeSetting,
                                licencePlateSetting,
                                odometerSetting
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBinding returns null when the binding is not a SettingsFormBinding2, and then none of
        // this setup runs.
        getBinding<SettingsFormBinding2>()?.let { b ->
            talveRaViewModel.messageLiveData.value = view.context.getString(R.string.my_vehicle)
            // Starts as a fixed zero reading with the localized unit; nothing in this fragment
            // changes it later.
            b.secondRow.setSecondaryText("0 ${getString(R.string.kilometers)}")
            // Observed with viewLifecycleOwner so the observer goes away with the view; a null
            // profile leaves the fields as they are.
            vehicleSettingsViewModel.vehicleProfile.observe(viewLifecycleOwner) { vehicleProfile ->
                vehicleProfile?.let {
                    b.firstRow.setPrimaryText(it.backendVehicleId)

                    b.nameField.editTextView.setText(it.name)
                    // The profile is stored as the view's tag, so code holding only the view can
                    // reach the profile it shows.
                    b.nameField.tag = it

                    // The address comes from the signed-in user, not from the profile; with no
                    // user, null is passed to setText.
                    b.emailField.editTextView.setText(AccountManager
                        .getInstance(requireContext().applicationContext)
                        .user
                        ?.email)
                    b.emailField.tag = it
                    // Disabled each time a profile arrives, so the address cannot be edited on
                    // this screen.
                    b.emailField.isEnabled = false
                }
            }
            // Text of length 2 or more sets the flag; shorter or cleared text leaves it unchanged,
            // and nothing here sets it back to false.
            b.nameField.textChangeListener = { text -> if (!text.isNullOrEmpty() && text.length >= 2) {
                vehicleSettingsViewModel.vehicleLabelWasEdited = true
            }}
            // The second field sets the same flag under the same length rule.
            b.emailField.textChangeListener = { text -> if (!text.isNullOrEmpty() && text.length >= 2) {
                vehicleSettingsViewModel.vehicleLabelWasEdited = true
            }}
            b.firstRow.setOnClickListener(MultiActionClickListener(this, 2))
            // An empty listener makes the row react to taps without doing anything.
            b.secondRow.setOnClickListener { }
        }
    }
}
