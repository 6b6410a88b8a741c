package nl.talririx.controllers.fragments.settings.advanced.general;

import zc.k_2;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Store producer passed to o1_2.H in the fragment constructor. It reads from the shared ownerLazy.
 */
public final class ViewModelStoreProvider extends k_2 implements yc.a_2 {
	public final mc.d ownerLazy;

	public ViewModelStoreProvider(mc.d ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	@Override
	public final Object invoke() {
		return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
	}
}
