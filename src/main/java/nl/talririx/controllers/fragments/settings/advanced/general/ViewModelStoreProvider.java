/*
 * Gives the view model lazy the ViewModelStore of the shared owner, resolving that owner through
 * the lazy on first use.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final Lazy ownerLazy;

	public ViewModelStoreProvider(Lazy ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object invoke() {
		// The cast assumes the lazy yields a ViewModelStoreOwner; any other value throws
		// ClassCastException.
		return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
	}
}
