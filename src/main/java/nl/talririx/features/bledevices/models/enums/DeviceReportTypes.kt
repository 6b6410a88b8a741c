package nl.talririx.features.bledevices.models.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.talririx.R

/**
 * The report types a button of the device can file. Stored as JSON in the button preferences and
 * read back as the ReportType of the same name, so each constant is named after a ReportType.
 */
enum class DeviceReportTypes(@StringRes val stringRes: Int, @DrawableRes val bigIconRes: Int) {
    SPEED_TRAP(R.string.report_speed_trap, R.drawable.ic_speed_trap),
    TRAFFIC_JAM(R.string.report_traffic, R.drawable.ic_traffic_jam),
    ACCIDENT(R.string.report_accident, R.drawable.ic_accident),
    STATIONARY_VEHICLE(R.string.report_stationary, R.drawable.ic_stationary_vehicle),
    DANGEROUS_SITUATION(R.string.dangerous_situation, R.drawable.ic_other)
}
