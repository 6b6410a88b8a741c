/*
 * Dispatches a one-argument callback chosen by id and returns a value. Ids 0 and 1 follow the same
 * pattern as ActionCallback2, except that id 1 edits the street fields. Id 2 reacts to the result
 * of deleting a trip in the trip detail fragment. Any other id loads relationship data through the
 * session DAO and is the only branch whose result is returned. All other branches return Unit.
 */
package norsavex

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsSession
import androidx.collection.LongSparseArray
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.notification.CustomTabsHelper
import app.fleet.FleetCompanies
import app.trip.edit.buildErrorSheet
import app.features.shared.PaymentMethod4411ViewModel
import app.raltanix.FailureType
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl

// Handles one of several callbacks, selected by [id].
class IncidentScreen(
    private val id: Int,
    private val receiver: Any?,
    private val response: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes id 2 and stores the context as receiver and the fragment as response, matching the
     * casts in the delete-result branch.
     */
    constructor(fragment: TalveRaTripDetailFragment, context: Context) : this(2, context, fragment)

    override fun invoke(item: Any?): Any? {
        when (id) {
            0 -> {
                CustomTabsHelper.openCustomTab(receiver as Context, item as CustomTabsSession?, response as Uri)
            }
            1 -> {
                val streetName = item as String
                val currentState = (response as State<*>).value as CalnolorState
                val viewModel = receiver as PaymentMethod4411ViewModel

                viewModel.updateFormState(
                    currentState.copy(
                        street = streetName,
                        streetError = PaymentMethod4411ViewModel.containsSpecialCharacter(streetName),
                        streetShowCheck = PaymentMethod4411ViewModel.hasLongStreet(streetName)
                    )
                )
            }
            2 -> {
                val callback = item as Result<Int>?
                val fragment = response as TalveRaTripDetailFragment
                // Results are ignored if they are null or arrive while the fragment is not
                // resumed, and any open dialog is then left as it is.
                if (fragment.isResumed && callback != null) {
                    // The current dialog is dismissed and cleared before the outcome is handled,
                    // so a failure sheet replaces it instead of stacking on it.
                    fragment.deleteDialog?.dismiss()
                    fragment.deleteDialog = null

                    callback.onSuccess {
                        // mapDetached is set before the back press, so it is already true while
                        // the fragment is leaving.
                        fragment.mapDetached = true
                        fragment.activity?.onBackPressed()
                    }
                    callback.onFailure {
                        val builder = buildErrorSheet(receiver as Context, FailureType.DELETE_FAILED)
                        // The builder may be null; it is stored either way, and shown only when
                        // present.
                        fragment.deleteDialog = builder
                        builder?.show()
                    }
                }
            }
            else -> {
                val stringBuilder = item as LongSparseArray<ArrayList<FleetCompanies?>?>
                // item is the id-keyed map that the DAO fills from the given connection.
                return (receiver as SessionDao_Impl).fetchDetailsRelationship(response as SQLiteConnection, stringBuilder)
            }
        }

        return Unit
    }
}
