/*
 * Returns the ViewModelStore of whatever owner the wrapped producer supplies, asking the producer
 * again on each invoke.
 */
package nl.talririx.controllers.fragments.settings.advanced.general.privacy;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Resolves the view model store of the owner given by the producer
public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

	public final Function0 ownerProducer;

	@Override
	public ViewModelStore invoke()
	{
		// The producer's result must be a ViewModelStoreOwner, or this cast fails.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
		return viewModelStore;
	}

	public ViewModelStoreProducer(Function0 function0)
	{
		super(0);
		this.ownerProducer = function0;
	}
}
