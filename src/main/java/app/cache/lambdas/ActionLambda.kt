/*
 * Picks one of several unrelated actions by its integer kind and casts its two captured values and
 * its call argument to the types that action needs. Kinds 0 and 1 pass a customer delete and a
 * license plate insert to the DAO implementations, with the connection as the call argument. Kind
 * 2 sets up SMS user consent, and kind 3 forwards the current text of a state holder to a
 * callback. Any other kind fills the favorites list. If the captured values do not match the kind,
 * the first cast fails with a ClassCastException.
 */
package app.cache.lambdas

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.sqlite.SQLiteConnection
import app.binding.RecyclerListBinding
import app.geo.isPortrait
import app.ui2.ActionHandler
import app.ui2.DestinationSearchItems
import app.util.dpToPxInt
import com.google.android.gms.auth.api.phone.SmsRetriever
import nl.talririx.composables.SmsReceiverDisposer
import nl.talririx.composables.SmsVerificationReceiver
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.listitems.destination.DestinationSearchItem
import nl.talririx.models.listitems.empty.EmptyListItem
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411CustomerDto

class ActionLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> CustomerDao_Impl.delete(first as CustomerDao_Impl, second as Parking4411CustomerDto, arg as SQLiteConnection)
        1 -> LicensePlateDao_Impl.insert(first as LicensePlateDao_Impl, second as Parking4411LicensePlateDto, arg as SQLiteConnection)
        2 -> {
            // The launcher's generic types are unchecked at runtime, so a launcher with other
            // types would fail only when the receiver uses it.
            val launcher = second as ManagedActivityResultLauncher<Intent, ActivityResult>
            val receiver = SmsVerificationReceiver(launcher)
            val filter = IntentFilter().apply { addAction(SmsRetriever.SMS_RETRIEVED_ACTION) }
            val ctx = first as Context
            // Exported so the Play services SMS broadcast can reach it.
            ContextCompat.registerReceiver(ctx, receiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
            // Consent is requested only after the receiver is registered, so the retrieved-SMS
            // broadcast already has a listener; no sender number is passed.
            SmsRetriever.getClient(ctx).startSmsUserConsent(null)
            // The branch returns this disposer, built from the same context and receiver that were
            // registered above.
            SmsReceiverDisposer(ctx, receiver)
        }
        3 -> {
            // The state is read when the lambda is called, not when it is built, so the callback
            // gets the text current at that moment.
            val value = (second as MutableState<String>).value
            (first as (String) -> Unit)(value)
            Unit
        }
        else -> {
            // arg is the destination list, first must be the MainActivity and second the list's
            // binding.
            val items = arg as List<DestinationSearchItem>
            val activity = first as MainActivity
            val interactions = ActionHandler(activity, 5)
            val searchItems = DestinationSearchItems.toSearchItems(
                items, DestinationSearchItem.RightIcon.DOTS, false, interactions
            )
            val enabledItems = searchItems.toMutableList()
            // A blank trailing item of a given pixel height is appended. In portrait it is FAB
            // height plus navigation bar height, e.g. 168 + 126 = 294 px. Otherwise it is 60dp in
            // pixels plus FAB height.
            if (activity.isPortrait()) {
                enabledItems.add(EmptyListItem(activity.mainFabHeight + activity.navigationBarHeight))
            } else {
                enabledItems.add(
                    EmptyListItem(dpToPxInt(60) + activity.mainFabHeight)
                )
            }
            // The submitted list always holds the blank item, so it is never empty; the
            // empty-state layout is therefore driven by items, not by the adapter's count.
            activity.favoritesAdapter.submitList(enabledItems)
            (second as RecyclerListBinding).contentLayout.visibility =
                if (items.isNotEmpty()) View.GONE else View.VISIBLE
            Unit
        }
    }
}
