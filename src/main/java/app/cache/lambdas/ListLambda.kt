/*
 * Chosen by kind, it inserts a customer list through the DAO, validates and stores a street field
 * in the payment form state, or adds the rows of a paged history list to a lazy list scope.
 */
package app.cache.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import androidx.sqlite.SQLiteConnection
import app.features.shared.PaymentMethod4411ViewModel
import app.lambdas.AnimationAndSemanticsLambda
import app.lambdas.BannerSemanticsLambda
import app.norsavex.ui.norsavexHistoryListItem
import java.text.SimpleDateFormat
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import app.navigation4.asRouteContent

class ListLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> CustomerDao_Impl.insertAll(first as CustomerDao_Impl, second as List<Parking4411CustomerDto>, arg as SQLiteConnection)
        1 -> {
            val street = arg as String
            // The form state is read at call time, so the copy keeps the other fields as they are
            // at that moment.
            val state = (second as State<CalnolorState>).value
            val viewModel = first as PaymentMethod4411ViewModel
            // Both flags come from the new street text alone: the check mark follows hasLongStreet
            // and the error follows containsSpecialCharacter.
            val hasLongStreet = PaymentMethod4411ViewModel.hasLongStreet(street)
            viewModel.updateFormState(
                state.copy(
                    street = street,
                    streetError = PaymentMethod4411ViewModel.containsSpecialCharacter(street),
                    streetShowCheck = hasLongStreet
                )
            )
            Unit
        }
        else -> {
            val scope = arg as LazyListScope
            // Paging items are taken as Any for the key and content type helpers, then cast again
            // to NorsavexHistoryItem for the row content; neither generic cast is checked at
            // runtime.
            val pagingItems = first as LazyPagingItems<Any>
            // The count is read once, when this scope content runs.
            val itemCount = pagingItems.itemCount
            val contentType = pagingItems.itemContentType(AnimationAndSemanticsLambda(6))
            // The key and content type for each item come from the paging items through the given
            // lambdas. Each row is drawn by NorsavexHistoryListItem with the captured date format.
            scope.items(
                itemCount,
                pagingItems.itemKey(BannerSemanticsLambda(9)),
                contentType,
                composableLambdaInstance(
                    -1124221847, true, norsavexHistoryListItem(pagingItems as LazyPagingItems<NorsavexHistoryItem>, second as SimpleDateFormat)
                ).asRouteContent<@Composable LazyItemScope.(Int) -> Unit>()
            )
            Unit
        }
    }
}
