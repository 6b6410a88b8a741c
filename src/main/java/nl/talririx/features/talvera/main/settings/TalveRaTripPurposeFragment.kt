/*
 * Shows the screen for choosing the default trip purpose, offered as a radio group with three
 * buttons. setBinding checks that the required views exist and binds the root, the group and the
 * three buttons. onViewCreated sets the screen title and starts collecting the purpose view
 * model's event flow, active only between the view's start and stop events. It then reads the
 * stored purpose type, which is kept as JSON in the default shared preferences, and checks the
 * matching button. Only after that does it attach TripPurposeCheckedListener, so the first
 * selection is not reported to that listener. checkPurpose is the single place where a button gets
 * selected by id.
 */
package nl.talririx.features.talvera.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.ui.BaseViewBindingFragment
import com.google.gson.Gson
import app.binding.RadioGroupBinding as FragmentTripLoggingPurposeBinding
import lifecycleflow.LifecycleFlowCollector
import nl.talririx.R
import nl.talririx.features.talvera.main.TalveRaViewModel
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.settings.SettingsHeaderLayout
import nl.talririx.views.settings.SettingsNormalLayout
import app.talvera.settings.EventFlowViewModel
import app.talvera.settings.TripPurposeCheckedListener
import app.talvera.settings.TripPurposeObserverCoroutine
import app.notification.PreferenceKeys

class TalveRaTripPurposeFragment : BaseViewBindingFragment<ViewBinding>() {


    /**
     * Scoped to the activity; its eventFlow feeds the collector started in onViewCreated.
     */
    val purposeViewModel: EventFlowViewModel by activityViewModels()
    private val mainViewModel by activityViewModels<TalveRaViewModel>()

    // Inflates the layout and checks that every required child view is present.
    override fun setBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Unlike the other settings screens, this one inflates against the container. The root
        // therefore gets the parent's layout params but is not attached to it.
        val view = layoutInflater.inflate(R.layout.fragment_trip_logging_purpose, container, false)
        // Tracks the view being checked so the exception names the first missing one.
        var id = R.id.autoDetect
        // The auto-detect row and both headers are checked for presence only and are not kept in
        // the binding.
        if (ViewBindings.findChildViewById<SettingsNormalLayout>(view, R.id.autoDetect) != null) {
            id = R.id.header
            if (ViewBindings.findChildViewById<SettingsHeaderLayout>(view, R.id.header) != null) {
                id = R.id.header2
                if (ViewBindings.findChildViewById<SettingsHeaderLayout>(view, R.id.header2) != null) {
                    id = R.id.settingsTripTarget
                    val optionGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.settingsTripTarget)
                    if (optionGroup != null) {
                        id = R.id.settingsTripTargetBusiness
                        val radioTwo = ViewBindings.findChildViewById<RadioButton>(view, R.id.settingsTripTargetBusiness)
                        if (radioTwo != null) {
                            id = R.id.settingsTripTargetNone
                            val radioOne = ViewBindings.findChildViewById<RadioButton>(view, R.id.settingsTripTargetNone)
                            if (radioOne != null) {
                                id = R.id.settingsTripTargetPrivate
                                val radioThree =
                                    ViewBindings.findChildViewById<RadioButton>(view, R.id.settingsTripTargetPrivate)
                                if (radioThree != null) {
                                    // The buttons go in by position, so which button each binding
                                    // field holds depends on the constructor's parameter order,
                                    // not on the local names here.
                                    return FragmentTripLoggingPurposeBinding(
                                        view as NightmodeConstraintLayout,
                                        optionGroup,
                                        radioTwo,
                                        radioOne,
                                        radioThree
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title goes to the activity-wide view model, which other parts of the activity can
        // observe.
        mainViewModel.messageLiveData.value = view.context.getString(R.string.tripregistration_default_trip_target)

        (binding as FragmentTripLoggingPurposeBinding?)?.let { binding ->
            // Collects the purpose events between ON_START and ON_STOP of the view lifecycle
            LifecycleFlowCollector(
                viewLifecycleOwner.lifecycle,
                purposeViewModel.eventFlow,
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_STOP,
                TripPurposeObserverCoroutine(this@TalveRaTripPurposeFragment, binding, null) as suspend (Any?) -> Unit
            )

        }
        // Inside this block `this` is the Context, so the preference lookup uses it. The fragment
        // is reached as this@TalveRaTripPurposeFragment.
        view.context.apply {
            (binding as FragmentTripLoggingPurposeBinding?)?.let { binding ->
                val preference = PreferenceKeys.autoTripPurposeType
                // If the key is missing, the default value serialized by Gson is parsed instead,
                // so the stored default comes back. A stored JSON null gives a null type.
                val type = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(this)
                        .getString(preference.key, Gson().toJson(preference.defaultValue)), FMTrip.Type::class.java) as FMTrip.Type?
                val id = when (type) {
                    // BUSINESS and PRIVATE each pick their own field. Any other value, including
                    // null, falls to radioTwo.
                    FMTrip.Type.BUSINESS -> binding.radioOne.id
                    FMTrip.Type.PRIVATE -> binding.radioThree.id
                    else -> binding.radioTwo.id
                }
                // Checked before the listener is attached, so this first selection never reaches
                // TripPurposeCheckedListener.
                checkPurpose(id)
                // From here on, every change in the group is passed to the listener along with
                // this fragment.
                binding.optionGroup.setOnCheckedChangeListener(TripPurposeCheckedListener(this@TalveRaTripPurposeFragment))

            }
        }
    }

    /**
     * Public, so code outside this fragment can select a button. It does nothing when the binding
     * is null.
     */
    fun checkPurpose(id: Int) {
        (binding as FragmentTripLoggingPurposeBinding?)?.let { binding ->
            binding.optionGroup?.check(id)
        }
    }
}
