/*
 * Turns each ExportTripType into its localized label from the activity's string resources, and
 * because the when is exhaustive it stops compiling if a new entry lacks a branch.
 */
package app.briberex

import androidx.fragment.app.FragmentActivity
import nl.talririx.R
import nl.talririx.triphistory.domain.model.ExportTripType

fun ExportTripType.exportTypeLabel(activity: FragmentActivity): String = when (this) {
    ExportTripType.PRIVATE -> activity.getString(R.string.trip_logging_private_trips_only)
    ExportTripType.BUSINESS -> activity.getString(R.string.trip_logging_business_trips_only)
    ExportTripType.ALL -> activity.getString(R.string.trip_logging_all_trip_tips)
    ExportTripType.BUSINESS_AND_PRIVATE -> activity.getString(R.string.trip_logging_business_and_private_trips)
}
