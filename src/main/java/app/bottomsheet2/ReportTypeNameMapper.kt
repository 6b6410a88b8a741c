/*
 * Maps a report type to its enum constant name; the index argument is not used.
 */
package app.bottomsheet2

import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

class ReportTypeNameMapper : Function2<Int, DeviceReportTypes, String> {
    override fun invoke(index: Int, type: DeviceReportTypes): String {
        return type.name

    }
}
