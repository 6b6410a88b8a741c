/*
 * Turns a fragment producer into a producer of a view model store owner by invoking it and casting
 * the result. The cast holds because androidx Fragment implements ViewModelStoreOwner, so the
 * owner is the fragment itself.
 */
package nl.talririx.controllers.fragments.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0<Fragment> $ownerProducer;

    public OwnerStoreProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.$ownerProducer = fragmentProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
