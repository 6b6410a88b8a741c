/*
 * Updates a fragment from an observed value. Kind 0 writes a label for the chosen export trip type
 * into the third settings row. Other kinds react to a failed trip load: they hide the spinner,
 * show a failure dialog, set the empty state and trim a trailing progress item from the list. The
 * context supplies the strings and the dialog.
 */
package app.dallario

import android.content.Context
import android.view.View
import app.base.ui.BaseViewBindingFragment
import app.binding.MainListBinding
import app.binding.SettingsTripleBinding
import app.raltanix.FailureType
import app.raltanix.RequestFailedDialog
import quaradex.QuaraDexFragment
import app.util.isNotEmpty
import java.net.UnknownHostException
import nl.talririx.R
import nl.talririx.models.enums.TalveRaOverViewEmptyState
import nl.talririx.models.listitems.progressbar.ProgressBarListItem
import nl.talririx.triphistory.domain.model.ExportTripType

/**
 * Kind 0 shows the export trip type. Any other kind handles a trip-loading Result on
 * QuaraDexFragment.
 */
class StateInvoker(val target: BaseViewBindingFragment<*>, val context: Context, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return target.let {
            when (kind) {
                0 -> {
                    val exportTripType = p0 as ExportTripType
                    ((it as TalveRaExportFragment).binding as SettingsTripleBinding?)?.thirdSettings?.setValueText(
                        when (exportTripType) {
                            ExportTripType.PRIVATE -> context.getString(R.string.trip_logging_private)
                            ExportTripType.BUSINESS -> context.getString(R.string.trip_logging_business)
                            ExportTripType.ALL -> context.getString(R.string.trip_logging_all_trip_tips)
                            // Joins the business and private labels with an ampersand between
                            // them.
                            ExportTripType.BUSINESS_AND_PRIVATE -> "${context.getString(R.string.trip_logging_business)} & ${context.getString(R.string.trip_logging_private)}"
                        }
                    )
                    Unit
                }
                else -> {
                    // A null result, a success, or a failure while the fragment is not resumed
                    // changes nothing.
                    val result = p0 as Result<*>?
                    if ((it as QuaraDexFragment).isResumed && result != null && result.isFailure) {
                        (it.binding as MainListBinding?)?.loadingBar?.visibility = View.GONE
                        QuaraDexFragment.showTripDialog(it, RequestFailedDialog(context, FailureType.GET_TRIPS_FAILED, null, null), 6)
                        // Comparing with false skips the empty state while trips are loading and
                        // also when the loading flag has no value yet.
                        if (it.overviewViewModel.areTripsLoading.value == false) {
                            // An UnknownHostException maps to NO_INTERNET, and any other failure
                            // maps to OTHER.
                            it.updateEmptyState(true, if (result.exceptionOrNull() is UnknownHostException) TalveRaOverViewEmptyState.NO_INTERNET else TalveRaOverViewEmptyState.OTHER)
                        }
                        // Drop the trailing loading indicator from the list
                        if (it.selectedTrips.isNotEmpty() && it.selectedTrips.last() is ProgressBarListItem) {
                            it.selectedTrips.remove(it.selectedTrips.last())
                            // The trimmed list is handed to the adapter, followed by a full
                            // data-set refresh.
                            with(it.adapter) {
                                setListItems(it.selectedTrips)
                                notifyDataSetChanged()
                            }
                        }
                    }
                    Unit
                }
            }
        }
    }
}
