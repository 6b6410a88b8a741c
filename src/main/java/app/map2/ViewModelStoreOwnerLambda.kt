/*
 * Forwards to the fragment-owner function, so each call yields the map fragment.
 */
package app.map2

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val fragmentOwner: MapFragmentOwnerLambda) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentOwner.invoke()
}
