/*
 * Wraps a location and its parent lambda, forwarding the location when invoked.
 */
package app.talnelio

import android.location.Location

class ObtainLocationLambda (
    val parent: TalneLioLambda,
    val location: Location
){

    suspend operator fun invoke() {
        parent.invoke(location)
    }
}
