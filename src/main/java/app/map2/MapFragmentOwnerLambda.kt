/*
 * Supplies the map fragment as the ViewModelStoreOwner each time it is called.
 */
package app.map2

import androidx.lifecycle.ViewModelStoreOwner

class MapFragmentOwnerLambda(private val fragment: MapFragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
