/*
 * Turns a fragment-returning function into a ViewModelStoreOwner supplier, which the add-card
 * fragment wraps in a lazy to scope its view model.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Function0<Fragment> holder;

    public ViewModelStoreOwnerProvider(FragmentHolder fragmentHolder) {
        super(0);
        this.holder = fragmentHolder;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // The cast holds for any androidx Fragment, because Fragment implements
        // ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.holder.invoke();
    }
}
