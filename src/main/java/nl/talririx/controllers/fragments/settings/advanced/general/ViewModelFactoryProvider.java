/*
 * Picks the ViewModelProvider.Factory for the view model lazy: the shared owner's default factory
 * when the owner provides one, otherwise the fragment's own default factory. Like the store and
 * extras providers it resolves the owner through the same lazy, so all three work from one owner.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	public final Fragment fragment;
	public final Lazy ownerLazy;

	public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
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
		// The assignment inside the condition runs only when factoryOwner is non-null, and a null
		// factory from that owner also falls back to the fragment.
		if (factoryOwner == null || (defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
			defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
		}
		// If the fallback is null as well, this throws a NullPointerException instead of returning
		// null.
		Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
		return defaultViewModelProviderFactory;
	}
}
