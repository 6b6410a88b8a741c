/*
 * Supplies the CreationExtras handed to the view model lazy: it reads the shared owner lazy, and
 * when that owner also implements HasDefaultViewModelProviderFactory it returns that owner's
 * default extras. It is read with the store and factory providers, which resolve the same lazy, so
 * all three see one owner.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
	public final Lazy ownerLazy;

	public CreationExtrasProvider(Lazy ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object invoke() {
		// If the owner has no default factory, or that factory returns null extras, the result
		// falls back to CreationExtras.Empty instead of null.
		ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
		// Reading the lazy above may be its first access, which fixes the owner for every provider
		// built on the same lazy.
		boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
		androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = null;
		HasDefaultViewModelProviderFactory factoryOwner;
		if (hasDefaults) {
			factoryOwner = (HasDefaultViewModelProviderFactory) owner;
		} else {
			factoryOwner = null;
		}
		if (factoryOwner != null) {
			defaultViewModelCreationExtras = factoryOwner.getDefaultViewModelCreationExtras();
		}
		return defaultViewModelCreationExtras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
	}
}
