/*
 * Resolves the lazy owner on each call and returns that owner's ViewModelStore.
 */
package app.map2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
