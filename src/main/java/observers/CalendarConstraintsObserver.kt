package observers

import app.adapters.FeatureDispatch
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment

/**
 * Kind 5: new constraints open the date picker on the selected date; the chosen day reloads the
 * list (FeatureDispatch kind 1). The event is then cleared so the picker doesn't open again.
 */
class CalendarConstraintsObserver(val fragment: Any?, val kind: Int) : (CalendarConstraints?) -> Unit {
    override fun invoke(constraints: CalendarConstraints?) {
        if (constraints == null) return
        val fragment = fragment as PribeTraListFragment
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)
            .setSelection(fragment.viewModel.selectedDate.value?.time ?: MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        picker.addOnPositiveButtonClickListener { FeatureDispatch(fragment, 1)(it) }
        picker.show(fragment.childFragmentManager, "datePicker")
        fragment.viewModel.clearEvent()
    }
}
