/*
 * Runs one of two click handlers picked by switchId, casting its four untyped fields to the types
 * each branch needs. Case 0 launches a coroutine on the given scope that animates the pager to the
 * pro type's position in the page list; any other value dismisses the referenced dialog, if one is
 * set, then opens the edit-destination dialog.
 */
package app.pro.pricing

import android.app.Dialog
import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.showEditDestinationDialog
import nl.talririx.fmx.activities.pro.ProType
import kotlin.jvm.functions.Function0

class DialogAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val switchId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (switchId) {
            0 -> {
                val pages = third as List<*>
                // indexOf returns -1 when proType is not in pages.
                val proType = fourth as ProType
                val pagerState = second as PagerState
                (first as CoroutineScope).launch { pagerState.animateScrollToPage(pages.indexOf(proType)) }
            }
            else -> {
                val dialog: Dialog? = (first as Ref.ObjectRef<out Dialog?>).element
                dialog?.dismiss()
                showEditDestinationDialog(second as MainActivity, third as MainViewModel, fourth as Destination)
            }
        }
    }
}
