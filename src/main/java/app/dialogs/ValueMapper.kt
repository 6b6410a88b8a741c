/*
 * Turns one input into one output according to the id given at construction, casting the input to
 * the type that id expects. Ids 0, 5, 6, 8 and any id above 9 only check the input's type and
 * return Unit, so a wrong type throws ClassCastException. Id 7 returns the String unchanged. The
 * remaining ids hand the cast input to a DAO, parser, device, scanner or bottom sheet scope and
 * return that result.
 */
package app.dialogs

import androidx.sqlite.SQLiteConnection
import com.polidea.rxandroidble2.scan.ScanResult as ScanRequest
import permissions.PermissionHost
import bottomsheet.BottomSheetScope
import kotlin.text.MatchResult
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.parking.data.database.location.zone.ZoneDao_Impl
import nl.talririx.parking.domain.util.SepaUtil
import parking.ui.SheetValue3

class ValueMapper(
    val id: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (id) {
            0 -> {
                input as ProBannerComposables
                Unit
            }

            // Returns whatever the zone count query yields for this database connection.
            1 -> ZoneDao_Impl.queryZoneCount(input as SQLiteConnection)

            2 -> SepaUtil.parseMatch(input as MatchResult)

            3 -> TalririxOne.passDrivingStateStream(input as PermissionHost)

            4 -> BleDeviceScanner.describeDeviceAddress(input as ScanRequest)

            5 -> {
                input as Boolean
                Unit
            }

            6 -> {
                input as Boolean
                Unit
            }

            7 -> input as String

            8 -> {
                input as Boolean
                Unit
            }

            9 -> {
                val scope = input as BottomSheetScope
                // Registers the Expanded sheet value at the scope's expanded offset. The branch
                // then returns Unit.
                scope.anchor(SheetValue3.Expanded, scope.expandedOffset)
                Unit
            }

            else -> {
                input as Boolean
                Unit
            }
        }
}
