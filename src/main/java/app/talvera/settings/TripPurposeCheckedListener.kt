/*
 * Reacts to the trip purpose radio group. It marks the chosen option on the fragment, maps the
 * button to a trip type, and stores that type as JSON in the auto trip purpose preference. It then
 * sends the type through the view model's event channel in a coroutine.
 */
package app.talvera.settings

import android.widget.RadioGroup
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import app.binding.RadioGroupBinding
import app.notification.PreferenceKeys
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import nl.talririx.features.talvera.main.settings.TalveRaTripPurposeFragment
import nl.talririx.triphistory.domain.model.FMTrip

class TripPurposeCheckedListener(private val fragment: TalveRaTripPurposeFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // When the fragment's binding is null, nothing is marked, saved or sent.
        val binding = fragment.binding as RadioGroupBinding? ?: return
        fragment.checkPurpose(checkedId)

        val viewModel = fragment.purposeViewModel

        // Any button other than radioOne or radioThree gives null; Gson writes null as "null", and
        // null is still sent on the channel.
        val type = when (checkedId) {
            binding.radioOne.id -> FMTrip.Type.BUSINESS
            binding.radioThree.id -> FMTrip.Type.PRIVATE
            else -> null
        }

        // Only write the preference when the stored value differs
        val preference = PreferenceKeys.autoTripPurposeType
        val applicationContext = viewModel.application.applicationContext
        // Both sides are compared as JSON, with the default serialised the same way, so a missing
        // key counts as the default value.
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString(preference.key, Gson().toJson(preference.defaultValue)) != Gson().toJson(type)
        ) {
            preference.putString(applicationContext, Gson().toJson(type))
        }

        viewModel.viewModelScope.launch {
            autoTripTypeRoutine(viewModel, type)
        }
    }

}

/** The purpose screen's event flow gets the trip type now chosen, and its observer checks the matching option. */
@Suppress("UNCHECKED_CAST")
suspend fun autoTripTypeRoutine(viewModel: EventFlowViewModel, type: FMTrip.Type?) {
    (viewModel.eventChannel as Channel<FMTrip.Type?>).send(type)
}
