/*
 * Shows one device report type as a list row with a checked flag and an action callback. Its id is
 * seeded by the class name and the report type, and its content hash by the type's resources.
 */
package nl.talririx.models.listitems.two

import app.util.combineHash
import list.ListItemInfo
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

class TwoReportListItem(
    val reportType: DeviceReportTypes,
    val checked: Boolean,
    val action: () -> Unit
) :ListItemInfo{

    override val itemViewType: Int = 111
    override val itemId: Int = 0.combineHash("TwoReportListItem").combineHash(reportType)
    override val contentHash: Int = reportType.bigIconRes.hashCode() xor reportType.hashCode() xor reportType.bigIconRes.hashCode() xor reportType.stringRes.hashCode()
}
