package parkinghelpers

import android.content.Context
import android.view.View
import bindings.FragmentParkingHistoryBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.talririx.controllers.fragments.parking.general.ParkingHistoryFragment
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.model.common.Parking4411Session

/**
 * Loads one page of the parking history (pages count from 1) through the legacy parking API and
 * shows the list built from it (the adapter shows rows from then on); the loader goes, and the
 * empty text shows when there is nothing.
 */
class LoadPageCoroutine(
    private val fragment: ParkingHistoryFragment,
    private val context: Context,
    private val page: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = suspendCancellableCoroutine<Parking4411Result<List<Parking4411Session>>> { continuation ->
            Parking4411Api.getAllRecentSessions(context, page) { continuation.resume(it) }
        }
        if (!fragment.isAdded) return
        val items = ParkingHistoryFragment.`access$buildListItems`(fragment, context, if (result.content == null) Parking4411Result(result.responseStatus, emptyList()) else result)
        fragment.listAdapter.setItems(items)
        // The adapter shows no rows until the first page is in.
        fragment.listAdapter.setItemsEnabled(true)
        (fragment.binding as FragmentParkingHistoryBinding?)?.let { binding ->
            binding.loaderLayout.visibility = View.GONE
            binding.emptyHistoryTv.visibility = if (fragment.sessions.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
