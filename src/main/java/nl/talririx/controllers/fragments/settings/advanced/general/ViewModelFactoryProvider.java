package nl.talririx.controllers.fragments.settings.advanced.general;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import zc.k_2;

/**
 * Prefers the owner's default factory. If the owner has no default factory, or returns null for
 * it, this falls back to the fragment's own default factory, so some factory is always chosen.
 */
public final class ViewModelFactoryProvider extends k_2 implements yc.a_2 {
	public final Fragment fragment;
	public final mc.d ownerLazy;

	public ViewModelFactoryProvider(Fragment fragment, mc.d ownerLazy) {
		super(0);
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object invoke() {
		ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerLazy.getValue());
		HasDefaultViewModelProviderFactory factoryOwner;
		if (owner instanceof HasDefaultViewModelProviderFactory) {
			factoryOwner = (HasDefaultViewModelProviderFactory) owner;
		} else {
			factoryOwner = null;
		}
		ViewModelProvider.Factory defaultViewModelProviderFactory;
		if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
			defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
		}
		return defaultViewModelProviderFactory;
	}
}
