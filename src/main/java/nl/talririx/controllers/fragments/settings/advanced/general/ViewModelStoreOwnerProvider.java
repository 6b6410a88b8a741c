package nl.talririx.controllers.fragments.settings.advanced.general;

import zc.k_2;

/**
 * Forwards to ownerProducer on every call and adds no caching itself.
 */
public final class ViewModelStoreOwnerProvider extends k_2 implements yc.a_2 {
	public final yc.a_2 ownerProducer;

	public ViewModelStoreOwnerProvider(FragmentProvider ownerProducer) {
		super(0);
		this.ownerProducer = ownerProducer;
	}

	@Override
	public final Object invoke() {
		return this.ownerProducer.invoke();
	}
}
