/*
 * Selects one of ten lambda bodies by the kind passed at construction, and each branch casts its
 * argument before use. What comes back differs by branch: a transition, a query result, a Boolean,
 * a name, the argument itself or Unit.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import app.app_network.Response
import permissions.PermissionHost
import bottomsheet.BottomSheetScope
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl
import parking.ui.SheetValue2

class DispatchLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Left,
)
        1 -> CustomerDao_Impl.selectAll_(p as SQLiteConnection)
        2 -> { (p as SemanticsPropertyReceiver).contentDescription = "check mark basic text field"; Unit }
        // True only for an HTTP 400 status on the raw response, so any other code, including other
        // 4xx codes, gives false.
        3 -> ((p as Response<*>).raw.statusCode == 400)
        4 -> { (p as SemanticsPropertyReceiver).contentDescription = "talririx dialog primary button text"; Unit }
        5 -> (p as UserPin).name
        6 -> TalririxOne.emptyWatchdogResult(p as PermissionHost)
        // The statement is closed in finally, so it is released even when step throws.
        7 -> { val st = (p as SQLiteConnection).prepare("DELETE FROM incidents"); try { st.step() } finally { st.close() }; Unit }
        8 -> p
        else -> { (p as BottomSheetScope).setAnchor(SheetValue2.Expanded, p.toPx(322.dp)); Unit }
    }
}
