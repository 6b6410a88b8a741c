package nl.talririx.controllers.fragments.parking.general;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // Casts the produced object to ViewModelStoreOwner. A producer returning anything else
        // fails here with ClassCastException.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
