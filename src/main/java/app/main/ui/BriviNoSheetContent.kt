/*
 * Builds the border-crossing bottom sheet for one country. The country is looked up from the index
 * in the shared IntRef, and the sheet gets two callbacks: a hide action bound to the sheet state,
 * coroutine scope and visibility flag, and an upsert callback that launches its work in the view
 * model's scope.
 */
package app.main.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.brivino.BriviNoBottomSheet
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.models.data.country.Country

/**
 * A UI composable that represents the content of a bottom sheet for border crossing.
 * It shows the sheet for the country at [countryCode] and passes the upsert and hide actions to it.
 */
class BriviNoSheetContent(
    private val countryCode: Ref.IntRef,
    private val activity: MainActivity,
    private val sheetState: SheetState,
    private val coroutineScope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The IntRef is read again on each composition, so a caller that changes it before showing
        // the sheet gets the new country.
        val country = Country.CountryLookup.fromIndex(this@BriviNoSheetContent.countryCode.element)
        val viewModel = this@BriviNoSheetContent.activity.mainViewModel
        // remember keeps the same adapter across recompositions and builds a new one only when the
        // view model changes.
        val onInsertOrUpdate =
            remember(viewModel) {
                UpsertBriviNoAdapter(viewModel)
            }
        // The hide action is rebuilt only when the scope, sheet state or visibility flag it closes
        // over changes.
        val onHide =
            remember(this@BriviNoSheetContent.coroutineScope, this@BriviNoSheetContent.sheetState, this@BriviNoSheetContent.visibleState) {
                SheetHideAction(this@BriviNoSheetContent.coroutineScope, this@BriviNoSheetContent.sheetState, this@BriviNoSheetContent.visibleState)
            }
        BriviNoBottomSheet(
            Modifier,
            this@BriviNoSheetContent.sheetState,
            onHide,
            onInsertOrUpdate,
            country,
        )
    }
}
