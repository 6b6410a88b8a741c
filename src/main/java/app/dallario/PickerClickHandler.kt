/*
 * Opens the export trip type chooser for kind 0. Any other kind asks the report fragment to call
 * if permitted. The chooser is built the same way as the file type chooser in ClickHandler.
 */
package app.dallario

import android.view.View
import app.base.ui.BaseViewBindingFragment
import app.callbacks5.TripPersistenceCallback
import app.dialogs.CarProfileEvent
import app.briberex.exportTypeLabel
import nl.talririx.R
import nl.talririx.controllers.fragments.report.ReportGhostDriverCall112Fragment
import nl.talririx.triphistory.domain.model.ExportTripType

/**
 * Kind 0 expects a TalveRaExportFragment. Any other kind expects a
 * ReportGhostDriverCall112Fragment.
 */
class PickerClickHandler(val target: BaseViewBindingFragment<*>, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> target.let {
                val fragment = it as TalveRaExportFragment
                val tripType = fragment.viewModel.tripType.value
                // Nothing is shown when no trip type is selected or the fragment has no activity.
                if (tripType != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val title = activity.getString(R.string.trip_types)
                        val currentText = tripType.exportTypeLabel(activity)
                        // There is one label per ExportTripType in declaration order, and the
                        // selected type's label is also passed as currentText.
                        val types = ExportTripType.values()
                        val list = ArrayList<String>(types.size)
                        for (type in types) {
                            list.add(type.exportTypeLabel(activity))
                        }
                        // The picked label goes to TripPersistenceCallback, built with kind 1, the
                        // fragment and the activity.
                        val callback = TripPersistenceCallback(1, fragment, activity)
                        val sheet = ExportTypeBottomSheet(activity, title, currentText, list, callback)
                        CarProfileEvent.Builder(activity).setView(sheet).show()
                    }
                }
            }
            else -> target.let {
                (it as ReportGhostDriverCall112Fragment).callIfPermitted()
            }
        }
    }
}
