/*
 * Bundles small, unrelated lambdas behind one function type. The constructor's kind selects a
 * branch, and each call casts the argument to that branch's expected type and returns either a
 * computed value or Unit.
 */
package parking.topnotification

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import bottomsheet.BottomSheetScope
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.parking.domain.util.CreditcardUtil
import nl.talririx.whatsnew.models.Subscription
import parking.ui.SheetValue3
import scanner.ScanRequest
import text.RegexMatchResult

/** Lambda bodies selected by [kind]. */
class SubscriptionLambdaDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast only checks the type, so kind 0 answers true for every Int.
                p1 as Int
                true
            }
            1 -> CreditcardUtil.formatMatch(p1 as RegexMatchResult)
            2 -> BleDeviceScanner.mapScanRequest(p1 as ScanRequest)
            3 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "test sound playing"
                Unit
            }
            4 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM speedTraps")
                // The finally block closes the prepared statement even when stepping throws, and
                // the statement removes every row of speedTraps.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            5 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down
            )
            6 -> {
                // Kind 6 only checks that the argument is a Boolean and then ignores it.
                p1 as Boolean
                Unit
            }
            7 -> (p1 as Subscription).sku.sku
            else -> {
                val scope = p1 as BottomSheetScope
                // Any kind above 7 adds an Expanded anchor at the sheet scope's maxValue.
                scope.addAnchor(SheetValue3.Expanded, scope.maxValue)
                Unit
            }
        }
    }
}
