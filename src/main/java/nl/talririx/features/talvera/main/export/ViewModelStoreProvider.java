/*
 * Supplies a ViewModelStore on demand. It calls the wrapped owner producer, casts the result to
 * ViewModelStoreOwner and returns that owner's store. Because of this, the store is looked up only
 * when the lazy view model is first read.
 */
package nl.talririx.features.talvera.main.export;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    @Override
    /* kotlin.jvm.functions.Function0 */
    public ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
        // If the owner yields no store, the intrinsic check throws here rather than passing null
        // on.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.$ownerProducer = function0;
    }
}
