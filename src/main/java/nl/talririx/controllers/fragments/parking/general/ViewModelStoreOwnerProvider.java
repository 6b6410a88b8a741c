/*
 * Produces the value behind the owner Lazy, in one of two modes chosen by the constructor. Given a
 * fragment, it returns the ViewModelStore of the activity hosting it. Otherwise it returns what
 * the owner producer yields, cast to ViewModelStoreOwner.
 */
package nl.talririx.controllers.fragments.parking.general;


import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;
    public final Fragment fragment;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.fragment = null;
    }

    public ViewModelStoreOwnerProvider(Fragment fragment) {
        super(0);
        this.$ownerProducer = null;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.fragment != null) {
            // requireActivity throws if the fragment is not attached to an activity when invoke
            // runs.
            return this.fragment.requireActivity().getViewModelStore();
        }
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
