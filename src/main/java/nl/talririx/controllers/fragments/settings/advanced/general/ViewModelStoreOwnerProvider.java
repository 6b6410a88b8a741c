/*
 * Forwards to the fragment provider it wraps, so the owner lazy built from it yields the fragment;
 * the constructor accepts only a FragmentProvider but stores it as a plain Function0.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
	public final Function0 ownerProducer;

	public ViewModelStoreOwnerProvider(FragmentProvider ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}

	@Override
	public final Object invoke() {
		return this.ownerProducer.invoke();
	}
}
