/*
 * Holds a navigation DirectionsResponse unchanged inside one immutable value.
 */
package nl.talririx.models.data.directions

import org.maplibre.navigation.android.navigation.v5.models.DirectionsResponse

data class DirectionsResponseWrapper(val originalResponse : DirectionsResponse)
