package parkingactions

import android.content.Context
import android.view.View
import databinding.ParkingLicensePlateOverviewBinding
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.fragments.parking.general.ParkingLicensePlatesOverviewFragment
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.models.listitems.parking.ParkingLicensePlateListItem
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.services.parking.Parking4411Api

/**
 * Loads the customer's licence plates into the overview (started on the main dispatcher each time
 * its view is made): the loader shows while the legacy API answers; the stored recent plate is
 * marked, or the first plate is selected when none matches; the rows follow the edit mode.
 */
class SyncLicensePlatesAction(
    private val fragment: ParkingLicensePlatesOverviewFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding as ParkingLicensePlateOverviewBinding?
        binding?.loaderLayout?.visibility = View.VISIBLE
        val result = suspendCoroutine { continuation ->
            Parking4411Api.getLicensePlatesForCustomer(context, callback = { continuation.resume(it) })
        }
        (fragment.binding as ParkingLicensePlateOverviewBinding?)?.loaderLayout?.visibility = View.GONE
        if (result.responseStatus != ResponseStatus.OK) return
        val recent = LicensePlateUtil.getRecentLicensePlate(context)
        val editing = fragment.viewModel.inEditState
        val items = ArrayList<ParkingLicensePlateListItem>()
        result.content.orEmpty().forEach { plate ->
            items.add(ParkingLicensePlateListItem(plate, plate.number == recent, editing))
        }
        if (items.none { it.selectedState }) {
            ParkingLicensePlatesOverviewFragment.selectAndOpenPlate(fragment, context, items)
        }
        fragment.adapter.setItems(items)
    }
}
