package nl.talririx.controllers.fragments.mapbox

import android.content.Context
import android.location.Location

/** The distances the app shows are rounded to 25 m (DistanceFormats.formatDistance). */
private const val DISPLAY_DISTANCE_STEP_METERS = 25f

/**
 * Whether this fix lies further from [previous] than the step the shown distances are rounded to,
 * so that a list of distances would read differently; without a previous fix it has changed.
 */
fun Location.hasChangedMoreThanForDisplay(context: Context, previous: Location?): Boolean =
    previous == null || distanceTo(previous) > DISPLAY_DISTANCE_STEP_METERS
