/*
 * Shows the odometer setting screen: it inflates a layout, checks that the required views exist,
 * and wraps the scroll view root, the odometer input and the save button in a binding. Once the
 * view exists, it sets the screen title on the activity-wide view model. It then reads the stored
 * odometer value off the main thread and writes it into the input as a whole number, and it hands
 * later input changes to an OdometerObserver. The keyboard is shown for the input on resume and
 * hidden on pause. Every binding access uses a safe cast and safe calls, so a null binding makes
 * that step do nothing.
 */
package nl.talririx.features.talvera.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.binding.OdometerScrollBinding2 as FragmentTripLoggingOdometerSettingsBinding
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import app.talvera.settings.odometerValue
import kotlinx.coroutines.flow.first
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.OdometerEditText
import nl.talririx.views.nightmode.NightmodeScrollView
import app.talvera.settings.HiltOdometerSettingFragment
import app.talvera.settings.OdometerObserver
import app.talvera.settings.VehicleSettingsViewModel
import app.notification.SoftInputHelper

class TalveRaOdometerSettingFragment : HiltOdometerSettingFragment<ViewBinding>() {

    /**
     * Hides the keyboard for whichever view last took focus. It then clears that reference so a
     * later pause cannot act on a view from this screen.
     */
    override fun onPause() {
        super.onPause()
        SoftInputHelper.lastFocusedView?.get()?.let(SoftInputHelper::hideKeyboard)
        SoftInputHelper.lastFocusedView = null
    }

    /**
     * Opens the keyboard on the odometer field each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (binding as FragmentTripLoggingOdometerSettingsBinding?)?.odometerInput?.inputField?.let(SoftInputHelper::showKeyboard)

    }

    /**
     * Both view models are scoped to the activity, so other fragments of the same activity share
     * these instances.
     */
    private val mainViewModel by activityViewModels<TalveRaViewModel>()
    private val odometerViewModel by activityViewModels<VehicleSettingsViewModel>()

    // Inflates the layout and checks that every required child view is present.
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The parent is null here, so the root keeps no layout params from the container.
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_odometer_settings, null, false)
        // `id` always holds the view being checked, so the exception names the first one missing.
        // For example, if odoMeterTitle is absent, the message reports odoMeterTitle.
        var id = R.id.licencePlateDescription
        // The licence plate description, linear layout, title and plate container are only checked
        // for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.licencePlateDescription) != null) {
            id = R.id.linearLayout
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout) != null) {
                id = R.id.odoMeterTitle
                if (ViewBindings.findChildViewById<NightmodeTextView>(view, R.id.odoMeterTitle) != null) {
                    id = R.id.odometerEditText
                    val odometerInput = ViewBindings.findChildViewById<OdometerEditText>(view, R.id.odometerEditText)
                    if (odometerInput != null) {
                        id = R.id.saveButton
                        val submitButton = ViewBindings.findChildViewById<MultiButton>(view, R.id.saveButton)
                        if (submitButton != null) {
                            id = R.id.talveRaLicensePlateContainer
                            if (ViewBindings.findChildViewById<NightmodeConstraintLayout>(
                                    view,
                                    R.id.talveRaLicensePlateContainer
                                ) != null
                            ) {
                                // The root must be a NightmodeScrollView, otherwise this cast
                                // throws ClassCastException.
                                return FragmentTripLoggingOdometerSettingsBinding(
                                    view as NightmodeScrollView,
                                    odometerInput,
                                    submitButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Gives the full "package:type/entry" resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Prefilling waits in the background until the view model's odometer flow emits its first value,
     * then converts it to a whole number before showing it as text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainViewModel.messageLiveData.value = view.context.getString(R.string.my_vehicle)

        (binding as FragmentTripLoggingOdometerSettingsBinding?)?.submitButton?.setOnClickListener {
            // The save button only pops this screen off the back stack.
            findNavController().navigateUp()
        }

        // Runs in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            // The read runs on the IO dispatcher and the result comes back to the main thread.
            // toInt drops any fraction, so a stored 12345.9 would be shown as "12345".
            val storedValue = withContext(Dispatchers.IO) { odometerValue(odometerViewModel) }.toInt().toString()
            (binding as FragmentTripLoggingOdometerSettingsBinding?)?.odometerInput?.setOdometerValue(storedValue)
        }

        (binding as FragmentTripLoggingOdometerSettingsBinding?)?.odometerInput?.valueLiveData?.observe(viewLifecycleOwner, OdometerObserver(this))
    }

}
