/*
 * Resolves the lazy owner only when called. Returns its default creation extras if the owner
 * provides a default factory, and CreationExtras.Empty otherwise.
 */
package app.map2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = lazy.value
        val factory = if (owner is HasDefaultViewModelProviderFactory) owner else null

        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
