/*
 * A single function object whose behaviour is picked by kind, with first, second and third cast to
 * different types in each branch. Kind 0 reacts to an edited trip note by flagging the change and
 * updating a character counter. Kind 1 reacts to a toggle by running a callback and then launching
 * a map style job on a coroutine scope. Any other kind adds one lazy list row per fuel station.
 * Every branch returns Unit.
 */
package app.trip.edit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.binding.ScrollSettingsFormBinding
import app.bottomsheet2.ApplyMapStyleJob
import app.bottomsheet2.SettingsMapStyleViewModel
import app.callbacks5.SubscriptionLambdaDispatch
import app.compose.wrappers.IndexedItemLambda
import app.compose.wrappers.LazyFuelItemContent
import app.compose.wrappers.ListIndexLambda
import app.compose.wrappers.NullResultLambda
import app.model.fuel.FuelStation
import app.model.levels.FuelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.triphistory.domain.model.FMTrip
import app.navigation4.asRouteContent

class TripDetailCallback(
        val first: Any?,
        val second: Any?,
        val kind: Int,
        val third: Any?
    ) : Function1<Any?, Any?>
    {
        override fun invoke(value: Any?): Any?
        {
            // Callers must pair kind with matching argument types, or the first cast in the branch
            // throws ClassCastException.
            when (kind)
            {
                0 ->
                {
                    // A 7-character note shows "7/120". Typing the stored note back leaves
                    // noteChanged as it was rather than resetting it to false.
                    val str = value as String
                    if (str != (first as FMTrip).note)
                    {
                        (second as TripDetailFragment).tripViewModel.noteChanged = true
                    }
                    (third as ScrollSettingsFormBinding).noteText.text = str.length.toString() + "/120"
                }
                1 ->
                {
                    val enabled = value as Boolean
                    (first as Function0<Unit>).invoke()
                    val job = ApplyMapStyleJob(third as SettingsMapStyleViewModel, enabled, null)
                    (second as CoroutineScope).launch(block = job as suspend CoroutineScope.() -> Unit)
                }
                else ->
                {
                    // One row is added for each station, so an empty list adds no rows.
                    val scope = value as LazyListScope
                    val dispatchKind = 4
                    val items = first as List<Any>
                    val keyDispatch = SubscriptionLambdaDispatch(dispatchKind)
                    val count = items.size
                    // The key, the content type and the row content all index into the same list,
                    // so for any index they describe the same station.
                    val key = IndexedItemLambda(0, items, keyDispatch)
                    val contentType = ListIndexLambda(
                        NullResultLambda,
                        items
                    )
                    val content = composableLambdaInstance(
                        -632812321,
                        true,
                        LazyFuelItemContent(items as List<FuelStation>, second as (FuelStation) -> Unit, third as FuelType)
                    )
                    val itemContent = content.asRouteContent<@Composable LazyItemScope.(Int) -> Unit>()
                    // The count comes from items.size, which keeps every index passed to the key,
                    // contentType and itemContent lambdas within the list.
                    scope.items(count, key as (Int) -> Any, contentType, itemContent)
                }
            }

            return Unit
        }
    }
