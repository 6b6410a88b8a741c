/*
 * Wraps a ReportType as a list row. itemId comes from the type name and the report type.
 * contentHash mixes the report type's icon, colour, symbol, string and id values once, at
 * construction.
 */
package nl.talririx.models.listitems.reporthome

import list.ListItemInfo
import nl.talririx.fmcore.models.enums.ReportType

class ReportHomeTypeListItem(val reportType: ReportType) : ListItemInfo {

    /**
     * Starts false and can only be changed from inside this class.
     */
    var isStickyHeader = false
        private set

    override val contentHash: Int =
        reportType.iconRes.hashCode()
            .xor(reportType.colorRes.hashCode())
            .xor(reportType.iconSymbol.hashCode())
            .xor(reportType.stringRes.hashCode())
            .xor(reportType.typeId.hashCode())

    override val itemViewType: Int = 0x4E

    override val itemId: Int =
        util.combineHashValue(
            util.combineHashValue(
                0,
                "ReportHomeTypeListItem"
            ), reportType
        )

}
