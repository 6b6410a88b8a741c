package app.callbacks

import app.map2.MapFragment

/**
 * The map fragment's callback that the parking sheet's Details screen runs when its map overlay
 * effect (NavHostEffect) leaves: the map listener that effect installed is taken off the map
 * controller again. NavGraphBuilderLambda creates it with kind 8, the only kind any caller makes.
 */
class FragmentCallback(private val fragment: MapFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.mapController.listener = null
    }
}
